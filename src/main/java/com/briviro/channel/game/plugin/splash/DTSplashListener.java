/*
 * Callback that DTSplashSequence makes once, one delay after its last page.
 */
package com.briviro.channel.game.plugin.splash;

/**
 * 闪屏序列播放结束的回调
 */
public interface DTSplashListener {
    void onFinish();
}
