/*
 * Each handler returns true, telling the WebView the app shows the dialog and will settle the
 * JsResult itself.
 */
package app.image.response;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.browser.R;

/**
 * Answers a page's JS alert and confirm with the app's dialogs.
 */
public class WebViewChromeClient extends WebChromeClient {

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// Not cancellable, so the back key can't close the dialog with the result unanswered; OK
		// goes to JsResultClickListener.
		new AlertDialog.Builder(view.getContext()).setMessage(message).setCancelable(false)
				.setPositiveButton(view.getContext().getString(R.string.fejgebedefd), new JsResultClickListener(this, result))
				.show();
		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		new AlertDialog.Builder(view.getContext()).setMessage(message).setCancelable(false)
				.setPositiveButton(view.getContext().getString(R.string.fejgebedefd), new JsResultClickListener(this, result))
				.setNegativeButton(view.getContext().getString(R.string.jdchhfdiebb), (dialog, which) -> result.cancel())
				.show();
		return true;
	}
}
