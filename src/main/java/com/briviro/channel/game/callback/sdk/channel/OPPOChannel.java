/*
 * OPPO channel callbacks that open a window for an ad ID, optionally typed.
 */
package com.briviro.channel.game.callback.sdk.channel;

/**
 * OPPO的SDK所有的接口回调
 */
public interface OPPOChannel {

    // 窗口渠道
    void oppoWindow(String adId);
    void oppoWindow(String type, String adId);
}
