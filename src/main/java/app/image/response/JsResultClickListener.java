/*
 * Dialog click handler that confirms the pending JavaScript result for whichever button is
 * clicked, which lets the page's paused alert or confirm call return.
 */
package app.image.response;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsResultClickListener implements DialogInterface.OnClickListener {

	final WebViewChromeClient webViewChromeClient;
	final JsResult result;

	JsResultClickListener(WebViewChromeClient webViewChromeClient,JsResult result) {
		this.webViewChromeClient = webViewChromeClient;
		this.result = result;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.result.confirm();
	}
}
