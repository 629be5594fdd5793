package app.util;

import android.view.MotionEvent;
import android.view.View;

// Gives the touched web view focus, so the page can take typing.
class WebViewTouchListener implements View.OnTouchListener {
    final X5WebView webView;

    WebViewTouchListener(X5WebView webView) {
        this.webView = webView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !webView.hasFocus()) {
            webView.requestFocus();
        }
        return false;
    }
}
