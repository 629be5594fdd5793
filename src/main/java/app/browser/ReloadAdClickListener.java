/*
 * Reloads the page in the current WebView and then asks AdHelper for a random ad. It uses the
 * one-argument form, not the flagged form used in RandomAdClickListener.
 */
package app.browser;

import android.view.View;

import app.util.AdHelper;

class ReloadAdClickListener implements View.OnClickListener {
        final BrowserActivity mainActivity;

        ReloadAdClickListener(BrowserActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(View v) {
            mainActivity.currentWebView.reload();
            AdHelper.addRandomAd(mainActivity.activity);
        }
    }
