package com.belderix.iydreader;

// Holds the string resource identifiers used by the app in a nested class.
public final class CustomJsCallHandler {

    /**
     * Every field here with an initializer is a compile-time constant, so the compiler copies its
     * value into each class that reads it. Changing a value here reaches only callers that are
     * recompiled with it. The entries are listed by name, not by value, and the values have gaps,
     * so no code should derive one identifier from another by adding an offset.
     */
    public static final class StringRes {

        /////== public R.string

        public static final int str_download_fail = 2131296749;

        /**
         * This value is str_download_fail plus one (2131296749 + 1 = 2131296750), but that holds
         * only for these two. str_error_tip is 2131296756 while the next initialised entry,
         * str_fanye, is 2131296759, a gap of three.
         */
        public static final int str_download_fail_1 = 2131296750;

        public static final int str_download_shelf_view = 2131296751;

        public static final int str_download_start = 2131296752;

        public static final int str_edit_fail = 2131296753;

        public static final int str_edit_success = 2131296754;

        public static final int str_epub_loading = 2131296755;

        public static final int str_error_tip = 2131296756;

        /**
         * This field has no initializer, so it is not a constant expression. It cannot be a switch
         * case label, its value is not copied into callers, and Java requires it to be assigned
         * exactly once during static initialisation of StringRes. Every other field in this class
         * declared without a value follows the same rule.
         */
        public static final int str_error_toast;

        public static final int str_fanye = 2131296759;

        public static final int str_female = 2131296760;

        public static final int str_footer_page;

        public static final int str_free_download = 2131296765;

        public static final int str_gallery = 2131296766;

        public static final int str_get_chapter_filed;

        public static final int str_get_data_filed;

        public static final int str_get_image = 2131296769;

        /**
         * 2131297567 is far above its neighbours 2131296769 and 2131296770. A lookup from value to
         * name must scan every field, because a binary search over this listing order would miss
         * entries like this one.
         */
        public static final int str_gift_num = 2131297567;

        public static final int str_google_consume_fail = 2131296770;

        public static final int str_google_failure_check_google = 2131296771;

        public static final int str_google_install_google = 2131296772;

        public static final int str_google_login_google = 2131296773;

        public static final int str_google_obtain_payment_fail = 2131296774;

        public static final int str_google_payment_exception = 2131296775;

        public static final int str_google_product_id_empty = 2131296776;

        public static final int str_google_product_not_find = 2131296777;

        public static final int str_google_verification_fail = 2131296778;

        public static final int str_goto_bookcity = 2131296779;

        public static final int str_header_chapter;

        public static final int str_header_chapter1;

        public static final int str_huiyuan = 2131296782;

        public static final int str_huiyuanzhuanxiang = 2131296783;

        public static final int str_huiyuanzhuanxiang1 = 2131296784;

        public static final int str_import_books_searching = 2131296785;

        public static final int str_install = 2131296818;

        public static final int str_install_weixin = 2131296819;

        public static final int str_installation = 2131296820;

        /**
         * This value is also out of sequence: 2131297503 sits between 2131296820 above and
         * 2131296821 below.
         */
        public static final int str_installed = 2131297503;

        public static final int str_intall_alipy_wallet = 2131296821;

        public static final int str_iydsetting_close = 2131296824;

        public static final int str_iydsetting_open = 2131296825;

        public static final int str_lijikaitong = 2131296842;

        public static final int str_listbox_sms_send_fail = 2131296843;

        public static final int str_listenbook_close = 2131296844;

        public static final int str_listenbook_time1 = 2131296845;

        public static final int str_listenbook_time2 = 2131296846;

        public static final int str_listenbook_time3 = 2131296847;

        public static final int str_listenbook_time4 = 2131296848;

        public static final int str_listenbook_time5 = 2131296849;

        public static final int str_listenbook_time6 = 2131296850;

        public static final int str_load_wait;

        public static final int str_loading;

        public static final int str_local_import_wifi = 2131296853;

        public static final int str_local_import_wifi_net = 2131296854;

        public static final int str_login = 2131296855;

        public static final int str_login_recharge_result_tip = 2131296856;

        /**
         * 2131297568 follows str_gift_num's 2131297567, so the higher block of values is
         * interleaved across the whole list rather than grouped in one place.
         */
        public static final int str_logined = 2131297568;

        public static final int str_logining = 2131296857;

        public static final int str_logining_faild = 2131296858;

        public static final int str_logining_success = 2131296859;

        public static final int str_main_net_traffic_prompt = 2131296870;

        public static final int str_main_str_find = 2131296910;

        public static final int str_main_update_book_num1 = 2131296924;

        public static final int str_main_update_book_num2 = 2131296925;

        public static final int str_male = 2131296934;

        public static final int str_marks_clear = 2131296935;

        public static final int str_marks_delete = 2131296936;

        public static final int str_marks_edit = 2131296937;

        public static final int str_marks_share = 2131296938;

        public static final int str_meber_no_subscribe = 2131296939;

        public static final int str_meber_subscribe = 2131296940;

        public static final int str_meber_subscribe_fail = 2131296941;

        public static final int str_member_unit = 2131296942;

        public static final int str_menu_open_faild;

        public static final int str_month = 2131296944;

        public static final int str_msg_nobook = 2131296945;

        public static final int str_need_pay = 2131296946;

        public static final int str_net_tip = 2131296972;

        public static final int str_netdisk_imported = 2131296973;

        public static final int str_netdisk_wait = 2131296974;

        public static final int str_neterror;

        public static final int str_neterror_clienterror = 2131296976;

        public static final int str_neterror_exception = 2131296977;

        public static final int str_neterror_nonet;

        public static final int str_neterror_noreason = 2131296979;

        public static final int str_neterror_nourl = 2131296980;

        public static final int str_neterror_servererror = 2131296981;

        public static final int str_neterror_webviewerror = 2131296982;

        public static final int str_neterror_webviewreload = 2131296983;

        public static final int str_note_import = 2131296984;

        public static final int str_num = 2131296985;

        public static final int str_order_auto_buy_cartoon = 2131296986;

        public static final int str_order_auto_buy_hint = 2131296987;

        public static final int str_order_auto_buy_next_chapter = 2131296988;

        public static final int str_order_auto_buy_next_hua = 2131296989;

        public static final int str_order_common_waiting = 2131296990;

        public static final int str_order_download_inbackground = 2131296991;

        public static final int str_order_now = 2131296992;

        public static final int str_other_pay_money_str = 2131296993;

        public static final int str_page_speed;

        public static final int str_pause = 2131297504;

        public static final int str_pay_call_customer = 2131297569;

        public static final int str_pay_call_customer_phone = 2131297570;

        public static final int str_pay_check_coupons = 2131297571;

        public static final int str_pay_choice_male_female = 2131296995;

        public static final int str_pay_deal_fail = 2131297572;

        public static final int str_pay_deal_finish = 2131297573;

        public static final int str_pay_deal_success = 2131297574;

        public static final int str_pay_deal_success_tip = 2131297575;

        public static final int str_pay_discount = 2131296996;

        public static final int str_pay_goto_coupons = 2131297576;

        public static final int str_pay_goto_vip_stores = 2131297577;

        public static final int str_pay_loading;

        public static final int str_pay_loading_fail = 2131296998;

        public static final int str_pay_member_recharge_success_share = 2131296999;

        public static final int str_pay_no_deal = 2131297578;

        public static final int str_pay_other_type_sel = 2131297579;

        public static final int str_pay_parser_error = 2131297000;

        public static final int str_pay_parser_warmprompt = 2131297001;

        public static final int str_pay_qq_install = 2131297002;

        public static final int str_pay_qq_update = 2131297003;

        public static final int str_pay_recharge_fail = 2131297004;

        public static final int str_pay_recharge_success = 2131297005;

        public static final int str_pay_recharge_success_share = 2131297006;

        public static final int str_pay_vip_expireDate_date = 2131297580;

        public static final int str_pay_vip_expireDate_tip = 2131297581;

        public static final int str_pay_vip_watching = 2131297582;

        public static final int str_pay_wait_info = 2131297007;

        public static final int str_pay_wait_refresh_tip2 = 2131297583;

        public static final int str_pay_wait_tip = 2131297584;

        public static final int str_pay_weibo_extend_words = 2131297008;

        public static final int str_pdf_reader_Empty = 2131297023;

        public static final int str_phone_storage = 2131297083;

        public static final int str_photo = 2131297084;

        public static final int str_positive_sequence = 2131297585;

        public static final int str_product_name = 2131297085;

        public static final int str_product_time = 2131297086;

        public static final int str_promo_token_unit = 2131297087;

        public static final int str_reader_Notes = 2131297100;

        /**
         * Like str_error_toast, this reader field is read at run time and cannot be used as a
         * switch label, unlike its initialised neighbours such as str_reader_Notes.
         */
        public static final int str_reader_above_chapter;

        public static final int str_reader_bg_image = 2131297102;

        public static final int str_reader_button1 = 2131297103;

        public static final int str_reader_button2 = 2131297104;

        public static final int str_reader_button3 = 2131297105;

        public static final int str_reader_color_bg = 2131297106;

        public static final int str_reader_comment_tip = 2131297107;

        public static final int str_reader_content_default;

        public static final int str_reader_content_more;

        public static final int str_reader_content_one;

        public static final int str_reader_coupon_tv;

        public static final int str_reader_custom_bg = 2131297108;

        public static final int str_reader_daytime = 2131297109;

        public static final int str_reader_download_fail;

        public static final int str_reader_download_success;

        public static final int str_reader_endorse = 2131297112;

        public static final int str_reader_first_page;

        public static final int str_reader_font = 2131297114;

        public static final int str_reader_font_Big = 2131297115;

        public static final int str_reader_font_Small = 2131297116;

        public static final int str_reader_font_dowmload_tips = 2131297117;

        public static final int str_reader_font_vip_gift_tips = 2131297590;

        public static final int str_reader_fontsize = 2131297118;

        public static final int str_reader_image_bg = 2131297119;

        public static final int str_reader_largest_size;

        public static final int str_reader_last_chapter;

        public static final int str_reader_light = 2131297122;

        public static final int str_reader_maximum_value;

        public static final int str_reader_minimum_value;

        public static final int str_reader_nighttime = 2131297125;

        public static final int str_reader_no_buy = 2131297591;

        public static final int str_reader_no_notes = 2131297126;

        public static final int str_reader_note = 2131297127;

        public static final int str_reader_note_add = 2131297128;

        public static final int str_reader_note_exit = 2131297129;

        public static final int str_reader_note_next = 2131297130;

        public static final int str_reader_note_previous = 2131297131;

        public static final int str_reader_open_error;

        public static final int str_reader_page_num1 = 2131297133;

        public static final int str_reader_page_num2 = 2131297134;

        public static final int str_reader_progress_next = 2131297135;

        public static final int str_reader_progress_previous = 2131297136;

        public static final int str_reader_res_add_bookmark = 2131297137;

        public static final int str_reader_res_add_bookmark_fail;

        public static final int str_reader_res_add_bookmark_success;

        public static final int str_reader_res_auto_buy = 2131297140;

        public static final int str_reader_res_auto_buy_setting = 2131297141;

        public static final int str_reader_res_bookmark_tip1 = 2131297142;

        public static final int str_reader_res_bookmark_tip2 = 2131297143;

        public static final int str_reader_res_bookmark_tip3 = 2131297144;

        public static final int str_reader_res_comment = 2131297145;

        public static final int str_reader_res_del_bookmark_success;

        public static final int str_reader_res_del_success;

        public static final int str_reader_res_empty_image_description = 2131297148;

        public static final int str_reader_res_jump = 2131297149;

        public static final int str_reader_res_last_updates;

        public static final int str_reader_res_layout = 2131297151;

        public static final int str_reader_res_layout_footer = 2131297152;

        public static final int str_reader_res_layout_header = 2131297153;

        public static final int str_reader_res_more = 2131297154;

        public static final int str_reader_res_no_auto_buy = 2131297155;

        public static final int str_reader_res_no_bookmarks = 2131297156;

        public static final int str_reader_res_report_error = 2131297157;

        public static final int str_reader_small_size;

        public static final int str_reader_soften_bg = 2131297159;

        public static final int str_reader_str_action_fail;

        public static final int str_reader_str_font_choose_tip;

        public static final int str_reader_str_like_success;

        public static final int str_reader_str_liked;

        public static final int str_reader_str_note_import_local = 2131297164;

        public static final int str_reader_str_note_import_local_fail;

        public static final int str_reader_str_note_import_local_success;

        public static final int str_reader_str_note_import_local_tip1 = 2131297167;

        public static final int str_reader_str_note_import_other = 2131297168;

        public static final int str_reader_vip_tips = 2131297592;

        public static final int str_readermenu_change = 2131297169;

        public static final int str_readermenu_clickarea = 2131297170;

        public static final int str_readermenu_clickarea_help = 2131297171;

        public static final int str_readermenu_double = 2131297172;

        public static final int str_readermenu_emulate = 2131297173;

        public static final int str_readermenu_horslide = 2131297174;

        public static final int str_readermenu_left_right = 2131297175;

        public static final int str_readermenu_light_timer = 2131297176;

        public static final int str_readermenu_moresetting = 2131297177;

        public static final int str_readermenu_no = 2131297178;

        public static final int str_readermenu_notestyle_both = 2131297179;

        public static final int str_readermenu_notice = 2131297180;

        public static final int str_readermenu_pageturning = 2131297181;

        public static final int str_readermenu_rotate1 = 2131297182;

        public static final int str_readermenu_rotate2 = 2131297183;

        public static final int str_readermenu_slide = 2131297184;

        public static final int str_readermenu_text_style = 2131297185;

        public static final int str_readermenu_textsample = 2131297186;

        public static final int str_readermenu_textsub0 = 2131297187;

        public static final int str_readermenu_timer_10min = 2131297188;

        public static final int str_readermenu_timer_30min = 2131297189;

        public static final int str_readermenu_timer_sys = 2131297190;

        public static final int str_readermenu_up_down = 2131297191;

        public static final int str_readermenu_verslide = 2131297192;

        public static final int str_readermenu_voice = 2131297193;

        public static final int str_readermenu_volumekey_vol = 2131297194;

        public static final int str_recharge_bind_mobile = 2131297195;

        public static final int str_recharge_bind_mobile_tip = 2131297196;

        public static final int str_recharge_btn_ok = 2131297197;

        public static final int str_recharge_buy_all = 2131297198;

        public static final int str_recharge_buy_chapter_total = 2131297199;

        public static final int str_recharge_buy_chapter_unit = 2131297200;

        public static final int str_recharge_buy_chapters_unit = 2131297201;

        public static final int str_recharge_buy_hua_unit = 2131297202;

        public static final int str_recharge_buy_rest = 2131297203;

        public static final int str_recharge_buy_word = 2131297204;

        public static final int str_recharge_call = 2131297205;

        public static final int str_recharge_card_pwd_empty = 2131297206;

        public static final int str_recharge_card_tip1 = 2131297207;

        public static final int str_recharge_card_tip2 = 2131297208;

        public static final int str_recharge_card_tip3 = 2131297209;

        public static final int str_recharge_card_tip4 = 2131297210;

        public static final int str_recharge_contiue = 2131297211;

        public static final int str_recharge_downloading = 2131297212;

        public static final int str_recharge_downloading1 = 2131297213;

        public static final int str_recharge_fail = 2131297214;

        public static final int str_recharge_failure = 2131297215;

        public static final int str_recharge_get_data_error = 2131297216;

        public static final int str_recharge_get_data_fail = 2131297217;

        public static final int str_recharge_google_play = 2131297218;

        public static final int str_recharge_handsel = 2131297219;

        public static final int str_recharge_main_sim_sel = 2131297220;

        public static final int str_recharge_more = 2131297221;

        public static final int str_recharge_no_cmcc_click = 2131297222;

        public static final int str_recharge_no_ctcc_click = 2131297223;

        public static final int str_recharge_no_cucc_click = 2131297224;

        public static final int str_recharge_order = 2131297225;

        public static final int str_recharge_original = 2131297226;

        public static final int str_recharge_pay_cmcc = 2131297227;

        public static final int str_recharge_pay_ctcc = 2131297228;

        public static final int str_recharge_pay_cucc = 2131297229;

        public static final int str_recharge_pay_fail = 2131297230;

        public static final int str_recharge_pay_finish = 2131297231;

        public static final int str_recharge_pay_huafei = 2131297232;

        public static final int str_recharge_pay_result = 2131297233;

        public static final int str_recharge_pay_retry = 2131297234;

        public static final int str_recharge_pay_type = 2131297235;

        public static final int str_recharge_pay_type_sel = 2131297236;

        public static final int str_recharge_pay_usename = 2131297237;

        public static final int str_recharge_processing = 2131297238;

        public static final int str_recharge_public_tip = 2131297239;

        public static final int str_recharge_record = 2131297240;

        public static final int str_recharge_remain = 2131297241;

        public static final int str_recharge_renew = 2131297242;

        public static final int str_recharge_result = 2131297243;

        public static final int str_recharge_sms_send_fail = 2131297244;

        public static final int str_recharge_sms_send_success = 2131297245;

        public static final int str_recharge_success = 2131297246;

        public static final int str_recharge_think_public = 2131297247;

        public static final int str_recharge_unit = 2131297248;

        public static final int str_recharge_wait_refresh = 2131297249;

        public static final int str_refresh_remain = 2131297250;

        public static final int str_reverse_order = 2131297593;

        public static final int str_reward_fail = 2131297252;

        public static final int str_reward_success = 2131297253;

        public static final int str_sdcard_storage = 2131297257;

        public static final int str_search_coupon_hint = 2131297594;

        public static final int str_search_failed1 = 2131297266;

        public static final int str_search_failed2 = 2131297267;

        public static final int str_searching;

        public static final int str_serarch_input = 2131297595;

        public static final int str_setting_user_logout_tip = 2131297285;

        public static final int str_share_book_share_text1 = 2131297288;

        public static final int str_share_book_share_text2 = 2131297289;

        public static final int str_share_book_share_text3 = 2131297290;

        public static final int str_share_book_share_text4 = 2131297291;

        public static final int str_share_book_sina_share_text1 = 2131297292;

        public static final int str_share_book_sina_share_text2 = 2131297293;

        public static final int str_share_book_sina_share_text3 = 2131297294;

        public static final int str_share_book_sina_share_text4 = 2131297295;

        public static final int str_share_common_share = 2131297318;

        public static final int str_share_fail;

        public static final int str_share_iydsetting_cancel_binding = 2131297325;

        public static final int str_share_iydsetting_cancel_binding_prompt = 2131297326;

        public static final int str_share_shudan_loading;

        public static final int str_share_shudan_loading_failed = 2131297362;

        public static final int str_share_weibo = 2131297378;

        public static final int str_sim_operators = 2131297380;

        public static final int str_sort_book_num1 = 2131297381;

        public static final int str_sort_book_num2 = 2131297382;

        public static final int str_storage_exit = 2131297386;

        public static final int str_storage_full = 2131297387;

        public static final int str_storage_tip = 2131297388;

        public static final int str_store_continue = 2131297389;

        public static final int str_store_exit_dialog_content = 2131297390;

        public static final int str_store_exit_dialog_title = 2131297391;

        public static final int str_store_pay_continue = 2131297392;

        public static final int str_store_pay_exit = 2131297393;

        public static final int str_store_pay_fee = 2131297394;

        public static final int str_store_pay_type = 2131297395;

        public static final int str_store_query_oreder = 2131297396;

        public static final int str_string_default_font;

        public static final int str_subchapter_auto_buy_one_chapter = 2131297397;

        public static final int str_subchapter_choose_chapter = 2131297398;

        public static final int str_subchapter_order_buy = 2131297399;

        public static final int str_subchapter_order_start_chapter = 2131297400;

        public static final int str_subchapter_order_to = 2131297401;

        public static final int str_subchapter_set_auto_buy = 2131297402;

        public static final int str_subcription_check = 2131297403;

        public static final int str_subscription_expires = 2131297404;

        public static final int str_subscription_member_watch = 2131297405;

        public static final int str_subscription_remind = 2131297406;

        public static final int str_subscription_remind_tip = 2131297407;

        public static final int str_subscription_shelf_watch = 2131297408;

        public static final int str_subscription_tip = 2131297409;

        public static final int str_sync = 2131297412;

        public static final int str_tab_store = 2131297413;

        public static final int str_tijiao;

        public static final int str_tijiao_error;

        public static final int str_tijiao_success;

        public static final int str_tip = 2131297417;

        public static final int str_toast1 = 2131297418;

        public static final int str_toast2 = 2131297419;

        public static final int str_token_unit = 2131297420;

        public static final int str_tools_knowledge_loading_end = 2131297421;

        public static final int str_tools_knowledge_loading_more = 2131297422;

        public static final int str_tv_cap = 2131297423;

        public static final int str_tv_cap_from = 2131297424;

        public static final int str_uc_pay = 2131297425;

        public static final int str_unzip_fail = 2131297426;

        public static final int str_update_now = 2131297427;

        public static final int str_use_coupon_tip = 2131297597;

        public static final int str_use_coupon_title = 2131297598;

        public static final int str_user_exchange_code = 2131297600;

        public static final int str_vip = 2131297458;

        public static final int str_vip_state = 2131297459;

        public static final int str_vouchers_available = 2131297601;

        public static final int str_vouchers_available_1 = 2131297602;

        public static final int str_vouchers_available_2 = 2131297603;

        public static final int str_vouchers_no_available = 2131297604;

        public static final int str_vouchers_offered = 2131297605;

        public static final int str_vouchers_pay = 2131297606;

        public static final int str_vouchers_text = 2131297607;

        public static final int str_vouchers_use = 2131297608;

        public static final int str_year = 2131297467;

        /**
         * The tab_ entries drop the str_ prefix, so any reflective scan of this class that filters
         * on that prefix skips them.
         */
        public static final int tab_category = 2131297470;

        public static final int tab_choice = 2131297471;

        public static final int tab_chuban = 2131297472;

        public static final int tab_mine = 2131297473;

        public static final int tab_news = 2131297474;

        public static final int tab_original = 2131297475;

    }

}
