/*
 * Skipping the welcome image hides the consent frame and moves on, without AgreeClickListener's
 * permission step.
 */
package app.browser;

import android.view.View;

class ImageSkipClickListener implements View.OnClickListener {
    final BrowserActivity host;
    final boolean allowSkip;

    ImageSkipClickListener(BrowserActivity host, boolean allowSkip) {
        this.host = host;
        this.allowSkip = allowSkip;
    }

    public void onClick(View v) {
        // Passes when the check is off, or when it is on and this skip was allowed.
        if ((AppConfig.requireSkipCheck && allowSkip) || !AppConfig.requireSkipCheck) {
            host.lawFrame.setVisibility(View.GONE);
            host.jumpWithPermission();
        }
    }
}
