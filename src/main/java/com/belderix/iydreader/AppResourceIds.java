package com.belderix.iydreader;

/**
 * Holder for int identifiers grouped by kind in nested classes. Each field with an initializer is
 * a compile-time constant, so Java copies its value into every class that reads it. Changing a
 * value here has no effect on those classes until they are recompiled too.
 */
public final class AppResourceIds {
    /**
     * String identifiers. The shown values run from 2131296256 to 2131297566 and never overlap the
     * StyleIds values, which start at 2131361792. Code that keeps identifiers of both kinds in one
     * int map or switch depends on that separation.
     */
    public static final class StringRes {
        /**
         * Fields are listed alphabetically, but that order says nothing about their values. Look
         * each identifier up by name rather than by its position in the list.
         */
        public static final int action_settings = 2131296256;
        public static final int album_title = 2131296257;
        /**
         * Values are not contiguous. album_title is 2131296257 and app_crop_name is 2131296265, a
         * gap of 8. Adding an offset to one identifier to reach the next alphabetical entry
         * therefore lands on the wrong value.
         */
        public static final int app_crop_name = 2131296265;
        public static final int app_name = 2131296266;
        public static final int blue = 2131296271;
        public static final int bookname = 2131296278;
        public static final int bright_num = 2131296279;
        public static final int catalog = 2131296280;
        public static final int com_sina_weibo_sdk_login = 2131296284;
        public static final int com_sina_weibo_sdk_login_with_weibo_account = 2131296285;
        public static final int com_sina_weibo_sdk_logout = 2131296286;
        public static final int down1 = 2131296291;
        public static final int down2 = 2131296292;
        public static final int down3 = 2131296293;
        public static final int down4 = 2131296294;
        public static final int down5 = 2131296295;
        public static final int error_else_input_hint = 2131296309;
        public static final int error_other = 2131296310;
        public static final int error_text_1;
        public static final int error_text_2;
        public static final int error_text_3;
        public static final int error_text_4;
        public static final int error_text_other = 2131296315;
        public static final int error_time_out = 2131296316;
        public static final int font_download1 = 2131296318;
        public static final int font_get_all_chapter;
        public static final int fullsearch_input_key_notempty;
        public static final int fullsearch_input_tip = 2131296321;
        public static final int fullsearch_key_tip = 2131296322;
        public static final int fullsearch_result_count;
        public static final int fullsearch_result_empty = 2131296324;
        public static final int fullsearch_result_end;
        public static final int fullsearch_result_first_item;
        public static final int fullsearch_result_last_item;
        /**
         * gift_tip is 2131297521, far above its neighbours around 2131296329. The same jump shows
         * up for the str_booknote_atrical, str_card_*, str_cm_recommend_* and str_coupon_*
         * entries. Ranges such as "every string between X and Y" cannot be derived from
         * alphabetical neighbours.
         */
        public static final int gift_tip = 2131297521;
        public static final int goose = 2131296329;
        public static final int ink = 2131296332;
        public static final int iydwebview_error_retry = 2131296337;
        public static final int layout_horizontal_margin = 2131296338;
        public static final int layout_lines_margin = 2131296339;
        public static final int layout_paragraph_margin = 2131296340;
        public static final int layout_status_bar = 2131296341;
        public static final int layout_vertical_margin = 2131296342;
        public static final int layout_words_margin = 2131296343;
        public static final int light_system = 2131296344;
        public static final int listen_book_again_network_fail;
        public static final int listen_book_boy_voice = 2131296346;
        public static final int listen_book_buffer = 2131296347;
        public static final int listen_book_cant_use = 2131296348;
        public static final int listen_book_dialog_again;
        public static final int listen_book_dialog_cancel;
        public static final int listen_book_dongbei = 2131296351;
        public static final int listen_book_downloading = 2131296352;
        public static final int listen_book_exit;
        public static final int listen_book_exit_btn = 2131296354;
        public static final int listen_book_first_use = 2131296355;
        public static final int listen_book_girl_voice = 2131296356;
        public static final int listen_book_guangdong = 2131296357;
        public static final int listen_book_henanhua = 2131296358;
        public static final int listen_book_hunan = 2131296359;
        public static final int listen_book_init_error;
        public static final int listen_book_loading;
        public static final int listen_book_network;
        public static final int listen_book_network_error;
        public static final int listen_book_network_offline;
        public static final int listen_book_network_retry;
        public static final int listen_book_network_slow;
        public static final int listen_book_no_network;
        public static final int listen_book_offline_mode;
        public static final int listen_book_playing;
        public static final int listen_book_plugin_failure = 2131296370;
        public static final int listen_book_plugin_success = 2131296371;
        public static final int listen_book_putonghua = 2131296372;
        public static final int listen_book_sichuan = 2131296373;
        public static final int listen_book_speed = 2131296374;
        public static final int listen_book_speed_quckly = 2131296375;
        public static final int listen_book_speed_slow = 2131296376;
        public static final int listen_book_style = 2131296377;
        public static final int listen_book_time = 2131296378;
        public static final int listen_book_tongyin = 2131296379;
        public static final int listen_book_voice_choose = 2131296380;
        public static final int listen_install_failure = 2131296381;
        public static final int listen_install_plugin = 2131296382;
        public static final int listen_install_success = 2131296383;
        public static final int local_import = 2131296384;
        public static final int menu_auto_exit;
        public static final int menu_auto_setting = 2131296398;
        public static final int menu_catalog = 2131296399;
        public static final int menu_layout_reset = 2131296400;
        public static final int menu_light_text = 2131296401;
        public static final int menu_mark = 2131296402;
        public static final int menu_more_bg_light = 2131296403;
        public static final int menu_more_bg_light_2_min = 2131296404;
        public static final int menu_more_bg_light_5_min = 2131296405;
        public static final int menu_more_bg_light_always = 2131296406;
        public static final int menu_more_click_area = 2131296407;
        public static final int menu_more_click_left_right = 2131296408;
        public static final int menu_more_click_left_right_anjian;
        public static final int menu_more_click_up_down = 2131296410;
        public static final int menu_more_click_up_down_anjian;
        public static final int menu_more_key = 2131296412;
        public static final int menu_more_key_page = 2131296413;
        public static final int menu_more_key_volume = 2131296414;
        public static final int menu_more_screen = 2131296415;
        public static final int menu_more_screen_orientation_land = 2131296416;
        public static final int menu_more_screen_orientation_normal = 2131296417;
        public static final int menu_more_setting = 2131296418;
        public static final int menu_more_sys = 2131296419;
        public static final int menu_more_turn = 2131296420;
        public static final int menu_note = 2131296421;
        public static final int menu_percent = 2131296422;
        public static final int menu_point = 2131296423;
        public static final int menu_read_setting = 2131296424;
        public static final int no_network;
        public static final int note_share_download = 2131296426;
        public static final int note_share_download_search = 2131296427;
        public static final int note_share_reader_note = 2131296428;
        public static final int ok = 2131296429;
        public static final int performance_setting = 2131296432;
        public static final int permissions1 = 2131296433;
        public static final int permissions2 = 2131296434;
        public static final int permissions3 = 2131296435;
        public static final int permissions4 = 2131296436;
        public static final int permissions5 = 2131296437;
        public static final int picker_title_App_Ver_Dir = 2131296439;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131296440;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296441;
        public static final int pull_to_refresh_from_bottom_release_label = 2131296442;
        public static final int pull_to_refresh_pull_label = 2131296443;
        public static final int pull_to_refresh_pull_up_label = 2131296444;
        public static final int pull_to_refresh_refreshing_label = 2131296445;
        public static final int pull_to_refresh_release_label = 2131296446;
        public static final int pull_to_refresh_tap_label = 2131296447;
        public static final int purple = 2131296448;
        public static final int reader_Custom = 2131296449;
        public static final int reader_Typesetting = 2131296450;
        public static final int reader_auto_fast = 2131296451;
        public static final int reader_auto_slow = 2131296452;
        public static final int reader_auto_speed = 2131296453;
        public static final int reader_bg = 2131296454;
        public static final int reader_bgPreEdit = 2131296455;
        public static final int reader_bgRecommend = 2131296456;
        public static final int reader_bgReset = 2131296457;
        public static final int reader_bgText = 2131296458;
        public static final int reader_bgcolor = 2131296459;
        public static final int reader_bgset = 2131296460;
        public static final int reader_font_HuaKangHeiTi = 2131296461;
        public static final int reader_font_HuaKangKaiTi = 2131296462;
        public static final int reader_font_HuaKangLjh = 2131296463;
        public static final int reader_font_HuaKangPianp = 2131296464;
        public static final int reader_font_HuaKangSnWz = 2131296465;
        public static final int reader_font_default = 2131296466;
        public static final int reader_font_download = 2131296467;
        public static final int reader_font_footer_cn = 2131296468;
        public static final int reader_font_footer_cn_tw = 2131296469;
        public static final int reader_font_footer_tw = 2131296470;
        public static final int reader_font_select = 2131296471;
        public static final int reader_font_sysdefault = 2131296472;
        public static final int reader_full_search;
        public static final int reader_menu_more_anim_tips = 2131296474;
        public static final int reader_more = 2131296475;
        public static final int recharge_service = 2131296476;
        public static final int recharge_service_desc = 2131296477;
        public static final int red = 2131296478;
        public static final int retro = 2131296479;
        public static final int select_dir = 2131296480;
        public static final int setting_layout_footer = 2131296481;
        public static final int setting_layout_header = 2131296482;
        public static final int shelf_select = 2131296483;
        public static final int slide_reading = 2131296484;
        public static final int software1 = 2131296485;
        public static final int software2 = 2131296486;
        public static final int software3 = 2131296487;
        public static final int software4 = 2131296488;
        public static final int sound_selection = 2131296489;
        public static final int str_add_local = 2131296495;
        public static final int str_app_error;
        public static final int str_auto_page;
        public static final int str_background_load;
        public static final int str_billing_balance_top_up = 2131296499;
        public static final int str_billing_book_prompt = 2131296500;
        public static final int str_billing_choose_card_type = 2131296501;
        public static final int str_billing_confirm_install = 2131296502;
        public static final int str_billing_confirm_payment = 2131296503;
        public static final int str_billing_continue_top_up = 2131296504;
        public static final int str_billing_expenses = 2131296505;
        public static final int str_billing_finish_top_up = 2131296506;
        public static final int str_billing_install_prompt = 2131296507;
        public static final int str_billing_order_balance = 2131296508;
        public static final int str_billing_order_book_confirmation = 2131296509;
        public static final int str_billing_order_chapter = 2131296510;
        public static final int str_billing_order_confirmation = 2131296511;
        public static final int str_billing_password_number = 2131296512;
        public static final int str_billing_recharge_money = 2131296513;
        public static final int str_billing_refresh_balance = 2131296514;
        public static final int str_billing_sending_wait = 2131296515;
        public static final int str_billing_serial_number = 2131296516;
        public static final int str_billing_top_up_submit_success = 2131296517;
        public static final int str_book_error;
        public static final int str_book_is_downloading = 2131296519;
        public static final int str_book_jianjie = 2131296520;
        public static final int str_book_jianjie_tip = 2131296521;
        public static final int str_book_migu = 2131296522;
        public static final int str_book_num2 = 2131296524;
        public static final int str_book_tip = 2131296525;
        public static final int str_book_update = 2131296526;
        public static final int str_bookinfo_nothing = 2131296527;
        /**
         * 2131297501 sits above str_booknote_common_share_cancel (2131296529) on the next line.
         * Numeric order and name order disagree here too.
         */
        public static final int str_booknote_atrical = 2131297501;
        public static final int str_booknote_common_share_cancel = 2131296529;
        public static final int str_booknote_edit_ensure = 2131296532;
        public static final int str_booknote_list_note;
        public static final int str_booknote_time = 2131297502;
        public static final int str_books_unknown = 2131296545;
        public static final int str_bookshelf_str_ok = 2131296619;
        public static final int str_bookstore = 2131296625;
        public static final int str_buying = 2131297545;
        public static final int str_cache = 2131296626;
        public static final int str_cancel = 2131296627;
        public static final int str_card_coupon = 2131297546;
        public static final int str_card_date_time = 2131297547;
        public static final int str_card_date_tip = 2131297548;
        public static final int str_card_discount = 2131297549;
        public static final int str_card_expired = 2131297550;
        public static final int str_card_from = 2131297551;
        public static final int str_card_instruction = 2131297552;
        public static final int str_card_not_used = 2131297553;
        public static final int str_card_null = 2131297554;
        public static final int str_card_used = 2131297555;
        public static final int str_cartoon_first_chapter = 2131296645;
        public static final int str_chapter_reload_again = 2131297556;
        public static final int str_chapter_title = 2131297557;
        public static final int str_cidian_baidu = 2131296665;
        public static final int str_cidian_loading = 2131296666;
        public static final int str_clear = 2131296667;
        public static final int str_cm_download_error = 2131296668;
        public static final int str_cm_getting_data;
        public static final int str_cm_input_empty = 2131296670;
        public static final int str_cm_insert_sim = 2131296671;
        public static final int str_cm_login = 2131296672;
        public static final int str_cm_login_data_empty = 2131296673;
        public static final int str_cm_login_data_error = 2131296674;
        public static final int str_cm_login_timeout = 2131296675;
        public static final int str_cm_recommend_confirm = 2131297558;
        public static final int str_cm_recommend_refuse = 2131297559;
        public static final int str_cm_recommend_refuse_1 = 2131297560;
        public static final int str_cm_recommend_support = 2131297561;
        public static final int str_cm_recommend_tip = 2131297562;
        public static final int str_cm_recommend_title = 2131297563;
        public static final int str_cm_replay_data_empty = 2131296676;
        public static final int str_cm_send_sms_error = 2131296677;
        public static final int str_collect_num = 2131296678;
        public static final int str_collection_book1 = 2131296679;
        public static final int str_collection_book2 = 2131296680;
        public static final int str_collection_citybook = 2131296681;
        public static final int str_collection_localbook = 2131296682;
        public static final int str_common_agree = 2131296683;
        public static final int str_common_atotal_of = 2131296684;
        public static final int str_common_atotal_of_cartoon = 2131296685;
        public static final int str_common_books = 2131296686;
        public static final int str_common_btn_cancel = 2131296687;
        public static final int str_common_btn_ok = 2131296688;
        public static final int str_common_cancel = 2131296689;
        public static final int str_common_continue_vip = 2131296690;
        public static final int str_common_copy = 2131296691;
        public static final int str_common_copySu;
        public static final int str_common_data_error = 2131296693;
        public static final int str_common_dciba = 2131296694;
        public static final int str_common_del = 2131296695;
        public static final int str_common_dl_whole = 2131296696;
        public static final int str_common_dl_whole_book_null = 2131296697;
        public static final int str_common_finish = 2131296698;
        public static final int str_common_get_data = 2131296699;
        public static final int str_common_loading_wait;
        public static final int str_common_member_state = 2131296702;
        public static final int str_common_menu_refresh = 2131296703;
        public static final int str_common_menu_refresh_orerage = 2131296704;
        public static final int str_common_more_pay_type = 2131296705;
        public static final int str_common_open_vip = 2131296706;
        public static final int str_common_orderbooks = 2131296707;
        public static final int str_common_other_pay = 2131296708;
        public static final int str_common_prompt = 2131296709;
        public static final int str_common_readsearch = 2131296710;
        public static final int str_common_readsearch_notno;
        public static final int str_common_rebind = 2131296712;
        public static final int str_common_recharge_contents = 2131296713;
        public static final int str_common_refresh = 2131296714;
        public static final int str_common_refuse = 2131296715;
        public static final int str_common_sms = 2131296716;
        public static final int str_common_username = 2131296717;
        public static final int str_common_warmprompt = 2131296718;
        public static final int str_common_working_download_fail;
        public static final int str_connect = 2131296720;
        public static final int str_core_mobile_network = 2131296721;
        public static final int str_core_refresh_error_webview = 2131296722;
        public static final int str_core_str_pdf_reader_Remove = 2131296723;
        public static final int str_coupon_code_tip = 2131297564;
        public static final int str_coupon_data_error = 2131297565;
        public static final int str_coupon_expired_tip = 2131297566;
        public static final int str_cur_book_is_downloading = 2131296724;
        public static final int str_cur_decompression_toast_text = 2131296725;
        public static final int str_cur_download_start = 2131296726;
        public static final int str_day = 2131296727;
        public static final int str_delete = 2131296728;
        public static final int str_delete_book = 2131296729;
        public static final int str_delete_confirm = 2131296730;
        public static final int str_dialog_tip;
        public static final int str_dialog_tip_content;
        public static final int str_dialog_upload = 2131296733;
        public static final int str_downloadDialog_recharge = 2131296745;
        public static final int str_download_chpter = 2131296746;
        public static final int str_download_continue = 2131296747;
        public static final int str_download_end = 2131296748;
    }

    /**
     * Style identifiers. As in StringRes, names are alphabetical while values are not.
     * Transparent, the lowest value at 2131361792, is declared near the end of the list.
     */
    public static final class StyleIds {
        public static final int AnimationCustomMenuAnim = 2131361796;
        public static final int AnimationCustomMenuAnimTop = 2131361797;
        /**
         * Animation_ClassifyMenu (2131361794) is listed after AnimationCustomMenuAnimTop
         * (2131361797) yet has a smaller value. Any table built by iterating these fields in
         * declaration order will not be sorted by value.
         */
        public static final int Animation_ClassifyMenu = 2131361794;
        public static final int Animation_menuAnim = 2131361795;
        public static final int AppBaseTheme = 2131361798;
        public static final int AppTheme = 2131361799;
        public static final int AutotextviewStyle = 2131361800;
        /**
         * This field has no initializer and gets its value in the static block below. It is
         * therefore not a compile-time constant. Readers fetch it from StyleIds at run time, which
         * first triggers initialization of the class. It also cannot serve as a case label in a
         * switch, unlike the other fields here.
         */
        public static final int BottomDialog;
        public static final int ButtonText1 = 2131361802;
        public static final int Buttonmianfeixiazai = 2131361803;
        public static final int Contentoverlay = 2131361809;
        public static final int CustomDialog = 2131361810;
        public static final int Iyd2NavigationStyle = 2131361812;
        public static final int IydAppBaseTheme = 2131361813;
        public static final int IydBookShelfStyle = 2131361814;
        public static final int IydCategoryStyle = 2131361815;
        public static final int IydCommonTheme = 2131361816;
        public static final int IydCommonTranslucent = 2131361817;
        public static final int IydMainMenuStyle = 2131361818;
        public static final int IydTitleMiddleStyle = 2131361819;
        public static final int IydTitleSidesStyle = 2131361820;
        public static final int IydToastTextStyle = 2131361821;
        public static final int IydWebView = 2131361822;
        public static final int LogoOverlay = 2131361823;
        public static final int LogoTheme = 2131361824;
        public static final int MainTheme = 2131361825;
        public static final int MenuTopText = 2131361826;
        public static final int NewPopContentStyle = 2131361827;
        public static final int NewPopEditStyle = 2131361828;
        public static final int NewPopTextGreenStyle = 2131361829;
        public static final int NewPopTextWhiteStyle = 2131361830;
        public static final int NewPopTitleStyle = 2131361831;
        public static final int PopBottomBackImage = 2131361832;
        public static final int PopBottomCloseImage = 2131361833;
        public static final int PopBottomText = 2131361834;
        public static final int PopContentStyle = 2131361835;
        public static final int PopContentStyle2 = 2131361836;
        public static final int PopEditStyle = 2131361837;
        public static final int PopTextGreenStyle = 2131361838;
        public static final int PopTextLayoutStyle = 2131361839;
        public static final int PopTextWhiteStyle = 2131361840;
        public static final int PopTitleStyle = 2131361841;
        public static final int PopupWindowStyle = 2131361842;
        public static final int ReaderTheme = 2131361843;
        public static final int SearchTheme = 2131361844;
        public static final int SpeedToast = 2131361845;
        public static final int Theme_Transparent = 2131361846;
        public static final int ThemeTransparent = 2131361847;
        public static final int TitleText1 = 2131361848;
        public static final int TitleText2 = 2131361849;
        public static final int Titleshuming = 2131361850;
        public static final int Titlexing = 2131361851;
        public static final int Titlezuozhe = 2131361852;
        /**
         * The lowest style value in the list. Code that takes the first declared field as the
         * minimum would get 2131361796 instead.
         */
        public static final int Transparent = 2131361792;
        public static final int activityTheme = 2131361853;
        public static final int bg_items = 2131361855;
        public static final int com_sina_weibo_sdk_loginview_default_style = 2131361856;
        public static final int com_sina_weibo_sdk_loginview_silver_style = 2131361857;
        public static final int cteStyle = 2131361858;
        public static final int dialog_bottom_animStyle = 2131361859;
        public static final int gift_num_style = 2131361860;
        public static final int iyd_edit_text_style = 2131361861;
        public static final int luck_money_pop_style = 2131361865;
        public static final int pay_detail_style = 2131361868;
        public static final int pay_detail_style_1 = 2131361869;
        public static final int pay_detail_style_3 = 2131361870;
        public static final int pay_detail_style_4 = 2131361871;
        public static final int pay_unit_style = 2131361872;
        public static final int paylist_promo_style = 2131361879;
        public static final int paylist_style1 = 2131361880;
        public static final int paylist_style2 = 2131361881;
        public static final int paylist_style3 = 2131361882;
        public static final int reader_lineation_dialog_style = 2131361884;
        public static final int reader_menu_bg_radio_bt = 2131361885;
        public static final int reader_menu_light_seek_bar_style = 2131361886;
        public static final int reader_menu_more_text_style = 2131361887;
        public static final int reader_menu_seek_bar_style = 2131361888;
        public static final int reader_menu_send_error_style = 2131361889;
        public static final int reader_menu_text_style = 2131361890;
        public static final int roomRatingBar = 2131361891;
        public static final int text_flag_01 = 2131361893;
        public static final int vouchers_avaliable = 2131361895;
        public static final int vouchers_avaliable_count = 2131361896;
        public static final int vouchers_pay_confirm_style1 = 2131361897;
        public static final int vouchers_pay_confirm_style2 = 2131361898;
        public static final int vouchers_paylist_promo_style = 2131361899;
        public static final int vouchers_paylist_style1 = 2131361900;
        public static final int vouchers_paylist_style2 = 2131361901;
        public static final int vouchers_paylist_style3 = 2131361902;

        static {
            // 2131361801 fills the slot between AutotextviewStyle (2131361800) and ButtonText1
            // (2131361802). Moving the value into an initializer on the declaration would make it
            // a compile-time constant again. From then on it would be inlined into callers like
            // the other fields.
            BottomDialog = 2131361801;
        }
    }
}
