/*
 * Takes the loaded express ads, keeps the first one in AdHelper.interactionAd, attaches AdHelper's
 * listener to it, renders it and shows it as an interaction ad over the stored activity.
 */
package app.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class ExpressAdShowListener implements TTAdNative.NativeExpressAdListener {
    final Activity activity;

    ExpressAdShowListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Load errors are ignored, so nothing is shown.
     */
    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // A null or empty result returns early and leaves any earlier interactionAd in place.
        if (ads == null || ads.size() == 0) {
            return;
        }
        AdHelper.interactionAd = ads.get(0);
        // The listener is attached before render and show so it is already in place for their
        // callbacks.
        AdHelper.bindAdListener(AdHelper.interactionAd);
        AdHelper.interactionAd.render();
        AdHelper.interactionAd.showInteractionExpressAd(activity);
    }
}
