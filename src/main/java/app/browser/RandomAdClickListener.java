/*
 * Whichever dialog button was pressed, the click asks AdHelper to add a random ad to the browser's
 * activity, passing true as the first argument.
 */
package app.browser;

import android.content.DialogInterface;

import app.util.AdHelper;

// 广告内容的随机选择监听器
class RandomAdClickListener implements DialogInterface.OnClickListener {
    final BrowserActivity mainActivity;

        RandomAdClickListener(BrowserActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            AdHelper.addRandomAd(true,mainActivity.activity);
        }
    }
