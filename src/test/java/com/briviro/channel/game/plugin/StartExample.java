/*
 * Runs the start-up path end to end against a local stub HTTP server. It sets the httpinfo system
 * properties to that server, launches the activity the manifest marks as launcher and lets the
 * splash sequence run. It then builds GameActivity from the intent the splash started. There it
 * calls the ad, reward, info and player id methods and waits for HttpInfo's init result, printing
 * values rather than asserting them.
 */
package com.briviro.channel.game.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.briviro.channel.game.plugin.splash.DTSplashSequence;
import com.briviro.channel.game.plugin.util.HttpInfo;
import com.briviro.channel.game.remote.RemoteServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The start: launches the app as Android would, then does what a game script does with
 * GameActivity. Run it with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port, read back from the server's address on the
        // next line.
        HttpServer server = RemoteServer.start(0, new File("stubs/remote"));
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("httpinfo.serverUrl", base + "/");
        // The IP lookup URL ends with an empty key parameter.
        System.setProperty("httpinfo.ipUrl", base + RemoteServer.IP_PATH + "?key=");

        // Resolves the launcher activity from the manifest rather than naming it, so the run
        // follows whatever is declared there.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Moves the main looper two splash durations, 4000 ms; with n pages onFinish comes n ×
        // SPLASH_DURATION after show, so this covers up to two pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * DTSplashSequence.SPLASH_DURATION));
        // The intent the splash activity started is read from its shadow and used to build
        // GameActivity.
        Intent next = shadowOf(splash).getNextStartedActivity();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();

        game.initAds();
        game.rewardUnityGame("RewardManager", "OnReward", "100 coins");
        System.out.println("isRewardedVideoAdReady: " + game.isRewardedVideoAdReady());
        game.showRewardedVideoAd();
        System.out.println("getInfo: " + game.getInfo());
        System.out.println("getPlayerId: " + game.getPlayerId());

        BlockingQueue<Boolean> result = new ArrayBlockingQueue<>(1);
        // init reports through a callback; the one-slot queue hands that boolean to this thread,
        // and poll returns null if nothing arrives within 20 seconds.
        HttpInfo.getInstance().init(game, result::add);
        System.out.println("HttpInfo.init: " + result.poll(20, TimeUnit.SECONDS)
                + ", allowEnable: " + HttpInfo.getInstance().allowEnable);
        // Stops the stub server with no grace delay once the example is done.
        server.stop(0);
    }
}
