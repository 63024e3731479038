/*
 * Wraps an ad manager found by reflection and tracks per-type ad state for banner, interstitial,
 * full-screen, rewarded and two other ad slots. adsImplInit loads the manager and registers a
 * listener. Its callbacks set load flags, record close timestamps, pass load and close events to
 * the registered state callbacks, grant rewards, and retry failed loads after 10 seconds. The
 * is*Ready methods can enforce a minimum interval since the last close. The show* methods require
 * one successful load and pass a shared date threshold set by setAdsShowTime. initAds may run
 * before adsImplInit, because a flag defers it until the manager exists.
 */
package com.briviro.channel.game.plugin.impl;

import android.app.Activity;
import android.widget.FrameLayout;

import com.briviro.channel.game.callback.ads.AdsListener;
import com.briviro.channel.game.callback.ads.AdsManager;
import com.briviro.channel.game.callback.ads.AdsType;
import com.briviro.channel.game.callback.ads.BannerLoadState;
import com.briviro.channel.game.callback.ads.Other1LoadState;
import com.briviro.channel.game.callback.ads.Other2LoadState;
import com.briviro.channel.game.callback.pack.Parameter;
import com.briviro.channel.game.plugin.reward.UnityGame;
import com.briviro.channel.game.plugin.util.AdType;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdsImpl {
    /**
     * volatile is needed for the double-checked locking in getInstance, so a thread that sees a
     * non-null value also sees a fully constructed object.
     */
    private static volatile AdsImpl mInstance = null;
    private Activity mActivity;
    private AdsManager mAdsManager;

    /**
     * Set by onAdShow for full-screen and rewarded ads and by onAdClicked for any ad. showSplashAd
     * then skips one splash and clears all four flags.
     */
    private boolean splashGoTo = false;
    private boolean rewardGoTo = false;
    private boolean fullScreenGoTo = false;
    private boolean adClickGoTo = false;

    /**
     * Time in epoch milliseconds when each ad type was last closed. null means it has not closed
     * yet, so the matching interval check in is*Ready lets it through.
     */
    private Long bannerTimes = null;
    private Long interstitialTimes = null;
    private Long fullScreenTimes = null;
    private Long rewardedTimes = null;
    private Long other1Times = null;
    private Long other2Times = null;

    /**
     * Each flag becomes true on the first load-ready callback for its type and is never reset
     * here. The show methods refuse to run until it is set.
     */
    private boolean bannerLoadOK = false;
    private boolean interstitialLoadOK = false;
    private boolean fullScreenLoadOK = false;
    private boolean rewardedLoadOK = false;
    private boolean other1LoadOK = false;
    private boolean other2LoadOK = false;

    /**
     * Static, unlike the other flags. It becomes true when a banner finishes loading and false
     * once a banner is shown, so isBannerAdReady reports whether a fresh banner is waiting.
     */
    private static boolean  bannerReadyOK = false;

    private static BannerLoadState mBannerLoadState;
    private static Other1LoadState mOther1LoadState;
    private static Other2LoadState mOther2LoadState;

    private UnityGame mUnityGame = null;

    private boolean isNeedInit = false;

    /**
     * 设置广告时间限制
     * */
    private static List<AdType> adTypeList = new ArrayList<>();
    /**
     * Epoch-millisecond threshold used by checkAdsShowTime for the listed types. It is 0 when
     * unset or when the date could not be parsed, so any current time passes.
     */
    private static long times = 0;
    /**
     * Chooses between normal and accidental-touch handling for the rewarded-ad callbacks. It keeps
     * its value until the next showRewardedVideoAd (false) or showRewardVideoAdAccidentalTouch
     * (true) call.
     */
    private static boolean isAccidentalTouch = false;

    /**
     * 获取实例
     * */
    public static AdsImpl getInstance() {
        // The first null test avoids locking once the instance exists. The second, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mInstance == null) {
            synchronized (AdsImpl.class) {
                if (mInstance == null) {
                    mInstance = new AdsImpl();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取广告管理
     * */
    public AdsManager getmAdsManager() {
        return mAdsManager;
    }

    /**
     * 回调给Unity
     * <p>
     * 激励广告用到
     * */
    public void rewardUnityGame(UnityGame unityGame) {
        // The class name, method name and value held here are used in grantReward to send the
        // reward message to Unity. If none is set, the reward is only logged.
        this.mUnityGame = unityGame;
    }

    /**
     * 横幅本地广告回调
     * */
    public void setBannerCallBack(BannerLoadState bannerLoadState) {
        mBannerLoadState = bannerLoadState;
    }

    /**
     * 其他广告回调
     * */
    public void setOther1CallBack(Other1LoadState other1LoadState) {
        mOther1LoadState = other1LoadState;
    }

    public void setOther2CallBack(Other2LoadState other2LoadState) {
        mOther2LoadState = other2LoadState;
    }

    /**
     * Receives the event names "onAdClose", "onAdClicked" and "grantReward" while accidental-touch
     * mode is on, instead of the normal reward handling.
     */
    public interface RewardVideoAdAccidentalTouch{
        void message(String msg);
    }

    /**
     * Replaced on each showRewardVideoAdAccidentalTouch call and kept afterwards. Callbacks check
     * isAccidentalTouch before using it.
     */
    private RewardVideoAdAccidentalTouch mRewardVideoAdAccidentalTouch = null;

    /**
     * 接入UI 初始化
     * */
    public void adsImplInit(Activity activity, FrameLayout adviewLayout , FrameLayout fullviewLayout) {
        mActivity = activity;

        // Any failure to find the class, its getInstance method or to invoke it is only printed.
        // mAdsManager then stays null, so every later public call logs that the manager is not
        // initialised.
        try {
            Class getInstanceClass = Class.forName("com.briviro.channel.game.ads.AdManagerImpl");
            Method getInstanceMethod = getInstanceClass.getDeclaredMethod("getInstance");
            mAdsManager = (AdsManager) getInstanceMethod.invoke(null);
        }catch (Exception e){
            e.printStackTrace();
        }

        if (mAdsManager == null) {
            Log("AdsManager初始化失败");
            return;
        }

        // From the flags each branch sets, ad type IDs are 1 banner, 2 interstitial, 3 full
        // screen, 4 rewarded, 6 other1 and 7 other2. grantReward uses its own numbering: 1
        // interstitial, 2 full screen, 3 rewarded.
        mAdsManager.init(activity, adviewLayout, fullviewLayout, new AdsListener() {
            @Override
            public void onAdShow(AdsType adsType) {
                if (adsType.getAdsTypeID() == 1) {
                    // Showing the banner uses up the loaded banner, so readiness stays false until
                    // the next load-ready callback.
                    bannerReadyOK = false;
                }
                if (adsType.getAdsTypeID() == 3) {
                    fullScreenGoTo = true;
                }
                if (adsType.getAdsTypeID() == 4) {
                    rewardGoTo = true;
                }

                Log(adsType.getAdsTypeName() + "广告 ---> 显示");
            }

            @Override
            public void onAdLoadReady(AdsType adsType) {
                // IDs not listed here only produce the log line, with no flag or callback change.
                switch (adsType.getAdsTypeID()) {
                    case 1:
                        bannerLoadOK = true;
                        bannerReadyOK = true;
                        if (mBannerLoadState != null){
                            mBannerLoadState.loadSuccess();
                        }
                        break;
                    case 2:
                        interstitialLoadOK = true;
                        break;
                    case 3:
                        fullScreenLoadOK = true;
                        break;
                    case 4:
                        rewardedLoadOK = true;
                        break;
                    case 6:
                        other1LoadOK = true;
                        if (mOther1LoadState != null){
                            mOther1LoadState.loadSuccess();
                        }
                        break;
                    case 7:
                        other2LoadOK = true;
                        if (mOther2LoadState != null) {
                            mOther2LoadState.loadSuccess();
                        }
                        break;
                }
                Log(adsType.getAdsTypeName() + "广告 ---> 加载成功");
            }

            @Override
            public void onAdClose(AdsType adsType) {
                if (adsType.getAdsTypeID() == 1) {
                    // Each close time feeds the matching is*Ready interval check. For example, a
                    // banner closed at time C blocks nothing here, but an interstitial closed at C
                    // is refused until C plus its configured limit.
                    bannerTimes = System.currentTimeMillis();
                    if (mBannerLoadState != null) {
                        mBannerLoadState.userClose();
                    }
                }
                if (adsType.getAdsTypeID() == 2) {
                    interstitialTimes = System.currentTimeMillis();
                }
                if (adsType.getAdsTypeID() == 3) {
                    fullScreenTimes = System.currentTimeMillis();
                }
                if (adsType.getAdsTypeID() == 4) {
                    rewardedTimes = System.currentTimeMillis();
                    // In accidental-touch mode, a rewarded-ad close is also reported to the
                    // listener. In normal mode it only records the time.
                    if (isAccidentalTouch) {
                        if (mRewardVideoAdAccidentalTouch != null) {
                            mRewardVideoAdAccidentalTouch.message("onAdClose");
                        }
                    }
                }
                if (adsType.getAdsTypeID() == 6) {
                    other1Times = System.currentTimeMillis();
                    if (mOther1LoadState != null) {
                        mOther1LoadState.userClose();
                    }
                }
                if (adsType.getAdsTypeID() == 7) {
                    other2Times = System.currentTimeMillis();
                    if (mOther2LoadState != null) {
                        mOther2LoadState.userClose();
                    }
                }
                Log(adsType.getAdsTypeName() + "广告 ---> 关闭");
            }

            @Override
            public void onAdClicked(AdsType adsType) {
                // Any click, of any type, makes the next showSplashAd call skip the splash.
                adClickGoTo = true;
                Log(adsType.getAdsTypeName() + "广告 ---> 点击");
                // Clicks are forwarded for every ad type while the mode flag is on, not only for
                // rewarded ads.
                if (isAccidentalTouch) {
                    if (mRewardVideoAdAccidentalTouch != null) {
                        mRewardVideoAdAccidentalTouch.message("onAdClicked");
                    }
                }
            }

            @Override
            public void onFullScreenCompleted(AdsType adsType) {
                Log(adsType.getAdsTypeName() + "广告 ---> " + " 完成");
            }

            @Override
            public void onRewardedCompleted(AdsType adsType) {
                Log(adsType.getAdsTypeName() + "广告 ---> 完成");
            }

            @Override
            public void onAdsSkipped(AdsType adsType) {
                Log(adsType.getAdsTypeName() + "广告 ---> 跳过");
            }

            @Override
            public void grantReward(int adsID) {
                // adsID 3 is the rewarded ad in this callback's numbering. In accidental-touch
                // mode, the reward is reported to the listener instead of being granted.
                if (adsID == 3) {
                    if (isAccidentalTouch) {
                        if (mRewardVideoAdAccidentalTouch != null) {
                            mRewardVideoAdAccidentalTouch.message("grantReward");
                        }
                        Log("激励奖励本次不发放");
                    } else {
                        Log("激励奖励发放");

                        // Calls a static getInstance on com.yeoo.YeooActivity, then its
                        // no-argument method jlff, by reflection. Any failure is logged, and the
                        // Unity message below is still sent.
                        try {
                            Class classTarget = Class.forName("com.yeoo.YeooActivity");
                            Method getInstance = classTarget.getMethod("getInstance");
                            Object obj = getInstance.invoke(null);
                            Method grantMethod = classTarget.getMethod("jlff");
                            grantMethod.invoke(obj);
                        } catch (Exception e) {
                            Log("激励奖励发放异常");
                        }

                        if (mUnityGame != null) {
                            Log("向Unity端发放奖励");
                            // Uses the target from rewardUnityGame. UnitySendMessage addresses a
                            // Unity game object and method by name and passes one string.
                            UnityPlayer.UnitySendMessage(mUnityGame.getClassName(), mUnityGame.getMethodName(), mUnityGame.getValue());
                        } else {
                            Log("无法向Unity端发放奖励");
                        }
                    }
                } else if (adsID == 1) {
                    Log("插屏奖励发放");
                } else if (adsID == 2) {
                    Log("全屏奖励发放");
                }
            }

            @Override
            public void bannerLoadFail() {
                // Each failure starts its own Timer, whose thread runs the reload 10000 ms later,
                // off the UI thread. The task cancels that Timer, so the thread then ends.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Log("横幅广告加载失败，正在重新加载");
                        mAdsManager.bannerLoad();
                    }
                }, 10000);

            }

            @Override
            public void instenerLoadFail() {
                // Same pattern as bannerLoadFail. A one-shot Timer retries the interstitial load
                // after 10000 ms, and each failure schedules its own retry.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Log("插屏广告加载失败，正在重新加载");
                        mAdsManager.intenerstitialLoad();
                    }
                }, 10000);
            }

            @Override
            public void fullScreenLoadFail() {
                // A one-shot Timer retries the full-screen load after 10000 ms, on the Timer's
                // thread.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Log("全屏广告加载失败，正在重新加载");
                        mAdsManager.fullScreenLoad();
                    }
                }, 10000);
            }

            @Override
            public void rewardedLoadFail() {
                // A one-shot Timer retries the rewarded load after 10000 ms, and cancels itself so
                // its thread ends.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Log("激励广告加载失败，正在重新加载");
                        mAdsManager.rewardedLoad();
                    }
                }, 10000);
            }

            @Override
            public void other1LoadFail() {
                // A one-shot Timer retries the other1 load after 10000 ms.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Log("其他1广告加载失败，正在重新加载");
                        mAdsManager.other1Load();
                    }
                }, 10000);
            }

            @Override
            public void other2LoadFail() {
                // A one-shot Timer retries the other2 load after 10000 ms.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Log("其他2广告加载失败，正在重新加载");
                        mAdsManager.other2Load();
                    }
                }, 10000);
            }
        });
        // isNeedInit is true only if initAds ran earlier and found no manager. Running initAds
        // here, after the listener is registered, completes that earlier request.
        if (isNeedInit) {
            mAdsManager.initAds(
                    Parameter.getAdsAppID(mActivity),
                    Parameter.getAdsAppKey(mActivity),
                    Parameter.getAdsBannerID(mActivity),
                    Parameter.getAdsInterstitialID(mActivity),
                    Parameter.getAdsFullScreenID(mActivity),
                    Parameter.getAdsRewardedID(mActivity),
                    Parameter.getAdsOtherAds1ID(mActivity),
                    Parameter.getAdsOtherAds2ID(mActivity));

            Log("调用initAds时还未执行init，此时init被调用，自动执行initAds，防止Unity端initAds调用比init调用更早时无法initAds");
        }
    }


    /**
     * Unity 初始化
     * */
    public void initAds() {
        // Calling this before adsImplInit records the request instead of failing. adsImplInit then
        // performs initAds with the same Parameter values.
        if (mAdsManager == null) {
            Log("请先初始化AdsManager");
            isNeedInit = true;
            return;
        }
        isNeedInit = false;

        // All eight IDs are read from Parameter using the activity stored by adsImplInit.
        mAdsManager.initAds(
                Parameter.getAdsAppID(mActivity),
                Parameter.getAdsAppKey(mActivity),
                Parameter.getAdsBannerID(mActivity),
                Parameter.getAdsInterstitialID(mActivity),
                Parameter.getAdsFullScreenID(mActivity),
                Parameter.getAdsRewardedID(mActivity),
                Parameter.getAdsOtherAds1ID(mActivity),
                Parameter.getAdsOtherAds2ID(mActivity));

        Log("initAds执行");
    }

    /**
     * 设置广告时间
     * */
    public void setAdsShowTime(String string, AdType... adTypes) {
        // Types are appended to a static list that is never cleared, so repeated calls add
        // duplicates. All listed types share the single threshold parsed below, and a later call
        // changes it for types added earlier.
        for (AdType adType : adTypes) {
            adTypeList.add(adType);
            Log("当前对：" + adType.toString() + " 添加时间限制。");
        }

        // The string must match yyyy-MM-dd HH:mm:ss and is read in the device's default time zone.
        // On a parse failure the threshold is 0, so the listed types pass immediately.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            times = sdf.parse(string).getTime();
        } catch (ParseException e) {
          e.printStackTrace();
          times = 0;
        }

    }

    /**
     * 检测当前时间
     * */
    private boolean checkAdsShowTime(AdType adType) {
        // A type skips the time check unless the list contains that type or AdType.ALL. Otherwise
        // it passes only when the current time is strictly later than times. For example, with
        // times = T, a call at T fails and a call at T + 1 passes.
        boolean isGo = false;
        if (adTypeList == null) {
            Log("当前全部未设置限制  ------  通过");
            isGo = true;
        } else {
            boolean deal = false;
            if (!adTypeList.contains(adType)) {
                if (!adTypeList.contains(AdType.ALL))  {
                    Log("当前 " + adType + " 未设置限制  ------  通过");
                    isGo = true;
                    deal = true;
                }

            }

            if (!deal) {
                long current_time =  System.currentTimeMillis();
                if (current_time > times) {
                    Log("当前时间：<" + current_time + ">" + "  ------  传入时间：<"+ times + ">" + "  ------  通过");
                    isGo = true;
                } else {
                    Log("当前时间：<" + current_time + ">" + "  ------  传入时间：<"+ times + ">" + "  ------  不通过");
                }
            }
        }

        return isGo;
    }

    /**
     * 横幅广告状态
     * */
    public boolean isBannerAdReady() {
        // This comes from the static flag maintained by the listener and does not ask the manager,
        // so it can be called before initialisation and then returns false.
        return bannerReadyOK;
    }

    /**
     * 横幅广告展示
     * */
    public void showBanner() {
        if (mAdsManager == null) {
            Log("请先初始化AdsManager");
            return;
        }
        // bannerLoadOK only proves that one banner loaded at some point, not that one is loaded
        // now.
        if (!bannerLoadOK) {
            Log("请先等待横幅广告加载完成1次后再调用。");
            return;
        }

        if (checkAdsShowTime(AdType.Banner)) {
            // Unlike the other show methods, this is called on the caller's thread rather than
            // posted to the UI thread.
            mAdsManager.showBanner();
        }
    }

    /**
     * 横幅广告关闭
     * */
    public void closeBanner() {
        if (mAdsManager == null) {
            Log("请先初始化AdsManager");
            return;
        }
        if (!bannerLoadOK) {
            Log("请先等待横幅广告加载完成1次后再调用。");
            return;
        }

        // Closing through the manager does not set bannerTimes. Only the onAdClose callback
        // records that time.
        mAdsManager.closeBanner();
    }

    /**
     * 插屏广告状态
     *
     * 当不需要判断间隔时可以传入false
     * */
    public boolean isInterstitialAdReady(boolean isInterval) {
        boolean isReady = false;

        if (mAdsManager == null) {
            Log("请先初始化AdsManager");
            return isReady;
        }

        // The configured limit is in seconds and is converted to milliseconds. For example, "30"
        // gives 30000, so a close 12000 ms ago returns false without asking the manager. A
        // non-numeric value makes Long.parseLong throw NumberFormatException to the caller.
        if (isInterval) {
            String time_string = Parameter.getLimitShowInterstitial(mActivity);
            long time = Long.parseLong(time_string) * 1000;
            if(interstitialTimes != null) {
                long result = System.currentTimeMillis() - interstitialTimes;
                if (result < time) {
                    Log("插屏广告上次关闭没有超过" + time / 1000 + "秒,不允许显示");
                    return isReady;
                }
            }
        }

        // Once past the interval check, or when isInterval is false, the result is whatever the
        // manager reports.
        isReady = mAdsManager.isInterstitialAdReady();
        if (isReady) {
            Log("插屏广告准备就绪");
        } else {
            Log("插屏广告未准备完成");
        }
        return isReady;
    }

    /**
     * 插屏广告展示
     * */
    public void showInterstitialAd() {
        if (mAdsManager == null) {
            Log("请先初始化AdsManager");
            return;
        }
        if (!interstitialLoadOK) {
            Log("请先等待插屏广告加载完成1次后再调用。");
            return;
        }

        if (checkAdsShowTime(AdType.Inter)) {
            // The show is posted to the UI thread, so this method returns before the ad appears.
            // The date check is applied, but the interval check in isInterstitialAdReady is not.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdsManager.showInterstitialAd();
                }
            });
        }

    }

    /**
     * 全屏广告状态
     * */
    public boolean isFullScreenAdReady(boolean isInterval) {
        boolean isReady = false;

        if (mAdsManager == null) {
            Log("请先初始化AdsManager");
            return isReady;
        }

        // Same interval logic as the interstitial check, using the full-screen limit in seconds
        // and fullScreenTimes.
        if (isInterval) {
            String time_string = Parameter.getLimitShowFullScreen(mActivity);
            long time = Long.parseLong(time_string) * 1000;
            if(fullScreenTimes != null) {
                long result = System.currentTimeMillis() - fullScreenTimes;
                if (result < time) {
                    Log("全屏广告上次关闭没有超过" + time / 1000 + "秒,不允许显示");
                    return isReady;
                }
            }
        }

        isReady = mAdsManager.isFullScreenAdReady();
        if (isReady) {
            Log("全屏广告准备就绪");
        } else {
            Log("全屏广告未准备完成");
        }
        return isReady;
    }

    /**
     * 全屏广告展示
     * */
    public void showFullScreenAd() {
        if (mAdsManager == null) {
            Log("请先初始化AdsManager");
            return;
        }
        if (!fullScreenLoadOK) {
            Log("请先等待全屏广告加载完成1次后再调用。");
            return;
        }

        if (checkAdsShowTime(AdType.Full)) {
            // Posted to the UI thread. The onAdShow for ID 3 later sets fullScreenGoTo, which
            // suppresses the next splash.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdsManager.showFullScreenAd();
                }
            });
        }

    }

    /**
     * 激励广告状态
     * */
    public boolean isRewardedVideoAdReady(boolean isInterval) {
        boolean isReady = false;

        if (mAdsManager == null) {
            Log("请先初始化AdsManager");
            return isReady;
        }

        // Same interval logic as the interstitial check, using the rewarded limit and
        // rewardedTimes.
        if (isInterval) {
            String time_string = Parameter.getLimitShowRewarded(mActivity);
            long time = Long.parseLong(time_string) * 1000;
            if(rewardedTimes != null) {
                long result = System.currentTimeMillis() - rewardedTimes;
                if (result < time) {
                    Log("激励广告上次关闭没有超过" + time / 1000 + "秒,不允许显示");
                    return isReady;
                }
            }
        }

        isReady = mAdsManager.isRewardedVideoAdReady();
        if (isReady) {
            Log("激励广告准备就绪");
        } else {
            Log("激励广告未准备完成");
        }

        return isReady;
    }

    /**
     * 激励广告展示
     * */
    public void showRewardedVideoAd() {
        if (mAdsManager == null) {
            Log("请先初始化AdsManager");
            return;
        }
        if (!rewardedLoadOK) {
            Log("请先等待激励广告加载完成1次后再调用。");
            return;
        }

        if (checkAdsShowTime(AdType.Reward)) {

            // Clearing the flag before the show makes grantReward deliver the reward normally,
            // even if an earlier accidental-touch show left it true.
            isAccidentalTouch = false;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdsManager.showRewardedVideoAd();
                }
            });
        }
    }

    /**
     * 激励广告展示（误触模式，不发放奖励，事件回调给传入的监听）
     * */
    public void showRewardVideoAdAccidentalTouch(RewardVideoAdAccidentalTouch videoAd) {
        if (mAdsManager == null) {
            Log("请先初始化AdsManager");
            return;
        }
        if (!rewardedLoadOK) {
            Log("请先等待激励广告加载完成1次后再调用。");
            return;
        }

        // This path checks readiness directly with the manager and skips both checkAdsShowTime and
        // the interval limit. The flag and listener are set before the show is posted, so the
        // callbacks from this show use the listener.
        if (mAdsManager.isRewardedVideoAdReady()) {
           isAccidentalTouch = true;
           mRewardVideoAdAccidentalTouch = videoAd;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdsManager.showRewardedVideoAd();
                }
            });
        } else {
            Log("激励广告未加载完成。");
        }
    }

    /**
     * 其他广告状态
     * */
    public boolean isOther1AdReady(boolean isInterval) {
        boolean isReady = false;

        if (mAdsManager == null)  {
            Log("请先初始化AdsManager");
            return isReady;
        }

        // Same interval logic as the interstitial check, using the other1 limit and other1Times.
        if (isInterval) {
            String time_string = Parameter.getLimitShowOther1(mActivity);
            long time = Long.parseLong(time_string) * 1000;
            if(other1Times != null) {
                long result = System.currentTimeMillis() - other1Times;
                if (result < time) {
                    Log("其他1广告上次关闭没有超过" + time / 1000 + "秒,不允许显示");
                    return isReady;
                }
            }
        }

        isReady = mAdsManager.isOther1AdReady();
        if (isReady) {
            Log("其他1广告准备就绪");
        } else {
            Log("其他1广告未准备完成");
        }

        return isReady;
    }

    /**
     * 其他广告展示
     * */
    public void showOther1Ad() {
        if (mAdsManager == null) {
            Log("请先初始化AdsManager");
            return;
        }
        if (!other1LoadOK) {
            Log("请先等待其他1广告加载完成1次后再调用。");
            return;
        }

        if (checkAdsShowTime(AdType.Other1)) {
            // Posted to the UI thread after the load flag and date checks.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdsManager.showOther1();
                }
            });
        }

    }

    /**
     * 其他2广告状态
     * */
    public boolean isOther2AdReady(boolean isInterval) {
        boolean isReady = false;

        if (mAdsManager == null)  {
            Log("请先初始化AdsManager");
            return isReady;
        }

        // Same interval logic as the interstitial check, using the other2 limit and other2Times.
        if (isInterval) {
            String time_string = Parameter.getLimitShowOther2(mActivity);
            long time = Long.parseLong(time_string) * 1000;
            if(other2Times != null) {
                long result = System.currentTimeMillis() - other2Times;
                if (result < time) {
                    Log("其他2广告上次关闭没有超过" + time / 1000 + "秒,不允许显示");
                    return isReady;
                }
            }
        }

        isReady = mAdsManager.isOther2AdReady();
        if (isReady) {
            Log("其他2广告准备就绪");
        } else {
            Log("其他2广告未准备完成");
        }

        return isReady;
    }

    /**
     * Requires a manager and one completed other2 load, then applies the date threshold and posts
     * the show to the UI thread.
     */
    public void showOther2Ad() {
        if (mAdsManager == null) {
            Log("请先初始化AdsManager");
            return;
        }
        if (!other2LoadOK) {
            Log("请先等待其他2广告加载完成1次后再调用。");
            return;
        }

        if (checkAdsShowTime(AdType.Other2)) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAdsManager.showOther2();
                }
            });
        }
    }

    /**
     * 闪屏广告
     * */
    public void showSplashAd() {
        if (mAdsManager == null) {
            Log("请先初始化AdsManager");
            return;
        }
        // The splash is shown only when none of the four flags is set. Otherwise this call skips
        // it and clears them all. For example, after a rewarded ad is shown, the first call skips
        // the splash and the second call shows it.
        if (!splashGoTo && !rewardGoTo && !fullScreenGoTo && !adClickGoTo) {
            mAdsManager.showSplashAd();
        } else {
            splashGoTo = false;
            rewardGoTo = false;
            fullScreenGoTo = false;
            adClickGoTo = false;

        }
    }

    /**
     * 退出广告
     * */
    public void exitAds() {
        if(mAdsManager == null) {
            Log("请先初始化AdsManager");
            return;
        }

        // Passes the exit request to the manager. It has no effect before adsImplInit has loaded a
        // manager.
        mAdsManager.exit();
    }

    private void Log(String msg) {
        // Writes to standard output with a fixed prefix, not to the Android log.
        System.out.println("AdsImpl" + "------:" + msg);
    }
}
