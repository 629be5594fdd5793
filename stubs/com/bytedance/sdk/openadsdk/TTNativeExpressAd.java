// Stand-in for the ad SDK (not served by any registry): an express ad, as the app shows it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd extends TTNativeAd {
    View getExpressAdView();

    void render();

    void showInteractionExpressAd(Activity activity);

    void setExpressInteractionListener(TTNativeAd.AdInteractionListener listener);
}
