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
    public void getSource(String str) {
        String decodeBase64Part = StringCodec.decodeBase64Part("");
        if (decodeBase64Part.equals(str) || StringCodec.decodeBase64Part("")
                .equals(str)) {
            BrowserApplication.showAds = decodeBase64Part.equals(str);
        }
    }

    @JavascriptInterface
    public void down(String str, String str2) {
        if (this.controller.blobDownloads.getAndUpdate(n -> n > 0 ? n - 1 : 0) == 0) {
            return;
        }
        WebViewController.base64ToFile(this.controller.context, str, str2);
    }

    @JavascriptInterface
    public void openImage(String str) {
        if (this.controller.jsCallback != null) {
            this.controller.jsCallback.call(str);
            this.controller.jsCallback = null;
        }
    }
}
