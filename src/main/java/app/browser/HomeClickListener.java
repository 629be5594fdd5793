/*
 * On tap, loads the host's stored home URL into the browser.
 */
package app.browser;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final BrowserActivity host;

    HomeClickListener(BrowserActivity host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.loadUrl(host.homeUrl);
    }
}
