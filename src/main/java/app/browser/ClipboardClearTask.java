/*
 * Clears the host's clipboard and reposts itself on the same handler after 2000 ms, repeating
 * until removed from that handler.
 */
package app.browser;

import android.os.Handler;

class ClipboardClearTask implements Runnable {
    final BrowserActivity host;
    final Handler handler;

    ClipboardClearTask(BrowserActivity host, Handler handler) {
        this.host = host;
        this.handler = handler;
    }

    public void run() {
        host.clearClipboard();
        handler.postDelayed(this, 2000);
    }
}
