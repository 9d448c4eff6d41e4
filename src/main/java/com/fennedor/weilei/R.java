package com.fennedor.weilei;

public final class R {
    public static final class anim {
        public static final int btn_left_selector=0x7f040000;
        public static final int down_to_up=0x7f040001;
        public static final int up_to_down=0x7f040002;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int background=0x7f050002;
        public static final int black=0x7f050000;
        public static final int graytext=0x7f050004;
        public static final int reduser=0x7f050005;
        public static final int transparent=0x7f050003;
        public static final int white=0x7f050001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int bg_titlebar=0x7f020000;
        public static final int close=0x7f020001;
        public static final int ic_launcher=0x7f020002;
        public static final int ico_check=0x7f020003;
        public static final int icon2x=0x7f020004;
        public static final int launchpic=0x7f020005;
        public static final int logo2x=0x7f020006;
        public static final int nav_location=0x7f020007;
        public static final int nav_location_a=0x7f020008;
        public static final int nav_repeat=0x7f020009;
        public static final int shape_round=0x7f02000a;
        public static final int shape_round_blue=0x7f02000b;
        public static final int tb_compass=0x7f02000c;
        public static final int tb_compass_a=0x7f02000d;
        public static final int tb_knife_fork_spoon=0x7f02000e;
        public static final int tb_knife_fork_spoon_a=0x7f02000f;
        public static final int tb_shop_cart=0x7f020010;
        public static final int tb_user_2=0x7f020011;
        public static final int tb_user_2_a=0x7f020012;
        public static final int welcome=0x7f020013;
        public static final int zclc_back_btn=0x7f020014;
        public static final int zclc_back_btn_pressed=0x7f020015;
    }
    public static final class id {
        public static final int action_settings=0x7f0a001b;
        public static final int appNav=0x7f0a0010;
        public static final int btn_back=0x7f0a000c;
        public static final int btn_close=0x7f0a000e;
        public static final int close=0x7f0a0011;
        public static final int egg_api=0x7f0a0001;
        public static final int egg_back=0x7f0a0000;
        public static final int egg_buildtime=0x7f0a0002;
        public static final int egg_confirm=0x7f0a0004;
        public static final int egg_et=0x7f0a0003;
        public static final int gray=0x7f0a0008;
        public static final int index_lv=0x7f0a0009;
        public static final int index_rl=0x7f0a0007;
        public static final int index_title=0x7f0a0006;
        public static final int item_index_tv_1=0x7f0a0015;
        public static final int item_index_tv_2=0x7f0a0016;
        public static final int item_index_tv_3=0x7f0a0017;
        public static final int layout=0x7f0a000b;
        public static final int map=0x7f0a000a;
        public static final int notificationPercent=0x7f0a0019;
        public static final int notificationProgress=0x7f0a001a;
        public static final int notificationTitle=0x7f0a0018;
        public static final int title=0x7f0a000d;
        public static final int top=0x7f0a0005;
        public static final int webView=0x7f0a000f;
        public static final int webview=0x7f0a0013;
        public static final int webview_new=0x7f0a0012;
        public static final int welcomeImageView=0x7f0a0014;
    }
    public static final class layout {
        public static final int activity_egg=0x7f030000;
        public static final int activity_index=0x7f030001;
        public static final int activity_jpush_notif=0x7f030002;
        public static final int activity_newwebview=0x7f030003;
        public static final int activity_webview=0x7f030004;
        public static final int activity_welcom=0x7f030005;
        public static final int item_index=0x7f030006;
        public static final int pay_result=0x7f030007;
        public static final int versionup=0x7f030008;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int dialog_cancel=0x7f070005;
        public static final int dialog_confirm=0x7f070004;
        public static final int dialog_title=0x7f070003;
        public static final int hello_world=0x7f070002;
        public static final int loclist=0x7f070006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
        public static final int style_launch_theme=0x7f080002;
    }
}
