package com.talvavia.dysdk;

/**
 * ClassName: R
 * Function: 资源类
 */
public final class R {

	public static final class anim {
		public static final int shunbdy_sdk_anim_activity_enter_left = 0x7f01000c;
		public static final int shunbdy_sdk_anim_activity_enter_left0 = 0x7f01000d;
		public static final int shunbdy_sdk_anim_activity_enter_right = 0x7f01000e;
		public static final int shunbdy_sdk_anim_activity_enter_right0 = 0x7f01000f;
		public static final int shunbdy_sdk_anim_activity_out_left = 0x7f010010;
		public static final int shunbdy_sdk_anim_activity_out_left0 = 0x7f010011;
		public static final int shunbdy_sdk_anim_activity_out_right = 0x7f010012;
		public static final int shunbdy_sdk_anim_activity_out_right0 = 0x7f010013;

		private anim() {
		}
	}

	public static final class color {
		public static final int shunbdy_sdk_capture_scan_head_bg = 0x7f040078;
		public static final int shunbdy_sdk_share_giftpackage_content_bg = 0x7f040079;
		public static final int shunbdy_sdk_share_giftpackage_line = 0x7f04007a;
		public static final int shunbdysdk_login_way_text_color = 0x7f04007b;

		private color() {
		}
	}

	public static final class dimen {
		public static final int shunbdy_sdk_dialog_bg_radius = 0x7f050085;
		public static final int shunbdy_sdk_login_btn_height = 0x7f050086;
		public static final int shunbdy_sdk_login_edit_height = 0x7f050087;
		public static final int shunbdy_sdk_login_edit_item_space = 0x7f050088;
		public static final int shunbdy_sdk_login_icon_width = 0x7f050089;
		public static final int shunbdy_sdk_share_giftpackage_bottom_height = 0x7f05008a;
		public static final int shunbdy_sdk_share_giftpackage_left_width = 0x7f05008b;
		public static final int shunbdy_sdk_share_giftpackage_line_top = 0x7f05008c;
		public static final int shunbdy_sdk_share_giftpackage_line_width = 0x7f05008d;
		public static final int shunbdy_sdk_share_giftpackage_right_width = 0x7f05008e;
		public static final int shunbdy_sdk_text_size_10 = 0x7f05008f;
		public static final int shunbdy_sdk_text_size_12 = 0x7f050090;
		public static final int shunbdy_sdk_text_size_13 = 0x7f050091;
		public static final int shunbdy_sdk_text_size_14 = 0x7f050092;
		public static final int shunbdy_sdk_text_size_15 = 0x7f050093;
		public static final int shunbdy_sdk_text_size_16 = 0x7f050094;
		public static final int shunbdy_sdk_text_size_17 = 0x7f050095;
		public static final int shunbdy_sdk_text_size_18 = 0x7f050096;
		public static final int shunbdy_sdk_text_size_20 = 0x7f050097;
		public static final int shunbdy_sdk_text_size_26 = 0x7f050098;
		public static final int shunbdy_sdk_text_size_8 = 0x7f050099;
		public static final int shunbdy_sdk_text_size_9 = 0x7f05009a;
		public static final int shunbdy_sdk_view_back_height = 0x7f05009b;
		public static final int shunbdy_sdk_view_back_width = 0x7f05009c;

		private dimen() {
		}
	}

	public static final class drawable {
		public static final int defaultDrawable = 0x7f060000;
		public static final int shunbdy_sdk_btn_blue3_normal = 0x7f06009d;
		public static final int shunbdy_sdk_btn_blue3_pressed = 0x7f06009e;
		public static final int shunbdy_sdk_btn_blue_bg = 0x7f06009f;
		public static final int shunbdy_sdk_btn_blue_bg2 = 0x7f0600a0;
		public static final int shunbdy_sdk_btn_blue_bg3 = 0x7f0600a1;
		public static final int shunbdy_sdk_btn_blue_normal = 0x7f0600a2;
		public static final int shunbdy_sdk_btn_blue_pressed = 0x7f0600a3;
		public static final int shunbdy_sdk_btn_close2_bg = 0x7f0600a4;
		public static final int shunbdy_sdk_btn_close4_bg = 0x7f0600a5;
		public static final int shunbdy_sdk_btn_close4_normal = 0x7f0600a6;
		public static final int shunbdy_sdk_btn_close4_pressed = 0x7f0600a7;
		public static final int shunbdy_sdk_btn_close_bg = 0x7f0600a8;
		public static final int shunbdy_sdk_btn_login_fb_bg = 0x7f0600a9;
		public static final int shunbdy_sdk_btn_login_fb_normal = 0x7f0600aa;
		public static final int shunbdy_sdk_btn_login_fb_pressed = 0x7f0600ab;
		public static final int shunbdy_sdk_btn_login_gg_bg = 0x7f0600ac;
		public static final int shunbdy_sdk_btn_login_gg_normal = 0x7f0600ad;
		public static final int shunbdy_sdk_btn_login_gg_pressed = 0x7f0600ae;
		public static final int shunbdy_sdk_btn_login_line_bg = 0x7f0600af;
		public static final int shunbdy_sdk_btn_login_line_normal = 0x7f0600b0;
		public static final int shunbdy_sdk_btn_login_line_pressed = 0x7f0600b1;
		public static final int shunbdy_sdk_btn_login_naver_bg = 0x7f0600b2;
		public static final int shunbdy_sdk_btn_login_naver_normal = 0x7f0600b3;
		public static final int shunbdy_sdk_btn_login_naver_pressed = 0x7f0600b4;
		public static final int shunbdy_sdk_btn_login_twitter_bg = 0x7f0600b5;
		public static final int shunbdy_sdk_btn_login_twitter_normal = 0x7f0600b6;
		public static final int shunbdy_sdk_btn_login_twitter_pressed = 0x7f0600b7;
		public static final int shunbdy_sdk_btn_login_witgame_bg = 0x7f0600b8;
		public static final int shunbdy_sdk_btn_login_witgame_normal = 0x7f0600b9;
		public static final int shunbdy_sdk_btn_login_witgame_pressed = 0x7f0600ba;
		public static final int shunbdy_sdk_btn_orange_bg = 0x7f0600bb;
		public static final int shunbdy_sdk_btn_orange_normal = 0x7f0600bc;
		public static final int shunbdy_sdk_btn_orange_pressed = 0x7f0600bd;
		public static final int shunbdy_sdk_btn_red_bg = 0x7f0600be;
		public static final int shunbdy_sdk_btn_red_disable = 0x7f0600bf;
		public static final int shunbdy_sdk_btn_red_normal = 0x7f0600c0;
		public static final int shunbdy_sdk_btn_red_pressed = 0x7f0600c1;
		public static final int shunbdy_sdk_btn_send_bg = 0x7f0600c2;
		public static final int shunbdy_sdk_btn_share_bg = 0x7f0600c3;
		public static final int shunbdy_sdk_btn_share_top_left_bg = 0x7f0600c4;
		public static final int shunbdy_sdk_btn_share_top_middle_bg = 0x7f0600c5;
		public static final int shunbdy_sdk_btn_share_top_right_bg = 0x7f0600c6;
		public static final int shunbdy_sdk_btn_white_bg = 0x7f0600c7;
		public static final int shunbdy_sdk_btn_white_normal = 0x7f0600c8;
		public static final int shunbdy_sdk_btn_white_pressed = 0x7f0600c9;
		public static final int shunbdy_sdk_cbox_normal_01 = 0x7f0600ca;
		public static final int shunbdy_sdk_cbox_normal_02 = 0x7f0600cb;
		public static final int shunbdy_sdk_cbox_remind_psw = 0x7f0600cc;
		public static final int shunbdy_sdk_close2_normal = 0x7f0600cd;
		public static final int shunbdy_sdk_close2_pressed = 0x7f0600ce;
		public static final int shunbdy_sdk_close_bg = 0x7f0600cf;
		public static final int shunbdy_sdk_close_normal = 0x7f0600d0;
		public static final int shunbdy_sdk_close_pressed = 0x7f0600d1;
		public static final int shunbdy_sdk_dialog_bg1 = 0x7f0600d2;
		public static final int shunbdy_sdk_dialog_btn_bg = 0x7f0600d3;
		public static final int shunbdy_sdk_dialog_btn_bg_bottom_left = 0x7f0600d4;
		public static final int shunbdy_sdk_dialog_btn_bg_bottom_right = 0x7f0600d5;
		public static final int shunbdy_sdk_dialog_onereg_btn_bg = 0x7f0600d6;
		public static final int shunbdy_sdk_dialog_reg_email_btn_bg_left = 0x7f0600d7;
		public static final int shunbdy_sdk_dialog_reg_email_btn_bg_right = 0x7f0600d8;
		public static final int shunbdy_sdk_dialog_share_bg = 0x7f0600d9;
		public static final int shunbdy_sdk_fail_loadimage = 0x7f0600da;
		public static final int shunbdy_sdk_findpsw_step = 0x7f0600db;
		public static final int shunbdy_sdk_findpsw_step_bg = 0x7f0600dc;
		public static final int shunbdy_sdk_findpsw_step_dot = 0x7f0600dd;
		public static final int shunbdy_sdk_icon_back = 0x7f0600de;
		public static final int shunbdy_sdk_icon_btn_reg_delault = 0x7f0600df;
		public static final int shunbdy_sdk_icon_email = 0x7f0600e0;
		public static final int shunbdy_sdk_icon_floating_1 = 0x7f0600e1;
		public static final int shunbdy_sdk_icon_floating_left = 0x7f0600e2;
		public static final int shunbdy_sdk_icon_floating_right = 0x7f0600e3;
		public static final int shunbdy_sdk_item_payway_bg = 0x7f0600e4;
		public static final int shunbdy_sdk_list_item_login_account_btn_delete = 0x7f0600e5;
		public static final int shunbdy_sdk_loading = 0x7f0600e6;
		public static final int shunbdy_sdk_login_bg = 0x7f0600e7;
		public static final int shunbdy_sdk_login_edit_bg = 0x7f0600e8;
		public static final int shunbdy_sdk_login_eye_close = 0x7f0600e9;
		public static final int shunbdy_sdk_login_eye_open = 0x7f0600ea;
		public static final int shunbdy_sdk_login_icon_password = 0x7f0600eb;
		public static final int shunbdy_sdk_login_icon_password_re = 0x7f0600ec;
		public static final int shunbdy_sdk_login_icon_select_down_bg = 0x7f0600ed;
		public static final int shunbdy_sdk_login_icon_select_down_normal = 0x7f0600ee;
		public static final int shunbdy_sdk_login_icon_select_down_pressed = 0x7f0600ef;
		public static final int shunbdy_sdk_login_icon_yonghu = 0x7f0600f0;
		public static final int shunbdy_sdk_login_logo = 0x7f0600f1;
		public static final int shunbdy_sdk_login_visitor_right = 0x7f0600f2;
		public static final int shunbdy_sdk_login_yun = 0x7f0600f3;
		public static final int shunbdy_sdk_pprogress_bg = 0x7f0600f4;
		public static final int shunbdy_sdk_scan_light = 0x7f0600f5;
		public static final int shunbdy_sdk_share_bottom = 0x7f0600f6;
		public static final int shunbdy_sdk_share_giftpackage_3_invite_num = 0x7f0600f7;
		public static final int shunbdy_sdk_share_giftpackage_topline_bg = 0x7f0600f8;
		public static final int shunbdy_sdk_share_normal = 0x7f0600f9;
		public static final int shunbdy_sdk_share_pressed = 0x7f0600fa;
		public static final int shunbdy_sdk_share_top_left_normal = 0x7f0600fb;
		public static final int shunbdy_sdk_share_top_left_pressed = 0x7f0600fc;
		public static final int shunbdy_sdk_share_top_middle_normal = 0x7f0600fd;
		public static final int shunbdy_sdk_share_top_middle_pressed = 0x7f0600fe;
		public static final int shunbdy_sdk_share_top_right_normal = 0x7f0600ff;
		public static final int shunbdy_sdk_share_top_right_pressed = 0x7f060100;
		public static final int shunbdy_sdk_twitter_no = 0x7f060101;
		public static final int shunbdysdk_choice_account_item_1 = 0x7f060102;
		public static final int shunbdysdk_choice_account_item_bottom = 0x7f060103;
		public static final int shunbdysdk_choice_account_item_middle = 0x7f060104;
		public static final int shunbdysdk_choice_account_item_top = 0x7f060105;
		public static final int shunbdysdk_input_error_bg = 0x7f060106;
		public static final int shunbdysdk_input_error_icon = 0x7f060107;
		public static final int shunbdysdk_login_way_witgame_tips = 0x7f060108;
		public static final int shunbdysdk_login_way_witgame_to = 0x7f060109;
		public static final int shunbdysdk_payway_bottom_tips_jiao = 0x7f06010a;
		public static final int shunbdysdk_payway_icon_google = 0x7f06010b;
		public static final int shunbdysdk_payway_icon_macard = 0x7f06010c;
		public static final int shunbdysdk_payway_icon_onestore = 0x7f06010d;
		public static final int shunbdysdk_payway_icon_paypal = 0x7f06010e;
		public static final int shunbdysdk_payway_icon_zgold = 0x7f06010f;
		public static final int shunbdysdk_payway_icon_zgold0 = 0x7f060110;
		public static final int shunbdysdk_qrcode_test3 = 0x7f060111;
		public static final int shunbsdk_cat_test = 0x7f060112;
		public static final int shunbsdk_qrcode_test = 0x7f060113;

		private drawable() {
		}
	}

	public static final class id {
		public static final int rlayout_btn = 0x7f070082;
		public static final int shunbdy_activity_root_layout = 0x7f070096;
		public static final int shunbdy_dialog_root_layout = 0x7f070097;
		public static final int shunbdy_sdk_capture_btn_album0 = 0x7f070098;
		public static final int shunbdy_sdk_capture_btn_makeqrcode = 0x7f070099;
		public static final int shunbdy_sdk_capture_iview_back = 0x7f07009a;
		public static final int shunbdy_sdk_capture_layout_scan = 0x7f07009b;
		public static final int shunbdy_sdk_dialog_article_flayout_loading = 0x7f07009c;
		public static final int shunbdy_sdk_dialog_article_tview_progress = 0x7f07009d;
		public static final int shunbdy_sdk_dialog_article_webview = 0x7f07009e;
		public static final int shunbdy_sdk_dialog_naver_web_login_btn_close = 0x7f07009f;
		public static final int shunbdy_sdk_dialog_naver_web_login_pbar = 0x7f0700a0;
		public static final int shunbdy_sdk_dialog_naver_web_login_webview = 0x7f0700a1;
		public static final int shunbdy_sdk_dialog_pprocess_tview_msg = 0x7f0700a2;
		public static final int shunbdy_sdk_dialog_verfify_cer_btn_cancel = 0x7f0700a3;
		public static final int shunbdy_sdk_dialog_verfify_cer_btn_continue = 0x7f0700a4;
		public static final int shunbdy_sdk_floatview_view_content = 0x7f0700a5;
		public static final int shunbdy_sdk_floatview_view_icon = 0x7f0700a6;
		public static final int shunbdy_sdk_list_item_login_account_tview_name = 0x7f0700a7;
		public static final int shunbdy_sdk_list_item_login_account_view_delete = 0x7f0700a8;
		public static final int shunbdy_sdk_login_view_error_input_password = 0x7f0700a9;
		public static final int shunbdy_sdk_login_view_error_input_username = 0x7f0700aa;
		public static final int shunbdy_sdk_pay3_pbar = 0x7f0700ab;
		public static final int shunbdy_sdk_pay3_tview_msg = 0x7f0700ac;
		public static final int shunbdy_sdk_pay_pbar = 0x7f0700ad;
		public static final int shunbdy_sdk_pay_tview_back = 0x7f0700ae;
		public static final int shunbdy_sdk_pay_tview_cancel = 0x7f0700af;
		public static final int shunbdy_sdk_pay_tview_msg = 0x7f0700b0;
		public static final int shunbdy_sdk_pay_tview_title = 0x7f0700b1;
		public static final int shunbdy_sdk_pay_view_head = 0x7f0700b2;
		public static final int shunbdy_sdk_pay_webview = 0x7f0700b3;
		public static final int shunbdy_sdk_payway_gridview = 0x7f0700b4;
		public static final int shunbdy_sdk_payway_gridview_item_clayout = 0x7f0700b5;
		public static final int shunbdy_sdk_payway_gridview_item_iview_icon = 0x7f0700b6;
		public static final int shunbdy_sdk_payway_iview_close = 0x7f0700b7;
		public static final int shunbdy_sdk_payway_layout_center = 0x7f0700b8;
		public static final int shunbdy_sdk_payway_tview_line1 = 0x7f0700b9;
		public static final int shunbdy_sdk_payway_tview_tips = 0x7f0700ba;
		public static final int shunbdy_sdk_permission_btn_cancel = 0x7f0700bb;
		public static final int shunbdy_sdk_permission_btn_toshow = 0x7f0700bc;
		public static final int shunbdy_sdk_permission_tview_msg = 0x7f0700bd;
		public static final int shunbdy_sdk_reg_email_btn_enter = 0x7f0700be;
		public static final int shunbdy_sdk_reg_email_btn_reg = 0x7f0700bf;
		public static final int shunbdy_sdk_root_layout = 0x7f0700c0;
		public static final int shunbdy_sdk_screenshot_btn_screenshot = 0x7f0700c1;
		public static final int shunbdy_sdk_screenshot_tview_content = 0x7f0700c2;
		public static final int shunbdy_sdk_share_1_btn_comment = 0x7f0700c3;
		public static final int shunbdy_sdk_share_1_iview = 0x7f0700c4;
		public static final int shunbdy_sdk_share_1_tview_remark = 0x7f0700c5;
		public static final int shunbdy_sdk_share_2_btn_share = 0x7f0700c6;
		public static final int shunbdy_sdk_share_2_btn_share2 = 0x7f0700c7;
		public static final int shunbdy_sdk_share_2_iview = 0x7f0700c8;
		public static final int shunbdy_sdk_share_2_tview_remark = 0x7f0700c9;
		public static final int shunbdy_sdk_share_3_btn_share = 0x7f0700ca;
		public static final int shunbdy_sdk_share_3_iview = 0x7f0700cb;
		public static final int shunbdy_sdk_share_3_tview_remark = 0x7f0700cc;
		public static final int shunbdy_sdk_share_btn_close = 0x7f0700cd;
		public static final int shunbdy_sdk_share_layout_giftpackage_1 = 0x7f0700ce;
		public static final int shunbdy_sdk_share_layout_giftpackage_2 = 0x7f0700cf;
		public static final int shunbdy_sdk_share_layout_giftpackage_3 = 0x7f0700d0;
		public static final int shunbdy_sdk_share_tview_tab1 = 0x7f0700d1;
		public static final int shunbdy_sdk_share_tview_tab2 = 0x7f0700d2;
		public static final int shunbdy_sdk_share_tview_tab3 = 0x7f0700d3;
		public static final int shunbdy_sdk_sharetips_iview_close = 0x7f0700d4;
		public static final int shunbdy_sdk_sharetips_tview_content = 0x7f0700d5;
		public static final int shunbdy_sdk_sharetips_tview_title = 0x7f0700d6;
		public static final int shunbdy_sdk_switch_account_btn_enter_game = 0x7f0700d7;
		public static final int shunbdy_sdk_switch_account_btn_switch_account = 0x7f0700d8;
		public static final int shunbdy_sdk_switch_account_iview_close = 0x7f0700d9;
		public static final int shunbdy_sdk_switch_account_tview_accountInfo = 0x7f0700da;
		public static final int shunbdy_sdk_tips_btn_ok = 0x7f0700db;
		public static final int shunbdy_sdk_tips_tview_content = 0x7f0700dc;
		public static final int shunbdy_sdk_tips_tview_title = 0x7f0700dd;
		public static final int shunbdy_sdk_user_center_iview_loading = 0x7f0700de;
		public static final int shunbdy_sdk_user_center_view_loading = 0x7f0700df;
		public static final int shunbdy_sdk_user_exit = 0x7f0700e0;
		public static final int shunbdy_sdk_user_exit_btn_continue_game = 0x7f0700e1;
		public static final int shunbdy_sdk_user_exit_btn_quit = 0x7f0700e2;
		public static final int shunbdy_sdk_user_findpsw_iview_back = 0x7f0700e3;
		public static final int shunbdy_sdk_user_findpsw_iview_dot = 0x7f0700e4;
		public static final int shunbdy_sdk_user_findpsw_layout_step1 = 0x7f0700e5;
		public static final int shunbdy_sdk_user_findpsw_layout_step2 = 0x7f0700e6;
		public static final int shunbdy_sdk_user_findpsw_layout_step3 = 0x7f0700e7;
		public static final int shunbdy_sdk_user_findpsw_root = 0x7f0700e8;
		public static final int shunbdy_sdk_user_findpsw_step1_btn_next = 0x7f0700e9;
		public static final int shunbdy_sdk_user_findpsw_step1_edit_email = 0x7f0700ea;
		public static final int shunbdy_sdk_user_findpsw_step1_error_input_email = 0x7f0700eb;
		public static final int shunbdy_sdk_user_findpsw_step1_error_input_username = 0x7f0700ec;
		public static final int shunbdy_sdk_user_findpsw_step1_username = 0x7f0700ed;
		public static final int shunbdy_sdk_user_findpsw_step2_btn_verify = 0x7f0700ee;
		public static final int shunbdy_sdk_user_findpsw_step2_edit_verify_code = 0x7f0700ef;
		public static final int shunbdy_sdk_user_findpsw_step2_error_verify_code = 0x7f0700f0;
		public static final int shunbdy_sdk_user_findpsw_step3_btn_complete = 0x7f0700f1;
		public static final int shunbdy_sdk_user_findpsw_step3_edit_password = 0x7f0700f2;
		public static final int shunbdy_sdk_user_findpsw_step3_edit_password_re = 0x7f0700f3;
		public static final int shunbdy_sdk_user_findpsw_step3_error_input_password = 0x7f0700f4;
		public static final int shunbdy_sdk_user_findpsw_step3_error_input_password_re = 0x7f0700f5;
		public static final int shunbdy_sdk_user_findpsw_step3_iview_eye = 0x7f0700f6;
		public static final int shunbdy_sdk_user_findpsw_step3_iview_eye_re = 0x7f0700f7;
		public static final int shunbdy_sdk_user_findpsw_step_tview1 = 0x7f0700f8;
		public static final int shunbdy_sdk_user_findpsw_step_tview2 = 0x7f0700f9;
		public static final int shunbdy_sdk_user_findpsw_step_tview3 = 0x7f0700fa;
		public static final int shunbdy_sdk_user_findpsw_tview_step = 0x7f0700fb;
		public static final int shunbdy_sdk_user_login__tview_naver = 0x7f0700fc;
		public static final int shunbdy_sdk_user_login__view_naver = 0x7f0700fd;
		public static final int shunbdy_sdk_user_login_btn_login = 0x7f0700fe;
		public static final int shunbdy_sdk_user_login_btn_reg = 0x7f0700ff;
		public static final int shunbdy_sdk_user_login_cbox_auto_login = 0x7f070100;
		public static final int shunbdy_sdk_user_login_cbox_remind_psw = 0x7f070101;
		public static final int shunbdy_sdk_user_login_edit_password = 0x7f070102;
		public static final int shunbdy_sdk_user_login_edit_username = 0x7f070103;
		public static final int shunbdy_sdk_user_login_iview_select_account = 0x7f070104;
		public static final int shunbdy_sdk_user_login_layout_username = 0x7f070105;
		public static final int shunbdy_sdk_user_login_root = 0x7f070106;
		public static final int shunbdy_sdk_user_login_tview_auto_login = 0x7f070107;
		public static final int shunbdy_sdk_user_login_tview_findpsw = 0x7f070108;
		public static final int shunbdy_sdk_user_login_tview_naver = 0x7f070109;
		public static final int shunbdy_sdk_user_login_tview_remind_psw = 0x7f07010a;
		public static final int shunbdy_sdk_user_login_tview_visitor = 0x7f07010b;
		public static final int shunbdy_sdk_user_login_view_facebook = 0x7f07010c;
		public static final int shunbdy_sdk_user_login_view_google = 0x7f07010d;
		public static final int shunbdy_sdk_user_login_view_line = 0x7f07010e;
		public static final int shunbdy_sdk_user_login_view_select_account = 0x7f07010f;
		public static final int shunbdy_sdk_user_login_view_twitter = 0x7f070110;
		public static final int shunbdy_sdk_user_login_way_btn_facebook = 0x7f070111;
		public static final int shunbdy_sdk_user_login_way_btn_google = 0x7f070112;
		public static final int shunbdy_sdk_user_login_way_btn_naver = 0x7f070113;
		public static final int shunbdy_sdk_user_login_way_tview_naver = 0x7f070114;
		public static final int shunbdy_sdk_user_login_way_view_facebook = 0x7f070115;
		public static final int shunbdy_sdk_user_login_way_view_google = 0x7f070116;
		public static final int shunbdy_sdk_user_login_way_view_naver = 0x7f070117;
		public static final int shunbdy_sdk_user_login_way_view_witgame = 0x7f070118;
		public static final int shunbdy_sdk_user_reg_cbox_agree = 0x7f070119;
		public static final int shunbdy_sdk_user_reg_layout_term = 0x7f07011a;
		public static final int shunbdy_sdk_user_reg_phone_btn_reg = 0x7f07011b;
		public static final int shunbdy_sdk_user_reg_phone_edit_password = 0x7f07011c;
		public static final int shunbdy_sdk_user_reg_phone_edit_password_re = 0x7f07011d;
		public static final int shunbdy_sdk_user_reg_phone_edit_username = 0x7f07011e;
		public static final int shunbdy_sdk_user_reg_phone_error_input_password = 0x7f07011f;
		public static final int shunbdy_sdk_user_reg_phone_error_input_password_re = 0x7f070120;
		public static final int shunbdy_sdk_user_reg_phone_error_input_username = 0x7f070121;
		public static final int shunbdy_sdk_user_reg_phone_iview_back = 0x7f070122;
		public static final int shunbdy_sdk_user_reg_phone_root = 0x7f070123;
		public static final int shunbdy_sdk_user_reg_phone_view_eye = 0x7f070124;
		public static final int shunbdy_sdk_user_reg_tview_secret_policy = 0x7f070125;
		public static final int shunbdy_sdk_user_reg_tview_term = 0x7f070126;
		public static final int shunbdy_sdk_user_switch_account_root = 0x7f070127;
		public static final int shunbdy_sdk_user_webview_center = 0x7f070128;
		public static final int shunbdy_view_root_layout = 0x7f070129;
		public static final int shunbdysdk_dialog_download_payapk_pbar = 0x7f07012a;
		public static final int shunbdysdk_dialog_download_payapk_tview_msg = 0x7f07012b;

		private id() {
		}
	}

	public static final class layout {
		public static final int shunbdy_sdk_dialog_share_tips = 0x7f09003e;
		public static final int shunbdy_sdk_item_payway = 0x7f09003f;
		public static final int shunbdy_sdk_layout_share_giftpackge1 = 0x7f090040;
		public static final int shunbdy_sdk_layout_share_giftpackge2 = 0x7f090041;
		public static final int shunbdy_sdk_layout_share_giftpackge3 = 0x7f090042;
		public static final int shunbdysdk_activity_capture = 0x7f090043;
		public static final int shunbdysdk_activity_pay = 0x7f090044;
		public static final int shunbdysdk_activity_pay3 = 0x7f090045;
		public static final int shunbdysdk_activity_payway = 0x7f090046;
		public static final int shunbdysdk_activity_permission = 0x7f090047;
		public static final int shunbdysdk_activity_share = 0x7f090048;
		public static final int shunbdysdk_activity_user = 0x7f090049;
		public static final int shunbdysdk_activity_user_login = 0x7f09004a;
		public static final int shunbdysdk_dialog_article = 0x7f09004b;
		public static final int shunbdysdk_dialog_download_payapk = 0x7f09004c;
		public static final int shunbdysdk_dialog_naver_web_login = 0x7f09004d;
		public static final int shunbdysdk_dialog_onereg_screenshot = 0x7f09004e;
		public static final int shunbdysdk_dialog_pprocess = 0x7f09004f;
		public static final int shunbdysdk_dialog_reg_email = 0x7f090050;
		public static final int shunbdysdk_dialog_tips = 0x7f090051;
		public static final int shunbdysdk_dialog_verifycer = 0x7f090052;
		public static final int shunbdysdk_layout_exit = 0x7f090053;
		public static final int shunbdysdk_layout_float = 0x7f090054;
		public static final int shunbdysdk_layout_input_error = 0x7f090055;
		public static final int shunbdysdk_layout_switch_account = 0x7f090056;
		public static final int shunbdysdk_layout_user_getback_psw = 0x7f090057;
		public static final int shunbdysdk_layout_user_login = 0x7f090058;
		public static final int shunbdysdk_layout_user_login_way = 0x7f090059;
		public static final int shunbdysdk_layout_user_reg = 0x7f09005a;
		public static final int shunbdysdk_list_item_login_account = 0x7f09005b;

		private layout() {
		}
	}

	public static final class raw {
		public static final int shunbdysdk_beep = 0x7f0b0000;

		private raw() {
		}
	}

	public static final class string {
		public static final int shunbdy_sdk_btn_exit_continue_game = 0x7f0c0066;
		public static final int shunbdy_sdk_btn_exit_quit_game = 0x7f0c0067;
		public static final int shunbdy_sdk_btn_reg_phone_get_smscode = 0x7f0c0068;
		public static final int shunbdy_sdk_btn_switch_account = 0x7f0c0069;
		public static final int shunbdy_sdk_btn_switch_account_enter_game = 0x7f0c006a;
		public static final int shunbdy_sdk_btn_user_login = 0x7f0c006b;
		public static final int shunbdy_sdk_btn_user_login_one_reg = 0x7f0c006c;
		public static final int shunbdy_sdk_btn_user_login_phone_reg = 0x7f0c006d;
		public static final int shunbdy_sdk_btn_user_login_reg = 0x7f0c006e;
		public static final int shunbdy_sdk_btn_user_reg_phone = 0x7f0c006f;
		public static final int shunbdy_sdk_capture_btn_album = 0x7f0c0070;
		public static final int shunbdy_sdk_capture_btn_camera_permission = 0x7f0c0071;
		public static final int shunbdy_sdk_capture_text1 = 0x7f0c0072;
		public static final int shunbdy_sdk_capture_title = 0x7f0c0073;
		public static final int shunbdy_sdk_decode_bitmap_fail = 0x7f0c0074;
		public static final int shunbdy_sdk_decode_fail = 0x7f0c0075;
		public static final int shunbdy_sdk_decodeing = 0x7f0c0076;
		public static final int shunbdy_sdk_getback_psw_title = 0x7f0c0077;
		public static final int shunbdy_sdk_hint_findpsw_account = 0x7f0c0078;
		public static final int shunbdy_sdk_hint_findpsw_bind_email_or_phone = 0x7f0c0079;
		public static final int shunbdy_sdk_hint_findpsw_confirm_psw = 0x7f0c007a;
		public static final int shunbdy_sdk_hint_findpsw_email = 0x7f0c007b;
		public static final int shunbdy_sdk_hint_findpsw_opt_tips = 0x7f0c007c;
		public static final int shunbdy_sdk_hint_getback_psw_psw = 0x7f0c007d;
		public static final int shunbdy_sdk_hint_getback_psw_username = 0x7f0c007e;
		public static final int shunbdy_sdk_hint_reg_phone_email = 0x7f0c007f;
		public static final int shunbdy_sdk_hint_reg_phone_password = 0x7f0c0080;
		public static final int shunbdy_sdk_hint_reg_phone_re_password = 0x7f0c0081;
		public static final int shunbdy_sdk_hint_reg_phone_right_imgcode = 0x7f0c0082;
		public static final int shunbdy_sdk_hint_reg_phone_right_smscode = 0x7f0c0083;
		public static final int shunbdy_sdk_hint_user_login_password = 0x7f0c0084;
		public static final int shunbdy_sdk_hint_user_login_username = 0x7f0c0085;
		public static final int shunbdy_sdk_login_btn_reg = 0x7f0c0086;
		public static final int shunbdy_sdk_login_title = 0x7f0c0087;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 0x7f0c0088;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 0x7f0c0089;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ERROR = 0x7f0c008a;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_FEATURE_NOT_SUPPORTED = 0x7f0c008b;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 0x7f0c008c;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 0x7f0c008d;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 0x7f0c008e;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_OK = 0x7f0c008f;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_SERVICE_DISCONNECTED = 0x7f0c0090;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 0x7f0c0091;
		public static final int shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_USER_CANCELED = 0x7f0c0092;
		public static final int shunbdy_sdk_msg_dialog_reg_email = 0x7f0c0093;
		public static final int shunbdy_sdk_msg_email_error = 0x7f0c0094;
		public static final int shunbdy_sdk_msg_empty_content = 0x7f0c0095;
		public static final int shunbdy_sdk_msg_empty_password = 0x7f0c0096;
		public static final int shunbdy_sdk_msg_empty_phone_number = 0x7f0c0097;
		public static final int shunbdy_sdk_msg_empty_verifycode_image = 0x7f0c0098;
		public static final int shunbdy_sdk_msg_empty_verifycode_sms = 0x7f0c0099;
		public static final int shunbdy_sdk_msg_exception = 0x7f0c009a;
		public static final int shunbdy_sdk_msg_fail_get_data = 0x7f0c009b;
		public static final int shunbdy_sdk_msg_fail_invite = 0x7f0c009c;
		public static final int shunbdy_sdk_msg_fail_invite_cancel = 0x7f0c009d;
		public static final int shunbdy_sdk_msg_fail_invite_exception = 0x7f0c009e;
		public static final int shunbdy_sdk_msg_fail_load_image = 0x7f0c009f;
		public static final int shunbdy_sdk_msg_fail_login = 0x7f0c00a0;
		public static final int shunbdy_sdk_msg_fail_login_cancel = 0x7f0c00a1;
		public static final int shunbdy_sdk_msg_fail_login_exception = 0x7f0c00a2;
		public static final int shunbdy_sdk_msg_fail_modify = 0x7f0c00a3;
		public static final int shunbdy_sdk_msg_fail_modify_exception = 0x7f0c00a4;
		public static final int shunbdy_sdk_msg_fail_pay = 0x7f0c00a5;
		public static final int shunbdy_sdk_msg_fail_pay_cancel = 0x7f0c00a6;
		public static final int shunbdy_sdk_msg_fail_pay_exception = 0x7f0c00a7;
		public static final int shunbdy_sdk_msg_fail_read_config_exception = 0x7f0c00a8;
		public static final int shunbdy_sdk_msg_fail_reg = 0x7f0c00a9;
		public static final int shunbdy_sdk_msg_fail_reg_exception = 0x7f0c00aa;
		public static final int shunbdy_sdk_msg_fail_share = 0x7f0c00ab;
		public static final int shunbdy_sdk_msg_fail_share_cancel = 0x7f0c00ac;
		public static final int shunbdy_sdk_msg_fail_share_exception = 0x7f0c00ad;
		public static final int shunbdy_sdk_msg_file_not_exist = 0x7f0c00ae;
		public static final int shunbdy_sdk_msg_get_again = 0x7f0c00af;
		public static final int shunbdy_sdk_msg_get_verifycode = 0x7f0c00b0;
		public static final int shunbdy_sdk_msg_get_verifycode_sms_again = 0x7f0c00b1;
		public static final int shunbdy_sdk_msg_getback_psw_modifying = 0x7f0c00b2;
		public static final int shunbdy_sdk_msg_google_pay_support_not = 0x7f0c00b3;
		public static final int shunbdy_sdk_msg_invite_friend_num = 0x7f0c00b4;
		public static final int shunbdy_sdk_msg_json_exception = 0x7f0c00b5;
		public static final int shunbdy_sdk_msg_loading = 0x7f0c00b6;
		public static final int shunbdy_sdk_msg_loading2 = 0x7f0c00b7;
		public static final int shunbdy_sdk_msg_login_password_null = 0x7f0c00b8;
		public static final int shunbdy_sdk_msg_login_username_null = 0x7f0c00b9;
		public static final int shunbdy_sdk_msg_logining = 0x7f0c00ba;
		public static final int shunbdy_sdk_msg_logout_cancel = 0x7f0c00bb;
		public static final int shunbdy_sdk_msg_logout_fail = 0x7f0c00bc;
		public static final int shunbdy_sdk_msg_logout_succ = 0x7f0c00bd;
		public static final int shunbdy_sdk_msg_pay3_buy_support_not_product = 0x7f0c00be;
		public static final int shunbdy_sdk_msg_pay3_empty_product_id = 0x7f0c00bf;
		public static final int shunbdy_sdk_msg_pay3_empty_product_list = 0x7f0c00c0;
		public static final int shunbdy_sdk_msg_pay3_fail_connect_pay_service = 0x7f0c00c1;
		public static final int shunbdy_sdk_msg_pay3_fail_consume_product = 0x7f0c00c2;
		public static final int shunbdy_sdk_msg_pay3_item_type_error = 0x7f0c00c3;
		public static final int shunbdy_sdk_msg_pay3_server_null = 0x7f0c00c4;
		public static final int shunbdy_sdk_msg_pay3_service_connecting = 0x7f0c00c5;
		public static final int shunbdy_sdk_msg_processing = 0x7f0c00c6;
		public static final int shunbdy_sdk_msg_reg_phone_get_imgcode = 0x7f0c00c7;
		public static final int shunbdy_sdk_msg_reg_phone_password_not_the_same = 0x7f0c00c8;
		public static final int shunbdy_sdk_msg_reging = 0x7f0c00c9;
		public static final int shunbdy_sdk_msg_request_permission_desc = 0x7f0c00ca;
		public static final int shunbdy_sdk_msg_request_permission_desc_camera = 0x7f0c00cb;
		public static final int shunbdy_sdk_msg_request_permission_desc_external_storage = 0x7f0c00cc;
		public static final int shunbdy_sdk_msg_request_permission_desc_float = 0x7f0c00cd;
		public static final int shunbdy_sdk_msg_request_permission_fail = 0x7f0c00ce;
		public static final int shunbdy_sdk_msg_request_permission_fail2 = 0x7f0c00cf;
		public static final int shunbdy_sdk_msg_screenshot = 0x7f0c00d0;
		public static final int shunbdy_sdk_msg_screenshot_fail = 0x7f0c00d1;
		public static final int shunbdy_sdk_msg_screenshot_ok = 0x7f0c00d2;
		public static final int shunbdy_sdk_msg_share_support_not = 0x7f0c00d3;
		public static final int shunbdy_sdk_msg_succ_invite = 0x7f0c00d4;
		public static final int shunbdy_sdk_msg_succ_modify = 0x7f0c00d5;
		public static final int shunbdy_sdk_msg_succ_pay = 0x7f0c00d6;
		public static final int shunbdy_sdk_msg_succ_share = 0x7f0c00d7;
		public static final int shunbdy_sdk_msg_verifycode_sms_error = 0x7f0c00d8;
		public static final int shunbdy_sdk_pay_title = 0x7f0c00d9;
		public static final int shunbdy_sdk_reg_phone_title = 0x7f0c00da;
		public static final int shunbdy_sdk_share_giftpackage_2_share_txt_2 = 0x7f0c00db;
		public static final int shunbdy_sdk_share_giftpackage_btn_invite = 0x7f0c00dc;
		public static final int shunbdy_sdk_share_giftpackage_btn_sended = 0x7f0c00dd;
		public static final int shunbdy_sdk_share_giftpackage_invite_msg_1 = 0x7f0c00de;
		public static final int shunbdy_sdk_share_giftpackage_title_1 = 0x7f0c00df;
		public static final int shunbdy_sdk_share_giftpackage_title_2 = 0x7f0c00e0;
		public static final int shunbdy_sdk_share_giftpackage_title_3 = 0x7f0c00e1;
		public static final int shunbdy_sdk_share_msg_remark = 0x7f0c00e2;
		public static final int shunbdy_sdk_share_msg_share_now = 0x7f0c00e3;
		public static final int shunbdy_sdk_tips_agree = 0x7f0c00e4;
		public static final int shunbdy_sdk_tips_back = 0x7f0c00e5;
		public static final int shunbdy_sdk_tips_cancel = 0x7f0c00e6;
		public static final int shunbdy_sdk_tips_enter_email = 0x7f0c00e7;
		public static final int shunbdy_sdk_tips_exit = 0x7f0c00e8;
		public static final int shunbdy_sdk_tips_exit_cancel = 0x7f0c00e9;
		public static final int shunbdy_sdk_tips_exit_ok = 0x7f0c00ea;
		public static final int shunbdy_sdk_tips_findpsw_btn_complete = 0x7f0c00eb;
		public static final int shunbdy_sdk_tips_findpsw_btn_next = 0x7f0c00ec;
		public static final int shunbdy_sdk_tips_findpsw_btn_verify = 0x7f0c00ed;
		public static final int shunbdy_sdk_tips_findpsw_input_right_email_or_phone = 0x7f0c00ee;
		public static final int shunbdy_sdk_tips_findpsw_input_verify_code = 0x7f0c00ef;
		public static final int shunbdy_sdk_tips_findpsw_step_1 = 0x7f0c00f0;
		public static final int shunbdy_sdk_tips_findpsw_step_2 = 0x7f0c00f1;
		public static final int shunbdy_sdk_tips_findpsw_step_3 = 0x7f0c00f2;
		public static final int shunbdy_sdk_tips_http_connect_server_not = 0x7f0c00f3;
		public static final int shunbdy_sdk_tips_http_connect_time_out = 0x7f0c00f4;
		public static final int shunbdy_sdk_tips_initing = 0x7f0c00f5;
		public static final int shunbdy_sdk_tips_login_error_psw = 0x7f0c00f6;
		public static final int shunbdy_sdk_tips_login_error_username_not_exist = 0x7f0c00f7;
		public static final int shunbdy_sdk_tips_login_getback_psw = 0x7f0c00f8;
		public static final int shunbdy_sdk_tips_login_visitor = 0x7f0c00f9;
		public static final int shunbdy_sdk_tips_login_way_select = 0x7f0c00fa;
		public static final int shunbdy_sdk_tips_login_way_select2 = 0x7f0c00fb;
		public static final int shunbdy_sdk_tips_not_upload_roledata = 0x7f0c00fc;
		public static final int shunbdy_sdk_tips_ok = 0x7f0c00fd;
		public static final int shunbdy_sdk_tips_onereg_account_name = 0x7f0c00fe;
		public static final int shunbdy_sdk_tips_onereg_password = 0x7f0c00ff;
		public static final int shunbdy_sdk_tips_payway_bottom = 0x7f0c0100;
		public static final int shunbdy_sdk_tips_payway_bottom_1 = 0x7f0c0101;
		public static final int shunbdy_sdk_tips_payway_select = 0x7f0c0102;
		public static final int shunbdy_sdk_tips_reg_and = 0x7f0c0103;
		public static final int shunbdy_sdk_tips_reg_rightnow = 0x7f0c0104;
		public static final int shunbdy_sdk_tips_request_permission_get = 0x7f0c0105;
		public static final int shunbdy_sdk_tips_save_image_ok = 0x7f0c0106;
		public static final int shunbdy_sdk_tips_secret_policy = 0x7f0c0107;
		public static final int shunbdy_sdk_tips_secret_policy_or_term_not_choice = 0x7f0c0108;
		public static final int shunbdy_sdk_tips_share_1_btn_comment1 = 0x7f0c0109;
		public static final int shunbdy_sdk_tips_share_1_btn_comment1_ok = 0x7f0c010a;
		public static final int shunbdy_sdk_tips_share_1_comment_ok2 = 0x7f0c010b;
		public static final int shunbdy_sdk_tips_term = 0x7f0c010c;
		public static final int shunbdy_sdk_tips_update = 0x7f0c010d;
		public static final int shunbdy_sdk_tips_verfify_cer_fail = 0x7f0c010e;
		public static final int shunbdy_sdk_tips_verfify_cer_fail_continue = 0x7f0c010f;
		public static final int shunbdy_sdk_title_tip = 0x7f0c0110;
		public static final int shunbdy_sdk_tv_user_login_auto = 0x7f0c0111;
		public static final int shunbdy_sdk_tv_user_login_find_psw = 0x7f0c0112;
		public static final int shunbdy_sdk_tv_user_login_remind_psw = 0x7f0c0113;

		private string() {
		}
	}

	public static final class style {
		public static final int shunbdy_sdk_activity_dialog = 0x7f0d0181;
		public static final int shunbdy_sdk_anim_activity_dialog = 0x7f0d0182;
		public static final int shunbdy_sdk_dialog_common = 0x7f0d0183;

		private style() {
		}
	}

	public static final class xml {
		public static final int appsflyer_backup_rules = 0x7f0f0000;
		public static final int shunbdy_sdk_file_path = 0x7f0f0002;

		private xml() {
		}
	}

	private R() {
	}
}
