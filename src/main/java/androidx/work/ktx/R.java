package androidx.work.ktx;

public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily;
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968832, 2130968840, 2130968841, 2130968842, 2130969433};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        static {
            int[] fontFamilyAttrs = new int[6];
            fontFamilyAttrs[0] = 2130968834;
            fontFamilyAttrs[1] = 2130968835;
            fontFamilyAttrs[2] = 2130968836;
            fontFamilyAttrs[3] = 2130968837;
            fontFamilyAttrs[4] = 2130968838;
            fontFamilyAttrs[5] = 2130968839;
            FontFamily = fontFamilyAttrs;
        }
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131755431;
        public static final int TextAppearance_Compat_Notification_Info = 2131755432;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755434;
        public static final int TextAppearance_Compat_Notification_Time = 2131755437;
        public static final int TextAppearance_Compat_Notification_Title = 2131755439;
        public static final int Widget_Compat_NotificationActionContainer = 2131755609;
        public static final int Widget_Compat_NotificationActionText = 2131755610;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131689664;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131493029;
        public static final int notification_action_tombstone = 2131493030;
        public static final int notification_template_custom_big = 2131493037;
        public static final int notification_template_icon_group = 2131493038;
        public static final int notification_template_part_chronometer = 2131493042;
        public static final int notification_template_part_time = 2131493043;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131361808;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131296300;
        public static final int action_divider = 2131296304;
        public static final int action_image = 2131296308;
        public static final int action_text = 2131296318;
        public static final int actions = 2131296321;
        public static final int async = 2131296347;
        public static final int blocking = 2131296364;
        public static final int chronometer = 2131296452;
        public static final int forever = 2131296667;
        public static final int icon = 2131296730;
        public static final int icon_group = 2131296732;
        public static final int info = 2131296757;
        public static final int italic = 2131296762;
        public static final int line1 = 2131296793;
        public static final int line3 = 2131296794;
        public static final int normal = 2131296931;
        public static final int notification_background = 2131296935;
        public static final int notification_main_column = 2131296936;
        public static final int notification_main_column_container = 2131296937;
        public static final int right_icon = 2131297048;
        public static final int right_side = 2131297049;
        public static final int text = 2131297220;
        public static final int text2 = 2131297221;
        public static final int time = 2131297255;
        public static final int title = 2131297262;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131232630;
        public static final int notification_bg = 2131232631;
        public static final int notification_bg_low = 2131232632;
        public static final int notification_bg_low_normal = 2131232633;
        public static final int notification_bg_low_pressed = 2131232634;
        public static final int notification_bg_normal = 2131232635;
        public static final int notification_bg_normal_pressed = 2131232636;
        public static final int notification_icon_background = 2131232637;
        public static final int notification_template_icon_bg = 2131232638;
        public static final int notification_template_icon_low_bg = 2131232639;
        public static final int notification_tile_bg = 2131232640;
        public static final int notify_panel_notification_icon_bg = 2131232641;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165276;
        public static final int compat_button_inset_vertical_material = 2131165277;
        public static final int compat_button_padding_horizontal_material = 2131165278;
        public static final int compat_button_padding_vertical_material = 2131165279;
        public static final int compat_control_corner_material = 2131165280;
        public static final int notification_action_icon_size = 2131165412;
        public static final int notification_action_text_size = 2131165413;
        public static final int notification_big_circle_margin = 2131165414;
        public static final int notification_content_margin_start = 2131165415;
        public static final int notification_large_icon_height = 2131165416;
        public static final int notification_large_icon_width = 2131165417;
        public static final int notification_main_column_padding_top = 2131165418;
        public static final int notification_media_narrow_margin = 2131165419;
        public static final int notification_right_icon_size = 2131165420;
        public static final int notification_right_side_padding_top = 2131165421;
        public static final int notification_small_icon_background_padding = 2131165422;
        public static final int notification_small_icon_size_as_large = 2131165423;
        public static final int notification_subtext_size = 2131165424;
        public static final int notification_top_pad = 2131165425;
        public static final int notification_top_pad_large_text = 2131165426;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099789;
        public static final int notification_icon_bg_color = 2131099790;
        public static final int ripple_material_light = 2131099858;
        public static final int secondary_text_default_material_light = 2131099863;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
        public static final int enable_system_alarm_service_default = 2131034115;
        public static final int enable_system_job_service_default = 2131034116;
        public static final int workmanager_test_configuration = 2131034118;
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130968832;
        public static final int fontProviderAuthority = 2130968834;
        public static final int fontProviderCerts = 2130968835;
        public static final int fontProviderFetchStrategy = 2130968836;
        public static final int fontProviderFetchTimeout = 2130968837;
        public static final int fontProviderPackage = 2130968838;
        public static final int fontProviderQuery = 2130968839;
        public static final int fontStyle = 2130968840;
        public static final int fontWeight = 2130968842;
    }
}
