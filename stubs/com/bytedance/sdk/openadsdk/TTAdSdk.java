// Stand-in for the ad SDK (not served by any registry): holds the start settings and hands out the ad manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;
    private static final TTAdManager manager = new TTAdManager();

    public interface InitCallback {
        void success();
    }

    public static void init(Context context, TTAdConfig adConfig, InitCallback callback) {
        config = adConfig;
        if (callback != null) {
            callback.success();
        }
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
