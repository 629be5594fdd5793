/*
 * Reacts to a playing reward video. Closing it and a video error both run AdHelper.showRepeatAd;
 * every other event has an empty body and does nothing.
 */
package app.util;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

class RewardAdInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener{
    final RewardAdListener owner;

    RewardAdInteractionListener(RewardAdListener owner) {
        this.owner=owner;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {
        // Closing and a playback error share the same follow-up, so either way the next ad step
        // runs.
        AdHelper.showRepeatAd();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoError() {
        AdHelper.showRepeatAd();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

    }
}
