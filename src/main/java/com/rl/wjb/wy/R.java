package com.rl.wjb.wy;

public final class R {
    public static final class anim {
        public static final int anim_menu_bg_enter=0x7f040000;
        public static final int anim_menu_bg_exit=0x7f040001;
        public static final int anim_menu_enter=0x7f040002;
        public static final int anim_menu_exit=0x7f040003;
        public static final int anim_shake=0x7f040004;
        public static final int cycle=0x7f040005;
    }
    public static final class attr {

        public static final int border_color=0x7f010001;
        public static final int border_width=0x7f010000;
        public static final int expanded=0x7f010002;
        public static final int minLines=0x7f010003;
        public static final int gif=0x7f010004;
        public static final int paused=0x7f010005;
        public static final int gifViewStyle=0x7f010006;
        public static final int ratio=0x7f010007;
        public static final int padding=0x7f010008;
        public static final int content=0x7f010009;
        public static final int num=0x7f01000a;
        public static final int name_array=0x7f01000b;
        public static final int icon_array=0x7f01000c;
        public static final int icon_disable_array=0x7f01000d;
        public static final int icon_visble_array=0x7f01000e;
        public static final int location=0x7f01000f;
        public static final int label_txt=0x7f010010;
        public static final int label_icon=0x7f010011;
        public static final int edit_hint=0x7f010012;
        public static final int edit_txt=0x7f010013;
        public static final int more_icon=0x7f010014;
        public static final int edit_layout=0x7f010015;
        public static final int is_switch=0x7f010017;
        public static final int sub_label_txt=0x7f010016;
        public static final int mode=0x7f010018;
        public static final int viewAbove=0x7f010019;
        public static final int viewBehind=0x7f01001a;
        public static final int behindOffset=0x7f01001b;
        public static final int behindWidth=0x7f01001c;
        public static final int behindScrollScale=0x7f01001d;
        public static final int touchModeAbove=0x7f01001e;
        public static final int touchModeBehind=0x7f01001f;
        public static final int shadowDrawable=0x7f010020;
        public static final int shadowWidth=0x7f010021;
        public static final int fadeEnabled=0x7f010022;
        public static final int fadeDegree=0x7f010023;
        public static final int selectorEnabled=0x7f010024;
        public static final int selectorDrawable=0x7f010025;
    }
    /** Boolean resources.
    */
    public static final class bool {
        public static final int debug=0x7f080000;
    }
    /** Color resources.
    */
    public static final class color {
        public static final int transparent=0x7f070000;
        public static final int fm_list_item_bg_press=0x7f070001;
        public static final int fm_list_item_bg=0x7f070002;
        public static final int fm_page_bg=0x7f070003;
        public static final int page_bg_color=0x7f070004;
        public static final int page_set_bg_color=0x7f070005;
        public static final int menu_bg_color=0x7f070006;
        public static final int title_next_txt_eable_color=0x7f070007;
        public static final int title_next_txt_disable_color=0x7f070008;
        public static final int menu_text_enable_color=0x7f070009;
        public static final int menu_text_disable_color=0x7f07000a;
        public static final int tab_bg_color=0x7f07000b;
        public static final int tab_bg_select_color=0x7f07000c;
        public static final int tab_txt_eable_color=0x7f07000d;
        public static final int tab_txt_disable_color=0x7f07000e;
        public static final int set_item_bg_press=0x7f07000f;
        public static final int set_item_bg=0x7f070010;
        public static final int set_item_edit_color=0x7f070011;
        public static final int set_line_color=0x7f070012;
        public static final int title_new_color=0x7f070014;
        public static final int main_color=0x7f070013;
        public static final int main_color_ex=0x7f070016;
        public static final int btn_press_color=0x7f070015;
        public static final int title_line_color=0x7f070017;
        public static final int line_color=0x7f070018;
        public static final int list_line_color=0x7f070019;
        public static final int red=0x7f07001a;
        public static final int yellow=0x7f07001b;
        public static final int gray=0x7f07001c;
        public static final int white=0x7f07001d;
        public static final int black=0x7f07001e;
        public static final int row_txt_colorstatelist=0x7f07001f;
        public static final int title_next_text_color_selector=0x7f070020;
    }
    /** Dimension resources.
    */
    public static final class dimen {
        public static final int title_height=0x7f090000;
        public static final int tab_height=0x7f090001;
        public static final int menu_item_height=0x7f090002;
        public static final int menu_head_height=0x7f090003;
        public static final int view_super_padding_left=0x7f090004;
        public static final int view_super_padding_right=0x7f090005;
        public static final int view_super_line_padding_left=0x7f090006;
        public static final int view_super_edit_min_height=0x7f090007;
        public static final int view_super_edit_left_width=0x7f090008;
        public static final int view_super_edit_right_width=0x7f090009;
        public static final int title_touch_area=0x7f09000a;
        public static final int item_height=0x7f09000b;
    }
    /** Drawable resources.
    */
    public static final class drawable {
        public static final int btn_selector=0x7f020020;
        public static final int btn_pre=0x7f020014;
        public static final int btn_down=0x7f02000c;
        public static final int btn_up=0x7f020022;
        public static final int line_list=0x7f020039;
        public static final int bg_red=0x7f02000a;
        public static final int bg_yellow=0x7f02000b;
        public static final int bg_blue=0x7f020007;
        public static final int bg_green=0x7f020009;
        public static final int bg_gray=0x7f020008;
        public static final int dialog_box_background=0x7f020025;
        public static final int arrow=0x7f020004;
        public static final int refresh_selector=0x7f020053;
        public static final int ah_pageon=0x7f020003;
        public static final int ah_pageoff=0x7f020002;
        public static final int icon_count=0x7f020028;
        public static final int shape=0x7f020057;
        public static final int btn_yezhu_nor=0x7f020023;
        public static final int btn_qiandao_nor=0x7f020015;
        public static final int btn_gengduo_nor=0x7f02000d;
        public static final int btn_paidan_nor=0x7f020013;
        public static final int btn_mygongdan_nor=0x7f020010;
        public static final int btn_qiangdan_nor=0x7f020016;
        public static final int ic_launcher=0x7f020027;
        public static final int moer=0x7f020046;
        public static final int jcgx=0x7f020037;
        public static final int moer_new=0x7f020047;
        public static final int jcgx_new=0x7f020038;
        public static final int btn_shengyin=0x7f020021;
        public static final int btn_new_nor=0x7f020011;
        public static final int btn_new_pre=0x7f020012;
        public static final int btn_my_nor=0x7f02000e;
        public static final int btn_my_pre=0x7f02000f;
        public static final int about_logo=0x7f020000;
        public static final int add=0x7f020001;
        public static final int set=0x7f020054;
        public static final int icon_new_nor=0x7f02002d;
        public static final int icon_new_pre=0x7f02002e;
        public static final int icon_my_nor=0x7f02002b;
        public static final int icon_my_pre=0x7f02002c;
        public static final int back_ico=0x7f020005;
        public static final int back_icon=0x7f020006;
        public static final int item_bg=0x7f020036;
        public static final int set_icon=0x7f020055;
        public static final int set_item_selector=0x7f020056;
        public static final int rate_star_big_half_holo_light=0x7f020050;
        public static final int rate_star_big_off_holo_light=0x7f020051;
        public static final int rate_star_big_on_holo_light=0x7f020052;
        public static final int max_img=0x7f020044;
        public static final int btn_radio_off_focused_holo_light=0x7f02001a;
        public static final int btn_radio_off_holo_light=0x7f02001b;
        public static final int btn_radio_off_pressed_holo_light=0x7f02001c;
        public static final int btn_radio_on_focused_holo_light=0x7f02001d;
        public static final int btn_radio_on_holo_light=0x7f02001e;
        public static final int btn_radio_on_pressed_holo_light=0x7f02001f;
        public static final int list_focused_holo=0x7f02003a;
        public static final int list_longpressed_holo=0x7f02003b;
        public static final int list_pressed_holo_light=0x7f02003c;
        public static final int list_selector_background_transition_holo_light=0x7f02003d;
        public static final int list_selector_disabled_holo_light=0x7f02003e;
        public static final int list_selector_holo_light=0x7f02003f;
        public static final int edit_input_clear=0x7f020026;
        public static final int log_btn_round_click=0x7f020040;
        public static final int log_btn_round_normal=0x7f020041;
        public static final int log_btn_selector=0x7f020042;
        public static final int menu_selector_background=0x7f020045;
        public static final int btn_radio_holo_light=0x7f020019;
        public static final int mainbtn_press=0x7f020043;
        public static final int navigationbar_back=0x7f020049;
        public static final int navigationbar_back_btn=0x7f02004a;
        public static final int navigationbar_back_btn_pressed=0x7f02004b;
        public static final int navigationbar_refresh_btn=0x7f02004c;
        public static final int navigationbar_refresh_btn_pressed=0x7f02004d;
        public static final int circle_test=0x7f020024;
        public static final int btn_r2_selector=0x7f020018;
        public static final int btn_r1_selector=0x7f020017;
        public static final int r1_press=0x7f02004e;
        public static final int r2_press=0x7f02004f;
        public static final int myratingbar=0x7f020048;
        public static final int img_binner=0x7f020033;
        public static final int input_edit_delete=0x7f020034;
        public static final int input_edit_delete_pressed=0x7f020035;
        public static final int img_banner=0x7f020032;
        public static final int validation_agreed_icon=0x7f020059;
        public static final int validation_agreed_box_icon=0x7f020058;
        public static final int icon_ok=0x7f02002f;
        public static final int icon_wrong=0x7f020030;
        public static final int icon_dianhua=0x7f020029;
        public static final int icon_yijiedan=0x7f020031;
        public static final int icon_dizhi=0x7f02002a;
        public static final int pic_bg=0x7f02005a;
    }
    /** Id resources.
    */
    public static final class id {
        public static final int selected_view=0x7f0a0000;
        public static final int bottom=0x7f0a0001;
        public static final int center=0x7f0a0002;
        public static final int single=0x7f0a0003;
        public static final int left=0x7f0a0005;
        public static final int top=0x7f0a0004;
        public static final int right=0x7f0a0006;
        public static final int fullscreen=0x7f0a0007;
        public static final int margin=0x7f0a0008;
        public static final int none=0x7f0a0009;
        public static final int icon=0x7f0a000a;
        public static final int version=0x7f0a000b;
        public static final int content_frame=0x7f0a0010;
        public static final int fm_root=0x7f0a000c;
        public static final int fm_content=0x7f0a000d;
        public static final int fm_touch_mask=0x7f0a000e;
        public static final int vis=0x7f0a000f;
        public static final int rg_main=0x7f0a0011;
        public static final int r1=0x7f0a0012;
        public static final int r2=0x7f0a0013;
        public static final int vp_main=0x7f0a0014;
        public static final int pull_img=0x7f0a0015;
        public static final int head_img=0x7f0a0016;
        public static final int txt_order_num=0x7f0a0017;
        public static final int txt_over_num=0x7f0a0018;
        public static final int btn_user=0x7f0a0019;
        public static final int btn_sign=0x7f0a001a;
        public static final int btn_order=0x7f0a001b;
        public static final int btn_allot=0x7f0a001c;
        public static final int btn_my=0x7f0a001d;
        public static final int btn_more=0x7f0a001e;
        public static final int btn_on=0x7f0a001f;
        public static final int btn_off=0x7f0a0020;
        public static final int rl_dialog_content=0x7f0a0021;
        public static final int dialog_text=0x7f0a0022;
        public static final int ll_buttons=0x7f0a0023;
        public static final int dialog_cancel=0x7f0a0024;
        public static final int dialog_ok=0x7f0a0025;
        public static final int picBg=0x7f0a0026;
        public static final int viewPager=0x7f0a0027;
        public static final int pageIndicatorView=0x7f0a0028;
        public static final int footer=0x7f0a0029;
        public static final int listView1=0x7f0a002c;
        public static final int loadmore_progress=0x7f0a002a;
        public static final int loadmore=0x7f0a002b;
        public static final int xlistview_header_content=0x7f0a002d;
        public static final int xlistview_header_hint_textview=0x7f0a002f;
        public static final int xlistview_header_text=0x7f0a002e;
        public static final int xlistview_header_arrow=0x7f0a0030;
        public static final int xlistview_header_progressbar=0x7f0a0031;
        public static final int page=0x7f0a0032;
        public static final int add_txt=0x7f0a0034;
        public static final int remark_txt=0x7f0a0033;
        public static final int time_txt=0x7f0a0035;
        public static final int status_txt=0x7f0a0036;
        public static final int name=0x7f0a0037;
        public static final int money=0x7f0a0039;
        public static final int time=0x7f0a0038;
        public static final int remark=0x7f0a003a;
        public static final int txt_add=0x7f0a0063;
        public static final int img01=0x7f0a003c;
        public static final int img02=0x7f0a003d;
        public static final int img03=0x7f0a003e;
        public static final int account=0x7f0a003f;
        public static final int login=0x7f0a0041;
        public static final int pass=0x7f0a0040;
        public static final int root=0x7f0a0042;
        public static final int shade=0x7f0a0043;
        public static final int menu=0x7f0a0044;
        public static final int menu_content=0x7f0a0045;
        public static final int menu_cancel=0x7f0a0046;
        public static final int checkUpdate=0x7f0a004a;
        public static final int loginout=0x7f0a004b;
        public static final int progress=0x7f0a0048;
        public static final int webview=0x7f0a0047;
        public static final int text=0x7f0a0049;
        public static final int slidingmenumain=0x7f0a004c;
        public static final int text1=0x7f0a004d;
        public static final int tab_host=0x7f0a004e;
        public static final int tab_host_txt=0x7f0a004f;
        public static final int title_bar=0x7f0a0050;
        public static final int title_back=0x7f0a0051;
        public static final int title_text=0x7f0a0052;
        public static final int title_btn=0x7f0a0053;
        public static final int title_progress=0x7f0a0054;
        public static final int title_close=0x7f0a0055;
        public static final int title_refresh_pro=0x7f0a0056;
        public static final int label=0x7f0a0058;
        public static final int top_line=0x7f0a0057;
        public static final int img04=0x7f0a006d;
        public static final int lin02=0x7f0a006c;
        public static final int lin01=0x7f0a003b;
        public static final int img05=0x7f0a006e;
        public static final int lin03=0x7f0a0070;
        public static final int img06=0x7f0a006f;
        public static final int img07=0x7f0a0071;
        public static final int img08=0x7f0a0072;
        public static final int img09=0x7f0a0073;
        public static final int ln_workinfo=0x7f0a0074;
        public static final int ln_video=0x7f0a0069;
        public static final int txt_get_time=0x7f0a0076;
        public static final int txt_start_time=0x7f0a0075;
        public static final int txt_video_time=0x7f0a006b;
        public static final int txt_video_play=0x7f0a006a;
        public static final int txt_over_time=0x7f0a0077;
        public static final int ln_assess=0x7f0a0078;
        public static final int txt_assess_num=0x7f0a0079;
        public static final int rt_assess_num=0x7f0a007a;
        public static final int txt_assess_content=0x7f0a007b;
        public static final int txt_confirm=0x7f0a007c;
        public static final int rg1=0x7f0a007d;
        public static final int r0=0x7f0a007e;
        public static final int contain_allwx=0x7f0a007f;
        public static final int view_more_padding=0x7f0a005a;
        public static final int moreLay=0x7f0a005b;
        public static final int more=0x7f0a005c;
        public static final int bottom_line=0x7f0a005d;
        public static final int edit_lay=0x7f0a0059;
        public static final int sub_label=0x7f0a005f;
        public static final int checkBox=0x7f0a0060;
        public static final int webParent=0x7f0a0061;
        public static final int progressBar=0x7f0a0062;
        public static final int txt_name=0x7f0a0064;
        public static final int txt_state=0x7f0a0065;
        public static final int txt_phone=0x7f0a0066;
        public static final int txt_uptime=0x7f0a0067;
        public static final int txt_remark=0x7f0a0068;
        public static final int edit=0x7f0a005e;
    }
    /** Integer resources.
    */
    public static final class integer {
        public static final int num_cols=0x7f0b0000;
    }
    /** Layout resources.
    */
    public static final class layout {
        public static final int about_fragment=0x7f030000;
        public static final int abs_net_fragment=0x7f030001;
        public static final int act_first=0x7f030002;
        public static final int act_sub=0x7f030003;
        public static final int act_sub_main=0x7f030004;
        public static final int activity_main=0x7f030005;
        public static final int activity_no=0x7f030006;
        public static final int dialog_normal_layout=0x7f030007;
        public static final int fragment_pic_view=0x7f030008;
        public static final int list_footer_view=0x7f030009;
        public static final int list_fragment=0x7f03000a;
        public static final int list_header=0x7f03000b;
        public static final int list_item_pic_view=0x7f03000c;
        public static final int list_item_wx=0x7f03000d;
        public static final int list_item_wxrw=0x7f03000e;
        public static final int login_fragment=0x7f03000f;
        public static final int menu_list=0x7f030010;
        public static final int notice_detail_fragment=0x7f030011;
        public static final int progress=0x7f030012;
        public static final int progress_overlay=0x7f030013;
        public static final int settings_fragment=0x7f030014;
        public static final int slidingmenumain=0x7f030015;
        public static final int spinner_item_txt=0x7f030016;
        public static final int tab_host=0x7f030017;
        public static final int title_null=0x7f030018;
        public static final int titlebar_back_next_progress=0x7f030019;
        public static final int titlebar_base=0x7f03001a;
        public static final int titlebar_detail=0x7f03001b;
        public static final int titlebar_login=0x7f03001c;
        public static final int titlebar_main=0x7f03001d;
        public static final int titlebar_web_refresh=0x7f03001e;
        public static final int update_version_progress=0x7f03001f;
        public static final int view_super_edit=0x7f030020;
        public static final int view_super_edit_single_edit=0x7f030021;
        public static final int view_super_edit_text=0x7f030022;
        public static final int view_super_switch=0x7f030023;
        public static final int web_fragment=0x7f030024;
        public static final int wx_detail_fragment=0x7f030025;
        public static final int wx_fragment=0x7f030026;
        public static final int wxall_layout=0x7f030027;
    }
    /** String resources.
    */
    public static final class string {
        public static final int fm_start_failure=0x7f060000;
        public static final int fm_indeterminism_error=0x7f060001;
        public static final int fm_load_more_text=0x7f060002;
        public static final int fm_menu_cancel=0x7f060003;
        public static final int fm_net_call_msg_default=0x7f060004;
        public static final int fm_net_call_no_network=0x7f060005;
        public static final int fm_net_call_error=0x7f060006;
        public static final int fm_net_call_timeout=0x7f060007;
        public static final int fm_net_error=0x7f060008;
        public static final int fm_action_logcout=0x7f060009;
        public static final int fm_dialog_default_titile=0x7f06000a;
        public static final int fm_dialog_default_btnok=0x7f06000b;
        public static final int fm_dialog_default_btncancel=0x7f06000c;
        public static final int loglevel=0x7f06000d;
        public static final int app_name=0x7f06000e;
        public static final int confirm=0x7f06000f;
        public static final int cancel=0x7f060010;
        public static final int tip=0x7f060011;
        public static final int delete_interrupt=0x7f060012;
        public static final int edit_interrupt=0x7f060013;
        public static final int save=0x7f060014;
        public static final int dialog_cancel=0x7f060015;
        public static final int dialog_confirm=0x7f060016;
        public static final int space=0x7f060017;
        public static final int login_account_label=0x7f060018;
        public static final int login_pass_label=0x7f060019;
        public static final int btn_login_next=0x7f06001a;
        public static final int txt_btn_login_register=0x7f06001b;
        public static final int first_tip=0x7f06001c;
        public static final int about_version=0x7f06001d;
        public static final int header_refresh=0x7f06001e;
        public static final int list_loading=0x7f06001f;
        public static final int released_more=0x7f060020;
        public static final int refreshOk=0x7f060021;
        public static final int refreshFail=0x7f060022;
        public static final int check_version=0x7f060023;
        public static final int check_version_already_new=0x7f060024;
        public static final int check_version_message=0x7f060025;
        public static final int check_version_title=0x7f060026;
        public static final int check_version_now_update=0x7f060027;
        public static final int check_version_late=0x7f060028;
        public static final int check_version_update_version=0x7f060029;
        public static final int action_push_receiver=0x7f06002a;
        public static final int action_msg_receiver=0x7f06002b;
    }
    /** Style resources.
    */
    public static final class style {
        public static final int fm_AppBaseTheme=0x7f050000;
        public static final int fm_small_progressbar_Inverse=0x7f050001;
        public static final int fm_small_progressbar=0x7f050002;
        public static final int fm_AppBaseTheme_Fullscreen=0x7f050003;
        public static final int fm_shadow_txt=0x7f050004;
        public static final int fm_ios_menu_item=0x7f050005;
        public static final int fm_Widget_GifView=0x7f050006;
        public static final int Theme_fm__Default_AlertDialog=0x7f050007;
        public static final int fm_progressDialog_translucent_NoTitle=0x7f050008;
        public static final int tab_host=0x7f050009;
        public static final int tab_host_txt=0x7f05000a;
        public static final int view_super_txt_label=0x7f05000b;
        public static final int view_super_txt_sub_label=0x7f05000c;
        public static final int view_super_edit=0x7f05000d;
        public static final int AppBaseTheme=0x7f05000e;
        public static final int AppTheme=0x7f05000f;
        public static final int btn_login_next=0x7f050010;
        public static final int txt_btn_login_register=0x7f050011;
        public static final int txt_tip=0x7f050012;
        public static final int grid_text_style=0x7f050013;
        public static final int myratingbar=0x7f050014;
    }
    public static final class styleable {

    public static final int[] CircleImageView={0x7f010000,0x7f010001};
    public static final int CircleImageView_border_width=0;
    public static final int CircleImageView_border_color=1;

    public static final int[] ExpandableTextView={0x7f010002,0x7f010003};
    public static final int ExpandableTextView_expanded=0;
    public static final int ExpandableTextView_minLines=1;

    public static final int[] GifView={0x7f010004,0x7f010005};
    public static final int GifView_gif=0;

    public static final int GifView_paused=1;

    /** Attributes that can be used with a CustomTheme.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #CustomTheme_gifViewStyle com.rl.wjb.wy:gifViewStyle}</code></td><td></td></tr>
       </table>
       @see #CustomTheme_gifViewStyle
    */
    public static final int[] CustomTheme={0x7f010006};

    public static final int CustomTheme_gifViewStyle=0;

    public static final int[] RatioImageView={
            0x7f010007
    };

    public static final int RatioImageView_ratio=0;

    public static final int[] LockView={
            0x7f010008
    };

    public static final int LockView_padding=0;

    public static final int[] Menu={

            0x7f010009
    };

    public static final int Menu_content=0;

    public static final int[] TabHostView={
            0x7f01000a,
            0x7f01000b,
            0x7f01000c,
            0x7f01000d,
            0x7f01000e
    };

    public static final int TabHostView_num=0;

    public static final int TabHostView_name_array=1;

    public static final int TabHostView_icon_array=2;

    public static final int TabHostView_icon_disable_array=3;

    public static final int TabHostView_icon_visble_array=4;

    public static final int[] SuperEditView={
            0x7f01000f,
            0x7f010010,
            0x7f010011,
            0x7f010012,
            0x7f010013,
            0x7f010014,
            0x7f010015
    };

    public static final int SuperEditView_location=0;

    public static final int SuperEditView_label_txt=1;

    public static final int SuperEditView_label_icon=2;

    public static final int SuperEditView_edit_hint=3;

    public static final int SuperEditView_edit_txt=4;

    public static final int SuperEditView_more_icon=5;

    public static final int SuperEditView_edit_layout=6;

    public static final int[] SuperSwitchView={
            0x7f01000f,
            0x7f010010,
            0x7f010016,
            0x7f010017
    };

    public static final int SuperSwitchView_location=0;

    public static final int SuperSwitchView_label_txt=1;

    public static final int SuperSwitchView_sub_label_txt=2;

    public static final int SuperSwitchView_is_switch=3;

    public static final int[] SlidingMenu={
            0x7f010018,
            0x7f010019,
            0x7f01001a,
            0x7f01001b,
            0x7f01001c,
            0x7f01001d,
            0x7f01001e,
            0x7f01001f,
            0x7f010020,
            0x7f010021,
            0x7f010022,
            0x7f010023,
            0x7f010024,
            0x7f010025
    };

    public static final int SlidingMenu_mode=0;

    public static final int SlidingMenu_viewAbove=1;

    public static final int SlidingMenu_viewBehind=2;

    public static final int SlidingMenu_behindOffset=3;

    public static final int SlidingMenu_behindWidth=4;

    public static final int SlidingMenu_behindScrollScale=5;

    public static final int SlidingMenu_touchModeAbove=6;

    public static final int SlidingMenu_touchModeBehind=7;

    public static final int SlidingMenu_shadowDrawable=8;

    public static final int SlidingMenu_shadowWidth=9;

    public static final int SlidingMenu_fadeEnabled=10;

    public static final int SlidingMenu_fadeDegree=11;

    public static final int SlidingMenu_selectorEnabled=12;

    public static final int SlidingMenu_selectorDrawable=13;
    }
}
