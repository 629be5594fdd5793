/*
 * Receives the outcome of a reward-video load: a failure shows its message as a toast, and a
 * loaded ad gets its interaction listener and then plays in the stored activity.
 */
package app.util;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardAdListener implements TTAdNative.RewardVideoAdListener {
    final Activity activity;

    RewardAdListener(Activity activity) {
        this.activity = activity;
    }

    public void onError(int code, String message) {
        AppHelper.showToast(activity, message);
    }

    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // Attached before showing, so events from playback reach it.
        ad.setRewardAdInteractionListener(new RewardAdInteractionListener(this));
        ad.showRewardVideoAd(activity);
    }
}
