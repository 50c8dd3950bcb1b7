/*
 * Groups named int values into five nested holders, StringRes, Strings, FileTypeIcons, Layout and
 * Id, which declare public static final int fields and no methods, so nothing changes once a
 * holder is initialized. A field given its number at the declaration is a constant variable, and
 * the compiler copies that number into any class that reads it. A field declared blank gets its
 * number from its holder's static block, which runs once, when that holder is first initialized,
 * and is read from the holder at run time. A name can recur across holders: the blank names of
 * StringRes come back in Strings with the same numbers, while Strings.error_text_1 and
 * Id.error_text_1 differ, so the holder named in a reference decides which number it gets.
 */
package com.belderix.iydreader;

// Holds the string resource identifiers used by the app in a nested class.
public final class CustomJsCallHandler {

    /**
     * Mixes fields numbered at the declaration with blank finals that the static block at the end
     * numbers. A new blank final needs exactly one assignment in that block, or the class does not
     * compile. Names run in character-code order, so an uppercase letter sorts before any
     * lowercase one. Numbers climb with the names inside runs, but more than one run is
     * interleaved here, so a field's number cannot be read off its place in the list.
     */
    public static final class StringRes {

        /////== public R.string

        public static final int str_download_fail = 2131296749;

        /**
         * One above str_download_fail's 2131296749. From here each following name adds one,
         * through str_edit_fail at 2131296753 and str_error_tip at 2131296756, the first unbroken
         * stretch of the holder's main run.
         */
        public static final int str_download_fail_1 = 2131296750;

        public static final int str_download_shelf_view = 2131296751;

        public static final int str_download_start = 2131296752;

        public static final int str_edit_fail = 2131296753;

        public static final int str_edit_success = 2131296754;

        public static final int str_epub_loading = 2131296755;

        public static final int str_error_tip = 2131296756;

        /**
         * Left blank and set in the static block to 2131296757, the number right after
         * str_error_tip's 2131296756. As a blank final it is not a constant expression, so it
         * cannot be a switch case label or an annotation value, and code that reads it fetches it
         * from this holder at run time instead of having it copied in at compile time.
         */
        public static final int str_error_toast;

        /**
         * Skips from the 2131296757 given to str_error_toast to 2131296759. No field of this
         * holder takes 2131296758, so the main run has a gap here.
         */
        public static final int str_fanye = 2131296759;

        public static final int str_female = 2131296760;

        /**
         * Gets 2131296764 in the static block. Its neighbours are str_female at 2131296760 and
         * str_free_download at 2131296765, and 2131296761 to 2131296763 belong to no field of this
         * holder.
         */
        public static final int str_footer_page;

        public static final int str_free_download = 2131296765;

        public static final int str_gallery = 2131296766;

        /**
         * This field and str_get_data_filed get 2131296767 and 2131296768 in the static block.
         * That makes str_gallery at 2131296766 through str_get_image at 2131296769 four
         * consecutive numbers, blank and numbered fields mixed.
         */
        public static final int str_get_chapter_filed;

        public static final int str_get_data_filed;

        public static final int str_get_image = 2131296769;

        /**
         * Breaks away from the main run. Its neighbours str_get_image and str_google_consume_fail
         * are 2131296769 and 2131296770, while this is 2131297567, 798 higher. It opens a second
         * interleaved run that str_logined continues at 2131297568 and str_pay_call_customer at
         * 2131297569.
         */
        public static final int str_gift_num = 2131297567;

        /**
         * Takes up the main run again, one above str_get_image's 2131296769. The str_google_ names
         * that follow step by one up to str_google_verification_fail at 2131296778 and
         * str_goto_bookcity at 2131296779.
         */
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

        /**
         * This field and str_header_chapter1 are blank and get 2131296780 and 2131296781, filling
         * the space between str_goto_bookcity at 2131296779 and str_huiyuan at 2131296782.
         */
        public static final int str_header_chapter;

        public static final int str_header_chapter1;

        public static final int str_huiyuan = 2131296782;

        public static final int str_huiyuanzhuanxiang = 2131296783;

        public static final int str_huiyuanzhuanxiang1 = 2131296784;

        /**
         * The last of the 21312967xx block here. The next name, str_install, is 2131296818, and no
         * field of this holder takes the 32 numbers 2131296786 to 2131296817 between them.
         */
        public static final int str_import_books_searching = 2131296785;

        public static final int str_install = 2131296818;

        public static final int str_install_weixin = 2131296819;

        public static final int str_installation = 2131296820;

        /**
         * Belongs to neither of the other runs. It is 2131297503, and str_pause at 2131297504 is
         * its one neighbour in number, far down the list, while str_installation and
         * str_intall_alipy_wallet around it are 2131296820 and 2131296821.
         */
        public static final int str_installed = 2131297503;

        public static final int str_intall_alipy_wallet = 2131296821;

        /**
         * Two above str_intall_alipy_wallet's 2131296821. No field of this holder takes 2131296822
         * or 2131296823, and str_iydsetting_open follows at 2131296825.
         */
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

        /**
         * This field and str_loading get 2131296851 and 2131296852 in the static block, between
         * str_listenbook_time6 at 2131296850 and str_local_import_wifi at 2131296853. The seven
         * str_listenbook_ names run 2131296844 to 2131296850.
         */
        public static final int str_load_wait;

        public static final int str_loading;

        public static final int str_local_import_wifi = 2131296853;

        public static final int str_local_import_wifi_net = 2131296854;

        public static final int str_login = 2131296855;

        public static final int str_login_recharge_result_tip = 2131296856;

        /**
         * The second number of the second run, one above str_gift_num's 2131297567. The main-run
         * names around it, str_login_recharge_result_tip and str_logining, are 2131296856 and
         * 2131296857.
         */
        public static final int str_logined = 2131297568;

        public static final int str_logining = 2131296857;

        public static final int str_logining_faild = 2131296858;

        public static final int str_logining_success = 2131296859;

        /**
         * Starts a sparse stretch: 2131296870, then str_main_str_find at 2131296910, the
         * str_main_update_book_num pair at 2131296924 and 2131296925, and str_male at 2131296934,
         * with no other field of this holder in between.
         */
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

        /**
         * Set to 2131296943 in the static block, so str_member_unit at 2131296942, this field and
         * str_month at 2131296944 sit in a row.
         */
        public static final int str_menu_open_faild;

        public static final int str_month = 2131296944;

        public static final int str_msg_nobook = 2131296945;

        public static final int str_need_pay = 2131296946;

        public static final int str_net_tip = 2131296972;

        public static final int str_netdisk_imported = 2131296973;

        public static final int str_netdisk_wait = 2131296974;

        /**
         * Gets 2131296975, one above str_netdisk_wait's 2131296974. The str_neterror_ names after
         * it continue from 2131296976, and str_neterror_nonet takes 2131296978 in the static
         * block.
         */
        public static final int str_neterror;

        public static final int str_neterror_clienterror = 2131296976;

        public static final int str_neterror_exception = 2131296977;

        /**
         * Blank, set to 2131296978 in the static block, which closes the space between
         * str_neterror_exception at 2131296977 and str_neterror_noreason at 2131296979.
         */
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

        /**
         * Gets 2131296994 in the static block, one above str_other_pay_money_str's 2131296993. The
         * main run goes on at 2131296995 with str_pay_choice_male_female, after two names from
         * other runs.
         */
        public static final int str_page_speed;

        /**
         * Pairs with str_installed: 2131297504 against its 2131297503. It stands in the list
         * between main-run and second-run names whose numbers are far from it.
         */
        public static final int str_pause = 2131297504;

        /**
         * Third number of the second run, after str_gift_num at 2131297567 and str_logined at
         * 2131297568. The str_pay_ names from the second run continue from here to
         * str_pay_wait_tip at 2131297584, mixed into the list with main-run str_pay_ names.
         */
        public static final int str_pay_call_customer = 2131297569;

        public static final int str_pay_call_customer_phone = 2131297570;

        public static final int str_pay_check_coupons = 2131297571;

        /**
         * Main run again at 2131296995, directly after str_page_speed's 2131296994, though two
         * second-run names sit between them in the list.
         */
        public static final int str_pay_choice_male_female = 2131296995;

        public static final int str_pay_deal_fail = 2131297572;

        public static final int str_pay_deal_finish = 2131297573;

        public static final int str_pay_deal_success = 2131297574;

        public static final int str_pay_deal_success_tip = 2131297575;

        public static final int str_pay_discount = 2131296996;

        public static final int str_pay_goto_coupons = 2131297576;

        public static final int str_pay_goto_vip_stores = 2131297577;

        /**
         * Set to 2131296997 in the static block, between str_pay_discount at 2131296996 and
         * str_pay_loading_fail at 2131296998.
         */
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

        /**
         * Second run, 2131297580, one above str_pay_other_type_sel's 2131297579. The mixed-case
         * name keeps its capital E, which decides its place among the str_pay_vip_ names under
         * character-code order.
         */
        public static final int str_pay_vip_expireDate_date = 2131297580;

        public static final int str_pay_vip_expireDate_tip = 2131297581;

        public static final int str_pay_vip_watching = 2131297582;

        public static final int str_pay_wait_info = 2131297007;

        public static final int str_pay_wait_refresh_tip2 = 2131297583;

        public static final int str_pay_wait_tip = 2131297584;

        public static final int str_pay_weibo_extend_words = 2131297008;

        /**
         * After str_pay_weibo_extend_words at 2131297008 the main run jumps to 2131297023. Its
         * capital E does not move it, because the names already differ earlier, at "pay" against
         * "pdf".
         */
        public static final int str_pdf_reader_Empty = 2131297023;

        public static final int str_phone_storage = 2131297083;

        public static final int str_photo = 2131297084;

        /**
         * Second run at 2131297585, after str_pay_wait_tip's 2131297584. The blank
         * str_reader_content_ names get 2131297586 to 2131297588 in the static block, so they
         * continue this run.
         */
        public static final int str_positive_sequence = 2131297585;

        public static final int str_product_name = 2131297085;

        public static final int str_product_time = 2131297086;

        public static final int str_promo_token_unit = 2131297087;

        public static final int str_reader_Notes = 2131297100;

        /**
         * Set to 2131297101, between str_reader_Notes at 2131297100 and str_reader_bg_image at
         * 2131297102. The capital N puts str_reader_Notes ahead of this lowercase name, because
         * 'N' has a smaller character code than 'a'.
         */
        public static final int str_reader_above_chapter;

        public static final int str_reader_bg_image = 2131297102;

        public static final int str_reader_button1 = 2131297103;

        public static final int str_reader_button2 = 2131297104;

        public static final int str_reader_button3 = 2131297105;

        public static final int str_reader_color_bg = 2131297106;

        public static final int str_reader_comment_tip = 2131297107;

        /**
         * This field and str_reader_content_more, str_reader_content_one and str_reader_coupon_tv
         * get 2131297586 to 2131297589 from the second run. Their list neighbours
         * str_reader_comment_tip and str_reader_custom_bg are 2131297107 and 2131297108, adjacent,
         * so the main run has no spare number for them.
         */
        public static final int str_reader_content_default;

        public static final int str_reader_content_more;

        public static final int str_reader_content_one;

        public static final int str_reader_coupon_tv;

        public static final int str_reader_custom_bg = 2131297108;

        public static final int str_reader_daytime = 2131297109;

        /**
         * The download pair gets 2131297110 and 2131297111, between str_reader_daytime at
         * 2131297109 and str_reader_endorse at 2131297112. str_reader_first_page then takes
         * 2131297113.
         */
        public static final int str_reader_download_fail;

        public static final int str_reader_download_success;

        public static final int str_reader_endorse = 2131297112;

        public static final int str_reader_first_page;

        public static final int str_reader_font = 2131297114;

        /**
         * str_reader_font_Big and str_reader_font_Small, at 2131297115 and 2131297116, come before
         * str_reader_font_dowmload_tips at 2131297117 because capital B and S sort before
         * lowercase d.
         */
        public static final int str_reader_font_Big = 2131297115;

        public static final int str_reader_font_Small = 2131297116;

        public static final int str_reader_font_dowmload_tips = 2131297117;

        /**
         * Second run, 2131297590, after str_reader_coupon_tv's 2131297589 set in the static block.
         * str_reader_no_buy continues at 2131297591.
         */
        public static final int str_reader_font_vip_gift_tips = 2131297590;

        public static final int str_reader_fontsize = 2131297118;

        public static final int str_reader_image_bg = 2131297119;

        /**
         * The pair gets 2131297120 and 2131297121. str_reader_maximum_value and
         * str_reader_minimum_value take 2131297123 and 2131297124 in the same way around
         * str_reader_light's 2131297122.
         */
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

        /**
         * Set to 2131297132 in the static block, between str_reader_note_previous at 2131297131
         * and str_reader_page_num1 at 2131297133.
         */
        public static final int str_reader_open_error;

        public static final int str_reader_page_num1 = 2131297133;

        public static final int str_reader_page_num2 = 2131297134;

        public static final int str_reader_progress_next = 2131297135;

        public static final int str_reader_progress_previous = 2131297136;

        public static final int str_reader_res_add_bookmark = 2131297137;

        /**
         * The add-bookmark result pair gets 2131297138 and 2131297139, following
         * str_reader_res_add_bookmark at 2131297137 and coming before str_reader_res_auto_buy at
         * 2131297140.
         */
        public static final int str_reader_res_add_bookmark_fail;

        public static final int str_reader_res_add_bookmark_success;

        public static final int str_reader_res_auto_buy = 2131297140;

        public static final int str_reader_res_auto_buy_setting = 2131297141;

        public static final int str_reader_res_bookmark_tip1 = 2131297142;

        public static final int str_reader_res_bookmark_tip2 = 2131297143;

        public static final int str_reader_res_bookmark_tip3 = 2131297144;

        public static final int str_reader_res_comment = 2131297145;

        /**
         * Blank, like str_reader_res_del_success after it. They get 2131297146 and 2131297147,
         * between str_reader_res_comment at 2131297145 and str_reader_res_empty_image_description
         * at 2131297148.
         */
        public static final int str_reader_res_del_bookmark_success;

        public static final int str_reader_res_del_success;

        public static final int str_reader_res_empty_image_description = 2131297148;

        public static final int str_reader_res_jump = 2131297149;

        /**
         * Set to 2131297150, between str_reader_res_jump at 2131297149 and str_reader_res_layout
         * at 2131297151.
         */
        public static final int str_reader_res_last_updates;

        public static final int str_reader_res_layout = 2131297151;

        public static final int str_reader_res_layout_footer = 2131297152;

        public static final int str_reader_res_layout_header = 2131297153;

        public static final int str_reader_res_more = 2131297154;

        public static final int str_reader_res_no_auto_buy = 2131297155;

        public static final int str_reader_res_no_bookmarks = 2131297156;

        public static final int str_reader_res_report_error = 2131297157;

        /**
         * Gets 2131297158, between str_reader_res_report_error at 2131297157 and
         * str_reader_soften_bg at 2131297159.
         */
        public static final int str_reader_small_size;

        public static final int str_reader_soften_bg = 2131297159;

        /**
         * Starts four consecutive blank finals that the static block numbers 2131297160 to
         * 2131297163, ending with str_reader_str_liked, before str_reader_str_note_import_local at
         * 2131297164.
         */
        public static final int str_reader_str_action_fail;

        public static final int str_reader_str_font_choose_tip;

        public static final int str_reader_str_like_success;

        public static final int str_reader_str_liked;

        public static final int str_reader_str_note_import_local = 2131297164;

        /**
         * The fail and success pair takes 2131297165 and 2131297166, between
         * str_reader_str_note_import_local at 2131297164 and its tip1 variant at 2131297167.
         */
        public static final int str_reader_str_note_import_local_fail;

        public static final int str_reader_str_note_import_local_success;

        public static final int str_reader_str_note_import_local_tip1 = 2131297167;

        public static final int str_reader_str_note_import_other = 2131297168;

        /**
         * Second run at 2131297592, after str_reader_no_buy's 2131297591. str_reverse_order
         * continues it at 2131297593.
         */
        public static final int str_reader_vip_tips = 2131297592;

        /**
         * Opens 26 str_readermenu_ names numbered one apart, from 2131297169 here to
         * str_readermenu_volumekey_vol at 2131297194. In that block a name's offset from this one
         * is its number's offset.
         */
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

        /**
         * Opens 55 str_recharge_ names, one apart, from 2131297195 to str_recharge_wait_refresh at
         * 2131297249, right after the str_readermenu_ block. For example, str_recharge_call is
         * tenth after this one and is 2131297205.
         */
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

        /**
         * Main run at 2131297250, after str_recharge_wait_refresh's 2131297249. No field of this
         * holder takes 2131297251, and str_reward_fail follows at 2131297252.
         */
        public static final int str_refresh_remain = 2131297250;

        /**
         * Second run, 2131297593, one above str_reader_vip_tips' 2131297592.
         */
        public static final int str_reverse_order = 2131297593;

        public static final int str_reward_fail = 2131297252;

        public static final int str_reward_success = 2131297253;

        public static final int str_sdcard_storage = 2131297257;

        public static final int str_search_coupon_hint = 2131297594;

        public static final int str_search_failed1 = 2131297266;

        public static final int str_search_failed2 = 2131297267;

        /**
         * Blank, set to 2131297284, not near the search_failed pair at 2131297266 and 2131297267
         * above it. It sits right before str_setting_user_logout_tip at 2131297285 once the
         * second-run str_serarch_input is left out.
         */
        public static final int str_searching;

        /**
         * Second run, 2131297595, after str_search_coupon_hint's 2131297594. The name is used as
         * written.
         */
        public static final int str_serarch_input = 2131297595;

        public static final int str_setting_user_logout_tip = 2131297285;

        /**
         * The four share text names run 2131297288 to 2131297291, and the four sina variants
         * continue from 2131297292 to 2131297295.
         */
        public static final int str_share_book_share_text1 = 2131297288;

        public static final int str_share_book_share_text2 = 2131297289;

        public static final int str_share_book_share_text3 = 2131297290;

        public static final int str_share_book_share_text4 = 2131297291;

        public static final int str_share_book_sina_share_text1 = 2131297292;

        public static final int str_share_book_sina_share_text2 = 2131297293;

        public static final int str_share_book_sina_share_text3 = 2131297294;

        public static final int str_share_book_sina_share_text4 = 2131297295;

        public static final int str_share_common_share = 2131297318;

        /**
         * Set to 2131297323 in the static block. str_share_common_share before it is 2131297318
         * and str_share_iydsetting_cancel_binding after it is 2131297325.
         */
        public static final int str_share_fail;

        public static final int str_share_iydsetting_cancel_binding = 2131297325;

        public static final int str_share_iydsetting_cancel_binding_prompt = 2131297326;

        /**
         * Gets 2131297361, one below str_share_shudan_loading_failed's 2131297362.
         */
        public static final int str_share_shudan_loading;

        public static final int str_share_shudan_loading_failed = 2131297362;

        public static final int str_share_weibo = 2131297378;

        public static final int str_sim_operators = 2131297380;

        public static final int str_sort_book_num1 = 2131297381;

        public static final int str_sort_book_num2 = 2131297382;

        public static final int str_storage_exit = 2131297386;

        public static final int str_storage_full = 2131297387;

        public static final int str_storage_tip = 2131297388;

        /**
         * From str_storage_exit at 2131297386 to str_subscription_tip at 2131297409 the numbers
         * step by one with the names. The exception is str_string_default_font, which comes from
         * the second run.
         */
        public static final int str_store_continue = 2131297389;

        public static final int str_store_exit_dialog_content = 2131297390;

        public static final int str_store_exit_dialog_title = 2131297391;

        public static final int str_store_pay_continue = 2131297392;

        public static final int str_store_pay_exit = 2131297393;

        public static final int str_store_pay_fee = 2131297394;

        public static final int str_store_pay_type = 2131297395;

        public static final int str_store_query_oreder = 2131297396;

        /**
         * Set to 2131297596 from the second run, between str_serarch_input at 2131297595 and
         * str_use_coupon_tip at 2131297597. Its neighbours in the list, str_store_query_oreder and
         * str_subchapter_auto_buy_one_chapter, are 2131297396 and 2131297397, adjacent.
         */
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

        /**
         * The three str_tijiao names get 2131297414 to 2131297416, between str_tab_store at
         * 2131297413 and str_tip at 2131297417.
         */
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

        /**
         * Second run, 2131297597, followed by str_use_coupon_title at 2131297598. The run then
         * skips to str_user_exchange_code at 2131297600, and no field of this holder takes
         * 2131297599.
         */
        public static final int str_use_coupon_tip = 2131297597;

        public static final int str_use_coupon_title = 2131297598;

        public static final int str_user_exchange_code = 2131297600;

        /**
         * Main run at 2131297458. str_update_now before it is 2131297427, and no field of this
         * holder takes 2131297428 to 2131297457.
         */
        public static final int str_vip = 2131297458;

        public static final int str_vip_state = 2131297459;

        /**
         * The eight str_vouchers_ names are the end of the second run and go one apart, from
         * 2131297601 to str_vouchers_use at 2131297608.
         */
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
         * The six tab_ names go from 2131297470 to tab_original at 2131297475. Strings picks up
         * the sequence with tab_ranking at 2131297476.
         */
        public static final int tab_category = 2131297470;

        public static final int tab_choice = 2131297471;

        public static final int tab_chuban = 2131297472;

        public static final int tab_mine = 2131297473;

        public static final int tab_news = 2131297474;

        public static final int tab_original = 2131297475;


        static {
            // The values of the blank finals above, as Strings gives them.
            str_error_toast = 2131296757;
            // The JVM runs this block once, when the holder is initialized. The fields numbered at
            // the declaration already hold their values by then, because constant variables are
            // set before the static block runs. Blank finals read before this block finishes would
            // read 0, but none of the holder's initializers reads one.
            str_footer_page = 2131296764;
            str_get_chapter_filed = 2131296767;
            str_get_data_filed = 2131296768;
            str_header_chapter = 2131296780;
            str_header_chapter1 = 2131296781;
            str_load_wait = 2131296851;
            str_loading = 2131296852;
            str_menu_open_faild = 2131296943;
            str_neterror = 2131296975;
            str_neterror_nonet = 2131296978;
            str_page_speed = 2131296994;
            str_pay_loading = 2131296997;
            str_reader_above_chapter = 2131297101;
            // The four str_reader_content_ and coupon names take 2131297586 to 2131297589,
            // continuing the second run from str_positive_sequence at 2131297585.
            str_reader_content_default = 2131297586;
            str_reader_content_more = 2131297587;
            str_reader_content_one = 2131297588;
            str_reader_coupon_tv = 2131297589;
            str_reader_download_fail = 2131297110;
            str_reader_download_success = 2131297111;
            str_reader_first_page = 2131297113;
            str_reader_largest_size = 2131297120;
            str_reader_last_chapter = 2131297121;
            str_reader_maximum_value = 2131297123;
            str_reader_minimum_value = 2131297124;
            str_reader_open_error = 2131297132;
            str_reader_res_add_bookmark_fail = 2131297138;
            str_reader_res_add_bookmark_success = 2131297139;
            str_reader_res_del_bookmark_success = 2131297146;
            str_reader_res_del_success = 2131297147;
            str_reader_res_last_updates = 2131297150;
            str_reader_small_size = 2131297158;
            str_reader_str_action_fail = 2131297160;
            str_reader_str_font_choose_tip = 2131297161;
            str_reader_str_like_success = 2131297162;
            str_reader_str_liked = 2131297163;
            str_reader_str_note_import_local_fail = 2131297165;
            str_reader_str_note_import_local_success = 2131297166;
            // 2131297284, the one number in this block that falls into the 2131297270 to
            // 2131297299 stretch.
            str_searching = 2131297284;
            str_share_fail = 2131297323;
            str_share_shudan_loading = 2131297361;
            // 2131297596, the only value in this block above 2131297589, so the second run also
            // holds the blank default font name.
            str_string_default_font = 2131297596;
            str_tijiao = 2131297414;
            str_tijiao_error = 2131297415;
            str_tijiao_success = 2131297416;
        }
    }

    /**
     * Declares every name that StringRes leaves blank, again blank and with the same numbers, plus
     * names StringRes does not declare. Each holder assigns its own copy in its own static block,
     * so changing a number in one leaves the other's unchanged.
     */
    public static final class Strings {
        /**
         * Strings numbers the four error_text_ names 2131296311 to 2131296314. Id has blank finals
         * with the same four names that get 2131559458 to 2131559461, so the two sets share names
         * and not numbers.
         */
        public static final int error_text_1;
        public static final int error_text_2;
        public static final int error_text_3;
        public static final int error_text_4;
        public static final int font_get_all_chapter;
        public static final int fullsearch_input_key_notempty;
        public static final int fullsearch_result_count;
        public static final int fullsearch_result_end;
        public static final int fullsearch_result_first_item;
        public static final int fullsearch_result_last_item;
        public static final int listen_book_again_network_fail;
        public static final int listen_book_dialog_again;
        public static final int listen_book_dialog_cancel;
        public static final int listen_book_exit;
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
        public static final int menu_auto_exit;
        public static final int menu_more_click_left_right_anjian;
        public static final int menu_more_click_up_down_anjian;
        public static final int no_network;
        public static final int reader_full_search;
        /**
         * Here the str_ names fall below 2131296749, StringRes's lowest. str_app_error gets
         * 2131296496, and str_dialog_tip_content gets 2131296732.
         */
        public static final int str_app_error;
        public static final int str_auto_page;
        public static final int str_background_load;
        public static final int str_book_error;
        public static final int str_booknote_list_note;
        public static final int str_cm_getting_data;
        public static final int str_common_copySu;
        public static final int str_common_loading_wait;
        public static final int str_common_readsearch_notno;
        public static final int str_common_working_download_fail;
        public static final int str_dialog_tip;
        public static final int str_dialog_tip_content;
        /**
         * From here to str_tijiao_success the names and numbers repeat the blank part of
         * StringRes, in the same order. str_error_toast gets 2131296757 in both holders.
         */
        public static final int str_error_toast;
        public static final int str_footer_page;
        public static final int str_get_chapter_filed;
        public static final int str_get_data_filed;
        public static final int str_header_chapter;
        public static final int str_header_chapter1;
        public static final int str_load_wait;
        public static final int str_loading;
        public static final int str_menu_open_faild;
        public static final int str_neterror;
        public static final int str_neterror_nonet;
        public static final int str_page_speed;
        public static final int str_pay_loading;
        public static final int str_reader_above_chapter;
        public static final int str_reader_content_default;
        public static final int str_reader_content_more;
        public static final int str_reader_content_one;
        public static final int str_reader_coupon_tv;
        public static final int str_reader_download_fail;
        public static final int str_reader_download_success;
        public static final int str_reader_first_page;
        public static final int str_reader_largest_size;
        public static final int str_reader_last_chapter;
        public static final int str_reader_maximum_value;
        public static final int str_reader_minimum_value;
        public static final int str_reader_open_error;
        public static final int str_reader_res_add_bookmark_fail;
        public static final int str_reader_res_add_bookmark_success;
        public static final int str_reader_res_del_bookmark_success;
        public static final int str_reader_res_del_success;
        public static final int str_reader_res_last_updates;
        public static final int str_reader_small_size;
        public static final int str_reader_str_action_fail;
        public static final int str_reader_str_font_choose_tip;
        public static final int str_reader_str_like_success;
        public static final int str_reader_str_liked;
        public static final int str_reader_str_note_import_local_fail;
        public static final int str_reader_str_note_import_local_success;
        public static final int str_searching;
        public static final int str_share_fail;
        public static final int str_share_shudan_loading;
        public static final int str_string_default_font;
        public static final int str_tijiao;
        public static final int str_tijiao_error;
        public static final int str_tijiao_success;
        /**
         * One above StringRes.tab_original's 2131297475. tab_shelf, theme and tip1 to tip4
         * continue one apart up to 2131297482, and tts_toast_format takes 2131297483.
         */
        public static final int tab_ranking=2131297476;
        public static final int tab_shelf=2131297477;
        public static final int theme=2131297478;
        public static final int tip1=2131297479;
        public static final int tip2=2131297480;
        public static final int tip3=2131297481;
        public static final int tip4=2131297482;
        public static final int tts_toast_format=2131297483;
        /**
         * Jumps to 2131297493 after tts_toast_format's 2131297483. white follows at 2131297494 and
         * yellow at 2131297496, and no field of this holder takes 2131297495.
         */
        public static final int wave=2131297493;
        public static final int white=2131297494;
        public static final int yellow=2131297496;

        static {
            // Runs once, when Strings is initialized. It assigns each blank final of the holder in
            // declaration order, and leaving one out or assigning one twice is a compile error.
            error_text_1=2131296311;
            error_text_2=2131296312;
            error_text_3=2131296313;
            error_text_4=2131296314;
            font_get_all_chapter=2131296319;
            fullsearch_input_key_notempty=2131296320;
            fullsearch_result_count=2131296323;
            fullsearch_result_end=2131296325;
            fullsearch_result_first_item=2131296326;
            fullsearch_result_last_item=2131296327;
            listen_book_again_network_fail=2131296345;
            listen_book_dialog_again=2131296349;
            listen_book_dialog_cancel=2131296350;
            listen_book_exit=2131296353;
            // listen_book_init_error through listen_book_playing get the ten consecutive numbers
            // 2131296360 to 2131296369, after the four listen_book_ names at 2131296345,
            // 2131296349, 2131296350 and 2131296353.
            listen_book_init_error=2131296360;
            listen_book_loading=2131296361;
            listen_book_network=2131296362;
            listen_book_network_error=2131296363;
            listen_book_network_offline=2131296364;
            listen_book_network_retry=2131296365;
            listen_book_network_slow=2131296366;
            listen_book_no_network=2131296367;
            listen_book_offline_mode=2131296368;
            listen_book_playing=2131296369;
            menu_auto_exit=2131296397;
            menu_more_click_left_right_anjian=2131296409;
            menu_more_click_up_down_anjian=2131296411;
            no_network=2131296425;
            reader_full_search=2131296473;
            str_app_error=2131296496;
            str_auto_page=2131296497;
            str_background_load=2131296498;
            str_book_error=2131296518;
            str_booknote_list_note=2131296535;
            str_cm_getting_data=2131296669;
            str_common_copySu=2131296692;
            str_common_loading_wait=2131296701;
            str_common_readsearch_notno=2131296711;
            str_common_working_download_fail=2131296719;
            str_dialog_tip=2131296731;
            str_dialog_tip_content=2131296732;
            // From here on the assignments match StringRes's static block in order and value, each
            // set separately for this holder.
            str_error_toast=2131296757;
            str_footer_page=2131296764;
            str_get_chapter_filed=2131296767;
            str_get_data_filed=2131296768;
            str_header_chapter=2131296780;
            str_header_chapter1=2131296781;
            str_load_wait=2131296851;
            str_loading=2131296852;
            str_menu_open_faild=2131296943;
            str_neterror=2131296975;
            str_neterror_nonet=2131296978;
            str_page_speed=2131296994;
            str_pay_loading=2131296997;
            str_reader_above_chapter=2131297101;
            str_reader_content_default=2131297586;
            str_reader_content_more=2131297587;
            str_reader_content_one=2131297588;
            str_reader_coupon_tv=2131297589;
            str_reader_download_fail=2131297110;
            str_reader_download_success=2131297111;
            str_reader_first_page=2131297113;
            str_reader_largest_size=2131297120;
            str_reader_last_chapter=2131297121;
            str_reader_maximum_value=2131297123;
            str_reader_minimum_value=2131297124;
            str_reader_open_error=2131297132;
            str_reader_res_add_bookmark_fail=2131297138;
            str_reader_res_add_bookmark_success=2131297139;
            str_reader_res_del_bookmark_success=2131297146;
            str_reader_res_del_success=2131297147;
            str_reader_res_last_updates=2131297150;
            str_reader_small_size=2131297158;
            str_reader_str_action_fail=2131297160;
            str_reader_str_font_choose_tip=2131297161;
            str_reader_str_like_success=2131297162;
            str_reader_str_liked=2131297163;
            str_reader_str_note_import_local_fail=2131297165;
            str_reader_str_note_import_local_success=2131297166;
            str_searching=2131297284;
            str_share_fail=2131297323;
            str_share_shudan_loading=2131297361;
            str_string_default_font=2131297596;
            str_tijiao=2131297414;
            str_tijiao_error=2131297415;
            str_tijiao_success=2131297416;
        }
    }

    /**
     * Nine names with nine consecutive numbers, 2131165184 for chm through 2131165192 for txt, in
     * name order. synchro is numbered at the declaration and the other eight in the static block.
     */
    public static final class FileTypeIcons {
        public static final int chm;
        public static final int doc;
        public static final int english_us_hyphen;
        public static final int epub;
        public static final int fb2;
        public static final int htm;
        public static final int rtf;
        /**
         * Numbered at the declaration with 2131165191, between rtf's 2131165190 and txt's
         * 2131165192. It is a constant variable and is copied into classes that read it, unlike
         * its eight blank neighbours.
         */
        public static final int synchro=2131165191;
        public static final int txt;

        static {
            // Assigns the eight blank fields 2131165184 to 2131165190 and 2131165192, leaving
            // 2131165191 to synchro.
            chm=2131165184;
            doc=2131165185;
            english_us_hyphen=2131165186;
            epub=2131165187;
            fb2=2131165188;
            htm=2131165189;
            rtf=2131165190;
            txt=2131165192;
        }
    }

    /**
     * In declaration order each value here is larger than the one before, whether it is set at the
     * declaration or in the static block, from 2130903044 up to 2130903407. The next name
     * alphabetically therefore marks an upper bound for a field's number.
     */
    public static final class Layout {
        public static final int activity_custom_webview=2130903044;
        public static final int activity_index_gallery_item=2130903046;
        /**
         * Set to 2130903061 in the static block, between activity_index_gallery_item at 2130903046
         * and book_bag_layout at 2130903064.
         */
        public static final int auto_buy_item;
        public static final int book_bag_layout=2130903064;
        public static final int bookmark_header_view=2130903090;
        public static final int booknote_edit_layout;
        public static final int buy_setting_layout;
        public static final int catalog_fragment_layout;
        public static final int catalog_header_view=2130903116;
        public static final int chapter_list_item;
        public static final int chapter_list_layout;
        public static final int cidian_view;
        public static final int cm_webview_layout=2130903129;
        public static final int coupon_guide_layout;
        public static final int coupon_tip_layout=2130903134;
        public static final int crop_album=2130903138;
        public static final int crop_oncrop=2130903139;
        public static final int crop_oncrop_item=2130903140;
        public static final int custom_popup=2130903142;
        public static final int del_mark_pop_layout=2130903144;
        public static final int dialog_confirm_layout=2130903146;
        public static final int download_notify_layout=2130903152;
        /**
         * font_list_footer and font_list_item get 2130903166 and 2130903167. fragment_auto_read
         * then takes 2130903169.
         */
        public static final int font_list_footer;
        public static final int font_list_item;
        public static final int fragment_auto_read;
        /**
         * Numbered at the declaration, 2130903171, among blank fragment_ names. fragment_custom_bg
         * after it gets 2130903172 in the static block.
         */
        public static final int fragment_bg=2130903171;
        public static final int fragment_custom_bg;
        public static final int fragment_font;
        public static final int fragment_fullsearch;
        public static final int fragment_jump;
        public static final int fragment_layout;
        public static final int fragment_layout_custom;
        public static final int fragment_light;
        public static final int fragment_more;
        public static final int fragment_more_detail;
        public static final int fragment_other_error;
        public static final int fragment_picker_bg;
        public static final int fragment_searchresult;
        public static final int fragment_send_error;
        public static final int fullsearch_list_item;
        /**
         * get_image_layout and get_image_list_item are 2130903189 and 2130903190. The blank
         * import_note_local_cofirm and install_listen_plugin continue at 2130903191 and
         * 2130903192.
         */
        public static final int get_image_layout=2130903189;
        public static final int get_image_list_item=2130903190;
        public static final int import_note_local_cofirm;
        public static final int install_listen_plugin;
        public static final int iyd_base_webview=2130903193;
        public static final int iyd_custom_head=2130903194;
        public static final int iyd_new_search_layout=2130903197;
        public static final int iyd_pop_webview=2130903198;
        public static final int iyd_push_notification_layout=2130903199;
        public static final int iyd_push_popwindow_layout=2130903201;
        public static final int iyd_webview_head=2130903202;
        public static final int iyd_webview_layout=2130903203;
        public static final int iyd_webview_loading=2130903204;
        public static final int iydwebview_error=2130903205;
        public static final int iydwebview_head=2130903206;
        public static final int lineation_menu_view;
        public static final int list_item_handle_right=2130903215;
        public static final int listen_book_dialog;
        public static final int listen_book_guide=2130903217;
        public static final int listen_book_notification;
        public static final int listen_book_setting;
        public static final int listen_book_timer;
        public static final int listview_footer_end=2130903222;
        public static final int loading_dialog_layout=2130903225;
        public static final int logo=2130903228;
        public static final int mark_list_item;
        public static final int mark_list_layout;
        public static final int member_open_btn_layout_1=2130903237;
        public static final int my_toast=2130903245;
        public static final int no_search_word=2130903254;
        public static final int note_edit_layout;
        public static final int note_import_sel;
        public static final int note_list_item;
        public static final int note_list_layout;
        public static final int note_share_layout=2130903261;
        public static final int pop_confirm_layout=2130903290;
        public static final int progress_notify_layout=2130903292;
        public static final int pull_to_refresh_header=2130903293;
        public static final int pull_to_refresh_header_custom=2130903294;
        public static final int pull_to_refresh_header_horizontal=2130903295;
        public static final int pull_to_refresh_header_vertical=2130903296;
        public static final int reader_ad_view;
        public static final int reader_ad_view2;
        public static final int reader_font_download_tips;
        public static final int reader_gift_coupon_tips=2130903302;
        public static final int reader_guide_layout;
        public static final int reader_layout;
        public static final int reader_menu_overlay;
        public static final int recommend_fragment_layout=2130903312;
        public static final int reward_book_guide=2130903313;
        public static final int sdcard_dialog_layout=2130903315;
        public static final int search_history_item=2130903316;
        public static final int search_result=2130903317;
        public static final int search_result_means=2130903318;
        public static final int search_result_means_array=2130903319;
        public static final int searchautocompleteitem=2130903320;
        public static final int second_menu_item=2130903321;
        public static final int speed_toast_layout=2130903343;
        public static final int test_layout=2130903361;
        public static final int user_logout=2130903374;
        public static final int view_banner=2130903394;
        public static final int whole_book_dl_btn_layout_1=2130903404;
        public static final int wps_download_pop_layout=2130903407;

        static {
            // Runs once, when Layout is initialized, and gives each blank final its number. The
            // numbers rise in the same order as the declarations.
            auto_buy_item=2130903061;
            booknote_edit_layout=2130903091;
            buy_setting_layout=2130903100;
            catalog_fragment_layout=2130903115;
            chapter_list_item=2130903119;
            chapter_list_layout=2130903121;
            cidian_view=2130903126;
            coupon_guide_layout=2130903133;
            font_list_footer=2130903166;
            font_list_item=2130903167;
            fragment_auto_read=2130903169;
            fragment_custom_bg=2130903172;
            fragment_font=2130903173;
            fragment_fullsearch=2130903174;
            fragment_jump=2130903175;
            // fragment_layout and fragment_layout_custom get 2130903176 and 2130903177.
            // fragment_light follows at 2130903178 and fragment_more at 2130903180.
            fragment_layout=2130903176;
            fragment_layout_custom=2130903177;
            fragment_light=2130903178;
            fragment_more=2130903180;
            fragment_more_detail=2130903181;
            fragment_other_error=2130903183;
            fragment_picker_bg=2130903184;
            fragment_searchresult=2130903185;
            fragment_send_error=2130903186;
            fullsearch_list_item=2130903188;
            import_note_local_cofirm=2130903191;
            install_listen_plugin=2130903192;
            lineation_menu_view=2130903213;
            listen_book_dialog=2130903216;
            listen_book_notification=2130903218;
            listen_book_setting=2130903219;
            listen_book_timer=2130903220;
            mark_list_item=2130903232;
            mark_list_layout=2130903234;
            note_edit_layout=2130903256;
            note_import_sel=2130903257;
            note_list_item=2130903258;
            note_list_layout=2130903259;
            reader_ad_view=2130903299;
            reader_ad_view2=2130903300;
            reader_font_download_tips=2130903301;
            reader_guide_layout=2130903303;
            reader_layout=2130903304;
            reader_menu_overlay=2130903305;
        }
    }

    /**
     * Field list runs in character-code order, capitalised names first, but the numbers do not
     * follow that order. Initialized fields use decimal literals up to custom_bg_recommend_2 and
     * hexadecimal from custom_layout on, while the static block uses decimal; both forms land in
     * one number range.
     */
    public static final class Id {
        /**
         * Against name order the numbers go backwards: LinearLayout01 is 2131559671 and
         * LinearLayout02 is 2131559076, 595 lower.
         */
        public static final int LinearLayout01=2131559671;
        public static final int LinearLayout02=2131559076;
        public static final int TextViewInfo=2131559809;
        public static final int ad_bottom;
        public static final int ad_layout;
        public static final int add_LinearLayout=2131560074;
        public static final int add_LinearLayout2=2131560076;
        public static final int add_ad;
        public static final int add_bookmark_layout;
        public static final int add_chapter;
        public static final int add_chapterName;
        public static final int add_chapterName2;
        public static final int all_result_layout=2131560189;
        public static final int all_result_text=2131560190;
        public static final int auto_book_name;
        public static final int auto_check_box;
        public static final int back_image_btn=2131558602;
        public static final int bag_confirm_cancel_btn=2131558591;
        public static final int bag_confirm_content=2131558590;
        public static final int bag_confirm_ensure_btn=2131558592;
        public static final int bag_confirm_title=2131558589;
        public static final int baidu_search;
        public static final int baidu_search_tv;
        /**
         * bg_first_group and bg_second_group are 2131559304 and 2131559305, and bb00 to bb09
         * follow one apart from 2131559306 to 2131559315.
         */
        public static final int bb00=2131559306;
        public static final int bb01=2131559307;
        public static final int bb02=2131559308;
        public static final int bb03=2131559309;
        public static final int bb04=2131559310;
        public static final int bb05=2131559311;
        public static final int bb06=2131559312;
        public static final int bb07=2131559313;
        public static final int bb08=2131559314;
        public static final int bb09=2131559315;
        public static final int bg_first_group=2131559304;
        public static final int bg_layout=2131558764;
        public static final int bg_light_bt0;
        public static final int bg_light_bt1;
        public static final int bg_light_bt2;
        public static final int bg_light_bt3;
        public static final int bg_light_point;
        public static final int bg_second_group=2131559305;
        public static final int body_layout=2131559138;
        public static final int book_comment_layout=2131560108;
        public static final int book_comment_show=2131560109;
        public static final int book_comment_write=2131560110;
        public static final int book_info=2131559624;
        public static final int book_name;
        public static final int book_shelf_layout=2131558794;
        public static final int book_view;
        public static final int book_view_comment=2131560106;
        public static final int book_view_comment_comments_layout;
        public static final int book_view_comment_counts;
        public static final int book_view_comment_edit;
        public static final int book_view_comment_edittext;
        public static final int book_view_comment_like_layout;
        public static final int book_view_comments_layout;
        public static final int book_view_like;
        public static final int book_view_like_counts;
        public static final int bookmark_header_layout=2131558761;
        public static final int bookmark_note;
        public static final int booknote_fengeview;
        public static final int booknote_fengexian;
        /**
         * 2131558419, one below disabled, whose hexadecimal 0x7f0d0014 is 2131558420 in decimal.
         */
        public static final int both=2131558419;
        public static final int btnCancle=2131559105;
        public static final int btnOk=2131559104;
        public static final int btn_auto=2131559078;
        public static final int btn_back;
        public static final int btn_bat_buying;
        public static final int btn_buy_back;
        public static final int btn_close=2131559080;
        public static final int btn_download;
        public static final int btn_download_all_chapter;
        public static final int btn_layout=2131559626;
        public static final int btn_listen_book;
        public static final int btn_listen_book_timer;
        public static final int btn_mark;
        public static final int btn_progress;
        public static final int btn_reward;
        public static final int btn_search=2131560121;
        public static final int button=2131559093;
        public static final int button_next_chapter;
        public static final int button_pre_chapter;
        public static final int button_rouhua;
        public static final int buy_menu_top=2131558884;
        public static final int buy_setting;
        public static final int cancel_btn=2131558793;
        public static final int catalog_close;
        public static final int catalog_header_text=2131558710;
        public static final int catalog_layout=2131558981;
        public static final int catalog_number;
        public static final int catalog_time;
        public static final int catalog_viewPager;
        public static final int ceshi=2131560181;
        public static final int ch_en_iv=2131560180;
        public static final int chapter_list;
        public static final int chapter_splite_view=2131558712;
        public static final int checkbox=2131558889;
        public static final int ciba_textview;
        public static final int cidian;
        public static final int cidian_lin;
        public static final int cidian_rl;
        public static final int cidian_title;
        public static final int cidian_top_line;
        public static final int circle_image;
        /**
         * 2131558414 in decimal. flingRemove's hexadecimal 0x7f0d000f is 2131558415, and onDown,
         * onLongPress and onMove continue to 2131558418.
         */
        public static final int clickRemove=2131558414;
        public static final int closeDialogButton=2131559665;
        public static final int close_ad;
        public static final int close_btn=2131560163;
        public static final int close_timer;
        public static final int cm_webview=2131559034;
        public static final int comment_imageView;
        public static final int comment_img=2131560112;
        public static final int comment_img2=2131560117;
        public static final int comment_layout;
        public static final int comment_name=2131560113;
        public static final int comment_name2=2131560118;
        public static final int comment_text=2131560114;
        public static final int comment_text2=2131560119;
        public static final int commnet_num;
        public static final int confirm_btn=2131560166;
        public static final int container_layout=2131559663;
        public static final int content_string_textview;
        public static final int content_textView=2131560164;
        public static final int content_textView_1=2131560165;
        public static final int content_view=2131560115;
        public static final int copy_lin;
        public static final int copy_textview;
        public static final int coupon_tip_imgview;
        public static final int coupon_tip_layout=2131559053;
        public static final int coupon_tip_tv;
        public static final int cover_bottom=2131559085;
        public static final int cover_left=2131559086;
        public static final int cover_rect=2131559083;
        public static final int cover_right=2131559087;
        public static final int cover_top=2131559084;
        /**
         * The custom_bg_ numbers follow the numeric suffix, not name order. The static block gives
         * custom_bg_1 to custom_bg_11 the values 2131559320 to 2131559330, so custom_bg_10, listed
         * right after custom_bg_1, is 2131559329.
         */
        public static final int custom_bg12_layout;
        public static final int custom_bg_1;
        public static final int custom_bg_10;
        public static final int custom_bg_11;
        public static final int custom_bg_12;
        public static final int custom_bg_2;
        public static final int custom_bg_3;
        public static final int custom_bg_4;
        public static final int custom_bg_5;
        public static final int custom_bg_6;
        public static final int custom_bg_7;
        public static final int custom_bg_8;
        public static final int custom_bg_9;
        public static final int custom_bg_blank;
        public static final int custom_bg_bottom=2131559336;
        public static final int custom_bg_custom;
        public static final int custom_bg_custom_text;
        public static final int custom_bg_divider=2131559319;
        public static final int custom_bg_recommend_1;
        public static final int custom_bg_recommend_2;

        public static final int custom_bg_recommend_3;
        public static final int custom_bg_recommend_4;
        /**
         * Hexadecimal from here. 0x7f0d0412 is 2131559442, one above picker_layout's 0x7f0d0411
         * (2131559441) and one below textviewForTips' 0x7f0d0413 (2131559443).
         */
        public static final int custom_layout = 0x7f0d0412;
        public static final int del_pop_delete = 0x7f0d02ca;
        public static final int del_pop_edit = 0x7f0d02c4;
        public static final int del_pop_empty = 0x7f0d02cc;
        public static final int del_tv = 0x7f0d02cb;
        public static final int delete_book_button_layout = 0x7f0d02bf;
        public static final int delete_lin;
        public static final int delete_textview;
        public static final int dialog_confirm_cancel_btn = 0x7f0d02d7;
        public static final int dialog_confirm_content = 0x7f0d02d6;
        public static final int dialog_confirm_ensure_btn = 0x7f0d02d8;
        public static final int dialog_confirm_titel_layout = 0x7f0d02d4;
        public static final int dialog_confirm_title = 0x7f0d02d5;
        public static final int dialog_tittle = 0x7f0d04c0;
        /**
         * 0x7f0d0014 is 2131558420. manualOnly at 0x7f0d0015 and the pull direction names at
         * 0x7f0d0016 to 0x7f0d0019 follow it.
         */
        public static final int disabled = 0x7f0d0014;
        public static final int download_cancel;
        public static final int download_ok;
        public static final int download_progress;
        /**
         * 0x7f0d0000, 2131558400 in decimal. drag_handle at 0x7f0d0001 and the get_ names at
         * 0x7f0d0002 to 0x7f0d0005 follow it.
         */
        public static final int download_whole_book = 0x7f0d0000;
        public static final int drag_handle = 0x7f0d0001;
        public static final int edit_tv = 0x7f0d02c5;
        public static final int empty_tv = 0x7f0d02ce;
        public static final int emty_view = 0x7f0d0702;
        public static final int ensure_btn = 0x7f0d0771;
        public static final int error_text_1;
        public static final int error_text_2;
        public static final int error_text_3;
        public static final int error_text_4;
        public static final int error_text_other;
        public static final int error_text_tittle = 0x7f0d040d;
        public static final int female = 0x7f0d0469;
        public static final int female_layout = 0x7f0d0468;
        public static final int fl_inner = 0x7f0d0677;
        public static final int flingRemove = 0x7f0d000f;
        public static final int flip = 0x7f0d001a;
        public static final int flow_search = 0x7f0d0454;
        public static final int font_download_blank = 0x7f0d0691;
        public static final int font_download_btn;
        public static final int font_download_close;
        public static final int font_download_text;
        public static final int font_download_tip = 0x7f0d0692;
        public static final int font_footer_item = 0x7f0d036d;
        public static final int font_footer_item_cn;
        public static final int font_footer_item_cn_dot;
        public static final int font_footer_item_name = 0x7f0d036e;
        public static final int font_footer_item_tw;
        public static final int font_layout;
        public static final int font_list;
        public static final int font_name;
        public static final int font_setting;
        public static final int font_style;
        public static final int frame_close_layout = 0x7f0d069b;
        public static final int framelayout01 = 0x7f0d0414;
        public static final int framelayout02 = 0x7f0d0417;
        public static final int fullscreen = 0x7f0d001e;
        public static final int fullsearch_clearinput_btn;
        /**
         * 0x7f0d03b3 is 2131559347. It fills the space between fullsearch_search_btn at 2131559346
         * and fullsearch_clearinput_btn at 2131559348, both set in the static block.
         */
        public static final int fullsearch_devide_btn = 0x7f0d03b3;
        public static final int fullsearch_devide_view = 0x7f0d03b6;
        public static final int fullsearch_empty_layout;
        public static final int fullsearch_head_layout;
        public static final int fullsearch_inputtext;
        public static final int fullsearch_item_contenttext;
        public static final int fullsearch_item_progress;
        public static final int fullsearch_key_tiptext;
        public static final int fullsearch_listview;
        public static final int fullsearch_search_btn;
        /**
         * 0x7f0d03b1 is 2131559345, between fullsearch_head_layout's 2131559344 and
         * fullsearch_search_btn's 2131559346. fullsearch_devide_view's 0x7f0d03b6 is 2131559350 in
         * the same way.
         */
        public static final int fullsearch_search_layout = 0x7f0d03b1;
        public static final int get_book_brier = 0x7f0d0002;
        public static final int get_bookmark = 0x7f0d0003;
        public static final int get_image_linear_layout = 0x7f0d0428;
        public static final int get_one_chapter = 0x7f0d0004;
        public static final int get_order = 0x7f0d0005;
        public static final int get_type_listview = 0x7f0d042a;
        public static final int gift_coupon_tip = 0x7f0d0696;
        public static final int grid_cover_url = 0x7f0d0006;
        public static final int grid_id = 0x7f0d0007;
        public static final int gril_list = 0x7f0d04d3;
        public static final int guide_image;
        public static final int guide_image_up;
        public static final int guide_layout;
        public static final int guide_layout_old;
        public static final int guide_layout_up;
        public static final int guide_layout_up_old;
        public static final int header_layout = 0x7f0d0080;
        public static final int history_name = 0x7f0d06f0;
        public static final int icon = 0x7f0d04ba;
        public static final int id_index_gallery_item_image = 0x7f0d0056;
        public static final int imageView1 = 0x7f0d0472;
        public static final int image_disp_bg = 0x7f0d02aa;
        public static final int image_edit = 0x7f0d02a9;
        public static final int image_view = 0x7f0d02b4;
        public static final int imagebutton_01;
        public static final int import_confirm_tip1 = 0x7f0d042d;
        public static final int import_confirm_tip2;
        public static final int import_confirm_title_textview = 0x7f0d042c;
        public static final int import_image = 0x7f0d004f;
        public static final int import_layout;
        public static final int import_text = 0x7f0d05bb;
        public static final int install_listen_layout = 0x7f0d0432;
        public static final int install_listen_text = 0x7f0d0433;
        public static final int install_pugin_text = 0x7f0d0434;
        public static final int item_content;
        public static final int item_name;
        public static final int iyd_custom_back_image_btn;
        public static final int iyd_custom_header = 0x7f0d0437;
        public static final int iyd_custom_title;
        public static final int iyd_custom_webview_head = 0x7f0d0462;
        public static final int iyd_custom_webview_title = 0x7f0d0463;
        public static final int iyd_head_relativelayout = 0x7f0d0438;
        public static final int iyd_home_btn;
        public static final int iyd_pop_full_layout = 0x7f0d0458;
        public static final int iyd_webview_header = 0x7f0d0461;
        public static final int iydwebview_error_layout = 0x7f0d0471;
        public static final int iydwebview_head = 0x7f0d0474;
        public static final int iydwebview_title = 0x7f0d0475;
        public static final int jump_back;
        /**
         * 0x7f0d021f is 2131558943 and jump_divider's 0x7f0d021e is 2131558942. Between them they
         * close the space from jump_back at 2131558941 to button_pre_chapter at 2131558944.
         */
        public static final int jump_bottom_first = 0x7f0d021f;
        public static final int jump_divider = 0x7f0d021e;
        /**
         * 0x7f0d0219 is 2131558937, two below jump_title's 2131558939 from the static block.
         */
        public static final int jump_header = 0x7f0d0219;
        public static final int jump_progress;
        public static final int jump_title;
        public static final int kuai;
        public static final int language_dongbei;
        public static final int language_guangdong;
        public static final int language_henan;
        public static final int language_hunan;
        public static final int language_sichuan;
        public static final int language_tongyin;
        public static final int layout_album = 0x7f0d02a1;
        public static final int layout_auto = 0x7f0d02a5;
        public static final int layout_bg = 0x7f0d02bb;
        public static final int layout_custom_bg = 0x7f0d0394;
        public static final int layout_custom_left_height;
        public static final int layout_custom_left_minus;
        public static final int layout_custom_left_plus;
        public static final int layout_custom_letter_minus;
        public static final int layout_custom_letter_plus;
        public static final int layout_custom_letter_space;
        public static final int layout_custom_line_height;
        public static final int layout_custom_line_minus;
        public static final int layout_custom_line_plus;
        public static final int layout_custom_paragraph_height;
        public static final int layout_custom_paragraph_minus;
        public static final int layout_custom_paragraph_plus;
        public static final int layout_custom_top_height;
        public static final int layout_custom_top_minus;
        public static final int layout_custom_top_plus;
        public static final int layout_layout;
        public static final int layout_style = 0x7f0d03bd;
        public static final int left = 0x7f0d001c;
        public static final int leftText = 0x7f0d04f3;
        /**
         * 0x7f0d03e6 is 2131559398, one above reader_menu_light_blank's 2131559397 and one below
         * light_progress's 2131559399. light_layout at 0x7f0d03e4 is 2131559396.
         */
        public static final int light_bottom1 = 0x7f0d03e6;
        public static final int light_bottom2 = 0x7f0d03ea;
        public static final int light_divider = 0x7f0d03e9;
        public static final int light_layout = 0x7f0d03e4;
        public static final int light_progress;
        public static final int light_reader_mode = 0x7f0d03eb;
        public static final int lin_search = 0x7f0d0450;
        public static final int linearlayout_note;
        public static final int lineation_lin;
        public static final int lineation_textview;
        public static final int listen_book_dialog_cancel;
        public static final int listen_book_dialog_layout = 0x7f0d04bf;
        public static final int listen_book_dialog_retry;
        public static final int listen_book_dialog_root;
        public static final int listen_book_exit;
        public static final int listen_book_exit_img = 0x7f0d04e1;
        public static final int listen_book_exit_text = 0x7f0d04e2;
        public static final int listen_book_guide_exit = 0x7f0d04c6;
        public static final int listen_book_icon;
        public static final int listen_book_info;
        public static final int listen_book_setting_layout = 0x7f0d04cd;
        public static final int listen_book_timer_layout;
        public static final int listen_exit;
        public static final int listen_paly;
        public static final int ll_setting_autobuy_nobook;
        public static final int loadingBgBottom = 0x7f0d04f2;
        public static final int loading_layout = 0x7f0d0492;
        public static final int loading_msg = 0x7f0d04f0;
        public static final int loading_root_layout = 0x7f0d04ee;
        public static final int loading_text;
        public static final int lv_setting_auto_buy;
        public static final int main_menu_top;
        public static final int male = 0x7f0d0467;
        public static final int male_layout = 0x7f0d0466;
        public static final int male_list = 0x7f0d04cf;
        public static final int man;
        public static final int manualOnly = 0x7f0d0015;
        public static final int margin = 0x7f0d001f;
        public static final int markListView;
        public static final int markList_root_view;
        public static final int means_array = 0x7f0d06f8;
        public static final int means_part = 0x7f0d06f7;
        public static final int menu_auto_exit;
        public static final int menu_auto_fast_text;
        public static final int menu_auto_layout;
        public static final int menu_auto_num_text;
        /**
         * 0x7f0d03cf is 2131559375, which sits between menu_auto_layout at 2131559374 and
         * menu_auto_point at 2131559376, both from the static block.
         */
        public static final int menu_auto_option = 0x7f0d03cf;
        public static final int menu_auto_point;
        public static final int menu_auto_slow_text;
        public static final int menu_auto_view;
        public static final int menu_bottom_first;
        public static final int menu_catalog;
        public static final int menu_comment1 = 0x7f0d06af;
        public static final int menu_comment2 = 0x7f0d06b4;
        public static final int menu_full_search;
        public static final int menu_image_layout;
        public static final int menu_jump;
        public static final int menu_layout;
        public static final int menu_layout_bg_1;
        public static final int menu_layout_bg_2;
        public static final int menu_layout_bg_3;
        public static final int menu_layout_bg_4;
        public static final int menu_layout_bg_custom;
        public static final int menu_layout_custom_reset;
        public static final int menu_layout_font_custom;
        public static final int menu_layout_font_custom_dot;
        public static final int menu_layout_font_default;
        public static final int menu_layout_font_size;
        public static final int menu_layout_font_size_minus;
        public static final int menu_layout_font_size_plus;
        public static final int menu_layout_plan_1;
        public static final int menu_layout_plan_2;
        public static final int menu_layout_plan_3;
        public static final int menu_layout_plan_custom;
        public static final int menu_light;
        public static final int menu_line = 0x7f0d02a7;
        public static final int menu_line2 = 0x7f0d0429;
        public static final int menu_mode_check_box;
        public static final int menu_more;
        public static final int menu_more_comment;
        public static final int menu_more_layout;
        /**
         * 0x7f0d03d2 is 2131559378, between menu_more_layout's 2131559377 and menu_more_point's
         * 2131559379.
         */
        public static final int menu_more_option = 0x7f0d03d2;
        public static final int menu_more_point;
        public static final int menu_more_share;
        public static final int menu_text_layout = 0x7f0d04ab;
        public static final int more_detail_footer;
        public static final int more_detail_header;
        public static final int more_detail_root;
        public static final int more_detail_status;
        public static final int more_layout;
        public static final int move_bottom = 0x7f0d02b1;
        public static final int move_left = 0x7f0d02b2;
        public static final int move_right = 0x7f0d02b3;
        public static final int move_top = 0x7f0d02b0;
        public static final int msgTextview = 0x7f0d02be;
        public static final int mulu_booknote;
        public static final int myGrid = 0x7f0d02a2;
        public static final int never_tip_btn = 0x7f0d069a;
        public static final int no_data_layout;
        public static final int no_net;
        public static final int no_search_image_lin = 0x7f0d05a4;
        public static final int none = 0x7f0d0020;
        public static final int noteListView;
        public static final int noteList_root_view;
        public static final int note_add_time;
        public static final int note_delete = 0x7f0d05b6;
        public static final int note_delete_layout = 0x7f0d0116;
        public static final int note_edit = 0x7f0d05b4;
        public static final int note_edit_edittext;
        public static final int note_edit_ensure;
        public static final int note_edit_layout = 0x7f0d0114;
        public static final int note_empty_layout = 0x7f0d02cd;
        public static final int note_import_local_btn;
        public static final int note_import_local_cancel_btn;
        public static final int note_import_local_ok_btn;
        public static final int note_import_other_btn;
        public static final int note_lin;
        public static final int note_line;
        public static final int note_line_blue;
        public static final int note_line_blue_layout;
        public static final int note_line_color;
        public static final int note_line_green;
        public static final int note_line_green_layout;
        public static final int note_line_orange;
        public static final int note_line_orange_layout;
        public static final int note_line_purple;
        public static final int note_line_purple_layout;
        public static final int note_sel_layout;
        public static final int note_sel_root_layout;
        public static final int note_share = 0x7f0d05b5;
        public static final int note_textview;
        public static final int note_top_back;
        public static final int notemenu_rl;
        public static final int notify_control = 0x7f0d0301;
        public static final int notify_percent = 0x7f0d02ff;
        public static final int notify_progress = 0x7f0d0300;
        public static final int notify_text = 0x7f0d02fe;
        /**
         * 0x7f0d0010 to 0x7f0d0012 for onDown, onLongPress and onMove are 2131558416 to
         * 2131558418. With clickRemove, flingRemove and both they give six numbers in a row from
         * 2131558414.
         */
        public static final int onDown = 0x7f0d0010;
        public static final int onLongPress = 0x7f0d0011;
        public static final int onMove = 0x7f0d0012;
        public static final int open_member_icon = 0x7f0d0511;
        public static final int original_frameLayout = 0x7f0d0464;
        public static final int original_green_oval = 0x7f0d0465;
        public static final int page_curl;
        public static final int page_left_right;
        public static final int page_no;
        public static final int page_num;
        public static final int page_slide;
        public static final int page_up_down;
        public static final int page_up_down_point;
        public static final int pay_confirm_1 = 0x7f0d0008;
        public static final int pay_confirm_2 = 0x7f0d0009;
        public static final int picker_bg_color;
        public static final int picker_font_color;
        public static final int picker_layout = 0x7f0d0411;
        public static final int picker_reset;
        public static final int picker_view;
        public static final int pop_btn_tv = 0x7f0d045f;
        public static final int pop_close_btn = 0x7f0d0460;
        public static final int pop_confirm_cancel_btn = 0x7f0d0672;
        public static final int pop_confirm_content = 0x7f0d0671;
        public static final int pop_confirm_ensure_btn = 0x7f0d0673;
        public static final int pop_confirm_titel_layout = 0x7f0d066f;
        public static final int pop_confirm_title = 0x7f0d0670;
        public static final int pop_content = 0x7f0d045e;
        public static final int privileges_logo = 0x7f0d0513;
        public static final int pro_loading = 0x7f0d0178;
        public static final int progress;
        public static final int progressbar = 0x7f0d02a3;
        public static final int prompts_msg;
        public static final int pullDownFromTop = 0x7f0d0016;
        public static final int pullFromEnd = 0x7f0d0017;
        public static final int pullFromStart = 0x7f0d0018;
        public static final int pullUpFromBottom = 0x7f0d0019;
        public static final int pull_to_refresh_image = 0x7f0d0674;
        public static final int pull_to_refresh_progress = 0x7f0d0675;
        public static final int pull_to_refresh_sub_text = 0x7f0d0678;
        public static final int pull_to_refresh_text = 0x7f0d0676;
        public static final int pulltowebview = 0x7f0d046e;
        public static final int pushContentView = 0x7f0d045d;
        public static final int pushIconImageView = 0x7f0d045a;
        public static final int pushTitleTextView = 0x7f0d045c;
        public static final int push_layout = 0x7f0d0459;
        public static final int push_text_layout = 0x7f0d045b;
        public static final int putonghua_boy;
        public static final int putonghua_girl;
        public static final int readOverlayBg = 0x7f0d06b8;
        public static final int read_btn = 0x7f0d06fc;
        public static final int read_btn_layout = 0x7f0d06fb;
        public static final int reader_bg_color = 0x7f0d0396;
        public static final int reader_menu_blank;
        public static final int reader_menu_jump_blank;
        public static final int reader_menu_layout_blank;
        public static final int reader_menu_light_blank;
        public static final int reader_menu_mode_box;
        public static final int reader_order;
        public static final int reader_order_img;
        public static final int reader_order_relativelayout = 0x7f0d013a;
        public static final int refresh = 0x7f0d02e0;
        public static final int right = 0x7f0d001d;
        public static final int rightText = 0x7f0d04f4;
        public static final int root_layout = 0x7f0d0051;
        public static final int rotate = 0x7f0d001b;
        public static final int screen_horizontal;
        public static final int screen_vertical;
        public static final int scrollview = 0x7f0d000a;
        public static final int sdcard_content = 0x7f0d06ee;
        public static final int sdcard_exit = 0x7f0d06ef;
        public static final int search_btn;
        public static final int search_close = 0x7f0d0452;
        public static final int search_delete_history = 0x7f0d0456;
        public static final int search_et = 0x7f0d0451;
        public static final int search_history_list = 0x7f0d0457;
        public static final int search_history_rl = 0x7f0d0455;
        public static final int search_ib = 0x7f0d0453;
        public static final int search_means = 0x7f0d06f2;
        public static final int search_result_scroll = 0x7f0d06f1;
        public static final int search_text = 0x7f0d046a;
        public static final int searchresult_next;
        public static final int searchresult_pre;
        public static final int searchresult_search;
        public static final int second_menu_gridview = 0x7f0d046b;
        public static final int selected;
        public static final int selected_view = 0x7f0d000b;
        public static final int send_error;
        public static final int send_error_cancel;
        public static final int send_error_ok;
        public static final int server_book = 0x7f0d06ff;
        public static final int server_book_search_img = 0x7f0d0700;
        public static final int setting_tittle = 0x7f0d04ce;
        public static final int share_author = 0x7f0d05c8;
        public static final int share_bookName = 0x7f0d05c7;
        public static final int share_chapter = 0x7f0d05ca;
        public static final int share_content = 0x7f0d05cb;
        public static final int share_icon = 0x7f0d05cd;
        public static final int share_img = 0x7f0d05c5;
        public static final int share_layout = 0x7f0d0141;
        public static final int share_lin;
        public static final int share_line = 0x7f0d05c9;
        public static final int share_line_divider;
        public static final int share_note = 0x7f0d05cc;
        public static final int share_pop_edit = 0x7f0d02c7;
        public static final int share_textview;
        public static final int share_time = 0x7f0d05c4;
        public static final int share_tv = 0x7f0d02c8;
        public static final int share_type = 0x7f0d05c6;
        public static final int share_userName = 0x7f0d05c2;
        public static final int share_userName2 = 0x7f0d05c3;
        public static final int shelf_book_cover = 0x7f0d06f9;
        public static final int shelf_book_name = 0x7f0d06fa;
        public static final int shelf_dialog_check_layout = 0x7f0d0650;
        public static final int shelf_dialog_check_text = 0x7f0d0651;
        public static final int shelf_dialog_title = 0x7f0d064e;
        public static final int shelf_tips_content = 0x7f0d064f;
        public static final int simple_item_text_view = 0x7f0d042b;
        public static final int speed_seebar;
        public static final int speed_select = 0x7f0d04d9;
        public static final int symbol_part = 0x7f0d06f6;
        public static final int system_light;
        public static final int tabDescription = 0x7f0d04bd;
        public static final int tabName = 0x7f0d04bc;
        public static final int tab_bookmark;
        public static final int tab_catalog;
        public static final int tab_group = 0x7f0d020d;
        public static final int tab_line = 0x7f0d0704;
        public static final int tab_name = 0x7f0d0703;
        public static final int tab_note;
        public static final int text = 0x7f0d04bb;
        public static final int text1 = 0x7f0d068f;
        public static final int text2 = 0x7f0d0690;
        public static final int textView = 0x7f0d040b;
        public static final int textView_again = 0x7f0d0473;
        public static final int text_listen_book_timer;
        public static final int textview01 = 0x7f0d0415;
        public static final int textview02 = 0x7f0d0418;
        public static final int textviewForTips = 0x7f0d0413;
        public static final int timer_fifteen_minute;
        public static final int timer_forty_five_minute;
        public static final int timer_ninety_minute;
        public static final int timer_one_hundred_and_twenty_minute;
        public static final int timer_setting_layout;
        public static final int timer_sixty_minute;
        public static final int timer_thirty_minute;
        public static final int tips_content = 0x7f0d0770;
        public static final int title;
        public static final int titleBodySpliteLine = 0x7f0d02bd;
        public static final int titleTextview = 0x7f0d02bc;
        public static final int title_layout = 0x7f0d0047;
        public static final int title_text_view = 0x7f0d0334;
        public static final int title_textview = 0x7f0d0048;
        public static final int toast_message = 0x7f0d076f;
        public static final int top_layout;
        public static final int top_view = 0x7f0d066e;
        public static final int translate = 0x7f0d06f3;
        public static final int tv_str = 0x7f0d0512;
        public static final int txtItem = 0x7f0d0701;
        public static final int video_layout = 0x7f0d046c;
        public static final int view1 = 0x7f0d02c6;
        public static final int view2 = 0x7f0d02c9;
        public static final int vip_gift_layout = 0x7f0d0697;
        public static final int vip_gift_tip_tv = 0x7f0d0699;
        public static final int vip_gift_title_tv = 0x7f0d0698;
        public static final int vip_tip_close = 0x7f0d069c;
        public static final int volume_sound;
        public static final int volume_turn;
        public static final int waiceng = 0x7f0d04aa;
        public static final int webview = 0x7f0d025f;
        public static final int webview_loading = 0x7f0d046f;
        public static final int webview_progress = 0x7f0d0470;
        public static final int webview_root_layout = 0x7f0d046d;
        public static final int whole_book_dl_icon = 0x7f0d08a5;
        public static final int whole_book_dltv_str = 0x7f0d08a6;
        public static final int word_cidian;
        public static final int wps_plugin_downloa_cancel = 0x7f0d08b5;
        public static final int wps_plugin_downloa_confirm = 0x7f0d08b6;

        static {
            // The values of the blank finals above, as AppResourceIds.Id gives them.
            ad_bottom = 2131560097;
            // The static block numbers blank finals from across the range, from 2131558473 for
            // note_top_back up to 2131560126 for mulu_booknote, so a new blank final's number
            // cannot be taken from its position here.
            ad_layout = 2131558844;
            add_ad = 2131560078;
            add_bookmark_layout = 2131559692;
            add_chapter = 2131560073;
            add_chapterName = 2131560075;
            add_chapterName2 = 2131560077;
            auto_book_name = 2131558587;
            auto_check_box = 2131558588;
            baidu_search = 2131559003;
            baidu_search_tv = 2131559004;
            // bg_light_bt0 to bg_light_bt3 and bg_light_point get 2131559426 to 2131559430, one
            // above volume_sound's 2131559425.
            bg_light_bt0 = 2131559426;
            bg_light_bt1 = 2131559427;
            bg_light_bt2 = 2131559428;
            bg_light_bt3 = 2131559429;
            bg_light_point = 2131559430;
            book_name = 2131558541;
            book_view = 2131560098;
            book_view_comment_comments_layout = 2131560105;
            book_view_comment_counts = 2131560107;
            book_view_comment_edit = 2131560100;
            book_view_comment_edittext = 2131560101;
            book_view_comment_like_layout = 2131560102;
            book_view_comments_layout = 2131560099;
            book_view_like = 2131560103;
            book_view_like_counts = 2131560104;
            bookmark_note = 2131558675;
            booknote_fengeview = 2131559857;
            booknote_fengexian = 2131559856;
            btn_back = 2131559342;
            btn_bat_buying = 2131560124;
            btn_buy_back = 2131558885;
            btn_download = 2131559284;
            btn_download_all_chapter = 2131560122;
            btn_listen_book = 2131559620;
            btn_listen_book_timer = 2131559646;
            btn_mark = 2131559621;
            btn_progress = 2131559285;
            btn_reward = 2131558963;
            button_next_chapter = 2131558946;
            button_pre_chapter = 2131558944;
            button_rouhua = 2131559450;
            buy_setting = 2131559434;
            catalog_close = 2131558718;
            catalog_number = 2131558711;
            catalog_time = 2131558713;
            catalog_viewPager = 2131558983;
            chapter_list = 2131558720;
            ciba_textview = 2131559603;
            cidian = 2131559606;
            cidian_lin = 2131559602;
            cidian_rl = 2131559000;
            cidian_title = 2131559002;
            cidian_top_line = 2131559001;
            circle_image = 2131559333;
            close_ad = 2131560072;
            close_timer = 2131559658;
            comment_imageView = 2131559757;
            comment_layout = 2131558960;
            commnet_num = 2131559758;
            content_string_textview = 2131558762;
            copy_lin = 2131559598;
            copy_textview = 2131559599;
            coupon_tip_imgview = 2131558954;
            coupon_tip_tv = 2131558955;
            custom_bg12_layout = 2131559331;
            custom_bg_1 = 2131559320;
            // 2131559329 follows the numeric suffix, so it comes before custom_bg_11's 2131559330.
            // custom_bg12_layout at 2131559331 then leads to custom_bg_12 at 2131559335.
            custom_bg_10 = 2131559329;
            custom_bg_11 = 2131559330;
            custom_bg_12 = 2131559335;
            custom_bg_2 = 2131559321;
            custom_bg_3 = 2131559322;
            custom_bg_4 = 2131559323;
            custom_bg_5 = 2131559324;
            custom_bg_6 = 2131559325;
            custom_bg_7 = 2131559326;
            custom_bg_8 = 2131559327;
            custom_bg_9 = 2131559328;
            custom_bg_blank = 2131559317;
            custom_bg_custom = 2131559332;
            custom_bg_custom_text = 2131559334;
            custom_bg_recommend_1 = 2131559337;
            custom_bg_recommend_2 = 2131559338;
            custom_bg_recommend_3 = 2131559339;
            custom_bg_recommend_4 = 2131559340;
            delete_lin = 2131559604;
            delete_textview = 2131559605;
            download_cancel = 2131559477;
            download_ok = 2131559478;
            download_progress = 2131560123;
            error_text_1 = 2131559458;
            error_text_2 = 2131559459;
            error_text_3 = 2131559460;
            error_text_4 = 2131559461;
            error_text_other = 2131559438;
            font_download_btn = 2131560084;
            font_download_close = 2131560085;
            font_download_text = 2131560083;
            font_footer_item_cn = 2131559279;
            font_footer_item_cn_dot = 2131559281;
            font_footer_item_tw = 2131559280;
            font_layout = 2131559341;
            font_list = 2131559343;
            font_name = 2131559282;
            font_setting = 2131559361;
            font_style = 2131559283;
            fullsearch_clearinput_btn = 2131559348;
            fullsearch_empty_layout = 2131559352;
            fullsearch_head_layout = 2131559344;
            fullsearch_inputtext = 2131559349;
            fullsearch_item_contenttext = 2131559463;
            fullsearch_item_progress = 2131559462;
            fullsearch_key_tiptext = 2131559351;
            fullsearch_listview = 2131559353;
            fullsearch_search_btn = 2131559346;
            guide_image = 2131559052;
            guide_image_up = 2131560094;
            guide_layout = 2131558947;
            guide_layout_old = 2131560095;
            guide_layout_up = 2131560093;
            guide_layout_up_old = 2131560096;
            imagebutton_01 = 2131559446;
            import_confirm_tip2 = 2131559470;
            import_layout = 2131559866;
            item_content = 2131558717;
            item_name = 2131559688;
            iyd_custom_back_image_btn = 2131559481;
            iyd_custom_title = 2131559482;
            iyd_home_btn = 2131558765;
            jump_back = 2131558941;
            jump_progress = 2131558945;
            jump_title = 2131558939;
            kuai = 2131559644;
            language_dongbei = 2131559639;
            language_guangdong = 2131559637;
            language_henan = 2131559633;
            language_hunan = 2131559634;
            language_sichuan = 2131559638;
            language_tongyin = 2131559640;
            layout_custom_left_height = 2131559394;
            layout_custom_left_minus = 2131559393;
            layout_custom_left_plus = 2131559395;
            layout_custom_letter_minus = 2131559381;
            layout_custom_letter_plus = 2131559383;
            layout_custom_letter_space = 2131559382;
            layout_custom_line_height = 2131559385;
            layout_custom_line_minus = 2131559384;
            layout_custom_line_plus = 2131559386;
            layout_custom_paragraph_height = 2131559388;
            layout_custom_paragraph_minus = 2131559387;
            layout_custom_paragraph_plus = 2131559389;
            layout_custom_top_height = 2131559391;
            layout_custom_top_minus = 2131559390;
            layout_custom_top_plus = 2131559392;
            layout_layout = 2131559355;
            light_progress = 2131559399;
            linearlayout_note = 2131559859;
            lineation_lin = 2131559596;
            lineation_textview = 2131559597;
            listen_book_dialog_cancel = 2131559618;
            listen_book_dialog_retry = 2131559619;
            listen_book_dialog_root = 2131559614;
            listen_book_exit = 2131559648;
            listen_book_icon = 2131559623;
            listen_book_info = 2131559625;
            listen_book_timer_layout = 2131559645;
            listen_exit = 2131559628;
            listen_paly = 2131559627;
            ll_setting_autobuy_nobook = 2131558886;
            loading_text = 2131558977;
            lv_setting_auto_buy = 2131558887;
            main_menu_top = 2131558972;
            man = 2131559642;
            markListView = 2131559693;
            markList_root_view = 2131559691;
            menu_auto_exit = 2131559292;
            menu_auto_fast_text = 2131559291;
            menu_auto_layout = 2131559374;
            menu_auto_num_text = 2131559290;
            menu_auto_point = 2131559376;
            menu_auto_slow_text = 2131559289;
            menu_auto_view = 2131559288;
            menu_bottom_first = 2131558965;
            menu_catalog = 2131558967;
            menu_full_search = 2131559411;
            // 2131559585. The note_line_ fields after it run orange_layout, orange, green_layout,
            // green, blue_layout, blue, purple_layout, purple, from 2131559586 to 2131559593.
            menu_image_layout = 2131559585;
            menu_jump = 2131558970;
            menu_layout = 2131559764;
            menu_layout_bg_1 = 2131559369;
            menu_layout_bg_2 = 2131559370;
            menu_layout_bg_3 = 2131559371;
            menu_layout_bg_4 = 2131559372;
            menu_layout_bg_custom = 2131559373;
            menu_layout_custom_reset = 2131559380;
            menu_layout_font_custom = 2131559363;
            menu_layout_font_custom_dot = 2131559364;
            menu_layout_font_default = 2131559362;
            menu_layout_font_size = 2131559359;
            menu_layout_font_size_minus = 2131559358;
            menu_layout_font_size_plus = 2131559360;
            menu_layout_plan_1 = 2131559365;
            menu_layout_plan_2 = 2131559366;
            menu_layout_plan_3 = 2131559367;
            menu_layout_plan_custom = 2131559368;
            menu_light = 2131558968;
            menu_mode_check_box = 2131559404;
            menu_more = 2131558971;
            menu_more_comment = 2131559410;
            menu_more_layout = 2131559377;
            menu_more_point = 2131559379;
            menu_more_share = 2131559413;
            more_detail_footer = 2131559432;
            more_detail_header = 2131559431;
            more_detail_root = 2131559415;
            more_detail_status = 2131559433;
            more_layout = 2131559409;
            mulu_booknote = 2131560126;
            no_data_layout = 2131558768;
            no_net = 2131559005;
            noteListView = 2131559864;
            noteList_root_view = 2131559863;
            note_add_time = 2131558670;
            note_edit_edittext = 2131558763;
            note_edit_ensure = 2131558475;
            note_import_local_btn = 2131559854;
            note_import_local_cancel_btn = 2131559471;
            note_import_local_ok_btn = 2131559472;
            note_import_other_btn = 2131559855;
            note_lin = 2131558674;
            note_line = 2131559865;
            note_line_blue = 2131559591;
            note_line_blue_layout = 2131559590;
            note_line_color = 2131559858;
            note_line_green = 2131559589;
            note_line_green_layout = 2131559588;
            note_line_orange = 2131559587;
            note_line_orange_layout = 2131559586;
            note_line_purple = 2131559593;
            note_line_purple_layout = 2131559592;
            note_sel_layout = 2131559853;
            note_sel_root_layout = 2131559852;
            note_textview = 2131559600;
            note_top_back = 2131558473;
            notemenu_rl = 2131559584;
            // The page_ numbers go left_right 2131559416, up_down 2131559417, up_down_point
            // 2131559418, curl 2131559419, slide 2131559420, no 2131559421, which is not name
            // order. screen_vertical and screen_horizontal follow.
            page_curl = 2131559419;
            page_left_right = 2131559416;
            page_no = 2131559421;
            page_num = 2131558940;
            page_slide = 2131559420;
            page_up_down = 2131559417;
            page_up_down_point = 2131559418;
            picker_bg_color = 2131559452;
            picker_font_color = 2131559451;
            picker_reset = 2131559454;
            picker_view = 2131559453;
            progress = 2131559449;
            prompts_msg = 2131559617;
            putonghua_boy = 2131559632;
            putonghua_girl = 2131559636;
            reader_menu_blank = 2131560125;
            reader_menu_jump_blank = 2131559354;
            reader_menu_layout_blank = 2131559356;
            reader_menu_light_blank = 2131559397;
            reader_menu_mode_box = 2131558966;
            reader_order = 2131558715;
            reader_order_img = 2131558716;
            screen_horizontal = 2131559423;
            screen_vertical = 2131559422;
            search_btn = 2131558766;
            searchresult_next = 2131559457;
            searchresult_pre = 2131559456;
            searchresult_search = 2131559455;
            selected = 2131559286;
            send_error = 2131559414;
            send_error_cancel = 2131559439;
            send_error_ok = 2131559440;
            share_lin = 2131559601;
            share_line_divider = 2131559412;
            share_textview = 2131559206;
            speed_seebar = 2131559643;
            system_light = 2131559400;
            tab_bookmark = 2131558927;
            tab_catalog = 2131558926;
            tab_note = 2131558982;
            text_listen_book_timer = 2131559647;
            // The timer_ fields are numbered in order of their minute names, from
            // timer_fifteen_minute at 2131559652 to timer_one_hundred_and_twenty_minute at
            // 2131559657. timer_setting_layout is 2131559651 and close_timer 2131559658.
            timer_fifteen_minute = 2131559652;
            timer_forty_five_minute = 2131559654;
            timer_ninety_minute = 2131559656;
            timer_one_hundred_and_twenty_minute = 2131559657;
            timer_setting_layout = 2131559651;
            timer_sixty_minute = 2131559655;
            timer_thirty_minute = 2131559653;
            // 2131558719, one below chapter_list's 2131558720 and one above catalog_close's
            // 2131558718.
            title = 2131558719;
            top_layout = 2131559473;
            volume_sound = 2131559425;
            volume_turn = 2131559424;
            // 2131559006, one above no_net's 2131559005. cidian_rl, cidian_top_line, cidian_title
            // and the two baidu_search names take 2131559000 to 2131559004, just below.
            word_cidian = 2131559006;
        }
    }

}
