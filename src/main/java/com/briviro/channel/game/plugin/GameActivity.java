/*
 * Unity-facing Activity that bridges game calls to optional channel plugins and manages timed ad
 * display. In onCreate, Class.forName checks whether the TalkingData, channel SDK and ads plugin
 * classes are packaged, and only the wrappers of those present are initialised. Most public
 * methods forward straight to the AdsImpl singleton. The timeBanner, timeOther1 and timeOther2
 * methods register load/close callbacks that schedule the first show after a delay and each later
 * show after a limit interval. They use static first-show flags shared by every instance.
 * eventMethod calls plugin methods by name through reflection, and the remaining methods read
 * bundled asset JSON, vibrate, supply a player ID, or do nothing.
 */
package com.briviro.channel.game.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import com.briviro.channel.game.callback.ads.BannerLoadState;
import com.briviro.channel.game.callback.ads.Other1LoadState;
import com.briviro.channel.game.callback.ads.Other2LoadState;
import com.briviro.channel.game.callback.pack.Parameter;
import com.briviro.channel.game.callback.utils.YeooGameExit;
import com.briviro.channel.game.plugin.impl.AdsImpl;
import com.briviro.channel.game.plugin.impl.GameUnityActivity;
import com.briviro.channel.game.plugin.impl.SDKImpl;
import com.briviro.channel.game.plugin.impl.TDImpl;
import com.briviro.channel.game.plugin.reward.UnityGame;
import com.briviro.channel.game.plugin.util.AdType;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends GameUnityActivity {
    /**
     * Set only in onCreate, from UnityPlayer.currentActivity; an instance built by getInstance
     * never runs onCreate, so here it stays null, which is why several methods fall back to
     * UnityPlayer.currentActivity.
     */
    public Activity mActivity = null;
    /**
     * Only getInstance assigns this; volatile so a thread that reads it as non-null also sees the
     * constructed object.
     */
    private static volatile GameActivity mInstance;
    public static boolean isAndroidSplashBug = true;
    /**
     * Together with androidId, caches the ANDROID_ID read in getPlayerId; androidId keeps the text
     * "null" until a read succeeds.
     */
    private boolean isGetAndroidID = true;
    private String androidId = "null";

    public static GameActivity getInstance() {
        // The unlocked check skips locking once the instance exists; the second check, under the
        // class lock, stops two threads that both saw null from each building one.
        if (mInstance == null) {
            synchronized (GameActivity.class) {
                if (mInstance == null) {
                    mInstance = new GameActivity();
                }
            }
        }
        return mInstance;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every plugin init below receives this activity, so it is captured right after the
        // superclass has set up.
        mActivity = UnityPlayer.currentActivity;
        //TD-SDK插件
        try {
            // Class.forName is only a presence probe: ClassNotFoundException means the TalkingData
            // plugin is not packaged, so its init is skipped and each plugin stays independent of
            // the others.
            Class.forName("com.briviro.channel.game.talkingdata.TDManagerImpl");
            TDImpl.getInstance().tdImplInit(mActivity);
        } catch (ClassNotFoundException e) {
            Log("当前不包含TD-SDK插件");
        }
        //联运SDK
        try {
            Class.forName("com.briviro.channel.game.sdk.SDKManagerImpl");
            SDKImpl.getInstance().sdkImplInit(mActivity);
        } catch (ClassNotFoundException e) {
            Log("当前不包含联运SDK插件");
        }

        //广告SDK
        try {
            Class.forName("com.briviro.channel.game.ads.AdManagerImpl");
            // Along with the activity, the ads plugin is given the two layout holders inherited
            // from GameUnityActivity.
            AdsImpl.getInstance().adsImplInit(mActivity, mRl, adsOtherCenterView);
        } catch (ClassNotFoundException e) {
            Log("当前不包含广告SDK插件");
        }
    }

    /**
     * Unity游戏界面的广告回传接口，用于关闭广告之后进行游戏界面的刷新
     *
     * @param gameClass  游戏广告回调的类名
     * @param gameMethod 游戏广告回调的方法名
     * @param gameParame 请将当前游戏界面的广告类型作为参数回传
     */
    public void rewardUnityGame(String gameClass, String gameMethod, String gameParame) {
        try {
            // Same presence probe as in onCreate; without the ads plugin the Unity target is only
            // logged, not forwarded.
            Class.forName("com.briviro.channel.game.ads.AdManagerImpl");
            // Class name, method name and value travel together in one UnityGame object handed to
            // AdsImpl.
            UnityGame unityGame = new UnityGame();
            unityGame.setClassName(gameClass);
            unityGame.setMethodName(gameMethod);
            unityGame.setValue(gameParame);
            AdsImpl.getInstance().rewardUnityGame(unityGame);
        } catch (ClassNotFoundException e) {
            Log("当前不包含广告SDK插件，无法将Unity传递来的信息传给广告SDK插件。");
        }
    }

    /**
     * 初始化广告
     */
    public void initAds() {
        AdsImpl.getInstance().initAds();
    }

    /**
     * 设置广告展示时间
     */
    public void setAdsShowTime(String delaySecond, AdType... adTypes) {
        AdsImpl.getInstance().setAdsShowTime(delaySecond, adTypes);
    }

    /**
     * 展示banner广告
     */
    public void showBannerAd() {
        AdsImpl.getInstance().showBanner();
    }

    /**
     * 展示banner广告（参数未使用）
     */
    public void showBannerAd(String bannerName, int axis) {
        AdsImpl.getInstance().showBanner();
    }

    /**
     * 关闭banner广告
     */
    public void closeBannerAd() {
        AdsImpl.getInstance().closeBanner();
    }

    /**
     * 参数未使用，以30秒延迟设置定时Banner
     */
    public void closeBannerAd(String bannerName, int axis) {
        // Shows or hides nothing itself; it installs the timed-banner callbacks with a 30000 ms
        // first delay, and the null limit makes the repeat interval come from
        // Parameter.getLimitShowBanner.
        timeBanner(30000L, null);
    }

    /**
     * 定时Banner
     *
     * @param delayTime 延迟多少毫秒后第一次广告展示
     */
    public void timeBanner(Long delayTime) {
        // The delay is already in milliseconds and passes through unchanged; null selects the
        // configured repeat interval.
        timeBanner(delayTime, null);
    }

    /**
     * 定时Banner
     *
     * @param delayTime 延迟多少秒后第一次广告展示
     * @param limitTime 延迟多少秒后第N次广告展示
     */
    public void timeBanner(String delayTime, String limitTime) {
        // Seconds to milliseconds: "5" becomes 5000. A non-numeric string throws
        // NumberFormatException to the caller, because this parse runs before the private method's
        // try block.
        Long delayTimeToLong = Long.parseLong(delayTime) * 1000;
        timeBanner(delayTimeToLong, limitTime);
    }

    /**
     * Static, so shared by every instance: while true, the next loadSuccess schedules a delayed
     * show; it turns false once that is scheduled and returns to true only when a reshow finds no
     * banner ready.
     */
    private static boolean isBannerFirst = true;

    /**
     * delay is in milliseconds. showAdLimitTime is in seconds, or null to use the configured
     * value.
     */
    private void timeBanner(final Long delay, String showAdLimitTime) {
        // Falls back to Unity's current activity when this instance never ran onCreate, since
        // Parameter needs an activity to read the configured limit.
        Activity mActivity = this.mActivity;
        if (mActivity == null) {
            mActivity = UnityPlayer.currentActivity;
        }
        try {
            final Long limitTime;
            // limitTime is the wait after a user closes the banner: "30" gives 30000 ms. A bad
            // configured value throws into the catch below, so no callback gets registered.
            if (showAdLimitTime == null) {
                String limitTimeString = Parameter.getLimitShowBanner(mActivity);
                limitTime = Long.parseLong(limitTimeString) * 1000;
            } else {
                limitTime = Long.parseLong(showAdLimitTime) * 1000;
            }
            // The callback pair drives the cycle: loadSuccess schedules only the first show after
            // delay, and each userClose schedules the next attempt after limitTime.
            AdsImpl.getInstance().setBannerCallBack(new BannerLoadState() {
                @Override
                public void loadSuccess() {
                    // Later loads do nothing here; only the first load after the flag is set or
                    // reset starts the delay timer.
                    if (isBannerFirst) {
                        isBannerFirst = false;
                        // Each show uses its own one-shot Timer; the task cancels it when it runs
                        // so the Timer's background thread can end.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                // Runs on the Timer's thread, not the UI thread.
                                AdsImpl.getInstance().showBanner();
                            }
                        }, delay);
                    }
                }

                @Override
                public void userClose() {
                    final Timer timer = new Timer();
                    // Example: with limitTime 30000, the readiness check runs 30 s after the
                    // close.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            // When no banner is ready the flag goes back to true, so the next
                            // loadSuccess restarts the cycle with the original first delay instead
                            // of waiting for another close.
                            if (AdsImpl.getInstance().isBannerAdReady()) {
                                AdsImpl.getInstance().showBanner();
                            } else {
                                isBannerFirst = true;
                            }

                        }
                    }, limitTime);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定时其他广告1
     *
     * @param delayTime 延迟多少毫秒后第一次广告展示
     */
    public void timeOther1(Long delayTime) {
        timeOther1(delayTime, null);
    }

    /**
     * 定时其他广告1
     *
     * @param delayTime 延迟多少秒后第一次广告展示
     * @param limitTime 延迟多少秒后第N次广告展示
     */
    public void timeOther1(String delayTime, String limitTime) {
        // Seconds to milliseconds as in timeBanner; parse errors here also reach the caller.
        Long delayTimeL = Long.parseLong(delayTime) * 1000;
        timeOther1(delayTimeL, limitTime);
    }

    /**
     * First-show flag for the first extra slot, shared and cycled exactly like isBannerFirst.
     */
    private static boolean isOther1First = true;

    private void timeOther1(final Long delay, String showAdLimitTime) {
        Activity mActivity = this.mActivity;
        if (mActivity == null) {
            mActivity = UnityPlayer.currentActivity;
        }
        try {
            final Long limitTime;
            if (showAdLimitTime == null) {
                // Default repeat interval for this slot comes from Parameter.getLimitShowOther1,
                // in seconds.
                String limitTimeStr = Parameter.getLimitShowOther1(mActivity);
                limitTime = Long.parseLong(limitTimeStr) * 1000;
            } else {
                limitTime = Long.parseLong(showAdLimitTime) * 1000;
            }
            AdsImpl.getInstance().setOther1CallBack(new Other1LoadState() {
                @Override
                public void loadSuccess() {
                    if (isOther1First) {
                        isOther1First = false;
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                AdsImpl.getInstance().showOther1Ad();
                            }
                        }, delay);
                    }
                }

                @Override
                public void userClose() {
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            // Readiness is read from AdsImpl's ads manager; when it reports not
                            // ready, isOther1First goes back to true so the next load restarts the
                            // delayed first show.
                            if (AdsImpl.getInstance().getmAdsManager().isOther1AdReady()) {
                                AdsImpl.getInstance().showOther1Ad();
                            } else {
                                isOther1First = true;
                            }
                        }
                    }, limitTime);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定时其他广告2
     *
     * @param delayTime 延迟多少毫秒后第一次广告展示
     */
    public void timeOther2(Long delayTime) {
        timeOther2(delayTime, null);
    }

    /**
     * 定时其他广告2
     *
     * @param delayTime 延迟多少秒后第一次广告展示
     * @param limitTime 延迟多少秒后第N次广告展示
     */
    public void timeOther2(String delayTime, String limitTime) {
        Long delayTimeL = Long.parseLong(delayTime) * 1000;
        timeOther2(delayTimeL, limitTime);
    }

    private static boolean isOther2First = true;

    /**
     * Same cycle as timeOther1 for the second slot, with its own flag and
     * Parameter.getLimitShowOther2 as the default interval.
     */
    private void timeOther2(final Long delay, String showAdLimitTime) {
        Activity mActivity = this.mActivity;
        if (mActivity == null) {
            mActivity = UnityPlayer.currentActivity;
        }
        try {
            final Long limitTime;
            if (showAdLimitTime == null) {
                String limitTimeStr = Parameter.getLimitShowOther2(mActivity);
                limitTime = Long.parseLong(limitTimeStr) * 1000;
            } else {
                limitTime = Long.parseLong(showAdLimitTime) * 1000;
            }
            AdsImpl.getInstance().setOther2CallBack(new Other2LoadState() {
                @Override
                public void loadSuccess() {
                    if (isOther2First) {
                        isOther2First = false;
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                AdsImpl.getInstance().showOther2Ad();
                            }
                        }, delay);
                    }
                }

                @Override
                public void userClose() {
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            // A not-ready second slot resets isOther2First, so its next load
                            // schedules the first-show delay again.
                            if (AdsImpl.getInstance().getmAdsManager().isOther2AdReady()) {
                                AdsImpl.getInstance().showOther2Ad();
                            } else {
                                isOther2First = true;
                            }
                        }
                    }, limitTime);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查BannerAd广告是否存在
     *
     * @return true：广告没有展示      false：广告正在展示
     */
    public boolean isBannerAdShown() {
        // mRl is treated as the banner container: null or zero children reports no banner, any
        // child reports one showing.
        if (mRl == null) {
            return true;
        } else {
            return (mRl.getChildCount() == 0);
        }
    }

    /**
     * 检查 InterstitialAd 广告是否预加载完成
     *
     * @return 广告预加载情况
     */
    public boolean isInterstitialAdReady() {
        // The no-argument form always passes isForce as true, like the other formats' no-argument
        // readiness checks.
        return AdsImpl.getInstance().isInterstitialAdReady(true);
    }

    /**
     * 检查 InterstitialAd 广告是否预加载完成（参数未使用）
     *
     * @return 广告预加载情况
     */
    public boolean isInterstitialAdReady(String bannerName, int axis) {
        return AdsImpl.getInstance().isInterstitialAdReady(true);
    }

    /**
     * 检查 InterstitialAd 广告是否预加载完成
     *
     * @param isForce 如果广告未准备好，则强制加载一次
     * @return 广告预加载情况
     */
    public boolean isInterstitialAdReady(boolean isForce) {
        return AdsImpl.getInstance().isInterstitialAdReady(isForce);
    }

    /**
     * 播放 InterstitialAd 插屏广告.
     *
     */
    public void showInterstitialAd() {
        AdsImpl.getInstance().showInterstitialAd();
    }

    /**
     * 播放 InterstitialAd 插屏广告.（参数未使用）
     *
     */
    public void showInterstitialAd(String bannerName, int axis) {
        AdsImpl.getInstance().showInterstitialAd();
    }

    /**
     * 检查 FullScreenAd 广告是否预加载完成
     *
     * @return 广告预加载情况
     */
    public boolean isFullScreenAdReady() {
        return AdsImpl.getInstance().isFullScreenAdReady(true);
    }

    /**
     * 检查 FullScreenAd 广告是否预加载完成（参数未使用）
     *
     * @return 广告预加载情况
     */
    public boolean isFullScreenAdReady(String bannerName, int axis) {
        return AdsImpl.getInstance().isFullScreenAdReady(true);
    }

    /**
     * 检查 FullScreenAd 广告是否预加载完成
     *
     * @param isForce 如果广告未准备好，则强制加载一次
     * @return 广告预加载情况
     */
    public boolean isFullScreenAdReady(boolean isForce) {
        return AdsImpl.getInstance().isFullScreenAdReady(isForce);
    }

    /**
     * 播放 FullScreenAd 插屏广告.
     *
     */
    public void showFullScreenAd() {
        AdsImpl.getInstance().showFullScreenAd();
    }

    /**
     * 播放 FullScreenAd 插屏广告.（参数未使用）
     *
     */
    public void showFullScreenAd(String bannerName, int axis) {
        AdsImpl.getInstance().showFullScreenAd();
    }

    /**
     * 检查 RewardedVideoAd 广告是否预加载完成
     *
     * @return 广告预加载情况
     */
    public boolean isRewardedVideoAdReady() {
        return AdsImpl.getInstance().isRewardedVideoAdReady(true);
    }

    /**
     * 检查 RewardedVideoAd 广告是否预加载完成（参数未使用）
     *
     * @return 广告预加载情况
     */
    public boolean isRewardedVideoAdReady(String bannerName, int axis) {
        return AdsImpl.getInstance().isRewardedVideoAdReady(true);
    }

    /**
     * 检查 RewardedVideoAd 广告是否预加载完成
     *
     * @param isForce 如果广告未准备好，则强制加载一次
     * @return 广告预加载情况
     */
    public boolean isRewardedVideoAdReady(boolean isForce) {
        return AdsImpl.getInstance().isRewardedVideoAdReady(isForce);
    }

    /**
     * 播放 RewardedVideoAd 激励视频广告.
     *
     */
    public void showRewardedVideoAd() {
        AdsImpl.getInstance().showRewardedVideoAd();
    }

    /**
     * 播放 RewardedVideoAd 激励视频广告（参数未使用）
     *
     */
    public void showRewardedVideoAd(String bannerName, int axis) {
        AdsImpl.getInstance().showRewardedVideoAd();
    }

    /**
     * 激励视频防误触功能
     */
    public void showRewardVideoAdAccidentalTouch(AdsImpl.RewardVideoAdAccidentalTouch runnable) {
        AdsImpl.getInstance().showRewardVideoAdAccidentalTouch(runnable);
    }

    /**
     * 激励视频防误触功能（参数未使用）
     */
    public void showRewardVideoAdAccidentalTouch(String bannerName, int axis, AdsImpl.RewardVideoAdAccidentalTouch runnable) {
        AdsImpl.getInstance().showRewardVideoAdAccidentalTouch(runnable);
    }

    /**
     * 检查 OT1 广告是否预加载完成
     *
     * @return 广告预加载情况
     */
    public boolean isOther1AdReady() {
        return AdsImpl.getInstance().isOther1AdReady(true);
    }

    /**
     * 检查 OT1 广告是否预加载完成
     *
     * @param isForce 如果广告未准备好，则强制加载一次
     * @return 广告预加载情况
     */
    public boolean isOther1AdReady(boolean isForce) {
        return AdsImpl.getInstance().isOther1AdReady(isForce);
    }

    /**
     * 播放 OT1 广告.
     *
     */
    public void showOther1Ad() {
        AdsImpl.getInstance().showOther1Ad();
    }

    /**
     * 检查 OT2 广告是否预加载完成
     *
     * @return 广告预加载情况
     */
    public boolean isOther2AdReady() {
        return AdsImpl.getInstance().isOther2AdReady(true);
    }

    /**
     * 检查 OT2 广告是否预加载完成
     *
     * @param isForce 如果广告未准备好，则强制加载一次
     * @return 广告预加载情况
     */
    public boolean isOther2AdReady(boolean isForce) {
        return AdsImpl.getInstance().isOther2AdReady(isForce);
    }

    /**
     * 播放 OT2 广告.
     *
     */
    public void showOther2Ad() {
        AdsImpl.getInstance().showOther2Ad();
    }


    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        // mUnityPlayer comes from GameUnityActivity; when present, it is told on every resume that
        // the window has focus again.
        if (mUnityPlayer != null)
            mUnityPlayer.windowFocusChanged(true);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only when returning from the stopped state, not on first launch, so each
        // return asks the ads plugin for a splash ad.
        AdsImpl.getInstance().showSplashAd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes to the channel SDK's exit flow; the ads exit step runs only if that flow
            // calls gameExit, and the key event still reaches super afterwards.
            SDKImpl.getInstance().exit(new YeooGameExit() {
                @Override
                public void gameExit() {
                    AdsImpl.getInstance().exitAds();
                }
            });
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取json文件内容
     *
     * @param fileName 文件名字
     * @return json内容
     */
    public String getAssetsJson(String fileName) {
        // Starts as an empty JSON object, returned unchanged when mActivity is null or the asset
        // cannot be opened or read.
        String result = "{}";

        try {
            if (mActivity != null) {
                AssetManager am = mActivity.getAssets();
                InputStream is = am.open(fileName);


                // Closing the BufferedReader also closes the asset stream it wraps.
                try (BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"))) {
                    StringBuilder sb = new StringBuilder();
                    String line = null;

                    while ((line = br.readLine()) != null) {
                        // Lines are trimmed and joined with no separator: lines "{", "  "a": 1"
                        // and "}" become {"a": 1}, and spaces at the edges of a line inside a
                        // string value are lost as well.
                        sb.append(line.trim());
                    }
                    result = sb.toString();
                }
            }
        } catch (Exception e) {
            Log("读取Assets文件 <" + fileName + "> 失败 ：" + e.getMessage());
        }
        return result;
    }


    private void Log(String msg) {
        // Writes to standard output rather than the Android log.
        System.out.println("GameActivity------:" + msg);
    }

    public void unityEmpty() {
    }

    public void eventMethod(String platform, String m, String... parame) {
        //platform 对应插件：SDK对应SDKManagerImpl，其余对应AdManagerImpl
        //m方法名
        //param参数
        try {
            Log("EventMethod接收：" + platform + "---" + m + "---" + parame.toString());
            Class<?> classType;
            // Only the exact string "SDK" selects the channel SDK plugin; any other value,
            // including "ADS", selects the ads plugin, and a null platform ends in the catch.
            if (platform.equals("SDK")) {
                classType = Class.forName("com.briviro.channel.game.sdk.SDKManagerImpl");
            } else {
                //ADS 情况
                classType = Class.forName("com.briviro.channel.game.ads.AdManagerImpl");
            }

            // The plugin's static getInstance is invoked with a null receiver, and its result
            // becomes the target of the named method.
            Method method = classType.getDeclaredMethod("getInstance");
            Object object = method.invoke(null);

            //参数类型数组（全部为String）
            Class<?>[] parameType = new Class[parame.length];
            // The method must be declared with exactly as many String parameters as arguments:
            // eventMethod("ADS", "foo", "a", "b") looks up foo(String, String).
            Arrays.fill(parameType, String.class);

            //插件真实的方法名
            Method pluginMethod = classType.getDeclaredMethod(m, parameType);
            // The cast makes invoke spread the strings as separate arguments.
            pluginMethod.invoke(object, (Object[]) parame);

        } catch (Exception e) {
            // Any failure, whether a missing class, missing method or exception thrown inside the
            // plugin method, ends in this same toast and a stack trace.
            Toast.makeText(mActivity, "暂未开放，敬请期待。", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public void customEvent(String eventName, String eventValue) {
        TDImpl.getInstance().customEvent(eventName, eventValue);
    }

    /**
     * 震动
     *
     * @param milliseconds 震动时长（毫秒），小于等于0时使用100
     */
    public void vibrate(int milliseconds) {
        if (milliseconds <= 0) {
            milliseconds = 100;
        }
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // API 26 and later use a one-shot VibrationEffect at default strength; older versions use
        // the duration-only call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * 获取用户标识，不包含TD-SDK插件时返回安卓ID（只读取一次）
     */
    public String getPlayerId() {
        try {
            // With the TalkingData plugin packaged, its player ID is returned; otherwise the
            // device's Settings.Secure ANDROID_ID is used.
            Class.forName("com.briviro.channel.game.talkingdata.TDManagerImpl");
            return TDImpl.getInstance().getPlayerId();
        } catch (ClassNotFoundException e) {
            Log("当前不包含TD-SDK插件，返回安卓ID（SSAID）");
            Activity activity = mActivity;
            if (activity != null) {
                try {
                    // The flag clears before the read, so a failed lookup is never retried and
                    // later calls return the cached value. With mActivity null nothing is read and
                    // the flag stays set, so a later call can still try.
                    if (isGetAndroidID) {
                        isGetAndroidID = false;
                        androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
                    }
                } catch (Exception e1) {
                    Log("获取用户标识失败");
                }
            }
            return androidId;
        }
    }

    public String getInfo() {
        // Delegates to getAssetsJson, so a missing file yields "{}".
        return getAssetsJson("unity_channel_info.json");
    }

    public void missionBegin(String missionId) {
        TDImpl.getInstance().missionBegin(missionId);
    }

    public void missionComplete(String missionId) {
        TDImpl.getInstance().missionComplete(missionId);
    }

    public void missionFail(String missionId, String cause) {
        TDImpl.getInstance().missionFail(missionId, cause);
    }

    // 以下为空实现

    public void initProducts(String s) {

    }

    public boolean isNoAdsEnabled() {
        // Fixed answer, so callers always see the no-ads option as off.
        return false;
    }

    public void refreshActivity() {

    }

    public void removeSlash() {

    }

    public boolean isPackageInstalled(String s) {
        // Reports every package as not installed, whatever the name.
        return false;
    }

    public void refresh() {

    }

    public void show() {

    }

    public void showNativeAd(String bannerName, int axis) {

    }

    public void hideNativeAd(String bannerName, int axis) {

    }

}
