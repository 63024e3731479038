/*
 * Callbacks for the first extra ad slot: ad loaded, and user closed it.
 */
package com.briviro.channel.game.callback.ads;

/**
 * 其他广告1的状态回调
 */
public interface Other1LoadState {
    void loadSuccess();

    void userClose();
}
