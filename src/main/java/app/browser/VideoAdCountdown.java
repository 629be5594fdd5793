/*
 * Counts down to the next full-screen video ad, showing time left on the host and opening the ad
 * through AdHelper when done.
 */
package app.browser;

import android.os.CountDownTimer;

import app.util.AdHelper;

import app.codec.StringCodec;

// 倒计时计时器
// 在给定的时间内，每隔一段时间触发一次回调函数，直到时间结束。
    class VideoAdCountdown extends CountDownTimer {
      final BrowserActivity mainActivity;

        VideoAdCountdown(BrowserActivity mainActivity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.mainActivity = mainActivity;
        }

        @Override
        public void onTick(long millisUntilFinished) {

            if(AppConfig.showAdInfo){
            // Integer division drops the remainder, e.g. 59999 ms shows as 59 seconds.
            long millisUntilFinishedSeconds = millisUntilFinished/1000;
            mainActivity.adInfoText.setText(mainActivity.formatLongToTimeStr(millisUntilFinishedSeconds)+ StringCodec.decodeBase64Part(""));
            }
        }

        @Override
        public void onFinish() {
            // AdHelper skips this call while ads are disabled.
            AdHelper.showFullAd(mainActivity);
        }
    }
