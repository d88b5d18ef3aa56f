package com.norderio.androidapp;

public final class R {

    public static final class array {
        public static int com_google_android_gms_fonts_certs = 2130903042;
        public static int com_google_android_gms_fonts_certs_dev = 2130903043;
        public static int com_google_android_gms_fonts_certs_prod = 2130903044;
        public static int preloaded_fonts = 2130903046;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099684;
        public static int blue_gray = 2131099685;
        public static int breaking_new_bg_color = 2131099686;
        public static int colorAccent = 2131099726;
        public static int colorPrimary = 2131099727;
        public static int colorPrimaryDark = 2131099728;
        public static int dark_gray = 2131099757;
        public static int drawer_item_hight_light = 2131099832;
        public static int f24_base_gray = 2131099844;
        public static int f24_base_light_gray = 2131099845;
        public static int f24_place_holder_gray = 2131099846;
        public static int fmm_app_red = 2131099847;
        public static int fmm_core_color = 2131099848;
        public static int fmm_icon_red = 2131099849;
        public static int ic_launcher_background = 2131099854;
        public static int ic_spalsh_background = 2131099855;
        public static int recycler_bg_view_color = 2131100514;
        public static int tab_text_color = 2131100530;
        public static int transparent = 2131100534;
        public static int white = 2131100537;

        private color() {
        }
    }

    public static final class dimen {
        public static int article_list_item_margin = 2131165268;
        public static int burger_menu_item_height = 2131165271;
        public static int cartouche_title_padding = 2131165275;
        public static int em_image = 2131165441;
        public static int guideline_bk_perc = 2131165480;
        public static int match_parent = 2131165879;
        public static int player_title_margin_top = 2131166147;
        public static int redaction_cell_height = 2131166155;
        public static int setting_radio_padding = 2131166156;
        public static int tab_padding = 2131166175;
        public static int text_margin = 2131166177;
        public static int timeline_date_padding = 2131166187;
        public static int wrap_content = 2131166196;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_app_main_logo = 2131231080;
        public static int ic_launcher_background = 2131231143;
        public static int ic_launcher_foreground = 2131231144;
        public static int ic_library = 2131231145;
        public static int ic_logo_big_splash = 2131231146;
        public static int ic_podcast = 2131231308;
        public static int ic_recherche = 2131231309;
        public static int ic_spalsh_foreground = 2131231311;
        public static int picto_directs = 2131231437;

        private drawable() {
        }
    }

    public static final class font {
        public static int roboto = 2131296260;
        public static int roboto_bold = 2131296261;
        public static int roboto_italic = 2131296262;
        public static int roboto_light = 2131296263;
        public static int roboto_medium = 2131296264;
        public static int roboto_thin = 2131296266;

        private font() {
        }
    }

    public static final class id {
        public static int switch_theme = 2131362674;

        private id() {
        }
    }

    public static final class layout {
        public static int item_notification_theme = 2131558583;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689476;
        public static int ic_launcher_round = 2131689477;
        public static int ic_spalsh = 2131689481;

        private mipmap() {
        }
    }

    public static final class string {
        public static int at_level_1_ar = 2131886113;
        public static int at_level_1_bra = 2131886114;
        public static int at_level_1_cn = 2131886115;
        public static int at_level_1_en = 2131886116;
        public static int at_level_1_es = 2131886117;
        public static int at_level_1_fa = 2131886118;
        public static int at_level_1_ff = 2131886119;
        public static int at_level_1_fr = 2131886120;
        public static int at_level_1_ha = 2131886121;
        public static int at_level_1_km = 2131886122;
        public static int at_level_1_man = 2131886123;
        public static int at_level_1_pt = 2131886124;
        public static int at_level_1_ro = 2131886125;
        public static int at_level_1_ru = 2131886126;
        public static int at_level_1_sw = 2131886127;
        public static int at_level_1_tw = 2131886128;
        public static int at_level_1_uk = 2131886129;
        public static int at_level_1_vi = 2131886130;
        public static int batch_notif_desc = 2131886138;
        public static int batch_notif_title = 2131886139;
        public static int battery_save_mode_setting = 2131886140;
        public static int big_resolution_whit_big_size_setting = 2131886141;
        public static int big_setting = 2131886142;
        public static int burger_menu_language = 2131886157;
        public static int burger_menu_settings = 2131886159;
        public static int close_drawer = 2131886226;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886228;
        public static int dark_mode_settings = 2131886295;
        public static int dark_setting = 2131886296;
        public static int default_web_client_id = 2131886301;
        public static int empty_bookmark = 2131886483;
        public static int firebase_database_url = 2131886556;
        public static int follow_system_setting = 2131886557;
        public static int following_system_battery_save_mode_setting = 2131886558;
        public static int gcm_defaultSenderId = 2131886559;
        public static int google_api_key = 2131886560;
        public static int google_app_id = 2131886561;
        public static int google_crash_reporting_api_key = 2131886562;
        public static int google_storage_bucket = 2131886563;
        public static int image_loading_quality_setting = 2131886568;
        public static int last_program_header = 2131886572;
        public static int light_setting = 2131886573;
        public static int meduim_setting = 2131886613;
        public static int notification_desc_settings = 2131886710;
        public static int notification_open_settings_click = 2131886711;
        public static int notification_title_settings = 2131886712;
        public static int open_drawer = 2131886726;
        public static int player_screen_live = 2131886740;
        public static int poor_resolution_whit_small_size_setting = 2131886741;
        public static int privacy_policy_settings = 2131886743;
        public static int privacy_policy_settings_click = 2131886744;
        public static int privacy_policy_settings_desc = 2131886745;
        public static int project_id = 2131886746;
        public static int settings_title = 2131886764;
        public static int small_setting = 2131886773;
        public static int splash_screen_reload_data = 2131886774;
        public static int text_size_setting = 2131886785;
        public static int txt_pure_radio = 2131886788;
        public static int ui_splash_reload = 2131886790;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951625;

        private style() {
        }
    }

    public static final class xml {
        public static int network_security_config = 2132082691;

        private xml() {
        }
    }

    private R() {
    }
}
