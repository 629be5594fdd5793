/*
 * Steps back one page in the activity's current WebView. When there is no WebView or no back
 * history, the click is ignored.
 */
package app.browser;

import android.view.View;

class GoBackClickListener implements View.OnClickListener {
    final BrowserActivity mainActivity;

        GoBackClickListener(BrowserActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(View view) {
            if (mainActivity.currentWebView != null && mainActivity.currentWebView.canGoBack()) {
                mainActivity.currentWebView.goBack();
            }
        }
    }
