/*
 * Fakes the ad lifecycle through the AdsListener: initAds records an id per type and loads each
 * one, load marks a type ready or reports that type's failure callback, and play consumes
 * readiness, fires show, completion and close, then reloads. init must run before initAds, because
 * loading calls the listener. The banner view is added on the UI thread and shown again only after
 * closeBanner removes it and reloads.
 */
package com.briviro.channel.game.ads;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.briviro.channel.game.callback.ads.AdsListener;
import com.briviro.channel.game.callback.ads.AdsManager;
import com.briviro.channel.game.callback.ads.AdsType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the ads plug-in and its ad network (neither is here). An ad type with a non-empty
 * id loads at once; an empty id fails its load. The banner is a plain view in the banner
 * container, and every other ad plays at once when shown.
 */
public class AdManagerImpl implements AdsManager {
    private static volatile AdManagerImpl mInstance = null;
    private Activity mActivity;
    private FrameLayout mBannerLayout;
    private AdsListener mAdsListener;
    private View mBannerView;
    private final Map<AdsType, String> mAdIds = new EnumMap<>(AdsType.class);
    /**
     * Loaded ads that have not been shown yet. Timer threads load too, hence the lock.
     */
    private final Set<AdsType> mReady = Collections.synchronizedSet(EnumSet.noneOf(AdsType.class));

    public static AdManagerImpl getInstance() {
        if (mInstance == null) {
            synchronized (AdManagerImpl.class) {
                if (mInstance == null) {
                    mInstance = new AdManagerImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void init(Activity activity, FrameLayout bannerLayout, FrameLayout centerLayout, AdsListener adsListener) {
        mActivity = activity;
        mBannerLayout = bannerLayout;
        mAdsListener = adsListener;
        Log("init");
    }

    @Override
    public void initAds(String appId, String appKey, String bannerId, String interstitialId,
                        String fullScreenId, String rewardedId, String otherAds1Id, String otherAds2Id) {
        mAdIds.put(AdsType.BANNER, bannerId);
        mAdIds.put(AdsType.INTERSTITIAL, interstitialId);
        mAdIds.put(AdsType.FULL_SCREEN, fullScreenId);
        mAdIds.put(AdsType.REWARDED, rewardedId);
        mAdIds.put(AdsType.OTHER1, otherAds1Id);
        mAdIds.put(AdsType.OTHER2, otherAds2Id);
        Log("initAds " + appId);
        for (AdsType adsType : mAdIds.keySet()) {
            load(adsType);
        }
    }

    private void load(AdsType adsType) {
        if (!TextUtils.isEmpty(mAdIds.get(adsType))) {
            mReady.add(adsType);
            mAdsListener.onAdLoadReady(adsType);
            return;
        }
        switch (adsType) {
            case BANNER:
                mAdsListener.bannerLoadFail();
                break;
            case INTERSTITIAL:
                mAdsListener.instenerLoadFail();
                break;
            case FULL_SCREEN:
                mAdsListener.fullScreenLoadFail();
                break;
            case REWARDED:
                mAdsListener.rewardedLoadFail();
                break;
            case OTHER1:
                mAdsListener.other1LoadFail();
                break;
            default:
                mAdsListener.other2LoadFail();
                break;
        }
    }

    /**
     * Plays a loaded ad at once: show, its completion, close, and the next load.
     */
    private void play(AdsType adsType) {
        if (!mReady.remove(adsType)) {
            Log(adsType.getAdsTypeName() + " not ready");
            return;
        }
        mAdsListener.onAdShow(adsType);
        if (adsType == AdsType.FULL_SCREEN) {
            mAdsListener.onFullScreenCompleted(adsType);
        } else if (adsType == AdsType.REWARDED) {
            mAdsListener.onRewardedCompleted(adsType);
            mAdsListener.grantReward(3);
        }
        mAdsListener.onAdClose(adsType);
        load(adsType);
    }

    @Override
    public void bannerLoad() {
        load(AdsType.BANNER);
    }

    @Override
    public void intenerstitialLoad() {
        load(AdsType.INTERSTITIAL);
    }

    @Override
    public void fullScreenLoad() {
        load(AdsType.FULL_SCREEN);
    }

    @Override
    public void rewardedLoad() {
        load(AdsType.REWARDED);
    }

    @Override
    public void other1Load() {
        load(AdsType.OTHER1);
    }

    @Override
    public void other2Load() {
        load(AdsType.OTHER2);
    }

    @Override
    public void showBanner() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerView != null || !mReady.remove(AdsType.BANNER)) {
                    return;
                }
                TextView banner = new TextView(mActivity);
                banner.setText("AD");
                banner.setGravity(Gravity.CENTER);
                banner.setTextColor(Color.WHITE);
                banner.setBackgroundColor(Color.DKGRAY);
                banner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAdsListener.onAdClicked(AdsType.BANNER);
                    }
                });
                mBannerView = banner;
                mBannerLayout.addView(banner, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                mAdsListener.onAdShow(AdsType.BANNER);
            }
        });
    }

    @Override
    public void closeBanner() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBannerView == null) {
                    return;
                }
                mBannerLayout.removeView(mBannerView);
                mBannerView = null;
                mAdsListener.onAdClose(AdsType.BANNER);
                load(AdsType.BANNER);
            }
        });
    }

    @Override
    public boolean isInterstitialAdReady() {
        return mReady.contains(AdsType.INTERSTITIAL);
    }

    @Override
    public void showInterstitialAd() {
        play(AdsType.INTERSTITIAL);
    }

    @Override
    public boolean isFullScreenAdReady() {
        return mReady.contains(AdsType.FULL_SCREEN);
    }

    @Override
    public void showFullScreenAd() {
        play(AdsType.FULL_SCREEN);
    }

    @Override
    public boolean isRewardedVideoAdReady() {
        return mReady.contains(AdsType.REWARDED);
    }

    @Override
    public void showRewardedVideoAd() {
        play(AdsType.REWARDED);
    }

    @Override
    public boolean isOther1AdReady() {
        return mReady.contains(AdsType.OTHER1);
    }

    @Override
    public void showOther1() {
        play(AdsType.OTHER1);
    }

    @Override
    public boolean isOther2AdReady() {
        return mReady.contains(AdsType.OTHER2);
    }

    @Override
    public void showOther2() {
        play(AdsType.OTHER2);
    }

    @Override
    public void showSplashAd() {
        mAdsListener.onAdShow(AdsType.SPLASH);
        mAdsListener.onAdClose(AdsType.SPLASH);
    }

    @Override
    public void exit() {
        mActivity.finish();
    }

    private void Log(String msg) {
        System.out.println("AdManagerImpl------:" + msg);
    }
}
