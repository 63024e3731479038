/*
 * Robolectric tests for GameActivity's ad bridge, one of which also drives AdManagerImpl directly.
 * Each test starts from TestSupport.reset and a GameActivity built but not yet started. It checks
 * readiness flags, banner state, or how often a log line appears through count and output.
 * moveClock drives the close intervals on Robolectric's clock, while waitAndIdle and Thread.sleep
 * spend real time for the plug-in's timers. setUp syncs the wall clock to today so that date
 * checks such as setAdsShowTime compare against the present.
 */
package com.briviro.channel.game.plugin;

import static com.briviro.channel.game.plugin.TestSupport.count;
import static com.briviro.channel.game.plugin.TestSupport.output;
import static com.briviro.channel.game.plugin.TestSupport.waitAndIdle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.briviro.channel.game.ads.AdManagerImpl;
import com.briviro.channel.game.plugin.impl.AdsImpl;
import com.briviro.channel.game.plugin.util.AdType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The ad jobs that a game script calls on GameActivity. AdsImpl's clock is Robolectric's, so the
 * close intervals pass as the main looper's time is moved on; the plug-in's timers run in real time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.briviro.channel.game.plugin.impl")
public class AdsTest {
    /**
     * Built in setUp but not started, so a test can call into the activity before onCreate has
     * run.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        controller = Robolectric.buildActivity(GameActivity.class);
        game = controller.get();
        // Robolectric's wall clock starts in 1970; set it to today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /**
     * Runs the full lifecycle and then initAds, the order most tests need; tests that must act in
     * between set up the controller themselves.
     */
    private void start() {
        controller.setup();
        game.initAds();
    }

    /**
     * Advances only Robolectric's clock and runs the main-looper tasks due within that span; no
     * real time passes.
     */
    private static void moveClock(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void initAdsLoadsEveryAd() {
        start();
        // Every slot that has a ready check reports ready straight after initAds, with no wait.
        assertTrue(game.isInterstitialAdReady() && game.isFullScreenAdReady() && game.isRewardedVideoAdReady()
                && game.isOther1AdReady() && game.isOther2AdReady());
    }

    @Test
    public void initAdsBeforeTheStartIsReplayedOnceThePluginLoads() {
        // initAds is called before setup; nothing is ready yet, and the test expects setup to
        // replay the call rather than drop it.
        game.initAds();
        assertFalse(game.isRewardedVideoAdReady());
        controller.setup();
        assertTrue(game.isRewardedVideoAdReady());
    }

    @Test
    public void bannerShowsAndCloses() {
        start();
        // As asserted, isBannerAdShown is true after start, false after showBannerAd and true
        // again after closeBannerAd; changing either mapping breaks this test.
        assertTrue(game.isBannerAdShown());
        game.showBannerAd();
        assertFalse(game.isBannerAdShown());
        game.closeBannerAd();
        assertTrue(game.isBannerAdShown());
    }

    @Test
    public void timeBannerShowsAfterTheDelayAndAgainTheLimitAfterAClose() throws Exception {
        controller.setup();
        // Both arguments are seconds given as strings, set before initAds; the checks at about 0.3
        // s and 1.3 s, before and after closeBannerAd, fall either side of the one-second values.
        game.timeBanner("1", "1");
        game.initAds();
        waitAndIdle(300);
        assertTrue(game.isBannerAdShown());
        waitAndIdle(1000);
        assertFalse(game.isBannerAdShown());
        game.closeBannerAd();
        waitAndIdle(300);
        assertTrue(game.isBannerAdShown());
        waitAndIdle(1000);
        assertFalse(game.isBannerAdShown());
    }

    @Test
    public void timeOther1ShowsAfterTheDelayAndAgainTheLimitAfterItCloses() throws Exception {
        controller.setup();
        game.timeOther1("1", "1");
        assertCycle("其他1广告 ---> 显示");
    }

    @Test
    public void timeOther2ShowsAfterTheDelayAndAgainTheLimitAfterItCloses() throws Exception {
        controller.setup();
        game.timeOther2("1", "1");
        assertCycle("其他2广告 ---> 显示");
    }

    /**
     * With a one-second delay and limit: no show at 0.3 s, one by 1.3 s, still one at 1.6 s, and a
     * second after one more real second.
     */
    private void assertCycle(String shown) throws Exception {
        game.initAds();
        waitAndIdle(300);
        assertEquals(0, count(shown));
        waitAndIdle(1000);
        assertEquals(1, count(shown));
        waitAndIdle(300);
        assertEquals(1, count(shown));
        // A real sleep, not a looper idle, because the plug-in's timers run on real time.
        Thread.sleep(1000);
        // Ends the cycle after this show.
        AdsImpl.getInstance().setOther1CallBack(null);
        AdsImpl.getInstance().setOther2CallBack(null);
        waitAndIdle(0);
        assertEquals(2, count(shown));
    }

    @Test
    public void shownAdsWaitTheirCloseIntervalFromTheManifest() {
        start();
        // The test expects a 30-second close interval from the manifest for each of these three
        // slots.
        assertInterval(game::isInterstitialAdReady, game::showInterstitialAd, 30);
        assertInterval(game::isFullScreenAdReady, game::showFullScreenAd, 30);
        assertInterval(game::isRewardedVideoAdReady, game::showRewardedVideoAd, 30);
        // The expected line has two spaces before the last word, matched literally.
        assertTrue(output().contains("全屏广告 --->  完成"));
    }

    @Test
    public void other1AndOther2ShowAndWaitTheirCloseInterval() {
        start();
        assertInterval(game::isOther1AdReady, game::showOther1Ad, 60);
        assertInterval(game::isOther2AdReady, game::showOther2Ad, 60);
        assertTrue(output().contains("其他1广告 ---> 关闭") && output().contains("其他2广告 ---> 关闭"));
    }

    /**
     * Shows once, then expects not ready at limit minus 2 seconds and ready 3 seconds later; for a
     * limit of 30 that is not ready at 28 s and ready at 31 s.
     */
    private static void assertInterval(BooleanSupplier ready, Runnable show, long limitSeconds) {
        assertTrue(ready.getAsBoolean());
        show.run();
        assertFalse(ready.getAsBoolean());
        moveClock(limitSeconds - 2);
        assertFalse(ready.getAsBoolean());
        moveClock(3);
        assertTrue(ready.getAsBoolean());
    }

    @Test
    public void rewardedVideoSendsTheRewardToUnity() {
        // The reward target is set before start, and one rewarded show must print exactly one
        // UnitySendMessage line with the three values in that order.
        game.rewardUnityGame("Shop", "OnReward", "coins");
        start();
        game.showRewardedVideoAd();
        assertEquals(1, count("UnitySendMessage(Shop, OnReward, coins)"));
    }

    @Test
    public void accidentalTouchPassesItsMessagesAndGrantsNothing() {
        game.rewardUnityGame("Shop", "OnReward", "coins");
        start();
        List<String> messages = new ArrayList<>();
        // The accidental-touch show reports to the given listener, in order grantReward then
        // onAdClose, and sends nothing to Unity.
        game.showRewardVideoAdAccidentalTouch(messages::add);
        assertEquals(Arrays.asList("grantReward", "onAdClose"), messages);
        assertEquals(0, count("UnitySendMessage"));
        // The variant with the unused name and axis passes its listener on too.
        game.showRewardVideoAdAccidentalTouch("banner", 0, messages::add);
        assertEquals(4, messages.size());
        // The next plain rewarded show pays out again.
        game.showRewardedVideoAd();
        assertEquals(1, count("UnitySendMessage(Shop, OnReward, coins)"));
        // Still 4, so the plain show does not reach the listener from the earlier accidental-touch
        // shows.
        assertEquals(4, messages.size());
    }

    @Test
    public void setAdsShowTimeHoldsBackTheListedTypesUntilThatTime() {
        start();
        // A far-future time holds back only the listed type, so the interstitial is not shown
        // while full screen still is.
        game.setAdsShowTime("2999-01-01 00:00:00", AdType.Inter);
        game.showInterstitialAd();
        game.showFullScreenAd();
        assertEquals(0, count("插屏广告 ---> 显示"));
        assertEquals(1, count("全屏广告 ---> 显示"));
        game.setAdsShowTime("2999-01-01 00:00:00", AdType.ALL);
        // Passing 31 s first clears full screen's 30-second close interval, so the count staying
        // at 1 comes from the ALL time limit alone.
        moveClock(31);
        game.showFullScreenAd();
        assertEquals(1, count("全屏广告 ---> 显示"));
        // With no types and a past date, the test expects both held types to show again, each
        // count rising by one.
        game.setAdsShowTime("2000-01-01 00:00:00");
        game.showInterstitialAd();
        game.showFullScreenAd();
        assertEquals(1, count("插屏广告 ---> 显示"));
        assertEquals(2, count("全屏广告 ---> 显示"));
    }

    @Test
    public void splashAdOnRestartIsSkippedOnceAfterARewardedShowOrAClick() {
        start();
        // Each stop and restart chain brings the activity back to the foreground; the first one
        // shows a splash ad.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, count("闪屏广告 ---> 显示"));
        game.showRewardedVideoAd();
        // After a rewarded show, the next return skips the splash and the one after shows it
        // again, so the skip is used once.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, count("闪屏广告 ---> 显示"));
        controller.pause().stop().restart().start().resume();
        assertEquals(2, count("闪屏广告 ---> 显示"));
        game.showBannerAd();
        ((android.view.ViewGroup) game.findViewById(R.id.rl)).getChildAt(0).performClick();
        controller.pause().stop().restart().start().resume();
        assertEquals(2, count("闪屏广告 ---> 显示"));
    }

    @Test
    public void aFailedLoadIsTriedAgain() throws Exception {
        start();
        // Re-initialising with an empty banner id makes the banner load fail; the test expects
        // exactly one retry message within about 10.5 real seconds.
        AdManagerImpl.getInstance().initAds("app", "key", "", "i", "f", "r", "o1", "o2");
        Thread.sleep(10500);
        assertEquals(1, count("横幅广告加载失败，正在重新加载"));
    }
}
