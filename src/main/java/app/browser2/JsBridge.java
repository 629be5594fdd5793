/*
 * Exposes three methods to page JavaScript. One sets the global ads flag from a reported source
 * string. One saves base64 data to a file, but only while the controller counts pending blob
 * downloads. One passes an image URL to a one-shot callback.
 */
package app.browser2;

import android.webkit.JavascriptInterface;

import app.browser.BrowserApplication;
import app.codec.StringCodec;

public class JsBridge {
    final WebViewController controller;

    public JsBridge(WebViewController webViewController) {
        this.controller = webViewController;
    }

    @JavascriptInterface
    public void getSource(String source) {
        String showAdsSource = StringCodec.decodeBase64Part("");
        // The flag changes only for two decoded values: it becomes true for the first and false
        // for the second. Any other source leaves it unchanged.
        if (showAdsSource.equals(source) || StringCodec.decodeBase64Part("")
                .equals(source)) {
            BrowserApplication.showAds = showAdsSource.equals(source);
        }
    }

    @JavascriptInterface
    public void down(String data, String fileName) {
        // getAndUpdate returns the prior count and lowers it, never below zero. For example, a
        // count of 1 returns 1 and the file is written; a second call then sees 0 and its data is
        // dropped.
        if (this.controller.blobDownloads.getAndUpdate(n -> n > 0 ? n - 1 : 0) == 0) {
            return;
        }
        WebViewController.base64ToFile(this.controller.context, data, fileName);
    }

    @JavascriptInterface
    public void openImage(String url) {
        if (this.controller.jsCallback != null) {
            this.controller.jsCallback.call(url);
            // Clearing the callback after one call makes later openImage calls no-ops until a new
            // callback is set.
            this.controller.jsCallback = null;
        }
    }
}
