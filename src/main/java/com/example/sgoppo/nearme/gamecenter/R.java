package com.example.sgoppo.nearme.gamecenter;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int sg_load_animation = 2130771968;

        private anim() {
        }
    }

    public static final class attr {
        public static final int fastScrollEnabled = 2130837511;
        public static final int fastScrollHorizontalThumbDrawable = 2130837512;
        public static final int fastScrollHorizontalTrackDrawable = 2130837513;
        public static final int fastScrollVerticalThumbDrawable = 2130837514;
        public static final int fastScrollVerticalTrackDrawable = 2130837515;
        public static final int font = 2130837516;
        public static final int fontProviderAuthority = 2130837517;
        public static final int fontProviderCerts = 2130837518;
        public static final int fontProviderFetchStrategy = 2130837519;
        public static final int fontProviderFetchTimeout = 2130837520;
        public static final int fontProviderPackage = 2130837521;
        public static final int fontProviderQuery = 2130837522;
        public static final int fontStyle = 2130837523;
        public static final int fontWeight = 2130837524;
        public static final int layoutManager = 2130837528;
        public static final int reverseLayout = 2130837579;
        public static final int spanCount = 2130837580;
        public static final int stackFromEnd = 2130837581;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130903040;

        private bool() {
        }
    }

    public static final class color {
        public static final int colorAccent = 2130968596;
        public static final int colorBackground = 2130968597;
        public static final int colorBlue = 2130968598;
        public static final int colorGray = 2130968599;
        public static final int colorHintColor = 2130968600;
        public static final int colorImportantTextColor = 2130968601;
        public static final int colorPrimary = 2130968602;
        public static final int colorPrimaryDark = 2130968603;
        public static final int colorSplitColor = 2130968604;
        public static final int colorTextColor = 2130968605;
        public static final int colorWrite = 2130968606;
        public static final int color_white = 2130968607;
        public static final int notification_action_color_filter = 2130968608;
        public static final int notification_icon_bg_color = 2130968609;
        public static final int notification_material_background_media_default_color = 2130968610;
        public static final int primary_text_default_material_dark = 2130968611;
        public static final int ripple_material_light = 2130968612;
        public static final int secondary_text_default_material_dark = 2130968613;
        public static final int secondary_text_default_material_light = 2130968614;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131034112;
        public static final int activity_vertical_margin = 2131034113;
        public static final int compat_button_inset_horizontal_material = 2131034121;
        public static final int compat_button_inset_vertical_material = 2131034122;
        public static final int compat_button_padding_horizontal_material = 2131034123;
        public static final int compat_button_padding_vertical_material = 2131034124;
        public static final int compat_control_corner_material = 2131034125;
        public static final int fastscroll_default_thickness = 2131034126;
        public static final int fastscroll_margin = 2131034127;
        public static final int fastscroll_minimum_range = 2131034128;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131034129;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131034130;
        public static final int item_touch_helper_swipe_escape_velocity = 2131034131;
        public static final int notification_action_icon_size = 2131034132;
        public static final int notification_action_text_size = 2131034133;
        public static final int notification_big_circle_margin = 2131034134;
        public static final int notification_content_margin_start = 2131034135;
        public static final int notification_large_icon_height = 2131034136;
        public static final int notification_large_icon_width = 2131034137;
        public static final int notification_main_column_padding_top = 2131034138;
        public static final int notification_media_narrow_margin = 2131034139;
        public static final int notification_right_icon_size = 2131034140;
        public static final int notification_right_side_padding_top = 2131034141;
        public static final int notification_small_icon_background_padding = 2131034142;
        public static final int notification_small_icon_size_as_large = 2131034143;
        public static final int notification_subtext_size = 2131034144;
        public static final int notification_top_pad = 2131034145;
        public static final int notification_top_pad_large_text = 2131034146;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int account_head_icon = 2131099648;
        public static final int ic_launcher = 2131099680;
        public static final int loading_dialog_anin = 2131099681;
        public static final int loading_dialog_anin_img = 2131099682;
        public static final int loading_dialog_bg = 2131099683;
        public static final int notification_action_background = 2131099684;
        public static final int notification_bg = 2131099685;
        public static final int notification_bg_low = 2131099686;
        public static final int notification_bg_low_normal = 2131099687;
        public static final int notification_bg_low_pressed = 2131099688;
        public static final int notification_bg_normal = 2131099689;
        public static final int notification_bg_normal_pressed = 2131099690;
        public static final int notification_icon_background = 2131099691;
        public static final int notification_template_icon_bg = 2131099692;
        public static final int notification_template_icon_low_bg = 2131099693;
        public static final int notification_tile_bg = 2131099694;
        public static final int notify_panel_notification_icon_bg = 2131099695;
        public static final int sg_account_info_dialog = 2131099698;
        public static final int sg_bottom_menu_tab_text_color_selector = 2131099699;
        public static final int sg_bottom_tab_menu_acccount_img_selector = 2131099700;
        public static final int sg_bottom_tab_menu_customer_service_img_selector = 2131099701;
        public static final int sg_bottom_tab_menu_forum_img_selector = 2131099702;
        public static final int sg_float_bg = 2131099703;
        public static final int sg_float_img_selector = 2131099704;
        public static final int sg_float_ppw_bg = 2131099705;
        public static final int sg_fragment_bg_shape = 2131099706;
        public static final int sg_get_code_enter_shape = 2131099707;
        public static final int sg_get_code_shape = 2131099708;
        public static final int sg_is_remember_password = 2131099709;
        public static final int sg_loading_dialog_anin = 2131099710;
        public static final int sg_loading_dialog_img = 2131099711;
        public static final int sg_login_acount_item_bg = 2131099712;
        public static final int sg_login_agree = 2131099713;
        public static final int sg_login_agree_bg = 2131099714;
        public static final int sg_login_bg = 2131099715;
        public static final int sg_login_button_bg_shape = 2131099716;
        public static final int sg_login_dismiss = 2131099717;
        public static final int sg_login_layout_bg_shape = 2131099718;
        public static final int sg_login_more_num = 2131099719;
        public static final int sg_login_more_num_show = 2131099720;
        public static final int sg_login_normal_account_bg = 2131099721;
        public static final int sg_login_normal_bg = 2131099722;
        public static final int sg_login_normal_btn = 2131099723;
        public static final int sg_login_out = 2131099724;
        public static final int sg_login_out_unselect = 2131099725;
        public static final int sg_login_protocol_top = 2131099726;
        public static final int sg_login_pwd_click_bg = 2131099727;
        public static final int sg_login_pwd_normal_bg = 2131099728;
        public static final int sg_login_rectangle_btn = 2131099729;
        public static final int sg_login_selected_accout_bg = 2131099730;
        public static final int sg_login_selected_btn = 2131099731;
        public static final int sg_login_verity_code_bg = 2131099732;
        public static final int sg_logo = 2131099733;
        public static final int sg_modify_pwd_button_bg_shape = 2131099734;
        public static final int sg_notice_icon = 2131099735;
        public static final int sg_ppw_account = 2131099736;
        public static final int sg_ppw_account_unselect = 2131099737;
        public static final int sg_ppw_customer_service = 2131099738;
        public static final int sg_ppw_customer_service_unselect = 2131099739;
        public static final int sg_ppw_fortum = 2131099740;
        public static final int sg_ppw_fortum_unselect = 2131099741;
        public static final int sg_ppw_img_account_selector = 2131099742;
        public static final int sg_ppw_img_customer_selector = 2131099743;
        public static final int sg_ppw_img_forum_selector = 2131099744;
        public static final int sg_ppw_img_login_out_selector = 2131099745;
        public static final int sg_title_back = 2131099746;
        public static final int sg_title_close = 2131099747;
        public static final int sg_title_return = 2131099748;
        public static final int sg_user_icon = 2131099749;
        public static final int sg_visitor_login_dialog = 2131099750;
        public static final int sg_weixinzhifu = 2131099751;
        public static final int sg_weixinzhifu_blue = 2131099752;
        public static final int sg_zhifubao = 2131099753;
        public static final int sg_zhifubao_blue = 2131099754;
        public static final int sgtool_btn_home = 2131099755;
        public static final int sgtool_btn_home_move = 2131099756;
        public static final int sgtool_btn_home_unselect = 2131099757;
        public static final int sguser_account_selected = 2131099758;
        public static final int sguser_account_unselected = 2131099759;
        public static final int sguser_contact_customer_service = 2131099760;
        public static final int sguser_customer_service_selected = 2131099761;
        public static final int sguser_customer_service_unselected = 2131099762;
        public static final int sguser_forum_selected = 2131099763;
        public static final int sguser_forum_unselected = 2131099764;
        public static final int sguser_login_sg_logo_lv = 2131099765;
        public static final int sguser_more = 2131099766;
        public static final int sguser_password = 2131099767;
        public static final int sguser_remember_psw_chosen = 2131099768;
        public static final int sguser_remember_psw_unchosen = 2131099769;
        public static final int sguser_uesr_name = 2131099770;
        public static final int splash_img = 2131099772;
        public static final int suspend_ppw_bg = 2131099773;

        private drawable() {
        }
    }

    public static final class id {
        public static final int account_icon = 2131165185;
        public static final int account_name = 2131165186;
        public static final int action0 = 2131165187;
        public static final int action_container = 2131165188;
        public static final int action_divider = 2131165189;
        public static final int action_image = 2131165190;
        public static final int action_text = 2131165191;
        public static final int actions = 2131165192;
        public static final int async = 2131165212;
        public static final int banding_mobile_phone = 2131165213;
        public static final int banding_mobile_phone_icon = 2131165214;
        public static final int banding_mobile_phone_text = 2131165215;
        public static final int blocking = 2131165217;
        public static final int btn_login = 2131165219;
        public static final int btn_pay = 2131165220;
        public static final int cancel_action = 2131165221;
        public static final int chronometer = 2131165223;
        public static final int content_text = 2131165225;
        public static final int end_padder = 2131165230;
        public static final int forever = 2131165231;
        public static final int fragment_container = 2131165232;
        public static final int icon = 2131165235;
        public static final int icon_group = 2131165236;
        public static final int img_loading = 2131165237;
        public static final int info = 2131165240;
        public static final int italic = 2131165242;
        public static final int item_touch_helper_previous_elevation = 2131165243;
        public static final int line1 = 2131165245;
        public static final int line3 = 2131165246;
        public static final int main_btn = 2131165249;
        public static final int main_init = 2131165250;
        public static final int media_actions = 2131165251;
        public static final int modify_psw = 2131165252;
        public static final int modify_psw_icon = 2131165253;
        public static final int modify_psw_num = 2131165254;
        public static final int normal = 2131165257;
        public static final int notification_background = 2131165258;
        public static final int notification_main_column = 2131165262;
        public static final int notification_main_column_container = 2131165263;
        public static final int percent = 2131165268;
        public static final int progressBar = 2131165269;
        public static final int prolay = 2131165270;
        public static final int right_icon = 2131165273;
        public static final int right_side = 2131165274;
        public static final int sg_account_ll_layout = 2131165276;
        public static final int sg_account_login = 2131165277;
        public static final int sg_account_login_fl = 2131165278;
        public static final int sg_account_show_list = 2131165279;
        public static final int sg_agree_protocol = 2131165280;
        public static final int sg_agree_protocol_fl = 2131165281;
        public static final int sg_agree_protocol_tv = 2131165282;
        public static final int sg_agree_protocol_tview = 2131165283;
        public static final int sg_aipay = 2131165284;
        public static final int sg_auth_code = 2131165285;
        public static final int sg_auto_scroll_tv = 2131165286;
        public static final int sg_back = 2131165287;
        public static final int sg_back_login = 2131165288;
        public static final int sg_back_phone_register = 2131165289;
        public static final int sg_close_protocol = 2131165290;
        public static final int sg_contact_customer_service_text = 2131165291;
        public static final int sg_edit_account = 2131165292;
        public static final int sg_edit_code = 2131165293;
        public static final int sg_edit_password = 2131165294;
        public static final int sg_edit_phone = 2131165295;
        public static final int sg_enter_game = 2131165296;
        public static final int sg_exist_acount = 2131165297;
        public static final int sg_exist_acount_back_login = 2131165298;
        public static final int sg_fast_login = 2131165299;
        public static final int sg_float_img = 2131165300;
        public static final int sg_forget_password = 2131165301;
        public static final int sg_game_account = 2131165302;
        public static final int sg_game_account_ll = 2131165303;
        public static final int sg_game_forum_container = 2131165304;
        public static final int sg_game_id = 2131165305;
        public static final int sg_game_lineview = 2131165306;
        public static final int sg_game_name = 2131165307;
        public static final int sg_game_price = 2131165308;
        public static final int sg_game_service_back = 2131165309;
        public static final int sg_game_service_close = 2131165310;
        public static final int sg_game_tab = 2131165311;
        public static final int sg_game_tab_forum = 2131165312;
        public static final int sg_game_tab_service = 2131165313;
        public static final int sg_get_code = 2131165314;
        public static final int sg_get_verity_code = 2131165315;
        public static final int sg_input_IDcard = 2131165316;
        public static final int sg_input_account = 2131165317;
        public static final int sg_input_password = 2131165318;
        public static final int sg_input_phone_num = 2131165319;
        public static final int sg_input_pwd = 2131165320;
        public static final int sg_input_pwd_again = 2131165321;
        public static final int sg_input_real_name = 2131165322;
        public static final int sg_input_rn_phone_num = 2131165323;
        public static final int sg_input_rn_verity_code = 2131165324;
        public static final int sg_input_verity_code = 2131165325;
        public static final int sg_loading_dialog_img = 2131165326;
        public static final int sg_loading_dialog_tipTextView = 2131165327;
        public static final int sg_loading_dialog_view = 2131165328;
        public static final int sg_login_delete_account = 2131165329;
        public static final int sg_login_delete_account_iv = 2131165330;
        public static final int sg_login_more_account = 2131165331;
        public static final int sg_login_more_account_iv = 2131165332;
        public static final int sg_login_more_account_ranger = 2131165333;
        public static final int sg_login_show_pwd = 2131165334;
        public static final int sg_login_show_pwd_iv = 2131165335;
        public static final int sg_modify_login = 2131165336;
        public static final int sg_new_phone_get_verity_code = 2131165337;
        public static final int sg_new_pwd = 2131165338;
        public static final int sg_next_btn = 2131165339;
        public static final int sg_not_save = 2131165340;
        public static final int sg_pass_world_line = 2131165341;
        public static final int sg_pay_close = 2131165342;
        public static final int sg_pay_test = 2131165343;
        public static final int sg_pay_user_icon = 2131165344;
        public static final int sg_popup = 2131165345;
        public static final int sg_protocol_text = 2131165346;
        public static final int sg_pwd_ll_layout = 2131165347;
        public static final int sg_quick_register = 2131165348;
        public static final int sg_register_account = 2131165349;
        public static final int sg_register_next_btn = 2131165350;
        public static final int sg_register_phone = 2131165351;
        public static final int sg_register_phone_ll_layout = 2131165352;
        public static final int sg_remember_pass_world = 2131165353;
        public static final int sg_remember_pass_world_text = 2131165354;
        public static final int sg_remember_password = 2131165355;
        public static final int sg_remember_pwd_fl = 2131165356;
        public static final int sg_rn_close = 2131165357;
        public static final int sg_rn_get_code = 2131165358;
        public static final int sg_rn_logo = 2131165359;
        public static final int sg_rn_phone_ll_layout = 2131165360;
        public static final int sg_rn_register = 2131165361;
        public static final int sg_rn_verity_code_ll_layout = 2131165362;
        public static final int sg_save_account_info = 2131165363;
        public static final int sg_service_help_view_pager = 2131165364;
        public static final int sg_sg_remember_pwd_fl = 2131165365;
        public static final int sg_show_account_num = 2131165366;
        public static final int sg_sure = 2131165367;
        public static final int sg_sure_agree_protocol = 2131165368;
        public static final int sg_sure_banding_phone = 2131165369;
        public static final int sg_sure_banding_phone_get_code = 2131165370;
        public static final int sg_sure_btn = 2131165371;
        public static final int sg_sure_modify_pwd = 2131165372;
        public static final int sg_sure_register = 2131165373;
        public static final int sg_text_show = 2131165374;
        public static final int sg_title_bar_container = 2131165375;
        public static final int sg_title_text = 2131165376;
        public static final int sg_user_account_container = 2131165377;
        public static final int sg_verification_code = 2131165378;
        public static final int sg_visitor_login = 2131165379;
        public static final int sg_weixin = 2131165380;
        public static final int sgser_one_key_register = 2131165381;
        public static final int sguesr_password_text = 2131165382;
        public static final int sguesr_protocol_text = 2131165383;
        public static final int sguser_account = 2131165384;
        public static final int sguser_contact_customer_service_fl = 2131165385;
        public static final int sguser_forum = 2131165386;
        public static final int sguser_help_radio_button_account = 2131165387;
        public static final int sguser_help_radio_button_forum = 2131165388;
        public static final int sguser_help_radio_button_service = 2131165389;
        public static final int sguser_help_radio_group = 2131165390;
        public static final int sguser_input_password = 2131165391;
        public static final int sguser_pass_world_line = 2131165392;
        public static final int sguser_service = 2131165393;
        public static final int sguser_switch_login = 2131165394;
        public static final int small_window_layout = 2131165396;
        public static final int start_float_window = 2131165403;
        public static final int status_bar_latest_event_content = 2131165404;
        public static final int text = 2131165405;
        public static final int text2 = 2131165406;
        public static final int time = 2131165409;
        public static final int title = 2131165410;
        public static final int touxiang = 2131165413;
        public static final int user_account = 2131165528;
        public static final int user_psw = 2131165529;
        public static final int web_customer = 2131165531;
        public static final int web_forum = 2131165532;
        public static final int welcome = 2131165534;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131230720;
        public static final int status_bar_notification_info_maxnum = 2131230721;

        private integer() {
        }
    }

    public static final class layout {
        public static final int account_info_dialog = 2131296256;
        public static final int activity_main = 2131296258;
        public static final int activity_sgforum = 2131296259;
        public static final int activity_sggame_home = 2131296260;
        public static final int activity_sggame_login = 2131296261;
        public static final int activity_sggame_servie_help = 2131296262;
        public static final int activity_sglogin_app = 2131296263;
        public static final int activity_sglogin_base = 2131296264;
        public static final int activity_sgmain = 2131296265;
        public static final int activity_sgpay = 2131296266;
        public static final int activity_sgpay_bluestyle = 2131296267;
        public static final int loading_dialog = 2131296276;
        public static final int notification_action = 2131296280;
        public static final int notification_action_tombstone = 2131296281;
        public static final int notification_media_action = 2131296282;
        public static final int notification_media_cancel_action = 2131296283;
        public static final int notification_template_big_media = 2131296284;
        public static final int notification_template_big_media_custom = 2131296285;
        public static final int notification_template_big_media_narrow = 2131296286;
        public static final int notification_template_big_media_narrow_custom = 2131296287;
        public static final int notification_template_custom_big = 2131296288;
        public static final int notification_template_icon_group = 2131296289;
        public static final int notification_template_lines_media = 2131296290;
        public static final int notification_template_media = 2131296291;
        public static final int notification_template_media_custom = 2131296292;
        public static final int notification_template_part_chronometer = 2131296293;
        public static final int notification_template_part_time = 2131296294;
        public static final int sg_account_register_fragment_layout = 2131296296;
        public static final int sg_banding_phone_fragment_layout = 2131296297;
        public static final int sg_bottom_tab_menu_layout = 2131296298;
        public static final int sg_customer_service_fragment_layout = 2131296299;
        public static final int sg_dialog_layout = 2131296300;
        public static final int sg_fast_login_fragment_layout = 2131296301;
        public static final int sg_float_ball_window_view = 2131296302;
        public static final int sg_float_ppw_layout = 2131296303;
        public static final int sg_forget_password_fragment_layout = 2131296304;
        public static final int sg_forget_pwd_fragment_layout = 2131296305;
        public static final int sg_forun_fragment_layout = 2131296306;
        public static final int sg_loading_dialog = 2131296307;
        public static final int sg_login_info_save_list_item_layout = 2131296308;
        public static final int sg_login_modify_pwd_layout = 2131296309;
        public static final int sg_main_fragment_layou = 2131296310;
        public static final int sg_modify_pwd_fragment_layout = 2131296311;
        public static final int sg_new_user_login_fragment_layout = 2131296312;
        public static final int sg_new_user_phone_register_fragment_layout = 2131296313;
        public static final int sg_phone_register_fragment_layout = 2131296314;
        public static final int sg_protocol_fragment_layout = 2131296315;
        public static final int sg_real_name_anth_fragment_layout = 2131296316;
        public static final int sg_register_login_fragment_layout = 2131296317;
        public static final int sg_save_more_account_ppw_layout = 2131296318;
        public static final int sg_setting_pwd_fragment_layout = 2131296319;
        public static final int sg_splash = 2131296320;
        public static final int sg_title_bar_layout = 2131296321;
        public static final int sg_user_account_father_fragment_layout = 2131296322;
        public static final int sg_user_account_fragment_layout = 2131296323;
        public static final int visitor_login_dialog = 2131296357;

        private layout() {
        }
    }

    public static final class string {
        public static final int action_settings = 2131427328;
        public static final int app_name = 2131427329;
        public static final int hello_world = 2131427370;
        public static final int sg_IDCardNo = 2131427378;
        public static final int sg_account_center = 2131427379;
        public static final int sg_account_login = 2131427380;
        public static final int sg_agree = 2131427381;
        public static final int sg_agree_protocol = 2131427382;
        public static final int sg_auth_code = 2131427383;
        public static final int sg_back_login = 2131427384;
        public static final int sg_banding_phone = 2131427385;
        public static final int sg_button_sure = 2131427386;
        public static final int sg_customer_account = 2131427387;
        public static final int sg_customer_enter_code = 2131427388;
        public static final int sg_customer_enter_phone = 2131427389;
        public static final int sg_customer_get_code = 2131427390;
        public static final int sg_dialog_entering = 2131427391;
        public static final int sg_enter_game_tips = 2131427392;
        public static final int sg_exist_account = 2131427393;
        public static final int sg_fast_enter_game = 2131427394;
        public static final int sg_fast_login = 2131427395;
        public static final int sg_fast_login_account_hint = 2131427396;
        public static final int sg_fast_login_account_hint_forget = 2131427397;
        public static final int sg_fast_login_forget_pwd = 2131427398;
        public static final int sg_fast_login_phone_hint = 2131427399;
        public static final int sg_fast_login_pwd_again_hint = 2131427400;
        public static final int sg_fast_login_pwd_hint = 2131427401;
        public static final int sg_fast_login_reg = 2131427402;
        public static final int sg_fast_login_remember_pwd = 2131427403;
        public static final int sg_fill_in_your_IDcardNo_hint = 2131427404;
        public static final int sg_fill_in_your_name_hint = 2131427405;
        public static final int sg_find_pwd_tips = 2131427406;
        public static final int sg_forget_login_back = 2131427407;
        public static final int sg_forget_login_connect_customer = 2131427408;
        public static final int sg_forget_login_verify_code = 2131427409;
        public static final int sg_forget_login_verify_code_hint = 2131427410;
        public static final int sg_game_title = 2131427411;
        public static final int sg_help_center = 2131427412;
        public static final int sg_help_customer_service = 2131427413;
        public static final int sg_help_forum = 2131427414;
        public static final int sg_hint = 2131427415;
        public static final int sg_load_dialog = 2131427416;
        public static final int sg_login = 2131427417;
        public static final int sg_login_notice = 2131427418;
        public static final int sg_login_pwd = 2131427419;
        public static final int sg_modify_pwd = 2131427420;
        public static final int sg_new_pwd = 2131427421;
        public static final int sg_new_pwd_hint = 2131427422;
        public static final int sg_next = 2131427423;
        public static final int sg_no = 2131427424;
        public static final int sg_phone_num = 2131427425;
        public static final int sg_play_account = 2131427426;
        public static final int sg_play_game = 2131427427;
        public static final int sg_play_hint = 2131427428;
        public static final int sg_play_id = 2131427429;
        public static final int sg_play_recharge = 2131427430;
        public static final int sg_play_recharge_money = 2131427431;
        public static final int sg_privacy_policy = 2131427432;
        public static final int sg_real_name = 2131427433;
        public static final int sg_real_name_auth_notice = 2131427434;
        public static final int sg_real_name_register = 2131427435;
        public static final int sg_register_account = 2131427436;
        public static final int sg_register_login_account_hint = 2131427437;
        public static final int sg_register_login_pwd_hint = 2131427438;
        public static final int sg_register_phone = 2131427439;
        public static final int sg_register_quick = 2131427440;
        public static final int sg_save_account_info = 2131427441;
        public static final int sg_setting_pwd = 2131427442;
        public static final int sg_submit_register = 2131427443;
        public static final int sg_sure_register = 2131427444;
        public static final int sg_user_protocol = 2131427445;
        public static final int sg_visitor_login = 2131427446;
        public static final int sg_visitor_login_hint = 2131427447;
        public static final int sg_yes = 2131427448;
        public static final int status_bar_notification_info_overflow = 2131427450;
        public static final int title_activity_second = 2131427451;
        public static final int title_activity_select = 2131427452;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131492865;
        public static final int AppTheme = 2131492866;
        public static final int TextAppearance_Compat_Notification = 2131492868;
        public static final int TextAppearance_Compat_Notification_Info = 2131492869;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131492870;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131492871;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131492872;
        public static final int TextAppearance_Compat_Notification_Media = 2131492873;
        public static final int TextAppearance_Compat_Notification_Time = 2131492874;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131492875;
        public static final int TextAppearance_Compat_Notification_Title = 2131492876;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131492877;
        public static final int Widget_Compat_NotificationActionContainer = 2131492880;
        public static final int Widget_Compat_NotificationActionText = 2131492881;
        public static final int loadingDialog = 2131492886;
        public static final int sg_and_loading_dialog = 2131492887;
        public static final int sg_bottom_menu_tab_style = 2131492888;
        public static final int sg_float_ppw_style = 2131492889;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamily = {R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = {R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] RecyclerView = {android.R.attr.orientation, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};

        private styleable() {
        }
    }
}
