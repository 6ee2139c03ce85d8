package com.ixderia.sdk.ads.tencentgdt;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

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
    }

    public static final class dimen {
        private dimen() {
        }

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
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int background_circle = 2131099655;
        public static final int bg_close = 2131099656;
        public static final int bg_custom_render_native2inters = 2131099657;
        public static final int bg_remain_time = 2131099658;
        public static final int close = 2131099659;
        public static final int gdt_ic_back = 2131099660;
        public static final int gdt_ic_browse = 2131099661;
        public static final int gdt_ic_download = 2131099662;
        public static final int gdt_ic_enter_fullscreen = 2131099663;
        public static final int gdt_ic_exit_fullscreen = 2131099664;
        public static final int gdt_ic_express_back_to_port = 2131099665;
        public static final int gdt_ic_express_close = 2131099666;
        public static final int gdt_ic_express_enter_fullscreen = 2131099667;
        public static final int gdt_ic_express_pause = 2131099668;
        public static final int gdt_ic_express_play = 2131099669;
        public static final int gdt_ic_express_volume_off = 2131099670;
        public static final int gdt_ic_express_volume_on = 2131099671;
        public static final int gdt_ic_pause = 2131099672;
        public static final int gdt_ic_play = 2131099673;
        public static final int gdt_ic_progress_thumb_normal = 2131099674;
        public static final int gdt_ic_replay = 2131099675;
        public static final int gdt_ic_seekbar_background = 2131099676;
        public static final int gdt_ic_seekbar_progress = 2131099677;
        public static final int gdt_ic_volume_off = 2131099678;
        public static final int gdt_ic_volume_on = 2131099679;
        public static final int ic_launcher = 2131099680;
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
        public static final int sg_loading_dialog_img = 2131099711;
        public static final int splash_ad_backgroup = 2131099771;
        public static final int splash_img = 2131099772;
    }

    public static final class anim {
        private anim() {
        }

        public static final int sg_load_animation = 2130771968;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_gdt_splash = 2131296257;
        public static final int custom_render_native2inters_activity = 2131296270;
        public static final int custom_render_native2splash_activity = 2131296271;
        public static final int custom_render_native_ad_container = 2131296272;
        public static final int custom_render_native_ad_container4splash = 2131296273;
        public static final int native2inters_activity = 2131296278;
        public static final int native2splash_activity = 2131296279;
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
        public static final int sg_loading_dialog = 2131296307;
        public static final int sg_splash = 2131296320;
    }

    public static final class id {
        private id() {
        }

        public static final int RelativeLayout1 = 2131165184;
        public static final int action0 = 2131165187;
        public static final int action_container = 2131165188;
        public static final int action_divider = 2131165189;
        public static final int action_image = 2131165190;
        public static final int action_text = 2131165191;
        public static final int actions = 2131165192;
        public static final int appIcon = 2131165199;
        public static final int appName = 2131165200;
        public static final int async = 2131165212;
        public static final int blocking = 2131165217;
        public static final int cancel_action = 2131165221;
        public static final int chronometer = 2131165223;
        public static final int closeAd = 2131165224;
        public static final int end_padder = 2131165230;
        public static final int forever = 2131165231;
        public static final int icon = 2131165235;
        public static final int icon_group = 2131165236;
        public static final int img_logo = 2131165238;
        public static final int img_poster = 2131165239;
        public static final int info = 2131165240;
        public static final int italic = 2131165242;
        public static final int item_touch_helper_previous_elevation = 2131165243;
        public static final int line1 = 2131165245;
        public static final int line3 = 2131165246;
        public static final int linearLayout1 = 2131165247;
        public static final int media_actions = 2131165251;
        public static final int nativeADContainer = 2131165255;
        public static final int normal = 2131165257;
        public static final int notification_background = 2131165258;
        public static final int notification_main_column = 2131165262;
        public static final int notification_main_column_container = 2131165263;
        public static final int remainTime = 2131165271;
        public static final int right_icon = 2131165273;
        public static final int right_side = 2131165274;
        public static final int sg_loading_dialog_img = 2131165326;
        public static final int sg_loading_dialog_tipTextView = 2131165327;
        public static final int sg_loading_dialog_view = 2131165328;
        public static final int skip_view = 2131165395;
        public static final int splash_container = 2131165398;
        public static final int status_bar_latest_event_content = 2131165404;
        public static final int text = 2131165405;
        public static final int text2 = 2131165406;
        public static final int text_desc = 2131165407;
        public static final int text_name = 2131165408;
        public static final int time = 2131165409;
        public static final int title = 2131165410;
        public static final int welcome = 2131165534;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2130903040;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2130968608;
        public static final int notification_icon_bg_color = 2130968609;
        public static final int notification_material_background_media_default_color = 2130968610;
        public static final int primary_text_default_material_dark = 2130968611;
        public static final int ripple_material_light = 2130968612;
        public static final int secondary_text_default_material_dark = 2130968613;
        public static final int secondary_text_default_material_light = 2130968614;
    }

    public static final class integer {
        private integer() {
        }

        public static final int cancel_button_image_alpha = 2131230720;
        public static final int status_bar_notification_info_maxnum = 2131230721;
    }

    public static final class string {
        private string() {
        }

        public static final int action_settings = 2131427328;
        public static final int app_name = 2131427329;
        public static final int click_to_skip = 2131427366;
        public static final int gdt_splash_name = 2131427368;
        public static final int hello_world = 2131427370;
        public static final int status_bar_notification_info_overflow = 2131427450;
    }

    public static final class style {
        private style() {
        }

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
        public static final int sg_and_loading_dialog = 2131492887;
    }

    public static final class xml {
        private xml() {
        }

        public static final int gdt_file_path = 2131623937;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = {2130837517, 2130837518, 2130837519, 2130837520, 2130837521, 2130837522};
        public static final int[] FontFamilyFont = {2130837516, 2130837523, 2130837524};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] RecyclerView = {16842948, 16842993, 2130837511, 2130837512, 2130837513, 2130837514, 2130837515, 2130837528, 2130837579, 2130837580, 2130837581};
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
    }
}
