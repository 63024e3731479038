/*
 * Resets static state of the plug-in's classes and tees standard output into a buffer, so a test
 * can search what was printed since its last reset. A test calls reset() first: output() and
 * count() read the buffer that reset() installs. waitAndIdle() lets the plug-in's background
 * timers run, then flushes what they posted to the main looper, so assertions can follow.
 */
package com.briviro.channel.game.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briviro.channel.game.ads.AdManagerImpl;
import com.briviro.channel.game.plugin.impl.AdsImpl;
import com.briviro.channel.game.plugin.impl.SDKImpl;
import com.briviro.channel.game.plugin.impl.TDImpl;
import com.briviro.channel.game.plugin.util.HttpInfo;
import com.briviro.channel.game.sdk.SDKManagerImpl;
import com.briviro.channel.game.talkingdata.TDManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Robolectric keeps static state between tests: this drops the singletons and the static flags,
 * and captures what the plug-in prints (its logs and Unity's stand-in).
 */
public final class TestSupport {
    /**
     * Captured once when the class loads, so each reset() wraps the real console rather than the
     * previous tee, and repeated resets never chain copies of every byte.
     */
    private static final PrintStream CONSOLE = System.out;
    /**
     * Null until the first reset(); output() and count() throw NullPointerException if called
     * before it.
     */
    private static ByteArrayOutputStream output;

    public static void reset() throws Exception {
        // Each listed class must declare a static field named exactly mInstance, or set() throws
        // NoSuchFieldException; nulling it makes a lazily built singleton, like the ones in the
        // stubs, be created anew on next use.
        for (Class<?> type : new Class<?>[]{AdsImpl.class, SDKImpl.class, TDImpl.class, HttpInfo.class,
                AdManagerImpl.class, SDKManagerImpl.class, TDManagerImpl.class}) {
            set(type, "mInstance", null);
        }
        set(AdsImpl.class, "adTypeList", new ArrayList<>());
        set(AdsImpl.class, "times", 0L);
        set(AdsImpl.class, "isAccidentalTouch", false);
        set(AdsImpl.class, "bannerReadyOK", false);
        for (String name : new String[]{"mBannerLoadState", "mOther1LoadState", "mOther2LoadState"}) {
            set(AdsImpl.class, name, null);
        }
        for (String name : new String[]{"isBannerFirst", "isOther1First", "isOther2First"}) {
            set(GameActivity.class, name, true);
        }
        output = new ByteArrayOutputStream();
        // A final local copy keeps the stream below writing into this reset's buffer, even after a
        // later reset() replaces the field.
        final ByteArrayOutputStream copy = output;
        // Autoflush is on and the encoding is UTF-8, matching the decoding in output(), so each
        // println reaches buffer and console at once.
        System.setOut(new PrintStream(new OutputStream() {
            // Synchronized on this stream, so bytes from concurrent writers land in buffer and
            // console in the same order.
            @Override
            public synchronized void write(int b) {
                copy.write(b);
                CONSOLE.write(b);
            }

            @Override
            public synchronized void write(byte[] b, int off, int len) {
                copy.write(b, off, len);
                CONSOLE.write(b, off, len);
            }
        }, true, "UTF-8"));
    }

    public static String output() {
        return new String(output.toByteArray(), StandardCharsets.UTF_8);
    }

    public static int count(String text) {
        // Pattern.quote makes the text literal, and limit -1 keeps trailing empty pieces, so a
        // match at the very end still counts: output "a,b," with text "," splits into three
        // pieces, giving 2.
        return output().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    /**
     * Lets the plug-in's Timer threads run for a while, then runs what they posted to the UI thread.
     */
    public static void waitAndIdle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        // idle() runs only tasks already queued on the paused main looper; anything a timer posts
        // after this returns waits for the next call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared by that class itself, not inherited ones,
        // and passing null as the target requires the field to be static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
