package app.browser;

import android.view.View;

import app.util.AdHelper;

class ReloadAdClickListener implements View.OnClickListener {
        final MainActivity mainActivity;

        ReloadAdClickListener(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(View v) {
            mainActivity.currentWebView.reload();
            AdHelper.addRandomAd(mainActivity.activity);
        }
    }
