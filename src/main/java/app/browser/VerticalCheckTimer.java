/*
 * Used as a one-shot delay: only onFinish acts, once millisInFuture has passed.
 */
package app.browser;

import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;

// After full screen ends, turns the screen back to the app's orientation.
class VerticalCheckTimer extends CountDownTimer {
    final BrowserActivity host;

    VerticalCheckTimer(BrowserActivity host, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = host;
    }

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
        // portrait true picks portrait and false picks landscape, whatever the device was in.
        host.setRequestedOrientation(AppConfig.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
