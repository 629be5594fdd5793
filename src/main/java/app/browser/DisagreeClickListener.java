/*
 * Declining the terms finishes the host activity, so the app goes no further.
 */
package app.browser;

import android.view.View;

class DisagreeClickListener implements View.OnClickListener {
    final BrowserActivity host;

    DisagreeClickListener(BrowserActivity host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.finish();
    }
}
