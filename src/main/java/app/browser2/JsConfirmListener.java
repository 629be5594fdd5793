/*
 * Dialog button listener that confirms the page's pending JavaScript result when clicked, and does
 * nothing if no result was supplied.
 */
package app.browser2;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final JsResult jsResult;

    JsConfirmListener(BrowserChromeClient chromeClient, JsResult jsResult) {
        this.chromeClient = chromeClient;
        this.jsResult = jsResult;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.jsResult != null) {
            this.jsResult.confirm();
        }
    }
}
