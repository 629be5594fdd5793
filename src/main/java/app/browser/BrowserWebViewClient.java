/*
 * Routes navigation in the browser's WebView. URLs rejected by urlCanLoad are handed to a
 * third-party app. When AppConfig.urlWhiteList is non-empty, loadable URLs whose host matches no
 * entry go to an external browser. After each page load it schedules a timer message, updates the
 * forward button and runs the configured JavaScript in the current WebView.
 */
package app.browser;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.codec.StringCodec;

class BrowserWebViewClient extends WebViewClient {

    final BrowserActivity browser;

    BrowserWebViewClient(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // urlCanLoad sees the lowercased URL, while the white-list check and the handoffs get the
        // URL as given; returning false lets the WebView load it, and returning true means it was
        // handled here.
        if (browser.urlCanLoad(url.toLowerCase())){
            if (!AppConfig.urlWhiteList.equals("")){
            boolean matched = false;
            // The white list is comma-separated, and an empty list means no host restriction.
            for(String item : AppConfig.urlWhiteList.split(",")){
            if (hostMatches(url, item)){
            matched = true;
            break;
            }
            }
            // URLs outside the white list are opened in an external browser
            if (!matched){
            BrowserActivity.openBrowser(browser.activity, url);
            return true;
            }
            return false;
            }
            return false;
        }else{
            browser.startThirdpartyApp(url);
            return true;
        }
    }

    private static boolean hostMatches(String url, String item) {
        String host = Uri.parse(url).getHost();
        String domain = item.trim().toLowerCase();
        if (domain.contains("://")) {
            domain = Uri.parse(domain).getHost();
        }
        if (host == null || domain == null || domain.isEmpty()) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals(domain) || host.endsWith("." + domain);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        browser.webViewHelper.refreshProgress();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Sends message code 0 to the activity's timer handler 5000 ms after every finished page.
        browser.timerHandler.sendEmptyMessageDelayed(0, 5000);
        // Build.VERSION.SDK is the API level as a string, so it is parsed before comparing with
        // 16.
        if (Integer.parseInt(Build.VERSION.SDK) >= 16) {
            browser.changeGoForwardButton(view);
        }
        if (!"".equals(AppConfig.pageFinishedScript)) {
            // The scripts run on browser.currentWebView rather than on the view parameter.
            browser.currentWebView.evaluateJavascript(AppConfig.pageFinishedScript, null);
        }
        if (!AppConfig.enableDefaultScript) {
            browser.currentWebView.evaluateJavascript(StringCodec.decodeBase64Part(""), null);
        }
        // The optional middle part is inserted between the other two only when enableExtraScript
        // is set.
        browser.currentWebView.evaluateJavascript(StringCodec.decodeBase64Part("") + (AppConfig.enableExtraScript ? StringCodec.decodeBase64Part("") : "") + StringCodec.decodeBase64Part(""), null);
    }
}
