/*
 * Counts down for the host's splash screen and calls jumpWithPermission once time runs out.
 */
package app.browser;

import android.os.CountDownTimer;

class SplashCountdown extends CountDownTimer {
    final BrowserActivity host;

    SplashCountdown(BrowserActivity host, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.host = host;
    }

    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left shows as 2.
        host.countdownText.setText(millisUntilFinished / 1000 + "");
    }

    public void onFinish() {
        host.jumpWithPermission();
    }
}
