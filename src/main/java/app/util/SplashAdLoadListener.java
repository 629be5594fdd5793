/*
 * Handles the splash ad result for an AdBannerLoader. Every callback sets loadFinished. On error,
 * timeout, a null ad or ads disabled it calls jump. Otherwise it puts the ad's splash view into
 * the loader's container and attaches an interaction listener.
 */
package app.util;

import android.view.View;

import app.browser.AppConfig;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdLoadListener implements TTAdNative.SplashAdListener {

    final AdBannerLoader bannerLoader;

    SplashAdLoadListener(AdBannerLoader bannerLoader) {
        this.bannerLoader = bannerLoader;
    }

    @Override
    public void onError(int code, String message) {
        bannerLoader.loadFinished = true;
        bannerLoader.jump();
    }

    @Override
    public void onTimeout() {
        bannerLoader.loadFinished = true;
        bannerLoader.jump();
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        bannerLoader.loadFinished = true;
        // A null token removes every callback and message queued on the loader's handler, before
        // any of the branches below.
        bannerLoader.handler.removeCallbacksAndMessages(null);

        if (ad == null) {
            bannerLoader.jump();
            return;
        }
        if (!AppConfig.adEnabled) {
            bannerLoader.jump();
            return;
        }
        //获取SplashView
        View view = ad.getSplashView();
        // Existing children are removed first so the new splash view is the only one shown.
        bannerLoader.splashContainer.removeAllViews();
        //把SplashView 添加到ViewGroup中
        bannerLoader.splashContainer.addView(view);

        // The interaction listener receives this load listener, which gives it a way back to the
        // banner loader.
        ad.setSplashInteractionListener(new SplashAdInteractionListener(this));
    }

}
