package app.image.response;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmClickListener implements DialogInterface.OnClickListener {

	final WebViewChromeClient webViewChromeClient;
	final JsResult result;

	JsConfirmClickListener(WebViewChromeClient c,JsResult r) {
		this.webViewChromeClient = c;
		this.result = r;
	}

	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
