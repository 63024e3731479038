/*
 * Holds splash pages in the order they were added and steps through them on the main looper. Each
 * step shows one page and posts the next step SPLASH_DURATION later, until an index past the end
 * calls the listener.
 */
package com.briviro.channel.game.plugin.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * 按添加顺序逐张展示闪屏图，每张停留固定时间，最后一张结束后回调 onFinish
 */
public class DTSplashSequence {
    /**
     * 每张闪屏图的停留时间（毫秒）
     */
    public static final long SPLASH_DURATION = 2000;
    private final List<DTSplash> mSplashes = new ArrayList<>();

    public void add(DTSplash splash) {
        mSplashes.add(splash);
    }

    /**
     * With nothing added this does nothing, since DTSplashActivity then stops itself.
     */
    public void show(Activity activity, DTSplashListener listener) {
        if (!mSplashes.isEmpty()) {
            // Starts at index 0 with a Handler on the main looper, so page changes and onFinish
            // run on the UI thread wherever show was called from.
            show(activity, listener, new Handler(Looper.getMainLooper()), 0);
        }
    }

    private void show(final Activity activity, final DTSplashListener listener,
                      final Handler handler, final int index) {
        // Reached one delay after the last page: with three pages, onFinish fires 6000 ms after
        // show.
        if (index >= mSplashes.size()) {
            listener.onFinish();
            return;
        }
        mSplashes.get(index).show(activity);
        // No posted step is ever cancelled, so the chain holds the activity until it ends.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(activity, listener, handler, index + 1);
            }
        }, SPLASH_DURATION);
    }
}
