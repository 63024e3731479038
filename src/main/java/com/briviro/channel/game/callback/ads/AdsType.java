/*
 * Enumerates ad kinds, each with a numeric id and a display name; the ids run 1 to 7 in
 * declaration order, so each equals ordinal() + 1.
 */
package com.briviro.channel.game.callback.ads;

/**
 * 广告类型：1 横幅，2 插屏，3 全屏，4 激励，5 闪屏，6 其他1，7 其他2
 */
public enum AdsType {
    BANNER(1, "横幅"),
    INTERSTITIAL(2, "插屏"),
    FULL_SCREEN(3, "全屏"),
    REWARDED(4, "激励"),
    SPLASH(5, "闪屏"),
    OTHER1(6, "其他1"),
    OTHER2(7, "其他2");

    private final int adsTypeID;
    private final String adsTypeName;

    AdsType(int adsTypeID, String adsTypeName) {
        this.adsTypeID = adsTypeID;
        this.adsTypeName = adsTypeName;
    }

    public int getAdsTypeID() {
        return adsTypeID;
    }

    public String getAdsTypeName() {
        return adsTypeName;
    }
}
