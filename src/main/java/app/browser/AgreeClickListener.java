/*
 * On agreement, hides the consent frame, then runs the host's permission step before jumping on.
 */
package app.browser;

import android.view.View;

class AgreeClickListener implements View.OnClickListener {
    final BrowserActivity host;

    AgreeClickListener(BrowserActivity host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.lawFrame.setVisibility(View.GONE);
        host.givePermissionEx();
        host.jumpWithPermission();
    }
}
