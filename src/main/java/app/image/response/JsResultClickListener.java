package app.image.response;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsResultClickListener implements DialogInterface.OnClickListener {

	final WebViewChromeClient webViewChromeClient;
	final JsResult result;

	JsResultClickListener(WebViewChromeClient c,JsResult r) {
		this.webViewChromeClient = c;
		this.result = r;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.result.confirm();
	}
}
