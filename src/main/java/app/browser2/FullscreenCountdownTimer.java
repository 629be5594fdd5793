/*
 * Only onFinish acts; ticks are ignored, so the timer is a single delay.
 */
package app.browser2;

import android.os.CountDownTimer;

// Takes the fullscreen button away when its time is up.
class FullscreenCountdownTimer extends CountDownTimer {
    final BrowserChromeClient chromeClient;

    FullscreenCountdownTimer(BrowserChromeClient chromeClient, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chromeClient = chromeClient;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // A new FullscreenExitListener is fed the button as if tapped, so timeout and tap share
        // one path.
        new FullscreenExitListener(chromeClient).onClick(chromeClient.fullscreenButton);
    }
}
