package app.util;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Random;

import app.browser.AppConfig;
import app.browser.BrowserApplication;

// The app's ways to show ads through the ad SDK.
public class AdHelper {
    // Each ad asked of the SDK is logged under this tag.
    static final String TAG = "AdHelper";
    public static TTNativeExpressAd interactionAd;
    private static final Random random = new Random();

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        get().requestPermissionIfNecessary(context);
    }

    static AdSlot slot(String codeId) {
        return new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true)
                .setExpressViewAcceptedSize(400, 320).setImageAcceptedSize(400, 320).setAdCount(1).build();
    }

    // Now and then, an interaction ad.
    public static void addRandomAd(Activity activity) {
        addRandomAd(random.nextInt(3) == 0, activity);
    }

    // An interaction ad when show is true.
    public static void addRandomAd(boolean show, Activity activity) {
        if (!show || !AppConfig.adEnabled) {
            return;
        }
        LogHelper.log(TAG, "interaction ad");
        get().createAdNative(activity).loadInteractionExpressAd(slot(AppConfig.adId), new ExpressAdShowListener(activity));
    }

    // The full-screen video ad; when it closes or fails to play, the countdown to the next one starts again.
    public static void showFullAd(Activity activity) {
        if (!AppConfig.adEnabled) {
            return;
        }
        LogHelper.log(TAG, "full-screen ad");
        get().createAdNative(activity).loadRewardVideoAd(slot(AppConfig.adId), new RewardAdListener(activity));
    }

    public static void showRepeatAd() {
        EventBus.sendEvent(new ResultWrapper<String>(BrowserApplication.videoAdCode));
    }

    public static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new NativeAdInteractionListener(AdManager.getInstance()));
    }
}
