package app.util;

import android.view.ViewGroup;

import app.browser.AppConfig;
import app.browser.BrowserActivity;

// Asks the ad SDK for a splash ad into the welcome screen; with none in time, the welcome screen ends.
public class AdBannerLoader extends AbstractSplashPage {
    static final int TIMEOUT_MILLIS = 3000;
    final BrowserActivity activity;

    public AdBannerLoader(BrowserActivity activity) {
        this.activity = activity;
    }

    public void load(ViewGroup container) {
        splashContainer = container;
        handler.postDelayed(this::jump, TIMEOUT_MILLIS);
        AdHelper.get().createAdNative(activity).loadSplashAd(AdHelper.slot(AppConfig.adId), new SplashAdLoadListener(this), TIMEOUT_MILLIS);
    }

    void jump() {
        handler.removeCallbacksAndMessages(null);
        activity.hideWelcome();
    }
}
