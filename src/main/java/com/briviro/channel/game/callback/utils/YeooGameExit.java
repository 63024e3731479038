/*
 * Callback passed to SDKImpl.exit and SDKManager.exit to end the game.
 */
package com.briviro.channel.game.callback.utils;

/**
 * 游戏退出回调
 */
public interface YeooGameExit {
    void gameExit();
}
