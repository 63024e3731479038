package com.briviro.channel.game.plugin;

public final class R {
    private R() {
    }

    public static final class layout {
        /**
         * 再次登陆弹窗
         */
        public static final int aiya_channel_again_login = 0x7f0d0095;
        /**
         * 奖励宝箱弹窗
         */
        public static final int aiya_reward_show_chest = 0x7f0d0096;
        /**
         * Unity页面
         */
        public static final int aiya_unity_activity = 0x7f0d0097;
        public static final int dialog_initmate_hp = 0x7f0d0098;
        public static final int dialog_initmate_sp = 0x7f0d0099;
        public static final int dialog_initmate_wan_hp = 0x7f0d009a;
        public static final int dialog_initmate_wan_sp = 0x7f0d009b;
        public static final int fair_privacy_style = 0x7f0d009c;
        public static final int fair_privacy_style_wan = 0x7f0d009d;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int aiya_reward_chest = 0x7f0802aa;
        public static final int aiya_reward_get = 0x7f0802ab;
        public static final int aiya_reward_get_pressed = 0x7f0802ac;
        public static final int aiya_reward_get_select = 0x7f0802ad;
        public static final int aiya_reward_no = 0x7f0802ae;
        public static final int aiya_reward_no_pressed = 0x7f0802af;
        public static final int aiya_reward_no_select = 0x7f0802b0;
        public static final int briviro_privacy_bar = 0x7f0802b1;
        public static final int briviro_privacy_bar_wan = 0x7f0802b2;

        private drawable() {
        }
    }

    public static final class id {
        /**
         * 广告等其他插屏广告所挂在的位置
         */
        public static final int ads_other_center = 0x7f0a0261;

        /**
         * 以下两个为奖励弹窗的领取与放弃按钮。
         */
        public static final int aiya_reward_show_chest_get = 0x7f0a0262;
        public static final int aiya_reward_show_chest_no = 0x7f0a0263;
        public static final int briviro_progress_bar = 0x7f0a0264;
        public static final int briviro_progress_bar_wan = 0x7f0a0265;
        public static final int login_fail_again = 0x7f0a02a7;
        public static final int login_fail_exit = 0x7f0a02a8;
        public static final int login_message = 0x7f0a02a9;
        public static final int login_title = 0x7f0a02ae;
        public static final int rl = 0x7f0a03f1;
        public static final int tv_agree_hp = 0x7f0a0404;
        public static final int tv_agree_sp = 0x7f0a0405;
        public static final int tv_cancel_hp = 0x7f0a040b;
        public static final int tv_cancel_sp = 0x7f0a040c;
        public static final int tv_cancel_wan_hp = 0x7f0a040d;
        public static final int tv_cancel_wan_sp = 0x7f0a040e;
        public static final int tv_content_hp = 0x7f0a040f;
        public static final int tv_content_sp = 0x7f0a0410;
        public static final int tv_content_wan_hp = 0x7f0a0411;
        public static final int tv_content_wan_sp = 0x7f0a0412;
        public static final int tv_main = 0x7f0a0416;
        public static final int tv_title_wan_hp = 0x7f0a041d;
        public static final int tv_title_wan_sp = 0x7f0a041e;
        public static final int unity_view = 0x7f0a041f;
        public static final int view_1 = 0x7f0a0421;
        public static final int view_2 = 0x7f0a0422;
        public static final int yszxr_main = 0x7f0a042d;

        private id() {
        }
    }

    public static final class xml {
        public static final int aiya_network_security_config = 0x7f150003;
        public static final int fair_privacy_network_config = 0x7f150004;

        private xml() {
        }
    }
}
