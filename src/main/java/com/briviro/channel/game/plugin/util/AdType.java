/*
 * Ad kinds for setAdsShowTime; AdsTest passes Inter and ALL.
 */
package com.briviro.channel.game.plugin.util;

/**
 * 可设置展示时间限制的广告类型，ALL 表示全部
 */
public enum AdType {
    ALL,
    Banner,
    Inter,
    Full,
    Reward,
    Other1,
    Other2
}
