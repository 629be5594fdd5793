/*
 * On tap, asks the host activity to exit through its own exit method.
 */
package app.browser;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final BrowserActivity host;

    ExitClickListener(BrowserActivity host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.exit();
    }
}
