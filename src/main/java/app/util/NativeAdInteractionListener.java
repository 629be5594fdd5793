package app.util;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

// A clicked ad is used up: the ad manager no longer offers it, and its next getAd loads fresh ones.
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
