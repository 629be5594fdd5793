package app.browser;

import android.content.DialogInterface;

import app.util.AdHelper;

class AdRetryClickListener implements DialogInterface.OnClickListener {
        final BrowserActivity mainActivity;

        AdRetryClickListener(BrowserActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            AdHelper.addRandomAd(true,mainActivity.activity);
        }
    }
