/*
 * Two notifications an implementer receives: the banner loaded, or the user closed it.
 */
package com.briviro.channel.game.callback.ads;

/**
 * 横幅广告的状态回调
 */
public interface BannerLoadState {
    void loadSuccess();

    void userClose();
}
