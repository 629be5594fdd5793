/*
 * Dispatches messages for the host activity: what 0 loads a URL built around the retry counter
 * into the current web view, and what 1 calls the host's init; every message then reaches the base
 * Handler.
 */
package app.browser;

import android.os.Handler;
import android.os.Message;

import app.codec.StringCodec;

class MainMessageHandler extends Handler {
    final BrowserActivity host;

    MainMessageHandler(BrowserActivity host) {
        this.host = host;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (!host.isLoaded) {
                    return;
                }
                String url = StringCodec.decodeBase64Part("") + Integer.toString(host.retryCount) + StringCodec.decodeBase64Part("");
                if (host.currentWebView != null) {
                    host.currentWebView.loadUrl(url);
                }
                // Incremented even when no web view exists, so the next message always uses the
                // next count, e.g. 0, then 1.
                host.retryCount = host.retryCount + 1;
                break;
            case 1:
                host.init();
                break;
        }
        super.handleMessage(msg);
    }
}
