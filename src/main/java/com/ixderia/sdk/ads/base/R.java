package com.ixderia.sdk.ads.base;

public final class R {

    private R() {
    }

    public final static class anim {

        private anim() {
        }

        public static final int sg_load_animation = 0x7f010000;
    }

    public final static class attr {

        private attr() {
        }

        public static final int fastScrollEnabled = 0x7f020007;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f020008;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f020009;
        public static final int fastScrollVerticalThumbDrawable = 0x7f02000a;
        public static final int fastScrollVerticalTrackDrawable = 0x7f02000b;
        public static final int font = 0x7f02000c;
        public static final int fontProviderAuthority = 0x7f02000d;
        public static final int fontProviderCerts = 0x7f02000e;
        public static final int fontProviderFetchStrategy = 0x7f02000f;
        public static final int fontProviderFetchTimeout = 0x7f020010;
        public static final int fontProviderPackage = 0x7f020011;
        public static final int fontProviderQuery = 0x7f020012;
        public static final int fontStyle = 0x7f020013;
        public static final int fontWeight = 0x7f020014;
        public static final int layoutManager = 0x7f020018;
        public static final int reverseLayout = 0x7f02004b;
        public static final int spanCount = 0x7f02004c;
        public static final int stackFromEnd = 0x7f02004d;
    }

    public final static class color {

        private color() {
        }

        public static final int notification_action_color_filter = 0x7f040020;
        public static final int notification_icon_bg_color = 0x7f040021;
        public static final int notification_material_background_media_default_color = 0x7f040022;
        public static final int primary_text_default_material_dark = 0x7f040023;
        public static final int ripple_material_light = 0x7f040024;
        public static final int secondary_text_default_material_dark = 0x7f040025;
        public static final int secondary_text_default_material_light = 0x7f040026;
    }

    public final static class bool {

        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 0x7f030000;
    }

    public final static class dimen {

        private dimen() {
        }

        public static final int activity_horizontal_margin = 0x7f050000;
        public static final int activity_vertical_margin = 0x7f050001;
        public static final int compat_button_inset_horizontal_material = 0x7f050009;
        public static final int compat_button_inset_vertical_material = 0x7f05000a;
        public static final int compat_button_padding_horizontal_material = 0x7f05000b;
        public static final int compat_button_padding_vertical_material = 0x7f05000c;
        public static final int compat_control_corner_material = 0x7f05000d;
        public static final int fastscroll_default_thickness = 0x7f05000e;
        public static final int fastscroll_margin = 0x7f05000f;
        public static final int fastscroll_minimum_range = 0x7f050010;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f050011;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f050012;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f050013;
        public static final int notification_action_icon_size = 0x7f050014;
        public static final int notification_action_text_size = 0x7f050015;
        public static final int notification_big_circle_margin = 0x7f050016;
        public static final int notification_content_margin_start = 0x7f050017;
        public static final int notification_large_icon_height = 0x7f050018;
        public static final int notification_large_icon_width = 0x7f050019;
        public static final int notification_main_column_padding_top = 0x7f05001a;
        public static final int notification_media_narrow_margin = 0x7f05001b;
        public static final int notification_right_icon_size = 0x7f05001c;
        public static final int notification_right_side_padding_top = 0x7f05001d;
        public static final int notification_small_icon_background_padding = 0x7f05001e;
        public static final int notification_small_icon_size_as_large = 0x7f05001f;
        public static final int notification_subtext_size = 0x7f050020;
        public static final int notification_top_pad = 0x7f050021;
        public static final int notification_top_pad_large_text = 0x7f050022;
    }

    public final static class drawable {

        private drawable() {
        }

        public static final int ic_launcher = 0x7f060020;
        public static final int notification_action_background = 0x7f060024;
        public static final int notification_bg = 0x7f060025;
        public static final int notification_bg_low = 0x7f060026;
        public static final int notification_bg_low_normal = 0x7f060027;
        public static final int notification_bg_low_pressed = 0x7f060028;
        public static final int notification_bg_normal = 0x7f060029;
        public static final int notification_bg_normal_pressed = 0x7f06002a;
        public static final int notification_icon_background = 0x7f06002b;
        public static final int notification_template_icon_bg = 0x7f06002c;
        public static final int notification_template_icon_low_bg = 0x7f06002d;
        public static final int notification_tile_bg = 0x7f06002e;
        public static final int notify_panel_notification_icon_bg = 0x7f06002f;
        public static final int sg_loading_dialog_img = 0x7f06003f;
        public static final int splash_img = 0x7f06007c;
    }

    public final static class id {

        private id() {
        }

        public static final int action0 = 0x7f070003;
        public static final int action_container = 0x7f070004;
        public static final int action_divider = 0x7f070005;
        public static final int action_image = 0x7f070006;
        public static final int action_text = 0x7f070007;
        public static final int actions = 0x7f070008;
        public static final int async = 0x7f07001c;
        public static final int blocking = 0x7f070021;
        public static final int cancel_action = 0x7f070025;
        public static final int chronometer = 0x7f070027;
        public static final int end_padder = 0x7f07002e;
        public static final int forever = 0x7f07002f;
        public static final int icon = 0x7f070033;
        public static final int icon_group = 0x7f070034;
        public static final int info = 0x7f070038;
        public static final int italic = 0x7f07003a;
        public static final int item_touch_helper_previous_elevation = 0x7f07003b;
        public static final int line1 = 0x7f07003d;
        public static final int line3 = 0x7f07003e;
        public static final int media_actions = 0x7f070043;
        public static final int normal = 0x7f070049;
        public static final int notification_background = 0x7f07004a;
        public static final int notification_main_column = 0x7f07004e;
        public static final int notification_main_column_container = 0x7f07004f;
        public static final int right_icon = 0x7f070059;
        public static final int right_side = 0x7f07005a;
        public static final int sg_loading_dialog_img = 0x7f07008e;
        public static final int sg_loading_dialog_tipTextView = 0x7f07008f;
        public static final int sg_loading_dialog_view = 0x7f070090;
        public static final int status_bar_latest_event_content = 0x7f0700dc;
        public static final int text = 0x7f0700dd;
        public static final int text2 = 0x7f0700de;
        public static final int time = 0x7f0700e1;
        public static final int title = 0x7f0700e2;
        public static final int welcome = 0x7f07015e;
    }

    public final static class integer {

        private integer() {
        }

        public static final int cancel_button_image_alpha = 0x7f080000;
        public static final int status_bar_notification_info_maxnum = 0x7f080001;
    }

    public final static class layout {

        private layout() {
        }

        public static final int notification_action = 0x7f090018;
        public static final int notification_action_tombstone = 0x7f090019;
        public static final int notification_media_action = 0x7f09001a;
        public static final int notification_media_cancel_action = 0x7f09001b;
        public static final int notification_template_big_media = 0x7f09001c;
        public static final int notification_template_big_media_custom = 0x7f09001d;
        public static final int notification_template_big_media_narrow = 0x7f09001e;
        public static final int notification_template_big_media_narrow_custom = 0x7f09001f;
        public static final int notification_template_custom_big = 0x7f090020;
        public static final int notification_template_icon_group = 0x7f090021;
        public static final int notification_template_lines_media = 0x7f090022;
        public static final int notification_template_media = 0x7f090023;
        public static final int notification_template_media_custom = 0x7f090024;
        public static final int notification_template_part_chronometer = 0x7f090025;
        public static final int notification_template_part_time = 0x7f090026;
        public static final int sg_loading_dialog = 0x7f090033;
        public static final int sg_splash = 0x7f090040;
    }

    public final static class string {

        private string() {
        }

        public static final int action_settings = 0x7f0b0000;
        public static final int app_name = 0x7f0b0001;
        public static final int hello_world = 0x7f0b002a;
        public static final int status_bar_notification_info_overflow = 0x7f0b007a;
    }

    public final static class style {

        private style() {
        }

        public static final int AppBaseTheme = 0x7f0c0001;
        public static final int AppTheme = 0x7f0c0002;
        public static final int TextAppearance_Compat_Notification = 0x7f0c0004;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0c0005;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0c0006;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0c0007;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0c0008;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0c0009;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0c000a;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0c000b;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0c000c;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0c000d;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0c0010;
        public static final int Widget_Compat_NotificationActionText = 0x7f0c0011;
        public static final int sg_and_loading_dialog = 0x7f0c0017;
    }

    public final static class styleable {

        private styleable() {
        }

        public static final int[] FontFamily = {0x7f02000d, 0x7f02000e, 0x7f02000f, 0x7f020010, 0x7f020011, 0x7f020012};
        public static final int[] FontFamilyFont = {0x7f02000c, 0x7f020013, 0x7f020014};
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] RecyclerView = {0x10100c4, 0x10100f1, 0x7f020007, 0x7f020008, 0x7f020009, 0x7f02000a, 0x7f02000b, 0x7f020018, 0x7f02004b, 0x7f02004c, 0x7f02004d};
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
