package app.browser2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;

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
        return shouldOverrideUrlLoading(webView, webResourceRequest.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        try {
            if (!str.startsWith(StringCodec.decodeBase64Part(""))) {
                if (!str.startsWith(StringCodec.decodeBase64Part(""))) {
                    if (!str.startsWith("ftp")) {
                        Uri parse = Uri.parse(str);
                        if (!TextUtils.isEmpty(parse.getScheme())) {
                            boolean startsWith = str.startsWith(StringCodec.decodeBase64Part(""));
                            String decodeBase64Part = StringCodec.decodeBase64Part("");
                            if (startsWith || str.startsWith(StringCodec.decodeBase64Part("")) || str.startsWith("") || str.startsWith(StringCodec.decodeBase64Part("")) || str.startsWith(StringCodec.decodeBase64Part("")) || str.startsWith(StringCodec.decodeBase64Part("")) || str.startsWith(StringCodec.decodeBase64Part("")) || str.startsWith(StringCodec.decodeBase64Part("")) || str.startsWith(decodeBase64Part) || str.startsWith(StringCodec.decodeBase64Part(""))) {
                                str.startsWith(decodeBase64Part);
                                this.controller.context.startActivity(new Intent(StringCodec.decodeBase64Part(""), parse));
                            }
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            return true;
        }
        // Let the web view load the URL itself
        this.controller.refreshProgress();
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        return null;
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        if (this.controller.titleListener != null) {
            this.controller.titleListener.onReceivedTitle(str);
        }
    }

    @Override
    public void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
    }

    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
        sslErrorHandler.cancel();
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        this.controller.progressBar.setVisibility(8);
        this.controller.webView.setVisibility(0);
        if (this.controller.titleListener != null) {
            this.controller.titleListener.onReceivedTitle(webView.getTitle());
        }
        super.onPageFinished(webView, str);
    }
}
