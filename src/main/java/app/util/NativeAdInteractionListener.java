package app.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

// After an ad is clicked, the ad manager loads fresh ones for the next time.
class NativeAdInteractionListener implements TTNativeAd.AdInteractionListener {
    final AdManager adManager;

    NativeAdInteractionListener(AdManager adManager) {
        this.adManager = adManager;
    }

    public void onAdClicked(View view, TTNativeAd ad) {
        adManager.expressAd = null;
    }

    public void onAdCreativeClick(View view, TTNativeAd ad) {
        adManager.expressAd = null;
    }

    public void onAdShow(TTNativeAd ad) {
    }
}
