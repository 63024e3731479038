/*
 * Robolectric tests for the parts of GameActivity other than ads, each on an activity fully set up
 * in setUp. Plug-in effects are checked through the lines their implementations print, read with
 * TestSupport.output. Toasts, dialogs and the vibrator are read through Robolectric shadows.
 */
package com.briviro.channel.game.plugin;

import static com.briviro.channel.game.plugin.TestSupport.output;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.briviro.channel.game.plugin.util.AiYaShowRewardChest;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rest of GameActivity's bridge: the start, the channel SDK, TalkingData, assets, vibration,
 * and the reward chest dialog shown over the game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private GameActivity game;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    @Test
    public void theStartInitialisesThePluginsAndHandsTheContainersToTheAds() {
        // Setting up the activity must make it UnityPlayer.currentActivity, and the analytics and
        // channel plug-ins must have printed their init lines.
        assertSame(game, UnityPlayer.currentActivity);
        assertTrue(output().contains("TDManagerImpl------:init"));
        assertTrue(output().contains("SDKManagerImpl------:init"));
        game.initAds();
        // The same isBannerAdShown result after showBannerAd that AdsTest expects, here reached
        // through the containers the activity handed over.
        game.showBannerAd();
        assertFalse(game.isBannerAdShown());
    }

    @Test
    public void backKeyExitsThroughTheSdkAndTheAds() {
        // Only a key-down event is sent; the test expects the SDK exit line and the activity
        // finishing.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(output().contains("SDKManagerImpl------:exit"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void eventMethodReachesThePluginsByNameAndToastsForAMissingMethod() {
        // eventMethod takes a plug-in key and a method name followed by string arguments; the SDK
        // plug-in prints the method name and the two arguments, separated by spaces.
        game.eventMethod("SDK", "oppoWindow", "window", "ad7");
        assertTrue(output().contains("SDKManagerImpl------:oppoWindow window ad7"));
        game.initAds();
        game.eventMethod("ADS", "showBanner");
        assertFalse(game.isBannerAdShown());
        // A method that exists raises no toast; an unknown name raises the fixed notice toast
        // instead.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        game.eventMethod("ADS", "noSuchMethod", "x");
        assertEquals("暂未开放，敬请期待。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customEventAndMissionsReachTalkingData() {
        game.customEvent("level", "3");
        game.missionBegin("m1");
        game.missionComplete("m1");
        game.missionFail("m2", "timeout");
        // The four lines must appear together in call order, with the custom event printed as name
        // = value.
        assertTrue(output().contains("TDManagerImpl------:customEvent level = 3\n"
                + "TDManagerImpl------:missionBegin m1\n"
                + "TDManagerImpl------:missionComplete m1\n"
                + "TDManagerImpl------:missionFail m2 timeout"));
    }

    @Test
    public void playerIdComesFromTalkingDataAndStaysTheSame() {
        String playerId = game.getPlayerId();
        assertNotNull(playerId);
        assertEquals(playerId, game.getPlayerId());
    }

    @Test
    public void getInfoReturnsTheChannelInfoAndAMissingAssetGivesAnEmptyObject() {
        // getInfo is compared as exact text, so spacing in the JSON matters; a missing asset
        // yields the string {} rather than null or an exception.
        assertEquals("{\"channel\": \"default\"}", game.getInfo());
        assertEquals("{}", game.getAssetsJson("missing.json"));
    }

    @Test
    public void vibrateUsesTheLengthGivenAndOneHundredMillisecondsForZero() {
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        game.vibrate(250);
        // The shadow reports the length of the latest vibration, so each assertion reads the call
        // just before it.
        assertEquals(250, shadowOf(vibrator).getMilliseconds());
        game.vibrate(0);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void rewardChestReportsWhichButtonWasPressedAndCloses() {
        List<Boolean> clicks = new ArrayList<>();
        // Opens the dialog twice, pressing get the first time and no the second; the callback must
        // receive true then false, and each press must dismiss the dialog.
        for (int button : new int[]{R.id.aiya_reward_show_chest_get, R.id.aiya_reward_show_chest_no}) {
            AiYaShowRewardChest.getInstance().showRewardChestDialog(game, clicks::add);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            // The buttons belong to the dialog's window, so they are looked up there rather than
            // in the activity.
            dialog.getWindow().findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(Arrays.asList(true, false), clicks);
    }
}
