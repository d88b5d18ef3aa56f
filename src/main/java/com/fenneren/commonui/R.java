package com.fenneren.commonui;

public final class R {
  private R() {}

  public static final class attr {
    public static int appFontBold = 2130968644;

    public static int appFontItalic = 2130968645;

    public static int appFontLight = 2130968646;

    public static int appFontNormal = 2130968647;

    public static int customActionBarBackgroundColor = 2130969014;

    public static int customAppBarColor = 2130969015;

    public static int customBackgroundColor = 2130969016;

    public static int customBackgroundListColor = 2130969017;

    public static int customBookmarkStringColor = 2130969018;

    public static int customBurgerMenuBgColor = 2130969020;

    public static int customBurgerMenuItemHeight = 2130969021;

    public static int customCardBackgroundColor = 2130969022;

    public static int customFmmNoDarkModeColor = 2130969027;

    public static int customHighLiteColor = 2130969028;

    public static int customIconColor = 2130969029;

    public static int customPlaceHolderColor = 2130969033;

    public static int customPlaceHolderGrayColor = 2130969034;

    public static int customPlayerBackgroundDrawable = 2130969035;

    public static int customPlayerBgColor = 2130969036;

    public static int customPlayerSeparatorColor = 2130969037;

    public static int customPlayerTitleMargin = 2130969038;

    public static int customPrimaryColor = 2130969039;

    public static int customRedactionCellHeight = 2130969040;

    public static int customSmallCardBackgroundColor = 2130969042;

    public static int customSplashLogoDrawable = 2130969043;

    public static int customTexSizeL = 2130969045;

    public static int customTextInverseColor = 2130969046;

    public static int customTextMargin = 2130969047;

    public static int customTextMarginTopX = 2130969048;

    public static int customTextPrimaryColor = 2130969049;

    public static int customTextSecondaryColor = 2130969050;

    public static int customTextSizeXl = 2130969051;

    public static int customTextSizeXxl = 2130969052;

    public static int customTimeLineDatePadding = 2130969053;

    public static int customTxtBackgroundColor = 2130969054;

    public static int icAppMainLogo = 2130969270;

    public static int ic_back = 2130969271;

    public static int ic_bookmark_active = 2130969272;

    public static int specialTopBottomMargin = 2130969781;

    private attr() {}
  }

  public static final class bool {
    public static int isTablet = 2131034118;

    private bool() {}
  }

  public static final class color {
    public static int transparent = 2131100534;

    private color() {}
  }

  public static final class dimen {
    public static int art_margin_paraph = 2131165266;

    public static int art_margin_side = 2131165267;

    public static int article_list_item_margin = 2131165268;

    public static int element_multimedia_padding_bottom = 2131165437;

    public static int element_multimedia_padding_top = 2131165438;

    public static int element_multimedia_text_body_line_spacing = 2131165439;

    public static int element_multimedia_text_padding = 2131165440;

    public static int img_item_height = 2131165488;

    public static int line_spacing_xl = 2131165492;

    public static int margin_bottom_m = 2131165855;

    public static int margin_bottom_s = 2131165856;

    public static int margin_bottom_x = 2131165857;

    public static int margin_bottom_xl = 2131165858;

    public static int margin_bottom_xs = 2131165859;

    public static int margin_bottom_xxl = 2131165860;

    public static int margin_bottom_xxxl = 2131165861;

    public static int margin_left_l = 2131165862;

    public static int margin_left_s = 2131165863;

    public static int margin_left_x = 2131165864;

    public static int margin_left_xl = 2131165865;

    public static int margin_left_xxl = 2131165866;

    public static int margin_outside_view = 2131165867;

    public static int margin_right_l = 2131165868;

    public static int margin_right_s = 2131165869;

    public static int margin_right_x = 2131165870;

    public static int margin_right_xl = 2131165871;

    public static int margin_right_xxl = 2131165872;

    public static int margin_top_l = 2131165873;

    public static int margin_top_s = 2131165874;

    public static int margin_top_x = 2131165875;

    public static int margin_top_xl = 2131165876;

    public static int margin_top_xxl = 2131165877;

    public static int margin_top_xxxl = 2131165878;

    public static int text_horoscope_header_text_size = 2131166176;

    public static int text_size_cartouche = 2131166178;

    public static int text_size_l = 2131166179;

    public static int text_size_player_subtitle = 2131166180;

    public static int text_size_x = 2131166181;

    public static int text_size_xl = 2131166182;

    public static int text_size_xl_m = 2131166183;

    public static int text_size_xxl = 2131166184;

    public static int text_size_xxl_m = 2131166185;

    public static int text_size_xxxl = 2131166186;

    private dimen() {}
  }

  public static final class drawable {
    public static int bg_em_text = 2131230849;

    public static int bg_rectangle = 2131230850;

    public static int bg_rounded_red_gradient = 2131230851;

    public static int ic_app_main_logo = 2131231080;

    public static int ic_back = 2131231086;

    public static int ic_baseline_arrow_forward = 2131231087;

    public static int ic_casque = 2131231095;

    public static int ic_chevron_left = 2131231097;

    public static int ic_close_white = 2131231100;

    public static int ic_file_24dp = 2131231107;

    public static int ic_icon_play_player = 2131231140;

    public static int ic_icon_stop_player = 2131231141;

    public static int ic_logo_f24 = 2131231147;

    public static int ic_logo_france24 = 2131231148;

    public static int ic_logos_rfi = 2131231149;

    public static int ic_observer = 2131231299;

    public static int ic_picto_camera = 2131231301;

    public static int ic_picto_partage_blue = 2131231302;

    public static int ic_picto_partage_noir = 2131231303;

    public static int ic_picto_play_list = 2131231304;

    public static int ic_picto_podcast = 2131231305;

    public static int ic_play_white_card = 2131231307;

    public static int img_rfi_no_img_url = 2131231322;

    public static int picto_pause = 2131231438;

    public static int picto_play = 2131231439;

    public static int placeholder_image = 2131231440;

    private drawable() {}
  }

  public static final class font {
    public static int gretarobotoblack = 2131296256;

    public static int gretarobotobold = 2131296257;

    public static int gretarobotomeduim = 2131296258;

    public static int gretarobotoregular = 2131296259;

    public static int robotoblack = 2131296267;

    public static int robotobold = 2131296268;

    public static int robotolight = 2131296269;

    public static int robotoregular = 2131296270;

    private font() {}
  }

  public static final class mipmap {
    public static int ic_batch_notif = 2131689472;

    public static int ic_bookmark_off = 2131689473;

    public static int ic_bookmark_on = 2131689474;

    public static int ic_eyes_grey = 2131689475;

    public static int ic_pico_play = 2131689478;

    public static int ic_picto_pause = 2131689479;

    public static int ic_picto_signet_black = 2131689480;

    private mipmap() {}
  }

  public static final class string {
    public static int emissions_pure_radio = 2131886481;

    public static int txt_pure_radio_n = 2131886789;

    public static int youtube_disable = 2131886795;

    public static int youtube_disable_or = 2131886796;

    public static int youtube_privacy_no = 2131886797;

    public static int youtube_privacy_yes = 2131886798;

    private string() {}
  }

  public static final class style {
    public static int CartoucheHeaderTextStyle = 2131951909;

    public static int CartoucheTextStyle = 2131951910;

    public static int Time_line_date_style = 2131952514;

    public static int Time_line_time_style = 2131952515;

    public static int TimelineSourceStyle = 2131952516;

    public static int TxtAllProgramCellTitleTop = 2131952517;

    public static int TxtItemListHomeAdapter = 2131952519;

    public static int TxtItemPureRadioTitle = 2131952520;

    public static int TxtItemTimeLightCarrousel = 2131952521;

    public static int TxtItemTimeLine = 2131952522;

    public static int TxtPureRadio = 2131952523;

    public static int TxtRelatedItem = 2131952524;

    public static int TxtTitleItemCarrouselStyleProgram = 2131952525;

    public static int TxtVideoSliderItemDate = 2131952526;

    public static int TxtVideoSliderItemTitle = 2131952527;

    private style() {}
  }

  public static final class styleable {
    public static int[] declaredStyle = {2130968644, 2130968645, 2130968646, 2130968647, 2130969014,
        2130969015, 2130969016, 2130969017, 2130969018, 2130969020, 2130969021, 2130969022,
        2130969027, 2130969028, 2130969029, 2130969033, 2130969034, 2130969035, 2130969036,
        2130969037, 2130969038, 2130969039, 2130969040, 2130969042, 2130969043, 2130969045,
        2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052,
        2130969053, 2130969054, 2130969270, 2130969271, 2130969272, 2130969781};

    public static int declaredStyle_appFontBold;

    public static int declaredStyle_appFontItalic = 1;

    public static int declaredStyle_appFontLight = 2;

    public static int declaredStyle_appFontNormal = 3;

    public static int declaredStyle_customActionBarBackgroundColor = 4;

    public static int declaredStyle_customAppBarColor = 5;

    public static int declaredStyle_customBackgroundColor = 6;

    public static int declaredStyle_customBackgroundListColor = 7;

    public static int declaredStyle_customBookmarkStringColor = 8;

    public static int declaredStyle_customBurgerMenuBgColor = 9;

    public static int declaredStyle_customBurgerMenuItemHeight = 10;

    public static int declaredStyle_customCardBackgroundColor = 11;

    public static int declaredStyle_customFmmNoDarkModeColor = 12;

    public static int declaredStyle_customHighLiteColor = 13;

    public static int declaredStyle_customIconColor = 14;

    public static int declaredStyle_customPlaceHolderColor = 15;

    public static int declaredStyle_customPlaceHolderGrayColor = 16;

    public static int declaredStyle_customPlayerBackgroundDrawable = 17;

    public static int declaredStyle_customPlayerBgColor = 18;

    public static int declaredStyle_customPlayerSeparatorColor = 19;

    public static int declaredStyle_customPlayerTitleMargin = 20;

    public static int declaredStyle_customPrimaryColor = 21;

    public static int declaredStyle_customRedactionCellHeight = 22;

    public static int declaredStyle_customSmallCardBackgroundColor = 23;

    public static int declaredStyle_customSplashLogoDrawable = 24;

    public static int declaredStyle_customTexSizeL = 25;

    public static int declaredStyle_customTextInverseColor = 26;

    public static int declaredStyle_customTextMargin = 27;

    public static int declaredStyle_customTextMarginTopX = 28;

    public static int declaredStyle_customTextPrimaryColor = 29;

    public static int declaredStyle_customTextSecondaryColor = 30;

    public static int declaredStyle_customTextSizeXl = 31;

    public static int declaredStyle_customTextSizeXxl = 32;

    public static int declaredStyle_customTimeLineDatePadding = 33;

    public static int declaredStyle_customTxtBackgroundColor = 34;

    public static int declaredStyle_icAppMainLogo = 35;

    public static int declaredStyle_ic_back = 36;

    public static int declaredStyle_ic_bookmark_active = 37;

    public static int declaredStyle_specialTopBottomMargin = 38;

    private styleable() {}
  }
}
