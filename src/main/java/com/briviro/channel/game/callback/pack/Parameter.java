/*
 * Reads ad settings from the app's own manifest meta-data. Each public getter passes one fixed key
 * to getMetaData, which fetches the ApplicationInfo with GET_META_DATA and returns the value as a
 * string, or null. The LIMIT_SHOW values come back as strings too, so any numeric use needs
 * parsing by the caller.
 */
package com.briviro.channel.game.callback.pack;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 打包参数：从AndroidManifest的application meta-data中读取广告ID与展示间隔（秒）
 */
public class Parameter {

    public static String getAdsAppID(Context context) {
        return getMetaData(context, "ADS_APP_ID");
    }

    public static String getAdsAppKey(Context context) {
        return getMetaData(context, "ADS_APP_KEY");
    }

    public static String getAdsBannerID(Context context) {
        return getMetaData(context, "ADS_BANNER_ID");
    }

    public static String getAdsInterstitialID(Context context) {
        return getMetaData(context, "ADS_INTERSTITIAL_ID");
    }

    public static String getAdsFullScreenID(Context context) {
        return getMetaData(context, "ADS_FULL_SCREEN_ID");
    }

    public static String getAdsRewardedID(Context context) {
        return getMetaData(context, "ADS_REWARDED_ID");
    }

    public static String getAdsOtherAds1ID(Context context) {
        return getMetaData(context, "ADS_OTHER_ADS1_ID");
    }

    public static String getAdsOtherAds2ID(Context context) {
        return getMetaData(context, "ADS_OTHER_ADS2_ID");
    }

    /**
     * The LIMIT_SHOW getters use the same lookup as the id getters; an unset key gives null, not a
     * default value.
     */
    public static String getLimitShowBanner(Context context) {
        return getMetaData(context, "LIMIT_SHOW_BANNER");
    }

    public static String getLimitShowInterstitial(Context context) {
        return getMetaData(context, "LIMIT_SHOW_INTERSTITIAL");
    }

    public static String getLimitShowFullScreen(Context context) {
        return getMetaData(context, "LIMIT_SHOW_FULL_SCREEN");
    }

    public static String getLimitShowRewarded(Context context) {
        return getMetaData(context, "LIMIT_SHOW_REWARDED");
    }

    public static String getLimitShowOther1(Context context) {
        return getMetaData(context, "LIMIT_SHOW_OTHER1");
    }

    public static String getLimitShowOther2(Context context) {
        return getMetaData(context, "LIMIT_SHOW_OTHER2");
    }

    /**
     * A number written in meta-data comes back as a number, so every value is turned into its
     * string. A missing key, or a missing meta-data block, gives null.
     */
    private static String getMetaData(Context context, String key) {
        // Each getter queries the PackageManager again, since nothing is cached, so a getter
        // called in a loop repeats the lookup every time.
        try {
            // The package asked for is this app's own, but the checked NameNotFoundException that
            // the API declares must still be caught.
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = appInfo.metaData == null ? null : appInfo.metaData.get(key);
            // String.valueOf turns a non-string value into text, so an integer 30 becomes "30" and
            // a boolean true becomes "true".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
