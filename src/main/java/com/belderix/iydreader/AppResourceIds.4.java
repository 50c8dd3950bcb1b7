package com.belderix.iydreader;

/**
 * Every field below is a static final int with a constant initializer, so javac copies its value
 * into each class that reads it. Changing a number here does not reach callers that are already
 * compiled until they are rebuilt as well.
 */
public final class AppResourceIds {

    /**
     * Values here run from 2130837747 to 2130838873. That is below the smallest ColorRes value,
     * 2131492864, so an int from this class never equals one from ColorRes. Fields are not
     * declared in numeric order, so read a value by its name and never by its position or by an
     * offset from another field.
     */
    public static final class Drawable2 {
        /**
         * icon_reader_day is 2130838006 and icon_reader_night is 2130838008. The two are not
         * adjacent, so neither can be reached from the other by adding or subtracting one.
         */
        public static final int icon_reader_day = 2130838006;
        public static final int order_reverse = 2130838331;   //逆序
        /**
         * cidian_backgroun_2 (2130837747) sits one below cidian_background (2130837748) because
         * '_' sorts before 'd' in character order. This is the same order that puts the font
         * numbers out of step with their suffixes.
         */
        public static final int cidian_backgroun_2 = 2130837747;
        public static final int download_stop = 2130837882;
        public static final int order_sequence = 2130838332;      //顺序
        public static final int icon_reader_night = 2130838008;
        public static final int reader_vertical_guide_2 = 2130838507;
        /**
         * reader_bg, reader_bg5, reader_bg6 and reader_bg8 hold the four consecutive numbers
         * 2130838433 to 2130838436, even though the suffixes skip 1 to 4 and 7. The suffix is
         * therefore no offset into these values, and reader_bg7 cannot be assumed to exist.
         */
        public static final int reader_bg6 = 2130838435;
        public static final int reader_bg5 = 2130838434;
        public static final int reader_bg = 2130838433;
        public static final int coupon_tip_img = 2130837808;
        public static final int icon_push = 2130838003;   //推送消息logo
        public static final int recharge_item_bg_up = 2130838521;
        public static final int reader_bg8 = 2130838436;
        public static final int draw_choose = 2130837883;
        public static final int search_book_list = 2130838600;
        public static final int note_menu_bg_shape = 2130838313;
        public static final int xiaomi_login = 2130838872;
        /**
         * Numbers follow the character order of the names, not their digit suffix. font1 is
         * 2130837910, font10 is 2130837911 and font2 is 2130837914. So font1 + 1 gives font10, not
         * font2, and no fontN can be computed as font1 plus N minus 1.
         */
        public static final int font1 = 2130837910;    //字体
        public static final int font2 = 2130837914;
        public static final int font3 = 2130837915;
        public static final int font4 = 2130837916;
        public static final int font5 = 2130837917;
        public static final int font6 = 2130837918;
        public static final int font7 = 2130837919;
        public static final int font8 = 2130837920;
        public static final int font9 = 2130837921;
        public static final int font10 = 2130837911;
        public static final int font11 = 2130837912;
        public static final int font12 = 2130837913;
        public static final int reader_listen_book_timer_up = 2130838462;
        public static final int vip_close_btn = 2130838847;
        public static final int transparent = 2130838802;
        public static final int user_birthday_receive = 2130838821;
        public static final int recharge_other_item_sel = 2130838526;
        public static final int horizontal_guide_2 = 2130837950;
        public static final int right = 2130838592;
        public static final int reader_chaptercomment_liked = 2130838453;
        public static final int red_dot = 2130838587;
        public static final int recharge_pay_white_sel = 2130838528;
        public static final int reader_keyboard_button_bg_off = 2130838454;
        public static final int skin_go_home = 2130838711;
        public static final int red_dot_icon = 2130838588;
        public static final int soft_custom_bg = 2130838767;
        public static final int reader_note_mirror = 2130838489;
        public static final int reader_res_button_bg_off = 2130838495;
        public static final int red_import = 2130838589;
        public static final int recharge_success = 2130838530;
        public static final int search_history = 2130838606;
        public static final int readloading = 2130838509;
        public static final int reader_res_bookmarkdel_s = 2130838494;
        public static final int reward_book_guide_img = 2130838590;
        public static final int menu_header_tab_selected = 2130838194;
        public static final int sort_triangle = 2130838773;
        public static final int updata_red = 2130838805;
        public static final int reader_res_button_bg_on = 2130838496;
        public static final int colorpicker400 = 2130837770;
        public static final int cidian_background = 2130837748;
        public static final int reader_keyboard_button_bg_on = 2130838455;
        public static final int colorpicker_bg_select = 2130837771;
        public static final int download_continue = 2130837878;
        public static final int colorpicker_font_select = 2130837772;
        public static final int reader_menu_top_note = 2130838483;
        public static final int reader_menu_top_note_del = 2130838484;
        public static final int reader_migu = 2130838486;
        public static final int reader_reward_guide_btn = 2130838497;
        public static final int reader_reward_guide_down = 2130838498;
        public static final int reader_reward_guide_up = 2130838499;
        public static final int reader_top_back_downs = 2130838503;
        public static final int reader_top_back_ups = 2130838505;
        public static final int reader_vertical_guide_1 = 2130838506;
        public static final int recharge_deal_faile = 2130838511;
        public static final int recharge_deal_success = 2130838512;
        public static final int recharge_detail_down = 2130838513;
        public static final int recharge_detail_item_selector = 2130838514;
        public static final int recharge_detail_up = 2130838515;
        public static final int recharge_fail = 2130838516;
        public static final int recharge_item_bg_down = 2130838519;
        public static final int recharge_item_bg_first = 2130838520;
        public static final int recharge_no_deal = 2130838525;
        public static final int recharge_pay_white_down = 2130838527;
        public static final int recharge_pay_white_up = 2130838529;
        public static final int recommend_add = 2130838585;
        public static final int reware_book_guide = 2130838591;
        public static final int right_guide = 2130838593;
        public static final int room_rating_bar = 2130838594;
        public static final int rss_back_btn = 2130838595;
        public static final int scrollbar_thumb = 2130838596;
        public static final int search = 2130838597;
        public static final int search_03 = 2130838598;
        public static final int search_background = 2130838599;
        public static final int search_btn_u = 2130838601;
        public static final int search_del = 2130838603;
        public static final int search_delete = 2130838604;
        public static final int search_delete_x = 2130838605;
        public static final int search_image = 2130838607;
        public static final int search_img = 2130838608;
        public static final int search_new = 2130838609;
        public static final int search_refresh = 2130838611;
        public static final int searchresult_btn_bg = 2130838612;
        public static final int searchresult_next = 2130838613;
        public static final int searchresult_next_normal = 2130838614;
        public static final int searchresult_next_press = 2130838615;
        public static final int searchresult_pre = 2130838616;
        public static final int searchresult_pre_normal = 2130838617;
        public static final int searchresult_pre_press = 2130838618;
        public static final int searchresult_search = 2130838619;
        public static final int searchresult_search_normal = 2130838620;
        public static final int searchresult_search_press = 2130838621;
        public static final int seekbar_thumb = 2130838624;
        public static final int select = 2130838625;
        public static final int setting_no_autobuy_books = 2130838626;
        public static final int shelf_all = 2130838643;
        public static final int shelf_all_book_icon = 2130838644;
        public static final int shelf_back = 2130838645;
        public static final int shelf_back_on = 2130838646;
        public static final int shelf_back_select = 2130838647;
        public static final int shelf_batch_bottom_menu_line = 2130838648;
        public static final int shelf_bg_default = 2130838650;
        public static final int shelf_long_press_down = 2130838660;
        public static final int shelf_long_press_edit_name_bg = 2130838661;
        public static final int shelf_menu_guide = 2130838663;
        public static final int shelf_name_d = 2130838664;
        public static final int shelf_name_u = 2130838665;
        public static final int shelf_setting_bg = 2130838668;
        public static final int shelf_setting_pop_right_bg = 2130838671;
        public static final int shelf_white_select = 2130838675;
        public static final int shoufa_default_logo = 2130838678;
        public static final int size_select_bg = 2130838688;
        public static final int skin_bookshelf_edit_select = 2130838691;
        public static final int skin_bookshelf_right_up = 2130838699;
        public static final int skin_bookshelf_search_down = 2130838700;
        public static final int skin_bookshelf_search_select = 2130838701;
        public static final int skin_bookshelf_search_up = 2130838702;
        public static final int skin_bottom_layout_bg = 2130838703;
        public static final int skin_botton_layout_bg_up = 2130838704;
        public static final int skin_check_bg_selector = 2130838705;
        public static final int skin_check_btn_bg = 2130838706;
        public static final int skin_check_btn_bg_on = 2130838707;
        public static final int skin_default_img = 2130838708;
        public static final int skin_free_icon = 2130838710;
        public static final int skin_go_home_down = 2130838712;
        public static final int skin_go_home_up = 2130838713;
        public static final int skin_menu_list_bg = 2130838721;
        public static final int skin_pre_pop = 2130838733;
        public static final int skin_shelf_back = 2130838739;
        public static final int skin_shelf_back_on = 2130838740;
        public static final int skin_shelf_back_select = 2130838741;
        public static final int skin_shelf_line_bg = 2130838742;
        public static final int skin_software_set_arrow = 2130838745;
        public static final int skin_tab_find_icon_down = 2130838746;
        public static final int skin_tab_find_icon_up = 2130838747;
        public static final int skin_tab_icon_my_down = 2130838748;
        public static final int skin_tab_icon_my_up = 2130838749;
        public static final int skin_tab_icon_original_down = 2130838750;
        public static final int skin_tab_icon_original_up = 2130838751;
        public static final int skin_tab_icon_public_down = 2130838752;
        public static final int skin_tab_icon_public_up = 2130838753;
        public static final int skin_tab_icon_shelf_down = 2130838754;
        public static final int skin_tab_icon_shelf_up = 2130838755;
        public static final int skin_vip_icon = 2130838756;
        public static final int skin_webview_header_bg1 = 2130838757;
        public static final int skin_webview_header_bg2 = 2130838758;
        public static final int skin_webview_search_down = 2130838759;
        public static final int skin_webview_search_select = 2130838760;
        public static final int skin_webview_search_up = 2130838761;
        public static final int skinstore_default_icon = 2130838763;
        public static final int software_set_bg_set = 2130838768;
        public static final int sortlist_bg = 2130838774;
        public static final int star = 2130838775;
        public static final int star_gray = 2130838776;
        public static final int star_no_sel = 2130838777;
        public static final int star_sel = 2130838778;
        public static final int tab_button = 2130838786;
        public static final int tab_pressed = 2130838787;
        public static final int telephone_recharge_item_privileges = 2130838791;
        public static final int title_layout_bg = 2130838801;
        public static final int user_birthday_close = 2130838819;
        public static final int user_birthday_gift = 2130838820;
        public static final int user_recharge_bg_hightlight = 2130838832;
        public static final int user_recharge_btn = 2130838833;
        public static final int user_recharge_operator_item_bg_down = 2130838835;
        public static final int userinfo_social_sel_up = 2130838839;
        public static final int util_file_back = 2130838840;
        public static final int util_file_back_disable = 2130838841;
        public static final int util_file_back_en = 2130838842;
        public static final int util_file_folder = 2130838843;
        public static final int vouchers_common_btn_up = 2130838849;
        public static final int webreader_menu_jump_day = 2130838854;
        public static final int webreader_menu_layout_day = 2130838855;
        public static final int webreader_menu_light_day = 2130838856;
        public static final int webreader_menu_list_day = 2130838857;
        public static final int webview_loading = 2130838863;
        public static final int webview_loading_layerlist = 2130838864;
        public static final int window_bg = 2130838869;
        public static final int window_close_btn = 2130838870;
        public static final int window_confirm_btn = 2130838871;
        public static final int xinge_push_bg_layout_close = 2130838873;
    }




    /**
     * Values run from 2131492864 to 2131493428 in two runs. In the first run, up to
     * file_import_book_epub, names sort in character order with uppercase before lowercase. The
     * second run starts at 2131493414 and sorts only among itself. Both runs have gaps: for
     * example, no field here holds 2131492927, 2131492929 or 2131492930. Do not treat the range as
     * dense when looping over it.
     */
    public static final class ColorRes {
        public static final int alpha_00 = 2131492889;
        public static final int catalog_activity_top_bg_black = 2131492932;
        public static final int bookcity_book_bg = 2131492921;
        public static final int black2 = 2131492903;
        public static final int anjian_tab_text_color_on = 2131492891;
        /**
         * Iyd-prefixed fields take the lowest numbers, 2131492864 to 2131492886, ahead of abab
         * (2131492887), because uppercase letters sort before lowercase. For the same reason
         * color_FFB535 (2131493045) sits just below color_aaaaaa (2131493046).
         */
        public static final int Iyd2NavigationTextOn = 2131492865;
        public static final int Iyd2NavigationTextOff = 2131492864;
        /**
         * IydTitleBg, IydTitleLine, IydTitleMiddle and IydTitleSides hold 2131492881 to 2131492884
         * in that name order, not in the order they are declared here.
         */
        public static final int IydTitleBg = 2131492881;     //标题栏背景
        public static final int IydTitleSides = 2131492884;  //标题栏两边文字
        public static final int IydTitleMiddle = 2131492883; //标题栏中间文字
        public static final int IydTitleLine = 2131492882;
        public static final int black = 2131492902;        //黑色
        public static final int blue1 = 2131492906;            //蓝色
        public static final int blue2 = 2131492907;            //蓝色2
        public static final int copyright_info = 2131493071;
        public static final int cidian_color = 2131492947;
        public static final int delnote_textcolor = 2131493425;
        public static final int blue_link = 2131492909;              //链接颜色
        public static final int bookCommentTextColor = 2131492912;
        public static final int book_shelf_title_bg = 2131492919;
        public static final int black3 = 2131492904;
        public static final int bookshelf_import_btn_text = 2131492923;
        public static final int catalog_activity_top_viewpager_indictor_bg_color = 2131492937;
        public static final int body_half_color = 2131492910;
        public static final int black_news = 2131492905;
        public static final int IydBookShelfMenuBgOff = 2131492866;
        public static final int IydBookShelfMenuBgOn = 2131492867;
        public static final int IydBookShelfMenuName = 2131492868;
        public static final int IydBookShelfMenuNum = 2131492869;
        public static final int IydBookShelfTextOff = 2131492870;
        public static final int IydBookShelfTextOn = 2131492871;
        public static final int IydCategoryDGOff = 2131492872;
        public static final int IydCategoryDGOn = 2131492873;
        public static final int IydCategoryGROff = 2131492874;
        public static final int IydCategoryGROn = 2131492875;
        public static final int IydCategoryLGOff = 2131492876;
        public static final int IydCategoryLGOn = 2131492877;
        public static final int IydCategoryText = 2131492878;
        public static final int IydMainTextOff = 2131492879;
        public static final int IydMainTextOn = 2131492880;
        public static final int IydToastBg = 2131492885;
        public static final int IydToastText = 2131492886;
        public static final int abab = 2131492887;
        public static final int ababab = 2131492888;
        public static final int anjian_tab_text_color_off = 2131492890;
        public static final int api_group_bottom_border = 2131492892;
        public static final int api_group_title_text = 2131492893;
        public static final int api_item_bg = 2131492894;
        public static final int api_item_label = 2131492895;
        public static final int api_item_name = 2131492896;
        public static final int api_list_bg = 2131492897;
        public static final int bar = 2131492898;
        public static final int bg = 2131492899;
        /**
         * bg_base belongs to the second run. Its value, 2131493414, lies above
         * file_import_book_epub (2131493090), the last field of the first run, although its name
         * sorts next to bg and bg_color.
         */
        public static final int bg_base = 2131493414;
        public static final int bg_color = 2131492900;
        public static final int bg_hint = 2131492901;
        public static final int blue3 = 2131492908;
        public static final int bookAuthorTextColor = 2131492911;
        public static final int book_progress_read = 2131492913;
        public static final int book_progress_unread = 2131492914;
        public static final int book_shelf_category_bg = 2131492915;
        public static final int book_shelf_grid_bg = 2131492916;
        public static final int book_shelf_grid_item_bg = 2131492917;
        public static final int book_shelf_loading = 2131492918;
        public static final int book_shelf_title_bg_test = 2131492920;
        public static final int bookmark_menu_text = 2131493416;
        public static final int bookshelf_green = 2131492922;
        public static final int btn_download_disabled = 2131492924;
        public static final int btn_download_enabled = 2131492925;
        public static final int btn_text_color = 2131492926;
        public static final int btn_top_ensure = 2131493417;
        public static final int button_disable = 2131492928;
        public static final int canvas = 2131492931;
        public static final int catalog_activity_top_bg_white = 2131492933;
        public static final int catalog_activity_top_bg_yellow = 2131492934;
        public static final int catalog_activity_top_book_author_color = 2131492935;
        public static final int catalog_activity_top_book_title_color = 2131492936;
        public static final int catalog_activity_top_viewpager_unselected_font_color = 2131492938;
        public static final int catalog_press_tab_text_color = 2131492941;
        public static final int catalogue_item_press = 2131492942;
        public static final int catalogue_item_text_down = 2131492943;
        public static final int catalogue_item_text_up = 2131492944;
        public static final int category_text_color = 2131492945;
        public static final int cidian_color_drawable = 2131493418;
        public static final int class_pop_item_text_color = 2131493419;
        public static final int colorAccent = 2131492999;
        public static final int colorPrimary = 2131493000;
        public static final int colorPrimaryDark = 2131493001;
        public static final int color_282733 = 2131493002;
        public static final int color_2C3434 = 2131493003;
        public static final int color_309d19 = 2131493004;
        public static final int color_329e6b = 2131493005;
        public static final int color_33000000 = 2131493006;
        public static final int color_363636 = 2131493007;
        public static final int color_3BA924 = 2131493008;
        public static final int color_3F962D = 2131493009;
        /**
         * color_3ba924_989898_sel (2131493420) is in the second run, far from color_3BA924
         * (2131493008). The two hold different values and cannot replace each other.
         */
        public static final int color_3ba924_989898_sel = 2131493420;
        public static final int color_48c7bd = 2131493010;
        public static final int color_4DAD39 = 2131493011;
        public static final int color_58cdfc = 2131493012;
        public static final int color_5d4c3e = 2131493013;
        public static final int color_5e231c = 2131493014;
        public static final int color_636363 = 2131493015;
        public static final int color_654f3f = 2131493016;
        public static final int color_666666 = 2131493017;
        public static final int color_6e6e6e = 2131493018;
        public static final int color_7599d9 = 2131493019;
        public static final int color_7d6663 = 2131493020;
        public static final int color_7d6b5e = 2131493021;
        public static final int color_80000000 = 2131493022;
        public static final int color_808080 = 2131493023;
        public static final int color_837569 = 2131493024;
        public static final int color_8f8675 = 2131493025;
        public static final int color_939393 = 2131493026;
        public static final int color_967a49 = 2131493027;
        public static final int color_989898 = 2131493028;
        public static final int color_AF000000 = 2131493029;
        public static final int color_CFCFCF = 2131493030;
        public static final int color_D8F9D1 = 2131493031;
        public static final int color_D9D9D9 = 2131493032;
        public static final int color_DEDEDE = 2131493033;
        public static final int color_E2E0DB = 2131493034;
        public static final int color_EA2918 = 2131493035;
        public static final int color_EAEAEA = 2131493036;
        public static final int color_EE3C13 = 2131493037;
        public static final int color_F1F0EE = 2131493038;
        public static final int color_F3A722 = 2131493039;
        public static final int color_F6F6F6 = 2131493040;
        public static final int color_F8F8F8 = 2131493041;
        public static final int color_FBFBFB = 2131493042;
        /**
         * The name is not the value. color_FF0000 holds 2131493043, not 0xFF0000 (16711680), so
         * this int cannot stand in where the literal colour number is expected. The same holds for
         * every hex-named field, such as d8d8d8, abab and color_80000000.
         */
        public static final int color_FF0000 = 2131493043;
        public static final int color_FF7A03 = 2131493044;
        public static final int color_FFB535 = 2131493045;
        public static final int color_aaaaaa = 2131493046;
        public static final int color_bababa = 2131493047;
        public static final int color_c9c9c9 = 2131493048;
        public static final int color_cccccc = 2131493049;
        public static final int color_d5 = 2131493050;
        public static final int color_dddddd = 2131493051;
        public static final int color_e8e8e8 = 2131493052;
        public static final int color_f76263 = 2131493053;
        public static final int color_f798c2 = 2131493054;
        public static final int color_f7ac4b = 2131493055;
        public static final int color_ffa293 = 2131493056;
        public static final int color_ffaa4d = 2131493057;
        public static final int color_ffb413 = 2131493058;
        public static final int color_fff7f5 = 2131493059;
        public static final int com_sina_weibo_sdk_blue = 2131493060;
        public static final int com_sina_weibo_sdk_loginview_text_color = 2131493061;
        public static final int comment_hint = 2131493062;
        public static final int common_btn_backgroud_color = 2131493063;
        public static final int common_btn_sel_backgroud_color = 2131493064;
        public static final int common_btn_text_color = 2131493065;
        public static final int common_button_color = 2131493421;
        public static final int common_button_color_reverse = 2131493422;
        public static final int common_division_color = 2131493066;
        public static final int common_menu_text_color = 2131493423;
        public static final int common_tip_content_color = 2131493067;
        public static final int common_tip_title_color = 2131493068;
        public static final int crop_bule_overlay = 2131493072;
        public static final int crop_cut_overlay = 2131493073;
        public static final int crop_item_text_down = 2131493074;
        public static final int crop_item_text_up = 2131493075;
        public static final int crop_none_color = 2131493076;
        public static final int custom_web_title_button_color = 2131493077;
        public static final int custom_web_title_splite_line_color = 2131493078;
        public static final int d8d8d8 = 2131493079;
        public static final int default_menu_bg = 2131493080;
        public static final int desktopnoticebg = 2131493081;
        public static final int dialog_button_text = 2131493426;
        public static final int dialog_button_text_highlight_color = 2131493427;
        public static final int division_line_color = 2131493083;
        public static final int download_bottom_bg = 2131493084;
        public static final int download_bottom_bg_normal = 2131493085;
        public static final int download_bottom_progress_bg = 2131493086;
        public static final int dulmgr_picker_button_text_color = 2131493428;
        public static final int edit_bg = 2131493087;
        public static final int face_list_bg = 2131493088;
        public static final int file_import_body_bg = 2131493089;
        public static final int file_import_book_epub = 2131493090;
    }
}
