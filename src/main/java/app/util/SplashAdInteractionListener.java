package app.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

// The welcome screen ends when its splash ad is skipped or has run its time.
class SplashAdInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashAdLoadListener owner;

    SplashAdInteractionListener(SplashAdLoadListener owner) {
        this.owner = owner;
    }

    public void onAdClicked(View view, int type) {
    }

    public void onAdShow(View view, int type) {
    }

    public void onAdSkip() {
        owner.bannerLoader.jump();
    }

    public void onAdTimeOver() {
        owner.bannerLoader.jump();
    }
}
