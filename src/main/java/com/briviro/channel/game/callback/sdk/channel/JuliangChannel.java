package com.briviro.channel.game.callback.sdk.channel;

/**
 * 聚量渠道回调
 */
public interface JuliangChannel {
}
