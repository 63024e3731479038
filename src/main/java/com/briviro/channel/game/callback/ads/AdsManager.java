/*
 * Contract for an ad plug-in, in groups. init hands over the activity, the two containers and the
 * listener. initAds passes credentials and one id per slot, the Load methods fetch each slot, and
 * each isReady check pairs with a show call. Outcomes come back through the AdsListener given to
 * init.
 */
package com.briviro.channel.game.callback.ads;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * 广告插件接口，由AdsImpl通过反射加载的广告插件实现
 */
public interface AdsManager {

    /**
     * bannerLayout holds the banner; centerLayout is where the other ads are attached.
     */
    void init(Activity activity, FrameLayout bannerLayout, FrameLayout centerLayout, AdsListener adsListener);

    /**
     * Parameter has one getter for each of these eight strings, in the same order: app id, app
     * key, then the six slot ids.
     */
    void initAds(String appId, String appKey, String bannerId, String interstitialId,
                 String fullScreenId, String rewardedId, String otherAds1Id, String otherAds2Id);

    void bannerLoad();

    void intenerstitialLoad();

    void fullScreenLoad();

    void rewardedLoad();

    void other1Load();

    void other2Load();

    void showBanner();

    void closeBanner();

    boolean isInterstitialAdReady();

    void showInterstitialAd();

    boolean isFullScreenAdReady();

    void showFullScreenAd();

    boolean isRewardedVideoAdReady();

    void showRewardedVideoAd();

    boolean isOther1AdReady();

    void showOther1();

    boolean isOther2AdReady();

    void showOther2();

    void showSplashAd();

    void exit();
}
