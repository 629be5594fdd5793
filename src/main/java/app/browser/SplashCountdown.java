package app.browser;

import android.os.CountDownTimer;

class SplashCountdown extends CountDownTimer {
    final BrowserActivity host;

    SplashCountdown(BrowserActivity host, long j, long j2) {
        super(j, j2);
        this.host = host;
    }

    public void onTick(long j) {
        host.countdownText.setText(j / 1000 + "");
    }

    public void onFinish() {
        host.jumpWithPermission();
    }
}
