/*
 * On tap, hides the host's website frame; the view is kept, only set to GONE.
 */
package app.browser;

import android.view.View;

class CloseWebClickListener implements View.OnClickListener {
    final BrowserActivity host;

    CloseWebClickListener(BrowserActivity host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.websiteFrame.setVisibility(View.GONE);
    }
}
