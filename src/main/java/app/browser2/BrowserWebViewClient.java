/*
 * Handles navigation and page-lifecycle callbacks for the X5 web view and reports them to the
 * shared WebViewController. shouldOverrideUrlLoading does one of three things with a URL: it hands
 * the URL to another activity, it swallows it, or it lets the view load it after restarting the
 * progress animation. onPageStarted sends the URL to the title listener, and onPageFinished then
 * sends the real page title, hides the progress bar and shows the view. Both SSL error callbacks
 * cancel the load.
 */
package app.browser2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.codec.StringCodec;

class BrowserWebViewClient extends WebViewClient {
    final WebViewController controller;

    BrowserWebViewClient(WebViewController webViewController) {
        this.controller = webViewController;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // The request-based overload delegates to the string overload, so both paths share one
        // decision.
        return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A URL reaches the inner checks only if it matches neither of the first two decoded
        // prefixes, does not start with "ftp" and parses to a non-empty scheme. Every URL that
        // reaches that point returns true, whether or not an Intent is sent, so the web view never
        // loads it itself.
        try {
            if (!url.startsWith(StringCodec.decodeBase64Part(""))) {
                if (!url.startsWith(StringCodec.decodeBase64Part(""))) {
                    if (!url.startsWith("ftp")) {
                        Uri uri = Uri.parse(url);
                        if (!TextUtils.isEmpty(uri.getScheme())) {
                            if (url.startsWith(StringCodec.decodeBase64Part("")) || url.startsWith(StringCodec.decodeBase64Part("")) || url.startsWith("") || url.startsWith(StringCodec.decodeBase64Part("")) || url.startsWith(StringCodec.decodeBase64Part("")) || url.startsWith(StringCodec.decodeBase64Part("")) || url.startsWith(StringCodec.decodeBase64Part("")) || url.startsWith(StringCodec.decodeBase64Part("")) || url.startsWith(StringCodec.decodeBase64Part("")) || url.startsWith(StringCodec.decodeBase64Part(""))) {
                                // The activity is started from the controller's context. If no
                                // activity can take the Intent, the exception lands in the catch
                                // below.
                                this.controller.context.startActivity(new Intent(StringCodec.decodeBase64Part(""), uri));
                            }
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while parsing or launching counts as handled, so the web view does not
            // try the URL either.
            return true;
        }
        // Let the web view load the URL itself
        this.controller.refreshProgress();
        // Returning false lets the web view do its own load, with the bar animation restarted from
        // 0 by refreshProgress.
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        // Returning null replaces no request, so the web view fetches every resource itself.
        return null;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // The URL stands in as the title until onPageFinished replaces it with the page title.
        if (this.controller.titleListener != null) {
            this.controller.titleListener.onReceivedTitle(url);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling the handler stops the page with the certificate error from loading.
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        // The X5 variant of the SSL callback behaves the same way and cancels the load.
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Page finish hides the bar and reveals the web view, whatever value the progress animator
        // had reached.
        this.controller.progressBar.setVisibility(View.GONE);
        this.controller.webView.setVisibility(View.VISIBLE);
        if (this.controller.titleListener != null) {
            this.controller.titleListener.onReceivedTitle(webView.getTitle());
        }
        super.onPageFinished(webView, url);
    }
}
