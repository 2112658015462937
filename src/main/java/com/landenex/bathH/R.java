package com.landenex.bathH;

/**
 * 应用资源常量
 */
public final class R
{
	private R()
	{
	}

	public static final class style
	{
		private style() {}

		public static final int LoadingTextView = 0x7f0b0001;
		public static final int LoadingTextView_Percent = 0x7f0b0002;
		public static final int RealplayPlayBtn = 0x7f0b0003;
		public static final int TitleBar_Dark = 0x7f0b0004;

		public static final int popwindowUpAnim = 0x7f0b0007;
	}

	public static final class styleable
	{
		private styleable() {}

		public static final int[] GroupLayout = {
			0x7f020002,
			0x7f020003,
			0x7f020004,
			0x7f020006
		};

		public static final int GroupLayout_dividerColor = 0;
		public static final int GroupLayout_dividerHeight = 1;
		public static final int GroupLayout_dividerPadding = 2;
		public static final int GroupLayout_itemSelector = 3;

		public static final int[] LoadingTextView = {
			0x0101014f,
			0x7f020005,
			0x7f02000b,
			0x7f02000c,
			0x7f02000d,
			0x7f02000e
		};

		public static final int LoadingTextView_android_text = 0;
		public static final int LoadingTextView_gravity = 1;
		public static final int LoadingTextView_textColor = 2;
		public static final int LoadingTextView_textPadding = 3;
		public static final int LoadingTextView_textSize = 4;
		public static final int LoadingTextView_textStyle = 5;

		public static final int[] PullToRefresh = {
			0x7f020007,
			0x7f020008,
			0x7f020009,
			0x7f02000a
		};

		public static final int PullToRefresh_ptrListViewExtrasEnabled = 0;
		public static final int PullToRefresh_ptrOverScroll = 1;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 2;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 3;

		public static final int[] TitleBar = {
			0x7f020000,
			0x7f020001,
			0x7f02000b
		};

		public static final int TitleBar_backButton = 0;
		public static final int TitleBar_background = 1;
		public static final int TitleBar_textColor = 2;

	}

	public static final class xml
	{
		private xml() {}

		public static final int provider_paths = 0x7f0d0000;
	}

	public static final class attr
	{
		private attr() {}

		public static final int backButton = 0x7f020000;
		public static final int background = 0x7f020001;
		public static final int dividerColor = 0x7f020002;
		public static final int dividerHeight = 0x7f020003;
		public static final int dividerPadding = 0x7f020004;
		public static final int gravity = 0x7f020005;
		public static final int itemSelector = 0x7f020006;
		public static final int ptrListViewExtrasEnabled = 0x7f020007;
		public static final int ptrOverScroll = 0x7f020008;
		public static final int ptrRefreshableViewBackground = 0x7f020009;
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f02000a;
		public static final int textPadding = 0x7f02000c;
		public static final int textSize = 0x7f02000d;
		public static final int textStyle = 0x7f02000e;

		public static final int textColor = 0x7f02000b;
	}

	public static final class anim
	{
		private anim() {}

		public static final int fade_down = 0x7f010000;
		public static final int fade_up = 0x7f010001;
		public static final int play_loading = 0x7f010002;
	}

	public static final class color
	{
		private color() {}

		public static final int a1_blue_color = 0x7f030000;
		public static final int a1_orange_color = 0x7f030001;
		public static final int active_color = 0x7f030002;
		public static final int add_title_text_color = 0x7f030003;
		public static final int application_bg = 0x7f030004;
		public static final int articletext_backcolor = 0x7f030005;
		public static final int auto_blue_text = 0x7f030006;
		public static final int auto_tip_text = 0x7f030007;
		public static final int auto_wifi_blue = 0x7f030008;
		public static final int auto_wifi_red = 0x7f030009;
		public static final int auto_wifi_tip_red = 0x7f03000a;
		public static final int bar_text = 0x7f03000b;
		public static final int bar_text_sel = 0x7f03000c;
		public static final int black = 0x7f03000d;
		public static final int black_bg = 0x7f03000e;
		public static final int black_text = 0x7f03000f;
		public static final int blue = 0x7f030010;
		public static final int blue_text = 0x7f030011;
		public static final int c1 = 0x7f030012;
		public static final int c10 = 0x7f030013;
		public static final int c11 = 0x7f030014;
		public static final int c2 = 0x7f030015;
		public static final int c3 = 0x7f030016;
		public static final int c4 = 0x7f030017;
		public static final int c5 = 0x7f030018;
		public static final int c6 = 0x7f030019;
		public static final int c7 = 0x7f03001a;
		public static final int c8 = 0x7f03001b;
		public static final int c9 = 0x7f03001c;
		public static final int cameralist_gray = 0x7f03001d;
		public static final int channel_item_bg = 0x7f03001e;
		public static final int color_r1_cancel_color = 0x7f03001f;
		public static final int common_bg = 0x7f030020;
		public static final int common_hint_text = 0x7f030021;
		public static final int common_line = 0x7f030022;
		public static final int common_sub_text = 0x7f030023;
		public static final int common_text = 0x7f030024;
		public static final int common_text_sel = 0x7f030025;
		public static final int corsor_color = 0x7f030026;
		public static final int dark_bg_20p = 0x7f030027;
		public static final int dark_bg_70p = 0x7f030028;
		public static final int del_button_text_selector = 0x7f030029;
		public static final int divider = 0x7f03002a;
		public static final int event_message_bg_selector = 0x7f03002b;
		public static final int event_message_from_tv = 0x7f03002c;
		public static final int event_message_play_btn = 0x7f03002d;
		public static final int ez_c1 = 0x7f03002e;
		public static final int ez_playback_tab_color_selector = 0x7f03002f;
		public static final int fragment_line_color = 0x7f030030;
		public static final int gray = 0x7f030031;
		public static final int gray_bg = 0x7f030032;
		public static final int gray_text = 0x7f030033;
		public static final int green_text = 0x7f030034;
		public static final int grey = 0x7f030035;
		public static final int grouplayout_item_bg_sel = 0x7f030036;
		public static final int help_link = 0x7f030037;
		public static final int leavemessage_gray = 0x7f030038;
		public static final int leavemessage_text_color = 0x7f030039;
		public static final int leavemessage_time_text_color = 0x7f03003a;
		public static final int line_color = 0x7f03003b;
		public static final int loading_text = 0x7f03003c;
		public static final int login_line_color = 0x7f03003d;
		public static final int message_bg = 0x7f03003e;
		public static final int message_button_text = 0x7f03003f;
		public static final int message_button_text_selector = 0x7f030040;
		public static final int mode_bg = 0x7f030041;
		public static final int more_color = 0x7f030042;
		public static final int my_list_deviver = 0x7f030043;
		public static final int normal_color = 0x7f030044;
		public static final int on_off_text_selector = 0x7f030045;
		public static final int opensdk_cameralist_bg = 0x7f030046;
		public static final int orange_text = 0x7f030047;
		public static final int page_bg_color = 0x7f030048;
		public static final int page_change_gray = 0x7f030049;
		public static final int play_noselected = 0x7f03004a;
		public static final int play_selected = 0x7f03004b;
		public static final int play_translucent_bg = 0x7f03004c;
		public static final int possible_result_points = 0x7f03004d;
		public static final int preview_quality_color = 0x7f03004e;
		public static final int progress_back = 0x7f03004f;
		public static final int progress_select = 0x7f030050;
		public static final int pureblack = 0x7f030051;
		public static final int quality_color_selector = 0x7f030052;
		public static final int quality_focused_color = 0x7f030053;
		public static final int r1_item_bg = 0x7f030054;
		public static final int read_button_text_selector = 0x7f030055;
		public static final int realplay_loading_text = 0x7f030056;
		public static final int record_alarm = 0x7f030057;
		public static final int record_normal = 0x7f030058;
		public static final int record_osd = 0x7f030059;
		public static final int record_point = 0x7f03005a;
		public static final int record_time = 0x7f03005b;
		public static final int red = 0x7f03005c;
		public static final int reg_deal_text_bule = 0x7f03005d;
		public static final int remotefile_line_color = 0x7f03005e;
		public static final int remotefile_timebar_alarm_color = 0x7f03005f;
		public static final int remotefile_timebar_color = 0x7f030060;
		public static final int remotelist_item_duration_text_color = 0x7f030061;
		public static final int remotelist_item_select = 0x7f030062;
		public static final int result_view = 0x7f030063;
		public static final int scan_yellow = 0x7f030064;
		public static final int setting_hint_text = 0x7f030065;
		public static final int shadow = 0x7f030066;
		public static final int share_bule = 0x7f030067;
		public static final int share_green = 0x7f030068;
		public static final int share_red = 0x7f030069;
		public static final int share_tip_red = 0x7f03006a;
		public static final int source_detection_btn_color = 0x7f03006b;
		public static final int state_abnormal_text = 0x7f03006c;
		public static final int state_normal_text = 0x7f03006d;
		public static final int state_off_text = 0x7f03006e;
		public static final int tab_color = 0x7f03006f;
		public static final int tab_sel_color = 0x7f030070;
		public static final int table_value = 0x7f030071;
		public static final int text_black = 0x7f030072;
		public static final int textview_txtcolor_selector = 0x7f030073;
		public static final int tip_bg = 0x7f030074;
		public static final int tip_color = 0x7f030075;
		public static final int title_down_text_selector = 0x7f030076;
		public static final int title_line = 0x7f030077;
		public static final int title_text = 0x7f030078;
		public static final int trans_bg_color = 0x7f030079;
		public static final int translucent_black = 0x7f03007a;
		public static final int transparent = 0x7f03007b;
		public static final int transparent_bg = 0x7f03007c;
		public static final int tv_my_blue = 0x7f03007d;
		public static final int unopen = 0x7f03007e;
		public static final int upgrade_gray = 0x7f03007f;
		public static final int upgrade_green = 0x7f030080;
		public static final int upgrade_orange = 0x7f030081;
		public static final int upgrade_red = 0x7f030082;
		public static final int upload_sel_count = 0x7f030083;
		public static final int version_gray = 0x7f030084;
		public static final int viewfinder_frame = 0x7f030085;
		public static final int viewfinder_laser = 0x7f030086;
		public static final int viewfinder_mask = 0x7f030087;
		public static final int white = 0x7f030088;
		public static final int yahei = 0x7f030089;
		public static final int yellow_text = 0x7f03008a;
	}

	public static final class dimen
	{
		private dimen() {}

		public static final int activity_horizontal_margin = 0x7f040000;
		public static final int activity_vertical_margin = 0x7f040001;

		public static final int content_text_size = 0x7f040006;
		public static final int context_text_size = 0x7f040007;
		public static final int device_upgrade_padding = 0x7f040012;
		public static final int fourteen = 0x7f040013;
		public static final int fun_height_size = 0x7f040014;
		public static final int guide_large_text_size = 0x7f040015;
		public static final int guide_text_size = 0x7f040016;
		public static final int large_text_size = 0x7f040017;
		public static final int layout_margin_bottom = 0x7f040018;
		public static final int layout_margin_left = 0x7f040019;
		public static final int layout_margin_right = 0x7f04001a;
		public static final int layout_margin_top = 0x7f04001b;
		public static final int leavemessage_text_size = 0x7f04001c;
		public static final int line = 0x7f04001d;
		public static final int loading_text_size = 0x7f04001e;
		public static final int login_text_size = 0x7f04001f;
		public static final int logo_version_distance_left = 0x7f040020;
		public static final int logo_version_distance_top = 0x7f040021;
		public static final int more_layout_height = 0x7f040023;
		public static final int play_full_w_h = 0x7f040024;
		public static final int play_hight = 0x7f040025;

		public static final int pwd_text_size = 0x7f040026;
		public static final int realplay_button_text_size = 0x7f040027;
		public static final int realplay_channel_text_size = 0x7f040028;
		public static final int realplay_ratio_text_size = 0x7f040029;
		public static final int realplay_text_size = 0x7f04002a;
		public static final int realplay_tip_text_size = 0x7f04002b;
		public static final int remoteplayback_button_text_size = 0x7f040030;
		public static final int remoteplayback_channel_text_size = 0x7f040031;
		public static final int remoteplayback_ratio_text_size = 0x7f040032;
		public static final int remoteplayback_text_size = 0x7f040033;
		public static final int remoteplayback_tip_text_size = 0x7f040034;
		public static final int remotelist_item_local_time_size = 0x7f04002c;
		public static final int remotelist_item_more_text_size = 0x7f04002d;
		public static final int remotelist_num_tip_size = 0x7f04002e;
		public static final int remotelist_time_text_size = 0x7f04002f;
		public static final int storage_layout_height = 0x7f040036;
		public static final int storage_layout_padding = 0x7f040037;
		public static final int sub_button_text_size = 0x7f040038;
		public static final int sub_title_text_size = 0x7f040039;
		public static final int tab_button_text_size = 0x7f04003a;
		public static final int tab_text_size = 0x7f04003b;
		public static final int tab_text_size_half = 0x7f04003c;
		public static final int thumbnail_text_size = 0x7f04003d;
		public static final int title_button_padding = 0x7f04003e;
		public static final int title_text_size = 0x7f04003f;
		public static final int title_text_small_size = 0x7f040040;
		public static final int top_left_btn_margin = 0x7f040041;
		public static final int updatebar_height = 0x7f040043;
		public static final int updatebar_padding = 0x7f040044;
		public static final int version_text_size = 0x7f040045;
		public static final int button_text_size = 0x7f040004;
		public static final int button_text_small_size = 0x7f040005;
		public static final int botton_text_size = 0x7f040003;
		public static final int maintab_message_count_text_size = 0x7f040022;
		public static final int device_set_padding = 0x7f04000d;
		public static final int device_set_arrow_padding = 0x7f04000a;
		public static final int updatebar_content_height = 0x7f040042;
		public static final int source_detection_text_size = 0x7f040035;
		public static final int detector_state_layout_height = 0x7f040009;
		public static final int defence_mode_layout_height = 0x7f040008;
		public static final int device_set_layout_height = 0x7f04000b;
		public static final int device_set_layout_padding = 0x7f04000c;
		public static final int device_set_text_size = 0x7f040011;
		public static final int device_set_text_padding = 0x7f040010;
		public static final int device_set_sub_text_size = 0x7f04000f;
		public static final int device_set_small_text_size = 0x7f04000e;
		public static final int assistant_text_size = 0x7f040002;
	}

	public static final class string
	{
		private string() {}

		public static final int about_alarm_sound_mode = 0x7f0a0009;

		public static final int loading_text_default = 0x7f0a00f8;
		public static final int loading = 0x7f0a00f7;
		public static final int add_camera_fail_network_exception = 0x7f0a000a;
		public static final int add_camera_fail_server_exception = 0x7f0a000b;
		public static final int add_camera_success_tip = 0x7f0a000c;
		public static final int add_device = 0x7f0a000d;
		public static final int add_device_discover = 0x7f0a000e;
		public static final int add_device_fail = 0x7f0a000f;
		public static final int add_device_fail_network_exception = 0x7f0a0010;
		public static final int add_device_failed_not_online = 0x7f0a0011;
		public static final int add_device_input = 0x7f0a0012;
		public static final int add_device_scan = 0x7f0a0013;
		public static final int add_device_success = 0x7f0a0014;
		public static final int added_by_me = 0x7f0a0015;
		public static final int added_by_other = 0x7f0a0016;
		public static final int added_camera_psw_fail_title_txt = 0x7f0a0017;
		public static final int added_camera_success_txt = 0x7f0a0018;
		public static final int added_camera_txt = 0x7f0a0019;
		public static final int added_camera_verycode_fail_title_txt = 0x7f0a001a;
		public static final int alarm_message_check_fail = 0x7f0a001b;
		public static final int alarm_message_check_fail_network_exception = 0x7f0a001c;
		public static final int alarm_message_del_fail_network_exception = 0x7f0a001d;
		public static final int alarm_message_del_fail_txt = 0x7f0a001e;
		public static final int alarm_message_del_success_txt = 0x7f0a001f;
		public static final int alarm_setted_close_success = 0x7f0a0020;
		public static final int alarm_setted_success = 0x7f0a0021;
		public static final int alarm_sound_mode = 0x7f0a0022;
		public static final int alarm_type_baby_cry = 0x7f0a0023;
		public static final int alarm_type_door = 0x7f0a0024;
		public static final int alarm_type_gas = 0x7f0a0025;
		public static final int alarm_type_infrared = 0x7f0a0026;
		public static final int alarm_type_motion_detection = 0x7f0a0027;
		public static final int alarm_type_person_alarm = 0x7f0a0028;
		public static final int alarm_type_remotecontrol = 0x7f0a0029;
		public static final int alarm_type_smoke = 0x7f0a002a;
		public static final int alarm_type_unknown = 0x7f0a002b;
		public static final int alarm_type_urgent_button = 0x7f0a002c;
		public static final int alarm_type_water = 0x7f0a002d;
		public static final int already_reset = 0x7f0a002e;
		public static final int already_saved_to_volume = 0x7f0a002f;
		public static final int am = 0x7f0a0030;
		public static final int aotu_wifi_add_device_success = 0x7f0a0031;
		public static final int app_name = 0x7f0a0032;
		public static final int auto_play_time = 0x7f0a0033;
		public static final int auto_wifi_add_device_failed = 0x7f0a0034;
		public static final int auto_wifi_add_device_failed2 = 0x7f0a0035;
		public static final int auto_wifi_cer_config_title = 0x7f0a0036;
		public static final int auto_wifi_cer_config_title1 = 0x7f0a0037;
		public static final int auto_wifi_cer_config_title2 = 0x7f0a0038;
		public static final int auto_wifi_config_tip = 0x7f0a0039;
		public static final int auto_wifi_connecting_failed = 0x7f0a003a;
		public static final int auto_wifi_connecting_msg1 = 0x7f0a003b;
		public static final int auto_wifi_connecting_msg2 = 0x7f0a003c;
		public static final int auto_wifi_connecting_msg3 = 0x7f0a003d;
		public static final int auto_wifi_device_added_already = 0x7f0a003e;
		public static final int auto_wifi_device_added_by_others = 0x7f0a003f;
		public static final int auto_wifi_device_not_exist = 0x7f0a0040;
		public static final int auto_wifi_device_you_added_already = 0x7f0a0041;
		public static final int auto_wifi_dialog_btn_wifi = 0x7f0a0042;
		public static final int auto_wifi_dialog_connecting_msg = 0x7f0a0043;
		public static final int auto_wifi_dialog_title_wifi_required = 0x7f0a0044;
		public static final int auto_wifi_line_connect = 0x7f0a0045;
		public static final int auto_wifi_line_connect_title = 0x7f0a0046;
		public static final int auto_wifi_line_connected = 0x7f0a0047;
		public static final int auto_wifi_line_msg = 0x7f0a0048;
		public static final int auto_wifi_net = 0x7f0a0049;
		public static final int auto_wifi_network_add_device = 0x7f0a004a;
		public static final int auto_wifi_network_add_device1 = 0x7f0a004b;
		public static final int auto_wifi_network_add_device2 = 0x7f0a004c;
		public static final int auto_wifi_register_failed = 0x7f0a004d;
		public static final int auto_wifi_ssid = 0x7f0a004e;
		public static final int auto_wifi_step_one_title = 0x7f0a004f;
		public static final int auto_wifi_step_three_title = 0x7f0a0050;
		public static final int auto_wifi_step_two_title = 0x7f0a0051;
		public static final int auto_wifi_tip_binding_account = 0x7f0a0052;
		public static final int auto_wifi_tip_binding_account_ing = 0x7f0a0053;
		public static final int auto_wifi_tip_connecting_server = 0x7f0a0054;
		public static final int auto_wifi_tip_connecting_server_ing = 0x7f0a0055;
		public static final int auto_wifi_tip_connecting_server_ok = 0x7f0a0056;
		public static final int auto_wifi_tip_connecting_wifi = 0x7f0a0057;
		public static final int auto_wifi_tip_connecting_wifi_ing = 0x7f0a0058;
		public static final int auto_wifi_tip_connecting_wifi_ok = 0x7f0a0059;
		public static final int auto_wifi_title_add_device = 0x7f0a005a;
		public static final int auto_wifi_title_add_device2 = 0x7f0a005b;
		public static final int autowifi_heard_voice = 0x7f0a005c;
		public static final int autowifi_not_heard_voice = 0x7f0a005d;
		public static final int bind_baidu_account = 0x7f0a005e;
		public static final int calendar_setting_error = 0x7f0a005f;
		public static final int camera_detail_verifycode_error_title = 0x7f0a0060;
		public static final int camera_lens_closed = 0x7f0a0061;
		public static final int camera_lens_closing = 0x7f0a0062;
		public static final int camera_lens_opening = 0x7f0a0063;
		public static final int camera_lens_too_busy = 0x7f0a0064;
		public static final int camera_not_online = 0x7f0a0065;
		public static final int camera_password_error = 0x7f0a0066;
		public static final int camera_password_is_null = 0x7f0a0067;
		public static final int cameradetail_close_success = 0x7f0a0068;
		public static final int cameradetail_open_fail_not_online = 0x7f0a0069;
		public static final int cameradetail_open_success = 0x7f0a006a;
		public static final int cameras_txt = 0x7f0a006b;
		public static final int cancel = 0x7f0a006c;
		public static final int cancel_collect_fail = 0x7f0a006d;
		public static final int cancel_collect_success = 0x7f0a006e;
		public static final int capture = 0x7f0a006f;
		public static final int certain = 0x7f0a0070;
		public static final int check_all_message = 0x7f0a0071;
		public static final int check_feature_code_fail = 0x7f0a0072;
		public static final int cities = 0x7f0a0073;
		public static final int cityConfig = 0x7f0a0074;
		public static final int close_camera_lens = 0x7f0a0075;
		public static final int close_source_localization = 0x7f0a0076;
		public static final int cloud = 0x7f0a0077;
		public static final int cloud_free = 0x7f0a0078;
		public static final int collect_fail = 0x7f0a0079;
		public static final int collect_success = 0x7f0a007a;
		public static final int common_passwd_error = 0x7f0a007b;
		public static final int company_addr_is_empty = 0x7f0a007c;
		public static final int complete_txt = 0x7f0a007d;
		public static final int confirm = 0x7f0a007e;
		public static final int connect_device_to_router = 0x7f0a007f;
		public static final int connect_wlan = 0x7f0a0080;
		public static final int countdown = 0x7f0a0081;
		public static final int day = 0x7f0a0082;
		public static final int defence_plan = 0x7f0a0083;
		public static final int defence_plan_tip = 0x7f0a0084;
		public static final int delete = 0x7f0a0085;
		public static final int delete_confirm = 0x7f0a0086;
		public static final int describtion = 0x7f0a0087;
		public static final int detail_defend_c1_c2_f1 = 0x7f0a0088;
		public static final int detail_del_device_btn_tip = 0x7f0a0089;
		public static final int detail_del_device_success = 0x7f0a008a;
		public static final int detail_modify_device_name_limit_tip = 0x7f0a008b;
		public static final int detail_modify_fail = 0x7f0a008c;
		public static final int detail_modify_success = 0x7f0a008d;
		public static final int detail_notify_online = 0x7f0a008e;
		public static final int detail_notify_online_close_btn_tip = 0x7f0a008f;
		public static final int detail_safe_btn_tip = 0x7f0a0090;
		public static final int detail_safe_close_btn_tip = 0x7f0a0091;
		public static final int detail_safe_mode = 0x7f0a0092;
		public static final int detail_safe_mode_tip = 0x7f0a0093;
		public static final int detail_version = 0x7f0a0094;
		public static final int device_bind_account = 0x7f0a0095;
		public static final int device_defence_close_fail = 0x7f0a0096;
		public static final int device_defence_close_success = 0x7f0a0097;
		public static final int device_defence_open_fail = 0x7f0a0098;
		public static final int device_defence_open_success = 0x7f0a0099;
		public static final int device_error = 0x7f0a009a;
		public static final int device_have_not_added = 0x7f0a009b;
		public static final int device_info_del = 0x7f0a009c;
		public static final int device_is_added = 0x7f0a009d;
		public static final int device_no_out_limit = 0x7f0a009e;
		public static final int device_not_exist = 0x7f0a009f;
		public static final int device_not_online = 0x7f0a00a0;
		public static final int device_not_set = 0x7f0a00a1;
		public static final int device_password_is_null = 0x7f0a00a2;
		public static final int device_picture = 0x7f0a00a3;
		public static final int device_ptz_flip = 0x7f0a00a4;
		public static final int device_ptz_flip_desc = 0x7f0a00a5;
		public static final int device_reset_ok = 0x7f0a00a6;
		public static final int device_reset_tip = 0x7f0a00a7;
		public static final int device_reset_title = 0x7f0a00a8;
		public static final int device_so_timeout = 0x7f0a00a9;
		public static final int device_status_lamp = 0x7f0a00aa;
		public static final int device_transfter = 0x7f0a00ab;
		public static final int device_transfter_desc = 0x7f0a00ac;
		public static final int device_unsupport_5g_wifi = 0x7f0a00ad;
		public static final int device_warning_tone = 0x7f0a00ae;
		public static final int device_wifi_set_no_in_subnet = 0x7f0a00af;
		public static final int device_wificonfig_hasline_introduce = 0x7f0a00b0;
		public static final int disable_fause_exception = 0x7f0a00b1;
		public static final int disable_fause_network = 0x7f0a00b2;
		public static final int discover_device_done = 0x7f0a00b3;
		public static final int discovering_device = 0x7f0a00b4;
		public static final int edit_txt = 0x7f0a00b5;
		public static final int enable_cloud_fause = 0x7f0a00b6;
		public static final int enable_cloud_fause_retry = 0x7f0a00b7;
		public static final int enable_fause_exception = 0x7f0a00b8;
		public static final int enable_fause_network = 0x7f0a00b9;
		public static final int encrypt_password_open_fail = 0x7f0a00ba;
		public static final int encrypt_password_open_fail_networkexception = 0x7f0a00bb;
		public static final int encrypt_password_open_success = 0x7f0a00bc;
		public static final int event_message = 0x7f0a00bd;
		public static final int exit = 0x7f0a00be;
		public static final int exit_tip = 0x7f0a00bf;
		public static final int ez_32_api_test = 0x7f0a00c0;
		public static final int ez_add_device_failed_not_online = 0x7f0a00c1;
		public static final int ez_alarm_message_check_success = 0x7f0a00c2;
		public static final int ez_alarm_type_person_alarm = 0x7f0a00c3;
		public static final int ez_auto_wifi_connecting_failed = 0x7f0a00c4;
		public static final int ez_auto_wifi_line_connect = 0x7f0a00c5;
		public static final int ez_check_all_message = 0x7f0a00c6;
		public static final int ez_cloud_video = 0x7f0a00c7;
		public static final int ez_current_version = 0x7f0a00c8;
		public static final int ez_device_cover = 0x7f0a00c9;
		public static final int ez_device_name_hint = 0x7f0a00ca;
		public static final int ez_device_upgrade = 0x7f0a00cb;
		public static final int ez_device_video = 0x7f0a00cc;
		public static final int ez_dialog_btn_disable_video_encrypt = 0x7f0a00cd;
		public static final int ez_event_message = 0x7f0a00ce;
		public static final int ez_event_message_detail = 0x7f0a00cf;
		public static final int ez_latest_version = 0x7f0a00d0;
		public static final int ez_modify_name = 0x7f0a00d1;
		public static final int ez_no_device = 0x7f0a00d2;
		public static final int ez_no_message = 0x7f0a00d3;
		public static final int ez_no_remote_data = 0x7f0a00d4;
		public static final int ez_no_remote_data_device = 0x7f0a00d5;
		public static final int ez_please_input_sms_code = 0x7f0a00d6;
		public static final int ez_save = 0x7f0a00d7;
		public static final int ez_scan_cue_txt = 0x7f0a00d8;
		public static final int ez_scan_title_txt = 0x7f0a00d9;
		public static final int ez_serial_add_hint = 0x7f0a00da;
		public static final int ez_setting = 0x7f0a00db;
		public static final int ez_settings_device_serial = 0x7f0a00dc;
		public static final int from = 0x7f0a00dd;
		public static final int get_camera_list_fail = 0x7f0a00df;
		public static final int get_device_picture_fail = 0x7f0a00e0;
		public static final int get_message_fail_service_exception = 0x7f0a00e1;
		public static final int get_sms_code = 0x7f0a00e2;
		public static final int get_sms_code_fail = 0x7f0a00e3;
		public static final int go_to_see_immediately = 0x7f0a00e4;
		public static final int goto_cameralist_page_txt = 0x7f0a00e5;
		public static final int goto_help_error_page = 0x7f0a00e6;
		public static final int goto_mall_to_see = 0x7f0a00e7;
		public static final int hello_blank_fragment = 0x7f0a00e8;
		public static final int how_to_reset = 0x7f0a00e9;
		public static final int if_your_device_has_been_used = 0x7f0a00ea;
		public static final int if_your_device_has_set_time = 0x7f0a00eb;
		public static final int input_device_picture_size = 0x7f0a00ec;
		public static final int input_device_picture_uuid = 0x7f0a00ed;
		public static final int input_device_verify_code = 0x7f0a00ee;
		public static final int input_device_video_uuid = 0x7f0a00ef;
		public static final int interface_call_demo_txt = 0x7f0a00f0;
		public static final int interface_test_api = 0x7f0a00f1;
		public static final int interface_test_hint_input_serial = 0x7f0a00f2;
		public static final int interface_test_openCloudPage = 0x7f0a00f3;
		public static final int interface_test_show_limit_dialog = 0x7f0a00f4;
		public static final int interface_test_v33_api = 0x7f0a00f5;
		public static final int later_alarm = 0x7f0a00f6;
		public static final int local_network_exception = 0x7f0a00f9;
		public static final int local_play_hour = 0x7f0a00fa;
		public static final int local_realplay = 0x7f0a00fb;
		public static final int local_video_not_delete = 0x7f0a00fc;
		public static final int localmgt_video_square_txt = 0x7f0a00fd;
		public static final int login_password_tv_txt = 0x7f0a00fe;
		public static final int message_come_from_tip = 0x7f0a00ff;
		public static final int message_encrypt_inputpsw_tip_title = 0x7f0a0100;
		public static final int message_live = 0x7f0a0101;
		public static final int message_no_data_text = 0x7f0a0102;
		public static final int message_refresh_fail_network_exception = 0x7f0a0103;
		public static final int message_refresh_fail_server_exception = 0x7f0a0104;
		public static final int message_video = 0x7f0a0105;
		public static final int modify_online_schedule = 0x7f0a0106;
		public static final int month = 0x7f0a0107;
		public static final int more = 0x7f0a0108;
		public static final int more_local_image = 0x7f0a0109;
		public static final int more_setting = 0x7f0a010a;
		public static final int my_collect = 0x7f0a010b;
		public static final int network_error_retry_prompt = 0x7f0a010c;
		public static final int network_exception = 0x7f0a010d;
		public static final int next_button_txt = 0x7f0a010e;
		public static final int no_event_device_prompt = 0x7f0a010f;
		public static final int no_leave_device_prompt = 0x7f0a0110;
		public static final int no_more_alarm_tip = 0x7f0a0111;
		public static final int no_more_leave_tip = 0x7f0a0112;
		public static final int no_remote_data = 0x7f0a0113;
		public static final int no_result_text = 0x7f0a0114;
		public static final int not_now = 0x7f0a0115;
		public static final int offline_warn_text = 0x7f0a0116;
		public static final int online_time = 0x7f0a0117;
		public static final int open_camera_fail = 0x7f0a0118;
		public static final int open_camera_lens = 0x7f0a0119;
		public static final int open_source_localization = 0x7f0a011a;
		public static final int open_ys_service = 0x7f0a011b;
		public static final int open_ys_service_fail = 0x7f0a011c;
		public static final int open_ys_service_success = 0x7f0a011d;
		public static final int operational_fail = 0x7f0a011e;
		public static final int password_security_txt = 0x7f0a011f;
		public static final int plat_connected = 0x7f0a0120;
		public static final int platform_login_button_txt = 0x7f0a0121;
		public static final int play_hour = 0x7f0a0122;
		public static final int please_connect_the_power = 0x7f0a0123;
		public static final int please_input_phone_txt = 0x7f0a0124;
		public static final int please_input_phonenumber_txt = 0x7f0a0125;
		public static final int please_input_platform_accesstoken_txt = 0x7f0a0126;
		public static final int please_input_sign_get_sms_txt = 0x7f0a0127;
		public static final int please_input_sign_txt = 0x7f0a0128;
		public static final int please_input_userid_txt = 0x7f0a0129;
		public static final int please_open_wifi_network = 0x7f0a012a;
		public static final int please_open_wifi_network_sadp = 0x7f0a012b;
		public static final int pm = 0x7f0a012c;
		public static final int press_to_talk_release_to_listen = 0x7f0a012d;
		public static final int probe_not_support_tip = 0x7f0a012e;
		public static final int promptUserToActivate = 0x7f0a012f;
		public static final int ptz = 0x7f0a0130;
		public static final int ptz_control_timeout_cruise_track_failed = 0x7f0a0131;
		public static final int ptz_control_timeout_sound_lacalization_failed = 0x7f0a0132;
		public static final int ptz_is_preseting = 0x7f0a0133;
		public static final int ptz_mirroring_failed = 0x7f0a0134;
		public static final int ptz_operation_failed = 0x7f0a0135;
		public static final int ptz_operation_too_frequently = 0x7f0a0136;
		public static final int ptz_preset_current_position_failed = 0x7f0a0137;
		public static final int ptz_preset_exceed_maxnum_failed = 0x7f0a0138;
		public static final int ptz_preset_invalid_position_failed = 0x7f0a0139;
		public static final int ptz_preset_sound_localization_failed = 0x7f0a013a;
		public static final int ptz_privacying_failed = 0x7f0a013b;
		public static final int push_event_alarm_title = 0x7f0a013c;
		public static final int push_event_from = 0x7f0a013d;
		public static final int push_event_get = 0x7f0a013e;
		public static final int push_event_get_count = 0x7f0a013f;
		public static final int push_out_event_alarm_title = 0x7f0a0140;
		public static final int qrcode_card = 0x7f0a0141;
		public static final int quality_balanced = 0x7f0a0142;
		public static final int quality_flunet = 0x7f0a0143;
		public static final int quality_hd = 0x7f0a0144;
		public static final int query_camera_fail = 0x7f0a0145;
		public static final int query_camera_fail_network_exception = 0x7f0a0146;
		public static final int query_camera_fail_network_exception_or_server_exception = 0x7f0a0147;
		public static final int query_camera_fail_not_exit = 0x7f0a0148;
		public static final int query_camera_fail_repeat_error = 0x7f0a0149;
		public static final int query_camera_fail_server_exception = 0x7f0a014a;
		public static final int querying_camera_text = 0x7f0a014b;
		public static final int readed = 0x7f0a014c;
		public static final int realplay = 0x7f0a014d;
		public static final int realplay_close_sound_localization_fail = 0x7f0a014e;
		public static final int realplay_encrypt_password_error_message = 0x7f0a014f;
		public static final int realplay_encrypt_password_error_title = 0x7f0a0150;
		public static final int realplay_fail_connect_device = 0x7f0a0151;
		public static final int realplay_fail_device_not_exist = 0x7f0a0152;
		public static final int realplay_full_talk_start_tip = 0x7f0a0153;
		public static final int realplay_loading = 0x7f0a0154;
		public static final int realplay_login_password_error = 0x7f0a0155;
		public static final int realplay_login_password_msg = 0x7f0a0156;
		public static final int realplay_no_encrypt_password_error = 0x7f0a0157;
		public static final int realplay_no_permission = 0x7f0a0158;
		public static final int realplay_open_sound_localization_fail = 0x7f0a0159;
		public static final int realplay_password_error_message1 = 0x7f0a015a;
		public static final int realplay_password_error_message3 = 0x7f0a015b;
		public static final int realplay_password_error_message4 = 0x7f0a015c;
		public static final int realplay_password_error_title = 0x7f0a015d;
		public static final int realplay_play_fail = 0x7f0a015e;
		public static final int realplay_play_fail_becauseof_network = 0x7f0a015f;
		public static final int realplay_play_no_video_source = 0x7f0a0160;
		public static final int realplay_play_talkback_fail = 0x7f0a0161;
		public static final int realplay_play_talkback_fail_ison = 0x7f0a0162;
		public static final int realplay_play_talkback_fail_privacy = 0x7f0a0163;
		public static final int realplay_play_talkback_network_exception = 0x7f0a0164;
		public static final int realplay_play_talkback_request_timeout = 0x7f0a0165;
		public static final int realplay_set_fail_network = 0x7f0a0166;
		public static final int realplay_set_fail_status = 0x7f0a0167;
		public static final int realplay_set_vediomode_fail = 0x7f0a0168;
		public static final int realplay_share_no_permission = 0x7f0a0169;
		public static final int realplay_share_time_over = 0x7f0a016a;
		public static final int realplay_verifycode_error_message0 = 0x7f0a016b;
		public static final int realplay_verifycode_error_placehold = 0x7f0a016c;
		public static final int receice_leave_msg_audio = 0x7f0a016d;
		public static final int receice_leave_msg_video = 0x7f0a016e;
		public static final int record = 0x7f0a016f;
		public static final int refresh = 0x7f0a0170;
		public static final int refresh_empty_hint = 0x7f0a0171;
		public static final int refresh_fail_hint = 0x7f0a0172;
		public static final int remoteplayback_SDCard_disable_use = 0x7f0a0173;
		public static final int remoteplayback_capture_fail = 0x7f0a0174;
		public static final int remoteplayback_capture_fail_for_memory = 0x7f0a0175;
		public static final int remoteplayback_connect_device_error = 0x7f0a0176;
		public static final int remoteplayback_connect_server_error = 0x7f0a0177;
		public static final int remoteplayback_fail = 0x7f0a0178;
		public static final int remoteplayback_norecordfile = 0x7f0a0179;
		public static final int remoteplayback_norecordfile_alarm = 0x7f0a017a;
		public static final int remoteplayback_over_link = 0x7f0a017b;
		public static final int remoteplayback_record_fail = 0x7f0a017c;
		public static final int remoteplayback_record_fail_for_memory = 0x7f0a017d;
		public static final int remoteplayback_searchfile_fail_for_device = 0x7f0a017e;
		public static final int remoteplayback_searchfile_fail_for_network = 0x7f0a017f;
		public static final int reset_10_sec_to_release = 0x7f0a0180;
		public static final int reset_device = 0x7f0a0181;
		public static final int result_txt = 0x7f0a0182;
		public static final int retry = 0x7f0a0183;
		public static final int route_status_light = 0x7f0a0184;
		public static final int save_encrypt_password_fail_network_exception = 0x7f0a0185;
		public static final int scan_add = 0x7f0a0186;
		public static final int scan_connet_network = 0x7f0a0187;
		public static final int scan_cue_txt = 0x7f0a0188;
		public static final int scan_device_add_by_others = 0x7f0a0189;
		public static final int scan_device_search = 0x7f0a018a;
		public static final int scan_device_serial_no = 0x7f0a018b;
		public static final int scan_network_unavailible = 0x7f0a018c;
		public static final int scan_probe_qrcode_error = 0x7f0a018d;
		public static final int scan_search_probe_qrcode = 0x7f0a018e;
		public static final int scan_title_txt = 0x7f0a018f;
		public static final int search = 0x7f0a0190;
		public static final int secure_validate = 0x7f0a0191;
		public static final int secure_validate_success = 0x7f0a0192;
		public static final int secure_validatee_fail = 0x7f0a0193;
		public static final int seek_camera_fail_device_not_support_shipin7 = 0x7f0a0194;
		public static final int select_all = 0x7f0a0195;
		public static final int select_date = 0x7f0a0196;
		public static final int serial_add_hint = 0x7f0a0197;
		public static final int serial_add_password_error_title = 0x7f0a0198;
		public static final int serial_input_text = 0x7f0a0199;
		public static final int serial_number_error = 0x7f0a019a;
		public static final int serial_number_is_null = 0x7f0a019b;
		public static final int serial_number_put_the_right_no = 0x7f0a019c;
		public static final int set_defence_plan = 0x7f0a019d;
		public static final int set_device_wifi_network_need_reset_the_device = 0x7f0a019e;
		public static final int set_ptz_flip_fail = 0x7f0a019f;
		public static final int set_ptz_flip_success = 0x7f0a01a0;
		public static final int setting = 0x7f0a01a1;
		public static final int setting_video_level = 0x7f0a01a2;
		public static final int sms_verify_bind_error = 0x7f0a01a3;
		public static final int sms_verify_code_received = 0x7f0a01a4;
		public static final int source_detection_off = 0x7f0a01a5;
		public static final int source_detection_on = 0x7f0a01a6;
		public static final int start_cloud = 0x7f0a01a7;
		public static final int start_voice_talk = 0x7f0a01a8;
		public static final int storage_status = 0x7f0a01a9;
		public static final int submit_secure_validate = 0x7f0a01aa;
		public static final int submit_sms_code = 0x7f0a01ab;
		public static final int tab_more = 0x7f0a01ac;
		public static final int talk = 0x7f0a01ad;
		public static final int talking = 0x7f0a01ae;
		public static final int tip_heard_voice = 0x7f0a01af;
		public static final int title_activity_ezupgrade_device = 0x7f0a01b0;
		public static final int today = 0x7f0a01b1;
		public static final int touch_to_load = 0x7f0a01b2;
		public static final int ui_call_demo_txt = 0x7f0a01b3;
		public static final int unable_identify_two_dimensional_code_tip = 0x7f0a01b4;
		public static final int unbind_to_bind = 0x7f0a01b5;
		public static final int unknow_ssid = 0x7f0a01b6;
		public static final int update_exit = 0x7f0a01b7;
		public static final int verify_code_error = 0x7f0a01b8;
		public static final int verify_sms_code_fail = 0x7f0a01b9;
		public static final int verify_sms_code_success = 0x7f0a01ba;
		public static final int version_newest = 0x7f0a01bb;
		public static final int video_square = 0x7f0a01bc;
		public static final int wait = 0x7f0a01bd;
		public static final int web_login_button_txt = 0x7f0a01be;
		public static final int wechat_interconnect = 0x7f0a01bf;
		public static final int wifi_connected = 0x7f0a01c0;
		public static final int wifi_connection_finish_need_refresh = 0x7f0a01c1;
		public static final int wifi_set = 0x7f0a01c2;
		public static final int wifi_setting = 0x7f0a01c3;
		public static final int wired_connection = 0x7f0a01c4;
		public static final int xlistview_footer_hint_no_more_device = 0x7f0a01c5;
		public static final int xlistview_footer_hint_normal = 0x7f0a01c6;
		public static final int xlistview_footer_hint_ready = 0x7f0a01c7;
		public static final int xlistview_footer_no_more = 0x7f0a01c8;
		public static final int xlistview_footer_no_more_msg = 0x7f0a01c9;
		public static final int xlistview_header_hint_loading = 0x7f0a01ca;
		public static final int xlistview_header_hint_more = 0x7f0a01cb;
		public static final int xlistview_header_hint_normal = 0x7f0a01cc;
		public static final int xlistview_header_hint_ready = 0x7f0a01cd;
		public static final int xlistview_header_last_time = 0x7f0a01ce;
	}

	public static final class raw
	{
		private raw() {}

		public static final int beep = 0x7f090000;
		public static final int paizhao = 0x7f090001;
		public static final int record = 0x7f090002;
	}

	public static final class layout
	{
		private layout() {}

		public static final int activity_ezreal_play = 0x7f070000;
		public static final int activity_realplay = 0x7f070001;
		public static final int activity_skill = 0x7f070002;
		public static final int activity_test = 0x7f070003;
		public static final int ez_play_control = 0x7f070004;
		public static final int ez_realplay_prompt_layout = 0x7f070005;
		public static final int ezopen_realplay_operate_bar = 0x7f070006;
		public static final int ezopen_realplay_operate_bar_new = 0x7f070007;
		public static final int fragment_replay = 0x7f070008;
		public static final int item_4frame_play = 0x7f070009;
		public static final int loading_layout = 0x7f07000a;
		public static final int loading_text_view = 0x7f07000b;
		public static final int realplay_full_operate_layout = 0x7f07000c;
		public static final int realplay_loading_layout = 0x7f07000d;
		public static final int realplay_oprate_layout = 0x7f07000e;
		public static final int realplay_ptz_wnd = 0x7f07000f;
		public static final int realplay_quality_items = 0x7f070010;
		public static final int realplay_talkback_wnd = 0x7f070011;
		public static final int realplay_talkback_wnd1 = 0x7f070012;
		public static final int title_layout = 0x7f070013;
		public static final int wait_dialog = 0x7f070014;
	}

	public static final class id
	{
		private id() {}

		public static final int activity_ezreal_play = 0x7f060000;
		public static final int activity_realplay = 0x7f060001;
		public static final int activity_test = 0x7f060002;
		public static final int auto_focus = 0x7f060003;
		public static final int button = 0x7f060004;
		public static final int button1 = 0x7f060005;
		public static final int decode = 0x7f060006;
		public static final int decode_failed = 0x7f060007;
		public static final int decode_succeeded = 0x7f060008;
		public static final int editText = 0x7f060009;
		public static final int encode_failed = 0x7f06000a;
		public static final int encode_succeeded = 0x7f06000b;
		public static final int ezopen_realplay_operate_bar = 0x7f06000c;
		public static final int ezopen_realplay_operate_bar_new = 0x7f06000d;
		public static final int fl_content = 0x7f06000e;
		public static final int flow_line = 0x7f06000f;
		public static final int fullscreen_button = 0x7f060010;
		public static final int fullscreen_full_button = 0x7f060011;
		public static final int horizontal = 0x7f060012;
		public static final int imgbtn_talk = 0x7f060013;
		public static final int imgbtn_talk_stop = 0x7f060014;
		public static final int imgbtn_title_back = 0x7f060015;
		public static final int imgbtn_title_right = 0x7f060016;
		public static final int iv_anim_left = 0x7f060017;
		public static final int iv_anim_right = 0x7f060018;
		public static final int iv_load = 0x7f060019;
		public static final int iv_phone = 0x7f06001a;
		public static final int launch_product_query = 0x7f06001b;
		public static final int line = 0x7f06001c;
		public static final int ll_4frame = 0x7f06001d;
		public static final int ll_4frame_down = 0x7f06001e;
		public static final int ll_4frame_up = 0x7f06001f;
		public static final int ll_load = 0x7f060020;
		public static final int ll_ptz_talk = 0x7f060021;
		public static final int ll_talk_anim = 0x7f060022;
		public static final int loading_text = 0x7f060023;
		public static final int loading_view = 0x7f060024;
		public static final int mirror_line = 0x7f060025;
		public static final int noText = 0x7f060026;
		public static final int popParent = 0x7f060027;
		public static final int ptz_bottom_btn = 0x7f060028;
		public static final int ptz_close_btn = 0x7f060029;
		public static final int ptz_control_ly = 0x7f06002a;
		public static final int ptz_control_ry = 0x7f06002b;
		public static final int ptz_flip_btn = 0x7f06002c;
		public static final int ptz_left_btn = 0x7f06002d;
		public static final int ptz_right_btn = 0x7f06002e;
		public static final int ptz_top_btn = 0x7f06002f;
		public static final int quality_balanced_btn = 0x7f060030;
		public static final int quality_flunet_btn = 0x7f060031;
		public static final int quality_hd_btn = 0x7f060032;
		public static final int quality_line = 0x7f060033;
		public static final int quit = 0x7f060034;
		public static final int realplay_4frame_btn = 0x7f060035;
		public static final int realplay_capture_iv = 0x7f060036;
		public static final int realplay_capture_rl = 0x7f060037;
		public static final int realplay_capture_watermark_iv = 0x7f060038;
		public static final int realplay_control_rl = 0x7f060039;
		public static final int realplay_full_anim_btn = 0x7f06003a;
		public static final int realplay_full_flow_ly = 0x7f06003b;
		public static final int realplay_full_flow_tv = 0x7f06003c;
		public static final int realplay_full_operate_bar = 0x7f06003d;
		public static final int realplay_full_operate_layout = 0x7f06003e;
		public static final int realplay_full_play_btn = 0x7f06003f;
		public static final int realplay_full_previously_btn = 0x7f060040;
		public static final int realplay_full_ptz_anim_btn = 0x7f060041;
		public static final int realplay_full_ptz_btn = 0x7f060042;
		public static final int realplay_full_ptz_prompt_iv = 0x7f060043;
		public static final int realplay_full_quality_btn = 0x7f060044;
		public static final int realplay_full_rate_tv = 0x7f060045;
		public static final int realplay_full_sound_btn = 0x7f060046;
		public static final int realplay_full_talk_anim_btn = 0x7f060047;
		public static final int realplay_full_talk_btn = 0x7f060048;
		public static final int realplay_full_video_btn = 0x7f060049;
		public static final int realplay_full_video_container = 0x7f06004a;
		public static final int realplay_full_video_start_btn = 0x7f06004b;
		public static final int realplay_loading = 0x7f06004c;
		public static final int realplay_oprate_ll = 0x7f06004d;
		public static final int realplay_page_anim_iv = 0x7f06004e;
		public static final int realplay_play_btn = 0x7f06004f;
		public static final int realplay_play_iv = 0x7f060050;
		public static final int realplay_play_rl = 0x7f060051;
		public static final int realplay_prompt_rl = 0x7f060052;
		public static final int realplay_ptz_btn = 0x7f060053;
		public static final int realplay_ptz_btn_ly = 0x7f060054;
		public static final int realplay_ptz_direction_iv_dowm = 0x7f060055;
		public static final int realplay_ptz_direction_iv_left = 0x7f060056;
		public static final int realplay_ptz_direction_iv_right = 0x7f060057;
		public static final int realplay_ptz_direction_iv_up = 0x7f060058;
		public static final int realplay_quality_btn = 0x7f060059;
		public static final int realplay_ratio_tv = 0x7f06005a;
		public static final int realplay_record_iv = 0x7f06005b;
		public static final int realplay_record_ly = 0x7f06005c;
		public static final int realplay_record_tv = 0x7f06005d;
		public static final int realplay_screenshot_btn = 0x7f06005e;
		public static final int realplay_screenshot_btn_ly = 0x7f06005f;
		public static final int realplay_sound_btn = 0x7f060060;
		public static final int realplay_sv1 = 0x7f060061;
		public static final int realplay_sv2 = 0x7f060062;
		public static final int realplay_sv3 = 0x7f060063;
		public static final int realplay_sv4 = 0x7f060064;
		public static final int realplay_talk_btn = 0x7f060065;
		public static final int realplay_talk_btn_ly = 0x7f060066;
		public static final int realplay_tip_tv = 0x7f060067;
		public static final int realplay_video_btn = 0x7f060068;
		public static final int realplay_video_container = 0x7f060069;
		public static final int realplay_video_container_ly = 0x7f06006a;
		public static final int realplay_video_start_btn = 0x7f06006b;
		public static final int restart_preview = 0x7f06006c;
		public static final int return_scan_result = 0x7f06006d;
		public static final int rl_full_ptz_btn = 0x7f06006e;
		public static final int rl_realplay_1 = 0x7f06006f;
		public static final int rl_realplay_2 = 0x7f060070;
		public static final int rl_realplay_3 = 0x7f060071;
		public static final int rl_realplay_4 = 0x7f060072;
		public static final int rl_realplay_loading_1 = 0x7f060073;
		public static final int rl_realplay_loading_2 = 0x7f060074;
		public static final int rl_realplay_loading_3 = 0x7f060075;
		public static final int rl_realplay_loading_4 = 0x7f060076;
		public static final int rl_title = 0x7f060077;
		public static final int sound_line = 0x7f060078;
		public static final int tag_key_position = 0x7f060079;
		public static final int talkback_close_btn = 0x7f06007a;
		public static final int talkback_control_btn = 0x7f06007b;
		public static final int tv = 0x7f06007c;
		public static final int tv_1 = 0x7f06007d;
		public static final int tv_load = 0x7f06007e;
		public static final int tv_stream_flow1 = 0x7f06007f;
		public static final int tv_stream_flow2 = 0x7f060080;
		public static final int tv_stream_flow3 = 0x7f060081;
		public static final int tv_stream_flow4 = 0x7f060082;
		public static final int tv_title_name = 0x7f060083;
		public static final int vertical = 0x7f060084;
		public static final int vp_replay = 0x7f060085;
		public static final int wait_bar = 0x7f060086;
		public static final int wait_tv = 0x7f060087;
	}

	public static final class drawable
	{
		private drawable() {}

		public static final int alarm_encrypt_image_mid = 0x7f050000;
		public static final int bg = 0x7f050001;
		public static final int btn_talk_selector = 0x7f050002;
		public static final int btn_talking_selector = 0x7f050003;
		public static final int common_title_back = 0x7f050004;
		public static final int common_title_back_sel = 0x7f050005;
		public static final int common_title_back_selector = 0x7f050006;
		public static final int common_title_set = 0x7f050007;
		public static final int common_title_set_sel = 0x7f050008;
		public static final int common_title_set_selector = 0x7f050009;
		public static final int display_four = 0x7f05000a;
		public static final int down_twinkle = 0x7f05000b;
		public static final int event_list_fail_pic = 0x7f05000c;
		public static final int ez_leave_message_play_selector = 0x7f05000d;
		public static final int ez_real_play = 0x7f05000e;
		public static final int ez_real_play_sel = 0x7f05000f;
		public static final int ezopen_vertical_preview_sound_selector = 0x7f050010;
		public static final int horizontal_fullscreen_button_selector = 0x7f050011;
		public static final int horizontal_shrink_screen_normal = 0x7f050012;
		public static final int horizontal_shrink_screen_pressed = 0x7f050013;
		public static final int ic_loading = 0x7f050014;
		public static final int ic_phone = 0x7f050015;
		public static final int ic_talk = 0x7f050016;
		public static final int ic_talk_anim_1 = 0x7f050017;
		public static final int ic_talk_anim_2 = 0x7f050018;
		public static final int ic_talk_anim_3 = 0x7f050019;
		public static final int ic_talk_anim_4 = 0x7f05001a;
		public static final int ic_talk_anim_5 = 0x7f05001b;
		public static final int ic_talk_press = 0x7f05001c;
		public static final int ic_talk_start = 0x7f05001d;
		public static final int ic_talk_start_press = 0x7f05001e;
		public static final int ic_talk_stop = 0x7f05001f;
		public static final int ic_talk_stop_sel = 0x7f050020;
		public static final int icon = 0x7f050021;
		public static final int icon_small_capture = 0x7f050022;
		public static final int icon_small_capture_dis = 0x7f050023;
		public static final int icon_small_capture_s = 0x7f050024;
		public static final int icon_small_talk = 0x7f050025;
		public static final int icon_small_talk_dis = 0x7f050026;
		public static final int icon_small_talk_s = 0x7f050027;
		public static final int icon_small_video = 0x7f050028;
		public static final int icon_small_video_dis = 0x7f050029;
		public static final int icon_small_video_s = 0x7f05002a;
		public static final int left_twinkle = 0x7f05002b;
		public static final int logo_loading_1 = 0x7f05002c;
		public static final int logo_loading_2 = 0x7f05002d;
		public static final int logo_loading_3 = 0x7f05002e;
		public static final int logo_loading_4 = 0x7f05002f;
		public static final int my_progress_drawable = 0x7f050030;
		public static final int notify_bg = 0x7f050031;
		public static final int play_capture_small_selector = 0x7f050032;
		public static final int play_close = 0x7f050033;
		public static final int play_close_sel = 0x7f050034;
		public static final int play_close_selector = 0x7f050035;
		public static final int play_full_bg = 0x7f050036;
		public static final int play_full_bg_sel = 0x7f050037;
		public static final int play_full_multiple = 0x7f050038;
		public static final int play_full_multiple2 = 0x7f050039;
		public static final int play_full_multiple3 = 0x7f05003a;
		public static final int play_full_multiple4 = 0x7f05003b;
		public static final int play_full_multiple5 = 0x7f05003c;
		public static final int play_full_multiple_anim_bg = 0x7f05003d;
		public static final int play_full_play = 0x7f05003e;
		public static final int play_full_play_sel = 0x7f05003f;
		public static final int play_full_play_selector = 0x7f050040;
		public static final int play_full_previously = 0x7f050041;
		public static final int play_full_previously_sel = 0x7f050042;
		public static final int play_full_previously_selector = 0x7f050043;
		public static final int play_full_ptz_selector = 0x7f050044;
		public static final int play_full_selector = 0x7f050045;
		public static final int play_full_soundoff_btn_selector = 0x7f050046;
		public static final int play_full_soundon_btn_selector = 0x7f050047;
		public static final int play_full_stop = 0x7f050048;
		public static final int play_full_stop_sel = 0x7f050049;
		public static final int play_full_video = 0x7f05004a;
		public static final int play_full_video_now = 0x7f05004b;
		public static final int play_full_video_now_sel = 0x7f05004c;
		public static final int play_full_video_now_selector = 0x7f05004d;
		public static final int play_full_video_sel = 0x7f05004e;
		public static final int play_full_video_selector = 0x7f05004f;
		public static final int play_layout_selector = 0x7f050050;
		public static final int play_play_selector = 0x7f050051;
		public static final int play_previously = 0x7f050052;
		public static final int play_previously_dis = 0x7f050053;
		public static final int play_previously_sel = 0x7f050054;
		public static final int play_previously_selector = 0x7f050055;
		public static final int play_ptz = 0x7f050056;
		public static final int play_ptz_dis = 0x7f050057;
		public static final int play_ptz_sel = 0x7f050058;
		public static final int play_ptz_selector = 0x7f050059;
		public static final int play_talk = 0x7f05005a;
		public static final int play_talk_anim_left = 0x7f05005b;
		public static final int play_talk_anim_right = 0x7f05005c;
		public static final int play_talk_dis = 0x7f05005d;
		public static final int play_talk_sel = 0x7f05005e;
		public static final int play_talk_selector = 0x7f05005f;
		public static final int play_talk_small_selector = 0x7f050060;
		public static final int play_talkback = 0x7f050061;
		public static final int play_talkback_sel = 0x7f050062;
		public static final int play_talkback_selector = 0x7f050063;
		public static final int play_video = 0x7f050064;
		public static final int play_video_dis = 0x7f050065;
		public static final int play_video_on = 0x7f050066;
		public static final int play_video_record = 0x7f050067;
		public static final int play_video_sel = 0x7f050068;
		public static final int play_video_selector = 0x7f050069;
		public static final int play_video_small_selector = 0x7f05006a;
		public static final int play_video_time_bg = 0x7f05006b;
		public static final int preview_1frame_btn = 0x7f05006c;
		public static final int preview_1frame_btn_dis = 0x7f05006d;
		public static final int preview_1frame_btn_sel = 0x7f05006e;
		public static final int preview_4frame_btn = 0x7f05006f;
		public static final int preview_4frame_btn_dis = 0x7f050070;
		public static final int preview_4frame_btn_sel = 0x7f050071;
		public static final int preview_display_selector = 0x7f050072;
		public static final int preview_enlarge = 0x7f050073;
		public static final int preview_enlarge_btn_sel = 0x7f050074;
		public static final int preview_enlarge_dis = 0x7f050075;
		public static final int preview_enlarge_selector = 0x7f050076;
		public static final int preview_play_btn = 0x7f050077;
		public static final int preview_play_btn_dis = 0x7f050078;
		public static final int preview_play_btn_sel = 0x7f050079;
		public static final int preview_selection_bg = 0x7f05007a;
		public static final int preview_unvoice_btn = 0x7f05007b;
		public static final int preview_unvoice_btn_dis = 0x7f05007c;
		public static final int preview_unvoice_btn_sel = 0x7f05007d;
		public static final int preview_voice_btn = 0x7f05007e;
		public static final int preview_voice_btn_dis = 0x7f05007f;
		public static final int preview_voice_btn_sel = 0x7f050080;
		public static final int ptz_bg = 0x7f050081;
		public static final int ptz_bottom_limit = 0x7f050082;
		public static final int ptz_bottom_sel = 0x7f050083;
		public static final int ptz_left_limit = 0x7f050084;
		public static final int ptz_left_sel = 0x7f050085;
		public static final int ptz_prompt = 0x7f050086;
		public static final int ptz_right_limit = 0x7f050087;
		public static final int ptz_right_sel = 0x7f050088;
		public static final int ptz_top_limit = 0x7f050089;
		public static final int ptz_up_sel = 0x7f05008a;
		public static final int right_twinkle = 0x7f05008b;
		public static final int sound_off = 0x7f05008c;
		public static final int sound_off_blue = 0x7f05008d;
		public static final int sound_off_sel = 0x7f05008e;
		public static final int sound_off_sel_blue = 0x7f05008f;
		public static final int sound_on = 0x7f050090;
		public static final int sound_on_blue = 0x7f050091;
		public static final int sound_on_sel = 0x7f050092;
		public static final int sound_on_sel_blue = 0x7f050093;
		public static final int speech = 0x7f050094;
		public static final int speech_0 = 0x7f050095;
		public static final int speech_1 = 0x7f050096;
		public static final int speech_2 = 0x7f050097;
		public static final int speech_3 = 0x7f050098;
		public static final int speech_4 = 0x7f050099;
		public static final int speech_5 = 0x7f05009a;
		public static final int speech_full_selector = 0x7f05009b;
		public static final int stop_disable = 0x7f05009c;
		public static final int stoplay_btn = 0x7f05009d;
		public static final int stoplay_btn_sel = 0x7f05009e;
		public static final int translucent = 0x7f05009f;
		public static final int up_twinkle = 0x7f0500a1;
		public static final int video_file_watermark = 0x7f0500a2;
		public static final int waiting_bg = 0x7f0500a3;
		public static final int yuntai_normal = 0x7f0500a4;
		public static final int yuntai_pressed = 0x7f0500a5;
	}
}
