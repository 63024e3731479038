package com.briviro.channel.game.plugin.util;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Remote config mapped by fastjson, where each JSONField gives the snake_case key. Every flag is a
 * string, and a nested object stays null when its key is absent.
 */
public class ServerResponse {

    /**
     * The "0" default makes a config without this key count as disabled in HttpInfo.
     */
    @JSONField(name = "enable")
    private String enable = "0";

    @JSONField(name = "city_info")
    private CityInfo cityInfo;

    @JSONField(name = "ads_info")
    private AdsInfo adsInfo;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public AdsInfo getAdsInfo() {
        return adsInfo;
    }

    public void setAdsInfo(AdsInfo adsInfo) {
        this.adsInfo = adsInfo;
    }

    public static class AdsInfo {
        /**
         * Each *_enable flag here defaults to "0" when its key is missing.
         */
        @JSONField(name = "banner_enable")
        private String bannerEnable = "0";

        @JSONField(name = "banner")
        private Banner banner;

        @JSONField(name = "other1_enable")
        private String other1Enable = "0";

        @JSONField(name = "other1")
        private Other1 other1;

        @JSONField(name = "other2_enable")
        private String other2Enable = "0";

        @JSONField(name = "other2")
        private Other2 other2;

        @JSONField(name = "inter_and_reward_enable")
        private String interAndRewardEnable = "0";

        @JSONField(name = "inter_and_reward")
        private InterAndReward interAndReward;

        public String getBannerEnable() {
            return bannerEnable;
        }

        public void setBannerEnable(String bannerEnable) {
            this.bannerEnable = bannerEnable;
        }

        public Banner getBanner() {
            return banner;
        }

        public void setBanner(Banner banner) {
            this.banner = banner;
        }

        public String getOther1Enable() {
            return other1Enable;
        }

        public void setOther1Enable(String other1Enable) {
            this.other1Enable = other1Enable;
        }

        public Other1 getOther1() {
            return other1;
        }

        public void setOther1(Other1 other1) {
            this.other1 = other1;
        }

        public String getOther2Enable() {
            return other2Enable;
        }

        public void setOther2Enable(String other2Enable) {
            this.other2Enable = other2Enable;
        }

        public Other2 getOther2() {
            return other2;
        }

        public void setOther2(Other2 other2) {
            this.other2 = other2;
        }

        public String getInterAndRewardEnable() {
            return interAndRewardEnable;
        }

        public void setInterAndRewardEnable(String interAndRewardEnable) {
            this.interAndRewardEnable = interAndRewardEnable;
        }

        public InterAndReward getInterAndReward() {
            return interAndReward;

        }

        public void setInterAndReward(InterAndReward interAndReward) {
            this.interAndReward = interAndReward;

        }

    }

    /**
     * These values stay strings even when they look numeric, so callers parse them themselves.
     */
    public static class InterAndReward {
        @JSONField(name = "limit_time")
        private String limitTime;

        @JSONField(name = "inter_scale")
        private String interScale;

        @JSONField(name = "reward_scale")
        private String rewardScale;

        @JSONField(name = "reward_close_show")
        private String rewardCloseShow;

        public String getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }

        public String getInterScale() {
            return interScale;
        }

        public void setInterScale(String interScale) {
            this.interScale = interScale;
        }

        public String getRewardScale() {
            return rewardScale;
        }

        public void setRewardScale(String rewardScale) {
            this.rewardScale = rewardScale;
        }

        public String getRewardCloseShow() {
            return rewardCloseShow;
        }

        public void setRewardCloseShow(String rewardCloseShow) {
            this.rewardCloseShow = rewardCloseShow;
        }
    }

    public static class Other2 {
        @JSONField(name = "first_time")
        private String firstTime;

        @JSONField(name = "close_time")
        private String closeTime;

        public String getFirstTime() {
            return firstTime;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }
    }

    public static class Other1 {
        @JSONField(name = "first_time")
        private String firstTime;

        @JSONField(name = "close_time")
        private String closeTime;

        public String getFirstTime() {
            return firstTime;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }
    }

    public static class Banner {
        @JSONField(name = "first_time")
        private String firstTime;

        @JSONField(name = "close_time")
        private String closeTime;

        public String getFirstTime() {
            return firstTime;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }
    }

    /**
     * Settings for the IP city check in HttpInfo.
     */
    public static class CityInfo {
        /**
         * Appended to the IP lookup URL as its key parameter.
         */
        @JSONField(name = "ip_key")
        private String ipKey;

        /**
         * "1" requires a ready SIM; any other non-null value skips the SIM check.
         */
        @JSONField(name = "check_sim")
        private String checkSim;

        /**
         * "only_city_code" allows only the listed areas, and "shield_city_code" blocks the listed
         * areas. Any other value is refused.
         */
        @JSONField(name = "current_shield")
        private String currentShield;

        /**
         * Entries are compared by exact string match against the looked-up area code. A null list
         * makes the check throw, and HttpInfo reports that as failure.
         */
        @JSONField(name = "only_city_code")
        private List<String> onlyCityCode;

        @JSONField(name = "shield_city_code")
        private List<String> shieldCityCode;

        public String getIpKey() {
            return ipKey;
        }

        public void setIpKey(String ipKey) {
            this.ipKey = ipKey;
        }

        public String getCheckSim() {
            return checkSim;
        }

        public void setCheckSim(String checkSim) {
            this.checkSim = checkSim;
        }

        public String getCurrentShield() {
            return currentShield;
        }

        public void setCurrentShield(String currentShield) {
            this.currentShield = currentShield;
        }

        public List<String> getOnlyCityCode() {
            return onlyCityCode;
        }

        public void setOnlyCityCode(List<String> onlyCityCode) {
            this.onlyCityCode = onlyCityCode;
        }

        public List<String> getShieldCityCode() {
            return shieldCityCode;
        }

        public void setShieldCityCode(List<String> shieldCityCode) {
            this.shieldCityCode = shieldCityCode;
        }

    }
}
