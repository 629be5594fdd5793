/*
 * Moves the current web view one page forward on tap, doing nothing when no web view exists or
 * there is no forward history.
 */
package app.browser;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
    final BrowserActivity host;

    ForwardClickListener(BrowserActivity host) {
        this.host = host;
    }

    public void onClick(View v) {
        if (host.currentWebView != null && host.currentWebView.canGoForward()) {
            host.currentWebView.goForward();
        }
    }
}
