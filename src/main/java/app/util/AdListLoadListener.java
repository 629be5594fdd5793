/*
 * Receives an ad slot's load result from the ad SDK and stores the ads in AdManager's map under
 * that slot id.
 */
package app.util;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class AdListLoadListener implements TTAdNative.NativeExpressAdListener{
    final AdManager adManager;
    final String adSlotId;
    AdListLoadListener(AdManager adManager, String adSlotId){
        this.adManager = adManager;
        this.adSlotId = adSlotId;
    }

    @Override
    public void onError(int code, String message) {
        AppHelper.showToast(adManager.context,message);
        adManager.setRefreshing(adSlotId,false);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Cleared before the empty check, so an empty load still ends the refresh and the old list
        // stays.
        adManager.setRefreshing(adSlotId,false);
        if (ads == null || ads.isEmpty()) {
            return;
        }
        for (TTNativeExpressAd ad : ads) {
            ad.render();
        }
        // Each ad is rendered, then the list replaces any earlier one for the slot.
        adManager.map.put(adSlotId,ads);
    }
}
