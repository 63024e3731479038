/*
 * Builds SplashActivity under Robolectric in portrait and in landscape, identifies the image shown
 * by its top-left pixel colour, and advances the main looper's clock in two steps to prove that
 * GameActivity starts only after the splash duration, exactly once, and that the splash then
 * finishes.
 */
package com.briviro.channel.game.plugin.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.briviro.channel.game.plugin.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Launching the app: the splash images of the screen's orientation, then the game, once.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchShowsThePortraitSplashThenOpensTheGameOnce() {
        assertLaunch(Color.rgb(30, 90, 200));
    }

    /**
     * The land qualifier makes Robolectric report a landscape configuration, so the activity
     * should load the landscape image set.
     */
    @Test
    @Config(qualifiers = "land")
    public void launchInLandscapeShowsTheLandscapeSplash() {
        assertLaunch(Color.rgb(40, 160, 70));
    }

    private static void assertLaunch(int splashColor) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.mLayout.getVisibility());
        // The cast assumes the ImageView holds a BitmapDrawable; the colour the caller passes must
        // match pixel (0,0) of that orientation's first image.
        assertEquals(splashColor, ((BitmapDrawable) splash.mImageView.getDrawable()).getBitmap().getPixel(0, 0));
        // Advances the paused looper's fake clock by half the duration without real waiting; no
        // activity may have started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DTSplashSequence.SPLASH_DURATION / 2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A further full duration puts the clock at 1.5 times SPLASH_DURATION, past the switch, so
        // the game's intent must be queued now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DTSplashSequence.SPLASH_DURATION));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // getNextStartedActivity consumes the intent it returns, so a second null proves the game
        // was started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
