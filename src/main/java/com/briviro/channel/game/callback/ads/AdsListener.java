/*
 * Callbacks an ad plug-in makes back to its host. Show, load, close, click, completion and skip
 * events carry an AdsType, a reward carries a plain int id, and each ad slot has its own
 * no-argument load-failure method.
 */
package com.briviro.channel.game.callback.ads;

/**
 * 广告插件的事件回调
 */
public interface AdsListener {
    void onAdShow(AdsType adsType);

    void onAdLoadReady(AdsType adsType);

    void onAdClose(AdsType adsType);

    void onAdClicked(AdsType adsType);

    void onFullScreenCompleted(AdsType adsType);

    void onRewardedCompleted(AdsType adsType);

    void onAdsSkipped(AdsType adsType);

    /**
     * adsID: 3 rewarded, 1 interstitial, 2 full screen.
     */
    void grantReward(int adsID);

    void bannerLoadFail();

    void instenerLoadFail();

    void fullScreenLoadFail();

    void rewardedLoadFail();

    void other1LoadFail();

    void other2LoadFail();
}
