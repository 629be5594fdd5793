// Stand-in for the ad SDK (not served by any registry): a no-fill ad network. Every load answers its
// listener's onError, as a network that has no ad to give does.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.List;

public class TTAdNative {
    public static final int NO_FILL = 20001;
    static final String NO_FILL_MESSAGE = "no ad to show";

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onError(NO_FILL, NO_FILL_MESSAGE);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        listener.onError(NO_FILL, NO_FILL_MESSAGE);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeoutMillis) {
        listener.onError(NO_FILL, NO_FILL_MESSAGE);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        listener.onError(NO_FILL, NO_FILL_MESSAGE);
    }
}
