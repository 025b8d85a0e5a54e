package com.ralvovo.ttkp;

public final class R {
    public static final class attr {
        public static final int count=0x7f010000;
        public static final int space=0x7f010001;
        public static final int point_size=0x7f010002;
        public static final int point_seleted_color=0x7f010003;
        public static final int point_normal_color=0x7f010004;
        public static final int point_radius=0x7f010005;
        public static final int point_seleted_radius=0x7f010006;
    }
    public static final class color {
        public static final int alpha_00=0x7f040008;
        public static final int background=0x7f04000d;
        public static final int black=0x7f040005;
        public static final int blue=0x7f040004;
        public static final int gold=0x7f040012;
        public static final int gray=0x7f040009;
        public static final int green=0x7f040010;
        public static final int grey21=0x7f040011;
        public static final int light_orange=0x7f040007;
        public static final int ligthgray=0x7f04000a;
        public static final int lucensy=0x7f040001;
        public static final int orange=0x7f040003;
        public static final int red=0x7f04000c;
        public static final int text_gray=0x7f04000f;
        public static final int trans=0x7f04000b;
        public static final int transparent=0x7f040006;
        public static final int transparent_background=0x7f04000e;
        public static final int translucency=0x7f040002;
        public static final int white=0x7f040000;
    }
    public static final class dimen {
        public static final int backHeightBtn=0x7f050008;
        public static final int backWidthBtn=0x7f050007;
        public static final int iconHeightBtn=0x7f05000a;
        public static final int iconWidthBtn=0x7f050009;
        public static final int jietuHeightBtn=0x7f05000b;
        public static final int middle=0x7f050003;
        public static final int normal=0x7f050002;
        public static final int setRowHeightBtn=0x7f05000c;
        public static final int setBtn=0x7f050006;
        public static final int small=0x7f050004;
        public static final int small1=0x7f050005;
        public static final int title1=0x7f050000;
        public static final int title2=0x7f050001;
    }
    public static final class drawable {
        public static final int accounts_divider=0x7f020000;
        public static final int back=0x7f020001;
        public static final int body=0x7f020002;
        public static final int cate_bg2=0x7f020025;
        public static final int close=0x7f020003;
        public static final int close_background=0x7f020004;
        public static final int down=0x7f020005;
        public static final int five=0x7f020006;
        public static final int four=0x7f020007;
        public static final int home_banner_test_img=0x7f020008;
        public static final int home_item_img_test=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int ic_pulltorefresh_arrow=0x7f02000b;
        public static final int ic_pulltorefresh_arrow_up=0x7f02000c;
        public static final int icon=0x7f02000d;
        public static final int left=0x7f02000e;
        public static final int list_selector=0x7f02000f;
        public static final int listview_background=0x7f020010;
        public static final int load=0x7f020011;
        public static final int loading=0x7f020012;
        public static final int lunbotu_over=0x7f020013;
        public static final int lunbotu_over1=0x7f020014;
        public static final int nav=0x7f020015;
        public static final int nav_bg=0x7f020016;
        public static final int one=0x7f020017;
        public static final int one_button_background=0x7f020018;
        public static final int over=0x7f020019;
        public static final int pic=0x7f02001a;
        public static final int progress_medium_white=0x7f02001b;
        public static final int right=0x7f02001c;
        public static final int row=0x7f02001d;
        public static final int seleted=0x7f020024;
        public static final int set=0x7f02001e;
        public static final int set_bg=0x7f02001f;
        public static final int six=0x7f020020;
        public static final int three=0x7f020021;
        public static final int transparent=0x7f020022;
        public static final int two=0x7f020023;
    }
    public static final class id {
        public static final int about=0x7f090033;
        public static final int action_settings=0x7f09003a;
        public static final int assistant_family_list=0x7f090034;
        public static final int assistant_list=0x7f09000d;
        public static final int back=0x7f090000;
        public static final int backBtn=0x7f090013;
        public static final int cacheText=0x7f090031;
        public static final int clearCache=0x7f090032;
        public static final int close=0x7f09002e;
        public static final int dev_title=0x7f090006;
        public static final int down=0x7f090011;
        public static final int fiveButton=0x7f09000c;
        public static final int fontsize=0x7f090030;
        public static final int four=0x7f090024;
        public static final int fourButton=0x7f09000b;
        public static final int game_list=0x7f090019;
        public static final int grid_view=0x7f090035;
        public static final int home_banner_text=0x7f09001c;
        public static final int home_banner_text_switcher=0x7f09001f;
        public static final int home_gallery=0x7f09001e;
        public static final int home_img=0x7f090017;
        public static final int icon=0x7f09000f;
        public static final int imag=0x7f09002d;
        public static final int inputtime=0x7f090037;
        public static final int iv_set=0x7f090007;
        public static final int layout_left=0x7f090005;
        public static final int layout_right=0x7f090004;
        public static final int left=0x7f090015;
        public static final int link=0x7f090010;
        public static final int lunbo=0x7f09001d;
        public static final int lv_set=0x7f09002f;
        public static final int main_pull_refresh_view=0x7f090018;
        public static final int main_pull_refresh_view2=0x7f09001a;
        public static final int myview=0x7f090020;
        public static final int one=0x7f090021;
        public static final int oneButton=0x7f090008;
        public static final int readflag=0x7f090039;
        public static final int pull_to_load_image=0x7f090027;
        public static final int pull_to_load_progress=0x7f090026;
        public static final int pull_to_load_text=0x7f090028;
        public static final int pull_to_refresh_header=0x7f090025;
        public static final int pull_to_refresh_image=0x7f09002a;
        public static final int pull_to_refresh_progress=0x7f090029;
        public static final int pull_to_refresh_text=0x7f09002b;
        public static final int pull_to_refresh_updated_at=0x7f09002c;
        public static final int right=0x7f090016;
        public static final int three=0x7f090023;
        public static final int threeButton=0x7f09000a;
        public static final int thumbnail=0x7f09000e;
        public static final int title=0x7f090001;
        public static final int top=0x7f090012;
        public static final int two=0x7f090022;
        public static final int twoButton=0x7f090009;
        public static final int tujian_list2=0x7f09001b;
        public static final int versionid=0x7f090002;
        public static final int video_list=0x7f090036;
        public static final int web=0x7f090014;
        public static final int webView=0x7f090003;
        public static final int zixun_list=0x7f090038;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int assistant_family=0x7f030002;
        public static final int assistant_list_row=0x7f030003;
        public static final int detail_activity=0x7f030004;
        public static final int gallery_item=0x7f030005;
        public static final int game_down_list_activity=0x7f030006;
        public static final int game_ziliao_detail_activity=0x7f030007;
        public static final int game_ziliao_list_activity=0x7f030008;
        public static final int game_ziliao_list_row=0x7f030009;
        public static final int home_switcher_item_text=0x7f03000a;
        public static final int loading=0x7f03000b;
        public static final int lunbotu=0x7f03000c;
        public static final int popupwindow=0x7f03000d;
        public static final int progress_dialog=0x7f03000e;
        public static final int refresh_footer=0x7f03000f;
        public static final int refresh_header=0x7f030010;
        public static final int scale=0x7f030011;
        public static final int sys_set=0x7f030012;
        public static final int video_list_activity=0x7f030013;
        public static final int video_list_row=0x7f030014;
        public static final int xinde_list_activity=0x7f030015;
        public static final int zixun_list_activity=0x7f030016;
        public static final int zixun_list_row=0x7f030017;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int alerm_title=0x7f06000a;
        public static final int alert_no_button=0x7f06000d;
        public static final int alert_quit_confirm=0x7f06000b;
        public static final int alert_yes_button=0x7f06000c;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int net_exctip=0x7f060009;
        public static final int pull_to_refresh_footer_pull_label=0x7f060007;
        public static final int pull_to_refresh_footer_refreshing_label=0x7f060008;
        public static final int pull_to_refresh_footer_release_label=0x7f060006;
        public static final int pull_to_refresh_pull_label=0x7f060003;
        public static final int pull_to_refresh_refreshing_label=0x7f060005;
        public static final int pull_to_refresh_release_label=0x7f060004;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int account_more_list_text=0x7f070006;
        public static final int dialogProgress=0x7f070007;
        public static final int layout_full=0x7f070002;
        public static final int layout_horizontal=0x7f070004;
        public static final int layout_vertical=0x7f070005;
        public static final int layout_wrap=0x7f070003;
        public static final int normal_text=0x7f07000c;
        public static final int title1_text=0x7f070008;
        public static final int title2_text=0x7f070009;
        public static final int title3_text=0x7f07000a;
        public static final int title4_text=0x7f07000b;
    }
    public static final class styleable {
        public static final int[] MyFlowIndicator = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        public static final int MyFlowIndicator_count = 0;
        public static final int MyFlowIndicator_point_normal_color = 4;
        public static final int MyFlowIndicator_point_radius = 5;
        public static final int MyFlowIndicator_point_seleted_color = 3;
        public static final int MyFlowIndicator_point_seleted_radius = 6;
        public static final int MyFlowIndicator_point_size = 2;
        public static final int MyFlowIndicator_space = 1;
    };
}
