package app.browser2;

import android.content.DialogInterface;

import com.tencent.smtt.export.external.interfaces.JsResult;

class JsConfirmListener implements DialogInterface.OnClickListener {
    final BrowserChromeClient chromeClient;
    final JsResult jsResult;

    JsConfirmListener(BrowserChromeClient chromeClient2, JsResult jsResult2) {
        this.chromeClient = chromeClient2;
        this.jsResult = jsResult2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.jsResult != null) {
            this.jsResult.confirm();
        }
    }
}
