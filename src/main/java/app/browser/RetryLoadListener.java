/*
 * Retries the welcome page. The website frame is shown again first, and then welcomeWebView loads
 * an address decoded by StringCodec, so the frame is visible before the load starts.
 */
package app.browser;

import android.view.View;

import app.codec.StringCodec;

class RetryLoadListener implements View.OnClickListener {
    final BrowserActivity mainActivity;

        RetryLoadListener(BrowserActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(View v) {
            mainActivity.websiteFrame.setVisibility(View.VISIBLE);
            String url = StringCodec.decodeBase64Part("");
            mainActivity.welcomeWebView.loadUrl(url);
        }
    }
