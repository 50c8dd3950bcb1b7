/*
 * Maps names to int ids, grouped by kind into nested holder classes: strings, styles, view ids
 * (held twice, in Id and IdRes), drawables, colors, animations and layouts. Callers read a value
 * by its qualified name, such as AppResourceIds.StringRes.ok, and no methods are declared anywhere
 * here. Most fields are constant variables, which javac copies into each class that reads them.
 * The rest are blank finals that a static block fills in, so they are read from the field at run
 * time, and the first read of one initializes its holder. Each nested class is initialized on its
 * own, and none reads another's fields, so holders never depend on one another's initialization
 * order.
 */
package com.belderix.iydreader;

/**
 * Each holder is a static nested class, so its fields are reached as AppResourceIds.X.name without
 * any AppResourceIds instance. The same simple name can appear in several holders with different
 * numbers. For example, red is 2131296478 in StringRes but 2131493267 in ColorRes, and btn_back is
 * 2131559342 in Id but 2130837690 in Drawable2. A static import of the wrong holder still compiles
 * but yields the other kind of id, so the holder named in a reference decides which number a
 * caller gets.
 */
public final class AppResourceIds {
    /**
     * String ids, declared roughly in name order. Fields with an initializer are constant
     * variables. Bare declarations such as error_text_1 are blank finals, and each one gets its
     * number from the static block at the end of this class, where javac checks that it is
     * assigned exactly once.
     */
    public static final class StringRes {
        /**
         * A static final int initialized with a literal is a constant variable, so javac copies
         * 2131296256 into every class that reads action_settings. A changed number here only
         * reaches callers that are recompiled, and a stale compiled caller keeps the old value.
         * Reading such a field also leaves StringRes uninitialized, because access to a constant
         * variable is not one of the uses that trigger class initialization.
         */
        public static final int action_settings = 2131296256;
        public static final int album_title = 2131296257;
        /**
         * Neighbouring fields do not hold neighbouring numbers. album_title holds 2131296257, and
         * adding one gives 2131296258, which no field in this class holds; app_crop_name jumps to
         * 2131296265. One id can't be derived from the one declared before it, and each value has
         * to be read from its own field.
         */
        public static final int app_crop_name = 2131296265;
        public static final int app_name = 2131296266;
        public static final int blue = 2131296271;
        public static final int bookname = 2131296278;
        public static final int bright_num = 2131296279;
        public static final int catalog = 2131296280;
        /**
         * These three login-related strings hold three consecutive numbers, 2131296284 to
         * 2131296286, and their value order matches the order in which they are declared.
         */
        public static final int com_sina_weibo_sdk_login = 2131296284;
        public static final int com_sina_weibo_sdk_login_with_weibo_account = 2131296285;
        public static final int com_sina_weibo_sdk_logout = 2131296286;
        /**
         * down1 to down5 run from 2131296291 to 2131296295, so for these five fields the digit
         * suffix and the value rise together: downN equals 2131296290 + N. That relation holds
         * only while all five numbers stay as written, and the holder itself does not enforce it.
         */
        public static final int down1 = 2131296291;
        public static final int down2 = 2131296292;
        public static final int down3 = 2131296293;
        public static final int down4 = 2131296294;
        public static final int down5 = 2131296295;
        /**
         * error_else_input_hint (2131296309) and error_other (2131296310) are constants. The four
         * error_text_N fields that follow are blank finals whose values, 2131296311 to 2131296314,
         * fill the gap up to error_text_other at 2131296315, so the whole error_* group covers 309
         * to 315 in name order.
         */
        public static final int error_else_input_hint = 2131296309;
        public static final int error_other = 2131296310;
        /**
         * Blank final: with no initializer it is not a constant variable. Its value is read from
         * the field at run time, and it can't be a case label in a switch or an annotation element
         * value. The first read runs StringRes's static initializer, which also assigns the other
         * blank finals. Giving this field an initializer on its declaration would turn it into an
         * inlined constant and would require removing its assignment from the block, or javac
         * rejects the second assignment.
         */
        public static final int error_text_1;
        public static final int error_text_2;
        public static final int error_text_3;
        public static final int error_text_4;
        /**
         * Back to a constant: error_text_other sits at 2131296315, one above the 2131296314 that
         * the static block gives error_text_4. StringRes's error_text_other and Id's
         * error_text_other (2131559438) are unrelated fields.
         */
        public static final int error_text_other = 2131296315;
        public static final int error_time_out = 2131296316;
        /**
         * font_download1 is 2131296318. The blank font_get_all_chapter gets 2131296319 in the
         * static block, and fullsearch_input_key_notempty gets 2131296320. With
         * fullsearch_input_tip at 2131296321, these four names cover 318 to 321 in name order,
         * though two are constants and two are filled in at class initialization.
         */
        public static final int font_download1 = 2131296318;
        public static final int font_get_all_chapter;
        public static final int fullsearch_input_key_notempty;
        public static final int fullsearch_input_tip = 2131296321;
        public static final int fullsearch_key_tip = 2131296322;
        /**
         * fullsearch_result_count gets 2131296323 in the static block, between fullsearch_key_tip
         * (2131296322) and fullsearch_result_empty (2131296324). result_end, result_first_item and
         * result_last_item continue with 2131296325 to 2131296327. Callers using any of these four
         * read a live field rather than an inlined number, unlike the fullsearch_* constants
         * beside them.
         */
        public static final int fullsearch_result_count;
        public static final int fullsearch_result_empty = 2131296324;
        public static final int fullsearch_result_end;
        public static final int fullsearch_result_first_item;
        public static final int fullsearch_result_last_item;
        /**
         * gift_tip breaks the rising run: its 2131297521 is far above goose's 2131296329 on the
         * next line and above its alphabetical neighbours. A field's position in this listing says
         * nothing reliable about its number, so any check or comparison on these ids has to use
         * the actual values.
         */
        public static final int gift_tip = 2131297521;
        public static final int goose = 2131296329;
        public static final int ink = 2131296332;
        public static final int iydwebview_error_retry = 2131296337;
        /**
         * The six layout_* strings hold 2131296338 to 2131296343 in name order, from
         * layout_horizontal_margin to layout_words_margin, with layout_status_bar at 2131296341 in
         * the middle. light_system then follows at 2131296344.
         */
        public static final int layout_horizontal_margin = 2131296338;
        public static final int layout_lines_margin = 2131296339;
        public static final int layout_paragraph_margin = 2131296340;
        public static final int layout_status_bar = 2131296341;
        public static final int layout_vertical_margin = 2131296342;
        public static final int layout_words_margin = 2131296343;
        public static final int light_system = 2131296344;
        /**
         * listen_book_again_network_fail is blank and receives 2131296345 in the static block, one
         * below listen_book_boy_voice at 2131296346. A read of this field from another class
         * initializes StringRes if it has not been initialized yet.
         */
        public static final int listen_book_again_network_fail;
        public static final int listen_book_boy_voice = 2131296346;
        public static final int listen_book_buffer = 2131296347;
        public static final int listen_book_cant_use = 2131296348;
        /**
         * The two listen_book_dialog_* entries are blank. They get 2131296349 and 2131296350 in
         * the static block, between listen_book_cant_use (2131296348) and listen_book_dongbei
         * (2131296351), so the constants on either side and these blanks still run in name order.
         */
        public static final int listen_book_dialog_again;
        public static final int listen_book_dialog_cancel;
        public static final int listen_book_dongbei = 2131296351;
        public static final int listen_book_downloading = 2131296352;
        /**
         * listen_book_exit is blank and gets 2131296353, one below listen_book_exit_btn at
         * 2131296354. Id has its own listen_book_exit field with 2131559648, which has nothing to
         * do with this string id despite the shared name.
         */
        public static final int listen_book_exit;
        public static final int listen_book_exit_btn = 2131296354;
        public static final int listen_book_first_use = 2131296355;
        public static final int listen_book_girl_voice = 2131296356;
        public static final int listen_book_guangdong = 2131296357;
        public static final int listen_book_henanhua = 2131296358;
        public static final int listen_book_hunan = 2131296359;
        /**
         * From listen_book_init_error to listen_book_playing, ten blank finals in a row take
         * 2131296360 to 2131296369 in the static block. That fills exactly the gap between
         * listen_book_hunan (2131296359) and listen_book_plugin_failure (2131296370), in
         * declaration order.
         */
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
        /**
         * listen_install_failure, listen_install_plugin and listen_install_success hold 2131296381
         * to 2131296383. They follow the same failure-before-success name order as the
         * listen_book_plugin_* pair at 2131296370 and 2131296371.
         */
        public static final int listen_install_failure = 2131296381;
        public static final int listen_install_plugin = 2131296382;
        public static final int listen_install_success = 2131296383;
        public static final int local_import = 2131296384;
        /**
         * menu_auto_exit is blank and takes 2131296397, one below menu_auto_setting's 2131296398.
         * Id declares its own menu_auto_exit with 2131559292, so the two must not be mixed up when
         * a static import brings both names into scope.
         */
        public static final int menu_auto_exit;
        public static final int menu_auto_setting = 2131296398;
        public static final int menu_catalog = 2131296399;
        public static final int menu_layout_reset = 2131296400;
        public static final int menu_light_text = 2131296401;
        public static final int menu_mark = 2131296402;
        public static final int menu_more_bg_light = 2131296403;
        /**
         * The three options after menu_more_bg_light (2131296403) hold 2131296404 to 2131296406 in
         * the name order _2_min, _5_min, _always. The number order therefore follows string order
         * of the names, not any duration the names suggest.
         */
        public static final int menu_more_bg_light_2_min = 2131296404;
        public static final int menu_more_bg_light_5_min = 2131296405;
        public static final int menu_more_bg_light_always = 2131296406;
        public static final int menu_more_click_area = 2131296407;
        public static final int menu_more_click_left_right = 2131296408;
        /**
         * The two *_anjian entries are blank and take 2131296409 and 2131296411. Each sits one
         * above the plain name it extends: menu_more_click_left_right is 2131296408 and
         * menu_more_click_up_down is 2131296410. Constants and blank finals interleave here one by
         * one.
         */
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
        /**
         * no_network is blank and is set to 2131296425 in the static block, between
         * menu_read_setting (2131296424) and note_share_download (2131296426).
         */
        public static final int no_network;
        public static final int note_share_download = 2131296426;
        public static final int note_share_download_search = 2131296427;
        public static final int note_share_reader_note = 2131296428;
        public static final int ok = 2131296429;
        public static final int performance_setting = 2131296432;
        /**
         * permissions1 to permissions5 are 2131296433 to 2131296437, so permissionsN equals
         * 2131296432 + N for this run. software1 to software4 further down follow the same pattern
         * with base 2131296484, from 2131296485 to 2131296488.
         */
        public static final int permissions1 = 2131296433;
        public static final int permissions2 = 2131296434;
        public static final int permissions3 = 2131296435;
        public static final int permissions4 = 2131296436;
        public static final int permissions5 = 2131296437;
        public static final int picker_title_App_Ver_Dir = 2131296439;
        /**
         * The eight pull_to_refresh_* strings take 2131296440 to 2131296447 in name order. The
         * three from_bottom_* labels come first, at 440 to 442, and pull_to_refresh_tap_label ends
         * the run at 447.
         */
        public static final int pull_to_refresh_from_bottom_pull_label = 2131296440;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131296441;
        public static final int pull_to_refresh_from_bottom_release_label = 2131296442;
        public static final int pull_to_refresh_pull_label = 2131296443;
        public static final int pull_to_refresh_pull_up_label = 2131296444;
        public static final int pull_to_refresh_refreshing_label = 2131296445;
        public static final int pull_to_refresh_release_label = 2131296446;
        public static final int pull_to_refresh_tap_label = 2131296447;
        public static final int purple = 2131296448;
        /**
         * reader_Custom and reader_Typesetting, spelled with capitals, also come first in value
         * order: 2131296449 and 2131296450, just before reader_auto_fast at 2131296451. Java names
         * are case-sensitive, so a reference must match the capitals exactly.
         */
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
        /**
         * The reader_font_* run covers 2131296461 to 2131296472: twelve fields, twelve consecutive
         * numbers, in name order from reader_font_HuaKangHeiTi to reader_font_sysdefault.
         */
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
        /**
         * reader_full_search is blank and receives 2131296473, between reader_font_sysdefault
         * (2131296472) and reader_menu_more_anim_tips (2131296474).
         */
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
        /**
         * str_app_error, str_auto_page and str_background_load are blank. The static block gives
         * them 2131296496 to 2131296498, filling the space between str_add_local (2131296495) and
         * str_billing_balance_top_up (2131296499).
         */
        public static final int str_app_error;
        public static final int str_auto_page;
        public static final int str_background_load;
        /**
         * The nineteen str_billing_* constants run without a gap from 2131296499 to 2131296517 in
         * name order, ending with str_billing_top_up_submit_success.
         */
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
        /**
         * str_book_error is blank and is set to 2131296518, directly after
         * str_billing_top_up_submit_success (2131296517) and before str_book_is_downloading
         * (2131296519).
         */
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
         * str_booknote_atrical (2131297501) and str_booknote_time (2131297502) sit in a much
         * higher range than the str_booknote_* entries around them. For example,
         * str_booknote_common_share_cancel is 2131296529, so the shared prefix says nothing about
         * the range of the number.
         */
        public static final int str_booknote_atrical = 2131297501;
        public static final int str_booknote_common_share_cancel = 2131296529;
        public static final int str_booknote_edit_ensure = 2131296532;
        /**
         * str_booknote_list_note is blank and takes 2131296535 in the static block, above
         * str_booknote_edit_ensure's 2131296532.
         */
        public static final int str_booknote_list_note;
        public static final int str_booknote_time = 2131297502;
        public static final int str_books_unknown = 2131296545;
        public static final int str_bookshelf_str_ok = 2131296619;
        public static final int str_bookstore = 2131296625;
        /**
         * str_buying (2131297545) and the ten str_card_* fields (2131297546 to 2131297555) form
         * one unbroken run of eleven numbers. They are separate from the 21312966xx values held by
         * str_cache and str_cancel, which are declared right beside them.
         */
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
        /**
         * str_cartoon_first_chapter holds 2131296645. The next two, str_chapter_reload_again and
         * str_chapter_title, hold 2131297556 and 2131297557, continuing the str_card_* run rather
         * than following their alphabetical neighbours.
         */
        public static final int str_cartoon_first_chapter = 2131296645;
        public static final int str_chapter_reload_again = 2131297556;
        public static final int str_chapter_title = 2131297557;
        public static final int str_cidian_baidu = 2131296665;
        public static final int str_cidian_loading = 2131296666;
        public static final int str_clear = 2131296667;
        public static final int str_cm_download_error = 2131296668;
        /**
         * str_cm_getting_data is blank and gets 2131296669, between str_cm_download_error
         * (2131296668) and str_cm_input_empty (2131296670). It is the only str_cm_* entry read
         * from the field at run time.
         */
        public static final int str_cm_getting_data;
        public static final int str_cm_input_empty = 2131296670;
        public static final int str_cm_insert_sim = 2131296671;
        public static final int str_cm_login = 2131296672;
        public static final int str_cm_login_data_empty = 2131296673;
        public static final int str_cm_login_data_error = 2131296674;
        public static final int str_cm_login_timeout = 2131296675;
        /**
         * The six str_cm_recommend_* names take 2131297558 to 2131297563, right after
         * str_chapter_title (2131297557). str_cm_replay_data_empty then drops back to 2131296676,
         * so one prefix spans two distant ranges.
         */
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
        /**
         * From str_common_agree (2131296683) to str_common_warmprompt (2131296718), the
         * str_common_* values rise with the names. The blank finals str_common_copySu,
         * str_common_loading_wait, str_common_readsearch_notno and
         * str_common_working_download_fail slot in at 2131296692, 2131296701, 2131296711 and
         * 2131296719.
         */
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
        /**
         * str_common_loading_wait is blank and gets 2131296701. No field in this class holds
         * 2131296700, which lies between str_common_get_data (2131296699) and this one, so even
         * within this prefix the numbers are not gapless.
         */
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
        /**
         * str_common_working_download_fail is blank and gets 2131296719, one below str_connect at
         * 2131296720.
         */
        public static final int str_common_working_download_fail;
        public static final int str_connect = 2131296720;
        public static final int str_core_mobile_network = 2131296721;
        public static final int str_core_refresh_error_webview = 2131296722;
        public static final int str_core_str_pdf_reader_Remove = 2131296723;
        /**
         * str_coupon_code_tip, str_coupon_data_error and str_coupon_expired_tip hold 2131297564 to
         * 2131297566. They continue the high range after str_cm_recommend_title's 2131297563, not
         * the 21312967xx values of the str_co* and str_cur* names around them.
         */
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
        /**
         * str_dialog_tip and str_dialog_tip_content are blank and are set to 2131296731 and
         * 2131296732. That places them between str_delete_confirm (2131296730) and
         * str_dialog_upload (2131296733).
         */
        public static final int str_dialog_tip;
        public static final int str_dialog_tip_content;
        public static final int str_dialog_upload = 2131296733;
        public static final int str_downloadDialog_recharge = 2131296745;
        public static final int str_download_chpter = 2131296746;
        public static final int str_download_continue = 2131296747;
        public static final int str_download_end = 2131296748;
        /**
         * From here the gaps widen: str_footer_page is 2131296764, str_header_chapter 2131296780
         * and str_loading 2131296852. Only a subset of the string ids in these ranges is declared
         * here.
         */
        public static final int str_footer_page = 2131296764;
        public static final int str_header_chapter = 2131296780;
        public static final int str_header_chapter1 = 2131296781;
        public static final int str_loading = 2131296852;
        /**
         * str_reader_content_default, _more and _one take 2131297586 to 2131297588, the highest
         * numbers in StringRes. str_reader_first_page on the next line is back at 2131297113, so
         * the final str_reader_* entries alternate between the two ranges.
         */
        public static final int str_reader_content_default = 2131297586;
        public static final int str_reader_content_more = 2131297587;
        public static final int str_reader_content_one = 2131297588;
        public static final int str_reader_first_page = 2131297113;
        public static final int str_reader_open_error = 2131297132;
        public static final int str_reader_res_del_success = 2131297147;
        public static final int str_reader_res_last_updates = 2131297150;
        public static final int str_reader_str_action_fail = 2131297160;
        public static final int str_reader_str_like_success = 2131297162;
        public static final int str_reader_str_liked = 2131297163;
        public static final int str_searching = 2131297284;
        /**
         * Last constant in StringRes. The remaining members of this class are the blank finals'
         * assignments, which run in the order they are written when the class is initialized.
         */
        public static final int str_share_shudan_loading = 2131297361;

        static {
            // The values of the blank finals above, as CustomJsCallHandler.Strings gives them.
            error_text_1 = 2131296311;
            // Assignments must stay one-to-one with the blank declarations: javac rejects a blank
            // final that is left unassigned and one that is assigned twice. The block runs once,
            // when StringRes is initialized. A read of any blank field above triggers that, while
            // reads of only the constant fields do not.
            error_text_2 = 2131296312;
            error_text_3 = 2131296313;
            error_text_4 = 2131296314;
            font_get_all_chapter = 2131296319;
            fullsearch_input_key_notempty = 2131296320;
            fullsearch_result_count = 2131296323;
            fullsearch_result_end = 2131296325;
            fullsearch_result_first_item = 2131296326;
            fullsearch_result_last_item = 2131296327;
            // Keeping these values here rather than on the declarations means every caller reads
            // them through the field at run time. Moving one onto its declaration would make it a
            // constant variable, and every caller compiled afterwards would carry its own copy of
            // the number.
            listen_book_again_network_fail = 2131296345;
            listen_book_dialog_again = 2131296349;
            listen_book_dialog_cancel = 2131296350;
            listen_book_exit = 2131296353;
            listen_book_init_error = 2131296360;
            listen_book_loading = 2131296361;
            listen_book_network = 2131296362;
            listen_book_network_error = 2131296363;
            listen_book_network_offline = 2131296364;
            listen_book_network_retry = 2131296365;
            listen_book_network_slow = 2131296366;
            listen_book_no_network = 2131296367;
            listen_book_offline_mode = 2131296368;
            listen_book_playing = 2131296369;
            // menu_auto_exit and the two *_anjian fields get 2131296397, 2131296409 and
            // 2131296411. Each fills a single slot right beside a constant neighbour declared
            // above: menu_auto_setting, menu_more_click_left_right and menu_more_click_up_down.
            menu_auto_exit = 2131296397;
            menu_more_click_left_right_anjian = 2131296409;
            menu_more_click_up_down_anjian = 2131296411;
            no_network = 2131296425;
            reader_full_search = 2131296473;
            // The last twelve assignments all lie in the str_* range, from 2131296496 to
            // 2131296732. They follow the declaration order above, though javac does not require
            // that order, since every value is a literal and none depends on another field.
            str_app_error = 2131296496;
            str_auto_page = 2131296497;
            str_background_load = 2131296498;
            str_book_error = 2131296518;
            str_booknote_list_note = 2131296535;
            str_cm_getting_data = 2131296669;
            str_common_copySu = 2131296692;
            str_common_loading_wait = 2131296701;
            str_common_readsearch_notno = 2131296711;
            str_common_working_download_fail = 2131296719;
            str_dialog_tip = 2131296731;
            str_dialog_tip_content = 2131296732;
        }
    }

    /**
     * Style ids. BottomDialog is the only blank final; every other field is a constant variable,
     * so reading any of them except BottomDialog leaves StyleIds uninitialized.
     */
    public static final class StyleIds {
        /**
         * Declaration order differs from value order. These two fields hold 2131361796 and
         * 2131361797, while Animation_ClassifyMenu and Animation_menuAnim, declared after them,
         * hold 2131361794 and 2131361795. Transparent, further down, holds 2131361792, the
         * smallest number in this class.
         */
        public static final int AnimationCustomMenuAnim = 2131361796;
        public static final int AnimationCustomMenuAnimTop = 2131361797;
        public static final int Animation_ClassifyMenu = 2131361794;
        public static final int Animation_menuAnim = 2131361795;
        public static final int AppBaseTheme = 2131361798;
        public static final int AppTheme = 2131361799;
        public static final int AutotextviewStyle = 2131361800;
        /**
         * BottomDialog is blank, so it is read at run time and can't be a case label or annotation
         * value. The block at the end of StyleIds gives it 2131361801, between AutotextviewStyle
         * (2131361800) and ButtonText1 (2131361802).
         */
        public static final int BottomDialog;
        public static final int ButtonText1 = 2131361802;
        public static final int Buttonmianfeixiazai = 2131361803;
        /**
         * Contentoverlay jumps to 2131361809 from Buttonmianfeixiazai's 2131361803, and
         * CustomDialog follows at 2131361810. As in StringRes, adding one to a style id does not
         * reliably give the next declared style.
         */
        public static final int Contentoverlay = 2131361809;
        public static final int CustomDialog = 2131361810;
        /**
         * The Iyd* styles, from Iyd2NavigationStyle to IydWebView, hold 2131361812 to 2131361822:
         * eleven fields, eleven consecutive numbers in name order. IydAppBaseTheme (2131361813) is
         * a separate field from AppBaseTheme (2131361798).
         */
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
        /**
         * The NewPop* styles (2131361827 to 2131361831) and the Pop* styles (2131361832 to
         * 2131361842) together form one contiguous run, from NewPopContentStyle to
         * PopupWindowStyle. Each NewPop* field has its own number, distinct from the Pop* field
         * with the matching suffix.
         */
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
        /**
         * Theme_Transparent (2131361846) and ThemeTransparent (2131361847) are distinct fields, as
         * is Transparent (2131361792). Dropping or adding the underscore in a reference silently
         * selects a different style number.
         */
        public static final int Theme_Transparent = 2131361846;
        public static final int ThemeTransparent = 2131361847;
        public static final int TitleText1 = 2131361848;
        public static final int TitleText2 = 2131361849;
        public static final int Titleshuming = 2131361850;
        public static final int Titlexing = 2131361851;
        public static final int Titlezuozhe = 2131361852;
        /**
         * Transparent is declared among the late entries but holds 2131361792, below every other
         * style number in this class. Sorting the listing by name or by number would therefore
         * produce different orders.
         */
        public static final int Transparent = 2131361792;
        /**
         * From activityTheme on, the lower-case names take 2131361853 and upward. The capitalized
         * names end with Titlezuozhe at 2131361852, so all capitalized names number below all
         * lower-case ones here.
         */
        public static final int activityTheme = 2131361853;
        public static final int bg_items = 2131361855;
        public static final int com_sina_weibo_sdk_loginview_default_style = 2131361856;
        public static final int com_sina_weibo_sdk_loginview_silver_style = 2131361857;
        public static final int cteStyle = 2131361858;
        public static final int dialog_bottom_animStyle = 2131361859;
        public static final int gift_num_style = 2131361860;
        public static final int iyd_edit_text_style = 2131361861;
        public static final int luck_money_pop_style = 2131361865;
        /**
         * pay_detail_style, pay_detail_style_1, _3 and _4 hold 2131361868 to 2131361871 with no
         * gap between _1 and _3 in their numbers. pay_unit_style follows at 2131361872.
         */
        public static final int pay_detail_style = 2131361868;
        public static final int pay_detail_style_1 = 2131361869;
        public static final int pay_detail_style_3 = 2131361870;
        public static final int pay_detail_style_4 = 2131361871;
        public static final int pay_unit_style = 2131361872;
        public static final int paylist_promo_style = 2131361879;
        /**
         * paylist_style1 to paylist_style3 (2131361880 to 2131361882) and vouchers_paylist_style1
         * to vouchers_paylist_style3 (2131361900 to 2131361902) are separate ids. Each vouchers_
         * style has its own number rather than reusing the plain one.
         */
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
        /**
         * The vouchers_* styles run from 2131361895 to 2131361902 and end the class.
         * vouchers_paylist_style3, at 2131361902, holds the largest style number here.
         */
        public static final int vouchers_avaliable = 2131361895;
        public static final int vouchers_avaliable_count = 2131361896;
        public static final int vouchers_pay_confirm_style1 = 2131361897;
        public static final int vouchers_pay_confirm_style2 = 2131361898;
        public static final int vouchers_paylist_promo_style = 2131361899;
        public static final int vouchers_paylist_style1 = 2131361900;
        public static final int vouchers_paylist_style2 = 2131361901;
        public static final int vouchers_paylist_style3 = 2131361902;

        static {
            // The only assignment in StyleIds' static block. It runs on the first read of
            // BottomDialog, while code that reads only the other, constant fields never
            // initializes StyleIds at all.
            BottomDialog = 2131361801;
        }
    }

    /**
     * View ids. Every field in Id is a blank final, so none is a constant variable. Each read goes
     * through the field, none can be a case label, and the numbers appear only in the static block
     * at the end. The first read of any field initializes Id and assigns all of them at once.
     */
    public static final class Id {
        /**
         * Declarations and assignments are listed in the same name order, with ad_bottom first.
         * javac checks that every name declared here is assigned exactly once in the static block,
         * so adding a field without adding its assignment fails to compile.
         */
        public static final int ad_bottom;
        public static final int ad_layout;
        public static final int add_ad;
        public static final int add_bookmark_layout;
        public static final int add_chapter;
        public static final int add_chapterName;
        public static final int add_chapterName2;
        public static final int auto_book_name;
        public static final int auto_check_box;
        public static final int baidu_search;
        public static final int baidu_search_tv;
        public static final int bg_light_bt0;
        public static final int bg_light_bt1;
        public static final int bg_light_bt2;
        public static final int bg_light_bt3;
        public static final int bg_light_point;
        /**
         * book_name and the book_view_* group have similar names that map to unrelated numbers.
         * book_view_comments_layout is 2131560099, while book_view_comment_comments_layout is
         * 2131560105, so one name can't stand in for the other.
         */
        public static final int book_name;
        public static final int book_view;
        public static final int book_view_comment_comments_layout;
        public static final int book_view_comment_counts;
        public static final int book_view_comment_edit;
        public static final int book_view_comment_edittext;
        public static final int book_view_comment_like_layout;
        public static final int book_view_comments_layout;
        public static final int book_view_like;
        public static final int book_view_like_counts;
        public static final int bookmark_note;
        public static final int booknote_fengeview;
        public static final int booknote_fengexian;
        public static final int btn_back;
        public static final int btn_bat_buying;
        public static final int btn_buy_back;
        public static final int btn_download;
        public static final int btn_download_all_chapter;
        public static final int btn_listen_book;
        public static final int btn_listen_book_timer;
        public static final int btn_mark;
        public static final int btn_progress;
        public static final int btn_reward;
        public static final int button_next_chapter;
        public static final int button_pre_chapter;
        public static final int button_rouhua;
        public static final int buy_setting;
        public static final int catalog_close;
        public static final int catalog_number;
        public static final int catalog_time;
        public static final int catalog_viewPager;
        public static final int chapter_list;
        public static final int ciba_textview;
        public static final int cidian;
        public static final int cidian_lin;
        public static final int cidian_rl;
        public static final int cidian_title;
        public static final int cidian_top_line;
        public static final int circle_image;
        public static final int close_ad;
        public static final int close_timer;
        public static final int comment_imageView;
        public static final int comment_layout;
        public static final int commnet_num;
        public static final int content_string_textview;
        public static final int copy_lin;
        public static final int copy_textview;
        public static final int coupon_tip_imgview;
        public static final int coupon_tip_tv;
        /**
         * custom_bg_* ids rise with the numeric suffix. custom_bg_1 is 2131559320 and custom_bg_9
         * is 2131559328, then custom_bg_10 and custom_bg_11 continue with 2131559329 and
         * 2131559330. custom_bg_12 jumps to 2131559335, past custom_bg_custom (2131559332).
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
        public static final int custom_bg_custom;
        public static final int custom_bg_custom_text;
        public static final int custom_bg_recommend_1;
        public static final int custom_bg_recommend_2;
        public static final int custom_bg_recommend_3;
        public static final int custom_bg_recommend_4;
        public static final int delete_lin;
        public static final int delete_textview;
        public static final int download_cancel;
        public static final int download_ok;
        public static final int download_progress;
        /**
         * error_text_1 to error_text_4 here are 2131559458 to 2131559461, not the StringRes
         * numbers 2131296311 to 2131296314 held under the same names. error_text_other here is
         * 2131559438.
         */
        public static final int error_text_1;
        public static final int error_text_2;
        public static final int error_text_3;
        public static final int error_text_4;
        public static final int error_text_other;
        public static final int font_download_btn;
        public static final int font_download_close;
        public static final int font_download_text;
        public static final int font_footer_item_cn;
        public static final int font_footer_item_cn_dot;
        public static final int font_footer_item_tw;
        public static final int font_layout;
        public static final int font_list;
        public static final int font_name;
        public static final int font_setting;
        public static final int font_style;
        public static final int fullsearch_clearinput_btn;
        public static final int fullsearch_empty_layout;
        public static final int fullsearch_head_layout;
        public static final int fullsearch_inputtext;
        public static final int fullsearch_item_contenttext;
        public static final int fullsearch_item_progress;
        public static final int fullsearch_key_tiptext;
        public static final int fullsearch_listview;
        public static final int fullsearch_search_btn;
        public static final int guide_image;
        public static final int guide_image_up;
        public static final int guide_layout;
        public static final int guide_layout_old;
        public static final int guide_layout_up;
        public static final int guide_layout_up_old;
        public static final int imagebutton_01;
        public static final int import_confirm_tip2;
        public static final int import_layout;
        public static final int item_content;
        public static final int item_name;
        public static final int iyd_custom_back_image_btn;
        public static final int iyd_custom_title;
        public static final int iyd_home_btn;
        public static final int jump_back;
        public static final int jump_progress;
        public static final int jump_title;
        public static final int kuai;
        public static final int language_dongbei;
        public static final int language_guangdong;
        public static final int language_henan;
        public static final int language_hunan;
        public static final int language_sichuan;
        public static final int language_tongyin;
        /**
         * The layout_custom_* ids come in minus, value, plus triples, and each triple takes three
         * consecutive numbers in that order. For example, letter_minus is 2131559381, letter_space
         * 2131559382 and letter_plus 2131559383; the left, line, paragraph and top triples follow
         * the same pattern.
         */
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
        public static final int light_progress;
        public static final int linearlayout_note;
        public static final int lineation_lin;
        public static final int lineation_textview;
        public static final int listen_book_dialog_cancel;
        public static final int listen_book_dialog_retry;
        public static final int listen_book_dialog_root;
        public static final int listen_book_exit;
        public static final int listen_book_icon;
        public static final int listen_book_info;
        public static final int listen_book_timer_layout;
        public static final int listen_exit;
        public static final int listen_paly;
        public static final int ll_setting_autobuy_nobook;
        public static final int loading_text;
        public static final int lv_setting_auto_buy;
        public static final int main_menu_top;
        public static final int man;
        public static final int markListView;
        public static final int markList_root_view;
        /**
         * menu_auto_exit here is 2131559292, a different number from StringRes.menu_auto_exit
         * (2131296397). Both are blank finals, so both are read at run time, but from different
         * holders.
         */
        public static final int menu_auto_exit;
        public static final int menu_auto_fast_text;
        public static final int menu_auto_layout;
        public static final int menu_auto_num_text;
        public static final int menu_auto_point;
        public static final int menu_auto_slow_text;
        public static final int menu_auto_view;
        public static final int menu_bottom_first;
        public static final int menu_catalog;
        public static final int menu_full_search;
        public static final int menu_image_layout;
        public static final int menu_jump;
        public static final int menu_layout;
        /**
         * menu_layout_bg_1 to menu_layout_bg_4 here are 2131559369 to 2131559372, and
         * menu_layout_bg_custom is 2131559373. Drawable2 declares fields with the same first four
         * names holding 2130838196 to 2130838199.
         */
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
        /**
         * menu_layout_plan_1 to _3 take 2131559365 to 2131559367, and menu_layout_plan_custom
         * takes 2131559368. The font-size controls form another minus, value, plus triple:
         * menu_layout_font_size_minus 2131559358, menu_layout_font_size 2131559359,
         * menu_layout_font_size_plus 2131559360.
         */
        public static final int menu_layout_plan_1;
        public static final int menu_layout_plan_2;
        public static final int menu_layout_plan_3;
        public static final int menu_layout_plan_custom;
        public static final int menu_light;
        public static final int menu_mode_check_box;
        public static final int menu_more;
        public static final int menu_more_comment;
        public static final int menu_more_layout;
        public static final int menu_more_point;
        public static final int menu_more_share;
        public static final int more_detail_footer;
        public static final int more_detail_header;
        public static final int more_detail_root;
        public static final int more_detail_status;
        public static final int more_layout;
        public static final int mulu_booknote;
        public static final int no_data_layout;
        public static final int no_net;
        public static final int noteListView;
        public static final int noteList_root_view;
        public static final int note_add_time;
        public static final int note_edit_edittext;
        public static final int note_edit_ensure;
        public static final int note_import_local_btn;
        public static final int note_import_local_cancel_btn;
        public static final int note_import_local_ok_btn;
        public static final int note_import_other_btn;
        public static final int note_lin;
        /**
         * Each note_line_* id is one above its *_layout partner. For example,
         * note_line_orange_layout is 2131559586 and note_line_orange is 2131559587, and the green,
         * blue and purple pairs follow at 2131559588 to 2131559593.
         */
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
        public static final int note_textview;
        public static final int note_top_back;
        public static final int notemenu_rl;
        public static final int page_curl;
        public static final int page_left_right;
        public static final int page_no;
        public static final int page_num;
        public static final int page_slide;
        public static final int page_up_down;
        public static final int page_up_down_point;
        public static final int picker_bg_color;
        public static final int picker_font_color;
        public static final int picker_reset;
        public static final int picker_view;
        public static final int progress;
        public static final int prompts_msg;
        public static final int putonghua_boy;
        public static final int putonghua_girl;
        public static final int reader_menu_blank;
        public static final int reader_menu_jump_blank;
        public static final int reader_menu_layout_blank;
        public static final int reader_menu_light_blank;
        public static final int reader_menu_mode_box;
        public static final int reader_order;
        public static final int reader_order_img;
        public static final int screen_horizontal;
        public static final int screen_vertical;
        public static final int search_btn;
        public static final int searchresult_next;
        public static final int searchresult_pre;
        public static final int searchresult_search;
        public static final int selected;
        public static final int send_error;
        public static final int send_error_cancel;
        public static final int send_error_ok;
        public static final int share_lin;
        public static final int share_line_divider;
        public static final int share_textview;
        public static final int speed_seebar;
        public static final int system_light;
        public static final int tab_bookmark;
        public static final int tab_catalog;
        public static final int tab_note;
        /**
         * By number, the timer ids follow the minutes in their names rather than the alphabetical
         * order used here. timer_setting_layout is 2131559651, then fifteen 2131559652, thirty
         * 2131559653, forty_five 2131559654, sixty 2131559655, ninety 2131559656 and
         * one_hundred_and_twenty 2131559657.
         */
        public static final int text_listen_book_timer;
        public static final int timer_fifteen_minute;
        public static final int timer_forty_five_minute;
        public static final int timer_ninety_minute;
        public static final int timer_one_hundred_and_twenty_minute;
        public static final int timer_setting_layout;
        public static final int timer_sixty_minute;
        public static final int timer_thirty_minute;
        public static final int title;
        public static final int top_layout;
        public static final int volume_sound;
        public static final int volume_turn;
        public static final int word_cidian;

        static {
            // Static block for Id. It runs once, when Id is first initialized, and because no Id
            // field is a constant variable, any read of one triggers it. Every statement assigns a
            // literal, so nothing in the block depends on another class.
            ad_bottom = 2131560097;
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
            // These custom_bg_* numbers are repeated as constants in IdRes. A change here that is
            // not also made there leaves the two holders giving different numbers for the same
            // name.
            custom_bg_1 = 2131559320;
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
            // Because the assignments are listed by name, the numbers look shuffled here
            // (2131559394, 2131559393, 2131559395), even though each minus, value, plus triple in
            // the layout_custom_* group is consecutive.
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
            // The assignment order follows the names, so the numbers read 652, 654, 656, 657, 651,
            // 655, 653 in their last digits. Any code that relies on the timer ids being ordered
            // must compare the values themselves.
            timer_fifteen_minute = 2131559652;
            timer_forty_five_minute = 2131559654;
            timer_ninety_minute = 2131559656;
            timer_one_hundred_and_twenty_minute = 2131559657;
            timer_setting_layout = 2131559651;
            timer_sixty_minute = 2131559655;
            timer_thirty_minute = 2131559653;
            // title here (2131558719) is the same number as IdRes.title. IdRes copies this
            // holder's numbers for each of its 32 names, so an edit to one of those names here
            // needs the same edit there.
            title = 2131558719;
            top_layout = 2131559473;
            volume_sound = 2131559425;
            volume_turn = 2131559424;
            word_cidian = 2131559006;
        }
    }

    /**
     * Drawable ids, all constant variables with literal initializers, so reading any of them never
     * initializes Drawable2. The first part is in rough name order. From icon_reader_day on, the
     * listing is unordered until reader_menu_top_note, where alphabetical order resumes, so
     * finding a name means searching the whole class.
     */
    public static final class Drawable2 {
        public static final int aaa = 2130837505;
        public static final int actionbar_back = 2130837506;
        public static final int actionbar_mzread = 2130837509;
        public static final int add_book_cover_grid = 2130837512;
        public static final int add_classification_down = 2130837522;
        public static final int add_classification_up = 2130837523;
        /**
         * app_default_logo (2130837564) and app_icon (2130837565) follow add_classification_up
         * (2130837523) after a jump of 41. Adjacent declarations can therefore be far apart in
         * value.
         */
        public static final int app_default_logo = 2130837564;
        public static final int app_icon = 2130837565;
        public static final int autosearch_listbg_down = 2130837566;
        public static final int autosearch_listbg_up = 2130837567;
        public static final int back = 2130837569;
        public static final int baidu_disk = 2130837571;
        public static final int baidu_search = 2130837572;
        public static final int bg_file_import = 2130837574;
        public static final int bg_grid_menu_item = 2130837575;
        public static final int blue_corner = 2130837579;
        public static final int book_bg_down = 2130837580;
        public static final int book_bg_up = 2130837581;
        public static final int book_grid_item_single = 2130837586;
        public static final int book_list_update_bg = 2130837591;
        public static final int book_mark = 2130837592;
        public static final int bookcity_tujian_list_bg = 2130837600;
        public static final int booklist_edit_img = 2130837602;
        public static final int booklit_more = 2130837603;
        public static final int bookmark_head_bg = 2130837604;
        public static final int booknote_top_back = 2130837666;
        public static final int bookshelf_navigation_focused = 2130837673;
        public static final int bookshelf_navigation_pressed = 2130837674;
        public static final int bookshelf_progress_oval = 2130837675;
        public static final int bookshelf_search_down = 2130837679;
        public static final int bookshelf_search_select = 2130837680;
        public static final int bookshelf_search_up = 2130837681;
        public static final int bookshelf_software_set_arrow = 2130837683;
        public static final int bookview_comment_input = 2130837684;
        public static final int bottle = 2130837685;
        public static final int bottom_bg = 2130837686;
        public static final int bottom_close_bg = 2130837687;
        public static final int bottom_close_up = 2130837688;
        public static final int bottom_layout_bg = 2130837689;
        public static final int btn_back = 2130837690;
        public static final int btn_base_background = 2130837691;
        public static final int btn_base_background_opposite = 2130837692;
        public static final int btn_close_up = 2130837693;
        public static final int btn_download = 2130837694;
        public static final int btn_text_color = 2130837696;
        public static final int button_down = 2130837699;
        public static final int button_up = 2130837700;
        public static final int buy_button_area = 2130837701;
        public static final int card_background_default = 2130837704;
        public static final int card_bg_mid_down = 2130837705;
        public static final int card_bg_mid_up = 2130837706;
        public static final int card_bg_up_up = 2130837707;
        public static final int cartoon_catachapterlist_download = 2130837709;
        public static final int catalog_indicator = 2130837726;
        public static final int catalogactivity_dark_back = 2130837727;
        public static final int catalogue_close_icon = 2130837728;
        public static final int chaoren = 2130837730;
        public static final int chapter_list_item_bg = 2130837731;
        /**
         * The four checkbox_another_* drawables hold 2130837735 to 2130837738.
         * checkbox_green_select through checkbox_sel then continue without a gap to 2130837743.
         */
        public static final int checkbox_another_normal = 2130837735;
        public static final int checkbox_another_normal_focused = 2130837736;
        public static final int checkbox_another_pressed = 2130837737;
        public static final int checkbox_another_pressed_focused = 2130837738;
        public static final int checkbox_green_select = 2130837739;
        public static final int checkbox_normal = 2130837740;
        public static final int checkbox_nosel = 2130837741;
        public static final int checkbox_pressed = 2130837742;
        public static final int checkbox_sel = 2130837743;
        /**
         * cidian_backgroun_1 is 2130837746. cidian_backgroun_2 (2130837747) and cidian_background
         * (2130837748) are declared in the unordered part further down, and cidian_ch, on the next
         * line, continues at 2130837749.
         */
        public static final int cidian_backgroun_1 = 2130837746;
        public static final int cidian_ch = 2130837749;
        public static final int cidian_en = 2130837750;
        public static final int class_book_class_tag_check_box = 2130837751;
        public static final int class_ok_iv_bg = 2130837752;
        public static final int cm_recomment_close = 2130837753;

        public static final int com_sina_weibo_sdk_button_blue = 2130837773;
        public static final int com_sina_weibo_sdk_button_grey = 2130837774;
        public static final int com_sina_weibo_sdk_login_button_with_account_text = 2130837775;
        public static final int com_sina_weibo_sdk_login_button_with_frame_logo = 2130837776;
        public static final int com_sina_weibo_sdk_login_button_with_original_logo = 2130837777;
        public static final int commen_btn_down = 2130837778;
        public static final int commen_btn_yellow_down = 2130837779;
        public static final int commen_btn_yellow_up = 2130837780;
        /**
         * comment_0 (2130837781) and comment_99 (2130837782) hold adjacent numbers. Their suffixes
         * are only part of the names and have no arithmetic link to the values.
         */
        public static final int comment_0 = 2130837781;
        public static final int comment_99 = 2130837782;
        public static final int comment_chechk_box = 2130837783;
        public static final int comment_default = 2130837784;
        public static final int comment_star_down = 2130837785;
        public static final int comment_star_up = 2130837786;
        public static final int common_bg_shadow = 2130837787;
        public static final int common_btn_backgroud_sel = 2130837788;
        public static final int common_btn_up = 2130837789;
        public static final int common_btn_white_down = 2130837790;
        public static final int common_btn_white_sel = 2130837791;
        public static final int common_btn_white_up = 2130837792;
        public static final int common_btn_yellow_sel = 2130837793;
        public static final int common_loading = 2130837794;
        public static final int content_corner = 2130837798;
        public static final int content_discard = 2130837799;
        public static final int corner = 2130837800;
        public static final int coupon_guide_image = 2130837802;
        public static final int crop_album_img_select = 2130837818;
        public static final int crop_img_default = 2130837819;
        public static final int crop_oncrop_bg = 2130837820;
        public static final int crop_user_default_image = 2130837821;
        public static final int custom_button = 2130837822;
        public static final int custom_button1 = 2130837823;
        public static final int day = 2130837825;
        public static final int day_night = 2130837826;
        public static final int default_image = 2130837827;
        public static final int default_image_small = 2130837828;
        public static final int default_ptr_flip = 2130837829;
        public static final int default_ptr_rotate = 2130837830;
        public static final int default_shlef_img = 2130837831;
        public static final int dialog_button_down = 2130837840;
        public static final int dialog_button_up = 2130837841;
        public static final int dialog_icon = 2130837842;
        public static final int disk_back_downs = 2130837843;
        public static final int disk_back_ups = 2130837844;
        public static final int disk_file_import = 2130837858;
        public static final int disk_refresh = 2130837869;
        public static final int disk_weipan_disk = 2130837873;
        public static final int down = 2130837876;
        public static final int dslv_bookshelf = 2130837884;
        public static final int dslv_cm = 2130837885;
        public static final int dslv_divider = 2130837886;
        public static final int dslv_drag_btn = 2130837887;
        public static final int dslv_drag_button = 2130837888;
        public static final int dslv_drag_button_press = 2130837889;
        public static final int dslv_knowledge = 2130837890;
        public static final int dslv_my = 2130837891;
        public static final int dslv_rank = 2130837892;
        public static final int dslv_search = 2130837893;
        public static final int dslv_yue_bookstore = 2130837894;
        public static final int edit_class_name_bt_up = 2130837898;
        /**
         * edit_text_background holds 2130838878, far above its neighbours edit_class_name_bt_up
         * (2130837898) and edit_text_focus (2130837900). It is also above every other number in
         * the name-ordered first part of this class.
         */
        public static final int edit_text_background = 2130838878;
        public static final int edit_text_focus = 2130837900;
        public static final int enter_book_note = 2130837902;
        public static final int female = 2130837903;
        public static final int female_sel = 2130837904;
        public static final int file_import_tab = 2130837906;
        public static final int file_item_checkbox_sel = 2130837907;
        public static final int flow_item_bachground = 2130837908;
        public static final int focus_style = 2130837909;
        public static final int font_footer_bg = 2130837922;
        /**
         * font_footer_bg and the seven font_* drawables after it hold 2130837922 to 2130837929.
         * That continues directly from font9's 2130837921, declared in the unordered part, so
         * font1 through font_hksnt form one block of twenty numbers.
         */
        public static final int font_fzlth = 2130837923;
        public static final int font_fzxss = 2130837924;
        public static final int font_hkht = 2130837925;
        public static final int font_hkkt = 2130837926;
        public static final int font_hkljh = 2130837927;
        public static final int font_hkppt = 2130837928;
        public static final int font_hksnt = 2130837929;
        public static final int fragment_auto_read_bg = 2130837930;
        public static final int fullsearch_clear_img = 2130837931;
        public static final int fullsearch_empty = 2130837932;
        public static final int fullsearch_layout_bg = 2130837933;
        public static final int fullsearch_search_img = 2130837934;
        public static final int get_image_list_item_bg = 2130837935;
        public static final int gift_bg_down = 2130837936;
        public static final int gift_bg_up = 2130837937;
        public static final int go_home = 2130837938;
        public static final int go_home_down = 2130837939;
        public static final int go_home_up = 2130837940;
        public static final int gray_frame = 2130837941;
        public static final int gray_frame_false = 2130837942;
        public static final int green_circle_corner_frame = 2130837943;
        public static final int green_frame = 2130837944;
        public static final int grid_shelf_checkbox_down = 2130837945;
        public static final int grid_shelf_checkbox_up = 2130837946;
        /**
         * horizontal_guide_1 is 2130837949. Its partner horizontal_guide_2, at 2130837950, is
         * declared far below in the unordered part.
         */
        public static final int horizontal_guide_1 = 2130837949;
        public static final int ic_com_sina_weibo_sdk_button_blue_focused = 2130837959;
        public static final int ic_com_sina_weibo_sdk_button_blue_normal = 2130837960;
        public static final int ic_com_sina_weibo_sdk_button_blue_pressed = 2130837961;
        public static final int ic_com_sina_weibo_sdk_button_grey_focused = 2130837962;
        public static final int ic_com_sina_weibo_sdk_button_grey_normal = 2130837963;
        public static final int ic_com_sina_weibo_sdk_button_grey_pressed = 2130837964;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_focused = 2130837965;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_normal = 2130837966;
        public static final int ic_com_sina_weibo_sdk_login_button_with_frame_logo_pressed = 2130837967;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_focused = 2130837968;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_normal = 2130837969;
        public static final int ic_com_sina_weibo_sdk_login_with_account_text_pressed = 2130837970;
        public static final int ic_com_sina_weibo_sdk_login_with_text = 2130837971;
        public static final int ic_com_sina_weibo_sdk_logo = 2130837972;
        /**
         * icon_point (2130838001) and icon_point_pre (2130838002) begin a block that continues at
         * 2130838003 (icon_push), 2130838005 (icon_push_small) and 2130838006 (icon_reader_day).
         * icon_reader_mode_select's 2130838007 sits between icon_reader_day and icon_reader_night
         * (2130838008), both of which are declared later.
         */
        public static final int icon_point = 2130838001;
        public static final int icon_point_pre = 2130838002;
        public static final int icon_push_small = 2130838005;
        public static final int icon_reader_mode_select = 2130838007;
        public static final int import_search_no = 2130838028;
        public static final int import_search_yes = 2130838029;
        public static final int indicator_arrow = 2130838031;
        public static final int indicator_bg_bottom = 2130838033;
        public static final int indicator_bg_top = 2130838034;
        public static final int ireader = 2130838035;
        public static final int iyd_category_rg_off = 2130838036;
        public static final int iyd_category_rg_on = 2130838037;
        public static final int iyd_default_skin_img = 2130838038;
        public static final int iyd_edit_text = 2130838039;
        public static final int iyd_edit_text_focus = 2130838040;
        public static final int iyd_edit_text_normal = 2130838041;
        public static final int iydwebview_error = 2130838056;
        public static final int iydwebview_error_bg = 2130838057;
        public static final int iydwebview_head_bg = 2130838058;
        public static final int jump_ad = 2130838084;
        public static final int jump_back_bg = 2130838085;
        public static final int jump_back_focus = 2130838086;
        public static final int jump_back_up = 2130838087;
        public static final int jump_edit_text_bg = 2130838088;
        public static final int jump_text_bg = 2130838089;
        public static final int light_seek_bar_progress = 2130838093;
        /**
         * line_blue, line_green and line_orange are 2130838094 to 2130838096. line_purple then
         * skips a number to 2130838098, so the four line_* ids are not one contiguous run.
         */
        public static final int line_blue = 2130838094;
        public static final int line_green = 2130838095;
        public static final int line_orange = 2130838096;
        public static final int line_purple = 2130838098;
        public static final int listen_book_button = 2130838100;
        public static final int listen_book_exit = 2130838101;
        public static final int listen_book_guide_img = 2130838102;
        public static final int listview_divider = 2130838103;
        public static final int loading_cancle_black = 2130838105;
        public static final int loading_close_btn = 2130838106;
        public static final int loading_layout_bg = 2130838107;
        public static final int loading_layout_bg2 = 2130838108;
        public static final int loding_bg = 2130838109;
        public static final int male = 2130838125;
        public static final int male_sel = 2130838126;
        public static final int member_close = 2130838132;
        public static final int member_entry_item_selector = 2130838133;
        public static final int member_icon = 2130838134;
        public static final int memeber_image = 2130838135;
        /**
         * menu_bg_00 to menu_bg_09 take 2130838136 to 2130838145 in order. The next ones follow
         * string order, not number order: menu_bg_1 is 2130838146, menu_bg_10 2130838147,
         * menu_bg_11 2130838148 and menu_bg_1_checked 2130838149, with menu_bg_2 only at
         * 2130838150.
         */
        public static final int menu_bg_00 = 2130838136;
        public static final int menu_bg_01 = 2130838137;
        public static final int menu_bg_02 = 2130838138;
        public static final int menu_bg_03 = 2130838139;
        public static final int menu_bg_04 = 2130838140;
        public static final int menu_bg_05 = 2130838141;
        public static final int menu_bg_06 = 2130838142;
        public static final int menu_bg_07 = 2130838143;
        public static final int menu_bg_08 = 2130838144;
        public static final int menu_bg_09 = 2130838145;
        public static final int menu_bg_1 = 2130838146;
        public static final int menu_bg_10 = 2130838147;
        public static final int menu_bg_11 = 2130838148;
        public static final int menu_bg_1_checked = 2130838149;
        public static final int menu_bg_2 = 2130838150;
        public static final int menu_bg_2_checked = 2130838151;
        public static final int menu_bg_3 = 2130838152;
        public static final int menu_bg_3_checked = 2130838153;
        public static final int menu_bg_4 = 2130838154;
        public static final int menu_bg_4_checked = 2130838155;
        public static final int menu_buying_bg = 2130838157;
        public static final int menu_close = 2130838159;
        public static final int menu_comment = 2130838160;
        public static final int menu_comment_press = 2130838161;
        /**
         * The menu_custom_bg_* numbers follow the same string ordering. menu_custom_bg_1 is
         * 2130838162, followed by _10, _10_selected, _11, _11_selected, _12 and _12_selected up to
         * 2130838168, and _1_selected only at 2130838169. So menu_custom_bg_N plus one is not its
         * selected partner.
         */
        public static final int menu_custom_bg_1 = 2130838162;
        public static final int menu_custom_bg_10 = 2130838163;
        public static final int menu_custom_bg_10_selected = 2130838164;
        public static final int menu_custom_bg_11 = 2130838165;
        public static final int menu_custom_bg_11_selected = 2130838166;
        public static final int menu_custom_bg_12 = 2130838167;
        public static final int menu_custom_bg_12_selected = 2130838168;
        public static final int menu_custom_bg_1_selected = 2130838169;
        public static final int menu_custom_bg_2 = 2130838170;
        public static final int menu_custom_bg_2_selected = 2130838171;
        public static final int menu_custom_bg_3 = 2130838172;
        public static final int menu_custom_bg_3_selected = 2130838173;
        public static final int menu_custom_bg_4 = 2130838174;
        public static final int menu_custom_bg_4_selected = 2130838175;
        public static final int menu_custom_bg_5 = 2130838176;
        public static final int menu_custom_bg_5_selected = 2130838177;
        public static final int menu_custom_bg_6 = 2130838178;
        public static final int menu_custom_bg_6_selected = 2130838179;
        public static final int menu_custom_bg_7 = 2130838180;
        public static final int menu_custom_bg_7_selected = 2130838181;
        public static final int menu_custom_bg_8 = 2130838182;
        public static final int menu_custom_bg_8_selected = 2130838183;
        public static final int menu_custom_bg_9 = 2130838184;
        public static final int menu_custom_bg_9_selected = 2130838185;
        public static final int menu_custom_bg_custom = 2130838186;
        public static final int menu_default = 2130838187;
        public static final int menu_error = 2130838188;
        public static final int menu_error_press = 2130838189;
        public static final int menu_font_close = 2130838190;
        public static final int menu_frame_bg = 2130838191;
        public static final int menu_header_tab_bg = 2130838193;
        public static final int menu_layout_bg_1 = 2130838196;
        public static final int menu_layout_bg_2 = 2130838197;
        public static final int menu_layout_bg_3 = 2130838198;
        public static final int menu_layout_bg_4 = 2130838199;
        public static final int menu_layout_plan_1 = 2130838200;
        public static final int menu_layout_plan_1_press = 2130838201;
        public static final int menu_layout_plan_2 = 2130838202;
        public static final int menu_layout_plan_2_press = 2130838203;
        public static final int menu_layout_plan_3 = 2130838204;
        public static final int menu_layout_plan_3_press = 2130838205;
        public static final int menu_layout_plan_a = 2130838206;
        public static final int menu_layout_plan_b = 2130838207;
        public static final int menu_layout_plan_c = 2130838208;
        public static final int menu_light_mode_checkbox_bg = 2130838209;
        public static final int menu_line = 2130838210;
        public static final int menu_minus = 2130838214;
        public static final int menu_minus_nopress = 2130838215;
        public static final int menu_minus_normal = 2130838216;
        public static final int menu_minus_selected = 2130838217;
        public static final int menu_mode_checkbox_bg = 2130838218;
        public static final int menu_more_comment = 2130838219;
        public static final int menu_more_error = 2130838220;
        public static final int menu_more_option = 2130838221;
        public static final int menu_more_option_normal = 2130838222;
        public static final int menu_more_option_press = 2130838223;
        public static final int menu_more_search = 2130838224;
        public static final int menu_more_share = 2130838225;
        public static final int menu_plus = 2130838226;
        public static final int menu_plus_nopress = 2130838227;
        public static final int menu_plus_normal = 2130838228;
        public static final int menu_plus_selected = 2130838229;
        public static final int menu_read_point = 2130838230;
        public static final int menu_round_corner_bg = 2130838232;
        public static final int menu_search_normal = 2130838233;
        public static final int menu_search_press = 2130838234;
        public static final int menu_seek_bar_progress = 2130838235;
        public static final int menu_seek_bar_thumb = 2130838236;
        public static final int menu_share = 2130838237;
        public static final int menu_share_press = 2130838238;
        /**
         * mobile_left, mobile_mid and mobile_right each have _down and _up variants whose numbers
         * are two apart. For example, mobile_left_down is 2130838240 and mobile_left_up is
         * 2130838242, and the mid and right pairs follow the same spacing.
         */
        public static final int mobile_left = 2130838239;
        public static final int mobile_left_down = 2130838240;
        public static final int mobile_left_up = 2130838242;
        public static final int mobile_mid = 2130838243;
        public static final int mobile_mid_down = 2130838244;
        public static final int mobile_mid_up = 2130838246;
        public static final int mobile_right = 2130838248;
        public static final int mobile_right_down = 2130838249;
        public static final int mobile_right_up = 2130838251;
        public static final int my_boder = 2130838286;
        public static final int nav_bar_underline = 2130838287;
        public static final int new_qopao = 2130838288;
        public static final int night = 2130838289;
        public static final int no_book = 2130838290;
        public static final int no_book_button_off = 2130838291;
        public static final int no_book_button_on = 2130838292;
        public static final int no_net = 2130838293;
        public static final int no_select = 2130838294;
        public static final int no_wifi_tip = 2130838295;
        public static final int note_delete_down = 2130838298;
        public static final int note_delete_icon = 2130838299;
        public static final int note_delete_up = 2130838300;
        public static final int note_edit_down = 2130838301;
        public static final int note_edit_icon = 2130838302;
        public static final int note_edit_text_shape = 2130838303;
        public static final int note_edit_up = 2130838304;
        public static final int note_empty_down = 2130838305;
        public static final int note_empty_icon = 2130838306;
        public static final int note_empty_up = 2130838307;
        public static final int note_import_no_sel = 2130838308;
        public static final int note_import_sel = 2130838309;
        public static final int note_import_selector = 2130838310;
        public static final int note_menu_bg_shape_bottom = 2130838314;
        public static final int note_share_bg = 2130838315;
        public static final int note_share_down = 2130838316;
        public static final int note_share_icon = 2130838317;
        public static final int note_share_up = 2130838318;
        public static final int note_top_back = 2130838319;
        public static final int note_top_back_down = 2130838320;
        public static final int note_top_back_up = 2130838321;
        public static final int notify_bg = 2130838322;
        public static final int offline_download_down = 2130838323;
        public static final int offline_download_up = 2130838324;
        public static final int order_ad = 2130838325;
        public static final int order_tip = 2130838333;
        public static final int other = 2130838334;
        public static final int other_down = 2130838335;
        public static final int other_pay_money = 2130838336;
        public static final int other_up = 2130838337;
        public static final int pay_common_btn1_down = 2130838340;
        public static final int pay_common_btn1_sel = 2130838341;
        public static final int pay_common_btn1_up = 2130838342;
        public static final int pay_common_btn_down = 2130838343;
        public static final int pay_common_btn_sel = 2130838344;
        public static final int pay_common_btn_up = 2130838345;
        public static final int pop_bg = 2130838401;
        public static final int pop_bg_green = 2130838402;
        public static final int pop_bg_white = 2130838403;
        public static final int pop_bottom_bg = 2130838404;
        public static final int pop_edit_bg = 2130838405;
        public static final int pop_edit_bg_off = 2130838406;
        public static final int pop_edit_bg_on = 2130838407;
        public static final int progress_bar = 2130838408;
        public static final int progress_bar_bg = 2130838409;
        public static final int progress_bar_hl_bg = 2130838410;
        public static final int progress_drawable_rotate = 2130838412;
        public static final int progress_pay_rotate = 2130838413;
        public static final int progress_rotate = 2130838415;
        public static final int progress_tune = 2130838417;
        public static final int pull_loading = 2130838421;
        public static final int pull_loading_layerlist = 2130838422;
        public static final int pulltorefresh_down_arrow = 2130838423;
        public static final int pulltorefresh_up_arrow = 2130838424;
        public static final int qipao11 = 2130838426;
        public static final int qq = 2130838427;
        public static final int qq_zone = 2130838428;
        public static final int rarzip = 2130838432;
        public static final int reader_bottom_popu_bg = 2130838439;
        public static final int reader_bottom_rightbutton_up = 2130838444;
        public static final int reader_botton_bg = 2130838445;
        public static final int reader_button_bg_off = 2130838446;
        public static final int reader_button_bg_on = 2130838447;
        public static final int reader_button_left_down = 2130838448;
        public static final int reader_button_left_up = 2130838449;
        public static final int reader_chaptercomment_comment = 2130838450;
        public static final int reader_chaptercomment_edit_icon = 2130838451;
        public static final int reader_chaptercomment_like = 2130838452;
        public static final int reader_listen_book_btn = 2130838458;
        public static final int reader_listen_book_btn_press = 2130838459;
        public static final int reader_listen_book_exit_btn = 2130838460;
        public static final int reader_listen_book_timer_down = 2130838461;
        public static final int reader_menu_catalog_header = 2130838463;
        public static final int reader_menu_jump_day_down = 2130838464;
        public static final int reader_menu_jump_day_up = 2130838465;
        public static final int reader_menu_layout_day_down = 2130838466;
        public static final int reader_menu_layout_day_up = 2130838467;
        public static final int reader_menu_light_day_down = 2130838468;
        public static final int reader_menu_light_day_up = 2130838469;
        public static final int reader_menu_list_day_down = 2130838470;
        public static final int reader_menu_list_day_up = 2130838471;
        public static final int reader_menu_more = 2130838472;
        public static final int reader_menu_more_down = 2130838473;
        public static final int reader_menu_more_up = 2130838474;
        public static final int reader_menu_reward_btn = 2130838475;
        public static final int reader_menu_reward_down = 2130838476;
        public static final int reader_menu_reward_up = 2130838477;
        public static final int reader_menu_search_down = 2130838478;
        public static final int reader_menu_search_up = 2130838479;
        public static final int reader_menu_top_back = 2130838480;
        public static final int reader_menu_top_download = 2130838481;
        public static final int reader_menu_top_download_all = 2130838482;
        public static final int reader_menu_top_search = 2130838485;
        public static final int reader_nobookmarks = 2130838487;
        public static final int reader_nopostil = 2130838488;
        public static final int reader_note_n = 2130838490;
        public static final int reader_note_p = 2130838491;
        /**
         * Last field of the name-ordered first part. Its partner reader_res_bookmarkdel_s, at
         * 2130838494, is declared further down in the unordered part.
         */
        public static final int reader_res_bookmarkdel_p = 2130838493;

        /**
         * From here the drawables are sorted by neither name nor number. icon_reader_day
         * (2130838006) is followed by order_reverse (2130838331), then cidian_backgroun_2
         * (2130837747).
         */
        public static final int icon_reader_day = 2130838006;
        /**
         * order_reverse and order_sequence are declared three lines apart but hold the adjacent
         * numbers 2130838331 and 2130838332.
         */
        public static final int order_reverse = 2130838331;   //逆序
        public static final int cidian_backgroun_2 = 2130837747;
        public static final int download_stop = 2130837882;
        public static final int order_sequence = 2130838332;      //顺序
        public static final int icon_reader_night = 2130838008;
        public static final int reader_vertical_guide_2 = 2130838507;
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
         * font1 to font12 follow the string order of the names. font1 is 2130837910, font10 to
         * font12 take 2130837911 to 2130837913, and font2 only starts at 2130837914, ending with
         * font9 at 2130837921. A fontN id therefore can't be computed as a base plus N.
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
        /**
         * reader_listen_book_timer_up (2130838462) is one above reader_listen_book_timer_down
         * (2130838461), which is declared in the sorted part. reader_menu_catalog_header follows
         * at 2130838463.
         */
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
        /**
         * colorpicker400 (2130837770), colorpicker_bg_select (2130837771) and
         * colorpicker_font_select (2130837772) hold consecutive numbers but are declared apart
         * from each other in this unordered stretch.
         */
        public static final int colorpicker400 = 2130837770;
        public static final int cidian_background = 2130837748;
        public static final int reader_keyboard_button_bg_on = 2130838455;
        public static final int colorpicker_bg_select = 2130837771;
        public static final int download_continue = 2130837878;
        public static final int colorpicker_font_select = 2130837772;
        /**
         * From reader_menu_top_note to the end of Drawable2, the names are again in alphabetical
         * order with rising numbers, from 2130838483 up to xinge_push_bg_layout_close at
         * 2130838873.
         */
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
     * Color ids, all constant variables, declared in no single order. The public static final and
     * public final static forms are mixed; the two modifier orders mean the same thing in Java.
     */
    public static final class ColorRes {
        public static final int alpha_00 = 2131492889;
        public static final int catalog_activity_top_bg_black = 2131492932;
        public static final int bookcity_book_bg = 2131492921;
        public static final int black2 = 2131492903;
        /**
         * anjian_tab_text_color_on (2131492891) is declared here, far from its _off partner, which
         * holds 2131492890. The pair still holds adjacent numbers, with _off first.
         */
        public static final int anjian_tab_text_color_on = 2131492891;
        /**
         * Iyd2NavigationTextOff is 2131492864 and Iyd2NavigationTextOn 2131492865, so the Off
         * entry has the lower number although it is declared second.
         */
        public static final int Iyd2NavigationTextOn = 2131492865;
        public static final int Iyd2NavigationTextOff = 2131492864;
        public static final int IydTitleBg = 2131492881;     //标题栏背景
        public static final int IydTitleSides = 2131492884;  //标题栏两边文字
        public static final int IydTitleMiddle = 2131492883; //标题栏中间文字
        public static final int IydTitleLine = 2131492882;
        public static final int black = 2131492902;        //黑色
        public static final int blue1 = 2131492906;            //蓝色
        public static final int blue2 = 2131492907;            //蓝色2
        public static final int copyright_info = 2131493071;
        public static final int cidian_color = 2131492947;
        /**
         * delnote_textcolor (2131493425) belongs to a second block of color numbers starting at
         * bg_base's 2131493414. Its members are scattered through this class but take rising
         * numbers in name order: common_button_color 2131493421, delnote_textcolor 2131493425,
         * dialog_button_text 2131493426, up to text_local_true at 2131493464.
         */
        public static final int delnote_textcolor = 2131493425;
        public static final int blue_link = 2131492909;              //链接颜色
        public static final int bookCommentTextColor = 2131492912;
        public static final int book_shelf_title_bg = 2131492919;
        public static final int black3 = 2131492904;
        public static final int bookshelf_import_btn_text = 2131492923;
        public static final int catalog_activity_top_viewpager_indictor_bg_color = 2131492937;
        public static final int body_half_color = 2131492910;
        public static final int black_news = 2131492905;
        /**
         * Together with the Iyd2Navigation* and IydTitle* colors declared above, the Iyd* colors
         * cover 2131492864 to 2131492886 without a gap. In this block, each Off variant sits one
         * below its On variant.
         */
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
         * bg_base holds 2131493414, far above bg (2131492899) and bg_color (2131492900) around it,
         * because it belongs to the second, higher block of color numbers.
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
        /**
         * A color_ name's suffix is part of the name, not the field's value: color_282733 holds
         * 2131493002 and color_FF0000 holds 2131493043. The color_* names from color_282733 to
         * color_fff7f5 take 2131493002 to 2131493059 without a gap, except
         * color_3ba924_989898_sel, which is at 2131493420.
         */
        public static final int color_282733 = 2131493002;
        public static final int color_2C3434 = 2131493003;
        public static final int color_309d19 = 2131493004;
        public static final int color_329e6b = 2131493005;
        public static final int color_33000000 = 2131493006;
        public static final int color_363636 = 2131493007;
        public static final int color_3BA924 = 2131493008;
        public static final int color_3F962D = 2131493009;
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
        /**
         * file_import_book_epub is 2131493090. The other file_import_book_* colors, declared much
         * further down, continue at 2131493091 to 2131493094, followed by file_import_btn_bg at
         * 2131493095.
         */
        public static final int file_import_book_epub = 2131493090;


        public static final int reader_big_text_color = 2131493241;
        public static final int theme_bg_pop = 2131493374;
        public static final int theme_bg_pop_division_line = 2131493375;
        public static final int theme_bg_setting_division_line = 2131493377;
        public static final int theme_text_file_explorer_down = 2131493390;
        public static final int theme_text_file_explorer_up = 2131493391;
        public static final int theme_title_color = 2131493395;
        /**
         * gray through gray8 hold 2131493098 to 2131493106 in suffix order. grayy, declared after
         * green2, holds 2131493107, between gray8 and green (2131493108).
         */
        public static final int gray = 2131493098;
        public static final int gray1 = 2131493099;
        public static final int gray2 = 2131493100;
        public static final int gray3 = 2131493101;
        public static final int gray4 = 2131493102;
        public static final int gray5 = 2131493103;
        public static final int gray6 = 2131493104;
        public static final int gray7 = 2131493105;
        public static final int gray8 = 2131493106;
        public static final int green = 2131493108;
        public static final int green2 = 2131493109;
        public static final int grayy = 2131493107;
        public static final int skin_menu_app_version_text_color = 2131493323;
        public static final int skin_menu_sign_color = 2131493327;
        public static final int skin_menu_user_text_color = 2131493328;
        public static final int skin_shelf_list_name_color = 2131493337;
        public static final int skin_shelf_list_color = 2131493335;
        public static final int skin_shelf_list_author_color = 2131493333;
        public static final int skin_shelf_list_line_color = 2131493336;
        public static final int skin_shelf_list_bg_color = 2131493334;
        public static final int skin_menu_list_bg_color = 2131493324;
        public static final int skin_menu_list_text_color = 2131493325;
        public static final int skin_menu_login_text_color = 2131493326;
        public static final int skin_menu_userbook_text_color = 2131493330;
        public static final int skin_menu_userbook_bg_color = 2131493329;
        public static final int tab_text_color = 2131493461;
        public static final int skin_second_menu_on_color = 2131493332;
        public static final int skin_second_menu_off_color = 2131493331;
        public static final int skin_tab_text_color_on = 2131493339;
        public static final int skin_tab_text_color_off = 2131493338;
        public static final int skin_bookshelf_title_color = 2131493322;
        public static final int skin_webview_header_color = 2131493340;
        public static final int skin_webview_header_title_color = 2131493341;
        public static final int skin_webview_original_title_sel_color = 2131493343;
        public static final int skin_webview_original_title_no_sel_color = 2131493342;
        public static final int skin_bookshelf_loading_color = 2131493321;
        public static final int keyboard_focus_stroke_color = 2131493148;
        public static final int keyboard_focus_solid_color = 2131493147;
        public static final int header_shadow_color = 2131493116;
        public static final int header_color = 2131493115;
        public static final int group_text_bg = 2131493114;
        public static final int header_text_color = 2131493117;
        public static final int iyd_button_text_up = 2131493121;
        public static final int iyd_button_text_down = 2131493120;
        /**
         * The shelf_long_press_* colors are declared up before down, but numbered down before up:
         * book_name_color_down is 2131493300 and _up is 2131493301, and tv_down is 2131493305 and
         * tv_up 2131493306.
         */
        public static final int shelf_long_press_tv_up = 2131493306;
        public static final int shelf_long_press_tv_down = 2131493305;
        public static final int shelf_long_press_book_name_color_up = 2131493301;
        public static final int shelf_long_press_book_name_color_down = 2131493300;
        public static final int shelf_long_press_tv_disable = 2131493304;
        public static final int shelf_long_press_bookinfo_color = 2131493302;
        public static final int shelf_long_press_bookname_color = 2131493303;
        public static final int popwindow_divider_color = 2131493232;
        public static final int popwindow_title_backgroud = 2131493233;
        public static final int sort_item_press = 2131493349;
        public static final int sort_item_unpress = 2131493350;

        public static final int shujia_item_press = 2131493317;

        public static final int seekbar_press = 2131493282;
        public static final int seekbar_bg = 2131493281;
        public static final int list = 2131493158;
        public static final int selected_grey = 2131493283;
        public static final int simulation_title_text = 2131493318;
        public static final int usersetting_first_line_text = 2131493403;
        public static final int usersetting_soft_bg_text_color = 2131493404;
        public static final int usersetting_split_line_color = 2131493405;
        public static final int iyd_reader_another_divider = 2131493130;

        /**
         * theme_text_common_disable (2131493384), _down (2131493385), _title1 and _title2
         * (2131493386 and 2131493387, declared later) and _up (2131493388) run in name order. The
         * declaration order here is the reverse of that.
         */
        public static final int theme_text_common_up = 2131493388;
        public static final int theme_text_common_down = 2131493385;
        public static final int theme_text_common_disable = 2131493384;
        public static final int theme_text_file_explorer_disable = 2131493389;
        public static final int theme_text_pop = 2131493392;
        public static final int theme_text_pop_edit = 2131493393;
        public static final int theme_label_color = 2131493379;
        public static final int transparent = 2131493398;
        public static final int pay_ad_text = 2131493446;
        public static final int menu_layout_default_text = 2131493443;
        public static final int menu_layout_another_default_text = 2131493442;
        public static final int menu_note_default_text = 2131493444;
        public static final int menu_text_color_disable = 2131493170;
        public static final int pop_bottom_text = 2131493447;
        public static final int iyd_bookshelf_text = 2131493434;
        public static final int iyd_2navigation_text = 2131493433;
        public static final int iyd_main_menu = 2131493435;
        public static final int mainmenu01 = 2131493168;
        public static final int mainmenu02 = 2131493169;
        public static final int theme_software_bg_color = 2131493383;
        public static final int theme_progressbar_bg_color = 2131493381;
        public static final int theme_progressbar_front_color = 2131493382;
        public static final int theme_content_color = 2131493378;
        public static final int theme_line_color = 2131493380;
        public static final int theme_text_common_title1 = 2131493386;
        public static final int theme_text_common_title2 = 2131493387;
        public static final int long_press_item_tv = 2131493439;
        public static final int skin_check_text_color_selector = 2131493458;
        public static final int skin_tab_text = 2131493459;
        public static final int reader_notemode = 2131493453;
        public static final int popcolor = 2131493452;
        public static final int pop_font_cancel_color = 2131493448;
        public static final int pop_font_color = 2131493449;
        public static final int reader_top_back = 2131493454;
        public static final int shelf_setting_tv_color = 2131493457;
        public static final int software_set_gray_white = 2131493460;

        // pop弹框中的颜色值 开始
        public static final int pop_default_text_color = 2131493224;
        /**
         * The pop_default_* colors, including pop_default_title_body_splite_color declared far
         * below at 2131493228, cover 2131493217 to 2131493229 without a gap, ordered by name.
         */
        public static final int pop_default_text_d_color = 2131493225;
        public static final int pop_default_text_u_color = 2131493226;
        public static final int pop_default_sub_text_color = 2131493223;

        public static final int pop_default_edit_text_color = 2131493221;
        public static final int pop_default_edit_buttom_color = 2131493218;

        public static final int pop_default_edit_ok_btn_text_u_color = 2131493220;
        public static final int pop_default_edit_ok_btn_text_d_color = 2131493219;
        public static final int pop_default_title_background_color = 2131493227;

        public static final int pop_default_splite_line_color = 2131493222;
        public static final int pop_default_compile_bookname_color = 2131493217;
        public static final int pop_default_title_line_color = 2131493229;
        // pop弹框中的颜色值 结束

        public static final int white = 2131493412;
        /**
         * white (2131493412) and yellow (2131493413) sit just below the second block that starts
         * at bg_base, while red drops back to 2131493267. Declarations that sit next to each other
         * here can come from different ranges.
         */
        public static final int yellow = 2131493413;
        public static final int red = 2131493267;

        public static final int second_list_default_color = 2131493277;


        /**
         * reader_menu_jump_confirm_text_down is 2131493248 and _up is 2131493249, again lower for
         * down, and reader_menu_jump_text follows at 2131493250.
         */
        public static final int reader_menu_jump_confirm_text_up = 2131493249;
        public static final int reader_menu_jump_confirm_text_down = 2131493248;
        public static final int reader_menu_jump_text = 2131493250;

        public static final int pop_backgroud_color = 2131493212;

        public static final int shelf_title_button_normal_color = 2131493314;
        public static final int shelf_title_button_press_color = 2131493315;

        public static final int share_type_layout_color = 2131493285;
        public static final int share_body_layout_color = 2131493284;

        public static final int root_bg_color = 2131493274;

        public static final int pay_prompt_fail = 2131493183;
        public static final int jump_percent_text = 2131493146;

        public static final int loading_layout_bg = 2131493160;
        public static final int loading_bottom_bg = 2131493159;

        public static final int iyd_reader_bg_custom = 2131493144;

        public static final int pop_dash_line_color = 2131493216;
        public static final int reader_font_download_btn = 2131493242;

        public static final int reader_another_text_color = 2131493240;
        public static final int reader_menu_bg_root_bg = 2131493246;
        public static final int reader_menu_font_background_color = 2131493247;
        public static final int reader_menu_light_frame_color = 2131493253;
        public static final int reader_menu_layout_style_color = 2131493251;
        public static final int reader_menu_layout_style_split_color = 2131493252;
        public static final int light_setting_system_button_green = 2131493154;
        public static final int light_setting_system_button_white = 2131493155;
        public static final int system_light_button_text_disable_gray = 2131493353;
        public static final int system_light_button_text_gray = 2131493354;
        public static final int system_light_button_text_green = 2131493355;

        public static final int webview_original_white_color = 2131493411;
        public static final int webview_original_green_color = 2131493408;

        public static final int logo = 2131493165;
        public static final int message_detail_bg = 2131493171;
        public static final int renren_sdk_title_text = 2131493273;
        public static final int renren_sdk_status_username_text = 2131493270;
        public static final int renren_sdk_title_bg = 2131493271;
        public static final int renren_sdk_title_border = 2131493272;
        public static final int renren_sdk_edittext_bg = 2131493268;
        public static final int renren_sdk_edittext_border = 2131493269;
        public static final int webview_header_color = 2131493407;
        public static final int webview_original_title_sel_color = 2131493410;
        public static final int webview_original_title_no_sel_color = 2131493409;
        public static final int reader_help_title = 2131493244;
        public static final int info_help_text_color = 2131493119;
        public static final int tab_btn_text = 2131493357;
        public static final int tab_item_text_color = 2131493358;
        public static final int tab_item_text_d_color = 2131493359;
        public static final int tab_text_press = 2131493360;
        public static final int tab_text_unpress = 2131493361;
        public static final int tabHostSplitLineColor = 2131493356;
        public static final int tabboard = 2131493362;
        /**
         * gridview_box_normal (2131493110), gridview_box_not_download (2131493111),
         * gridview_text_downloaded (2131493112) and gridview_text_not_download (2131493113) are
         * numbered in name order, not in this declaration order.
         */
        public static final int gridview_box_normal = 2131493110;
        public static final int gridview_text_downloaded = 2131493112;
        public static final int gridview_text_not_download = 2131493113;
        public static final int gridview_box_not_download = 2131493111;
        /**
         * pop_backgroud_color (2131493212) and pop_background_color (2131493214) differ by one
         * letter in their names and are separate fields. pop_backgroud_sel takes 2131493213
         * between them, so a misspelt reference still compiles against a neighbouring id.
         */
        public static final int pop_background_color = 2131493214;
        public static final int pop_background_press_color = 2131493215;
        public static final int pop_item_text_press_color = 2131493231;
        public static final int pop_item_press_color = 2131493230;

        public static final int reader_menu_order_color = 2131493254;
        public static final int reader_menu_background_color = 2131493245;

        public static final int scan_button_normal_color = 2131493275;
        public static final int scan_button_press_color = 2131493276;
        /**
         * The camel-case pop* colors spread over this class, from popBg at 2131493193 to popTitle
         * at 2131493211, form one gapless run in name order. pop_backgroud_color then continues it
         * at 2131493212.
         */
        public static final int popBottomTextNo = 2131493200;
        public static final int shelf_book_item_type = 2131493288;
        public static final int shelf_bg_default_color = 2131493287;
        public static final int second_list_select_color = 2131493278;
        public static final int login_hint_text = 2131493164;
        public static final int pop_text_white = 2131493451;
        public static final int pop_text_green = 2131493450;
        public static final int transparent2 = 2131493399;
        public static final int shlef_menu_divier = 2131493316;
        public static final int pop_default_title_body_splite_color = 2131493228;
        public static final int pop_backgroud_sel = 2131493213;
        public static final int shelf_setting_divider = 2131493309;
        public static final int shelf_setting_tv_common = 2131493310;
        public static final int shelf_setting_tv_down = 2131493311;

        public static final int popEditText = 2131493207;
        public static final int popEditTextHide = 2131493208;
        public static final int popTextBack = 2131493209;

        public static final int no_note_text = 2131493174;
        public static final int popDividingGrey = 2131493203;
        public static final int popDividingGreen = 2131493202;
        public static final int file_import_btn_bg = 2131493095;
        public static final int file_import_btn_text = 2131493429;
        public static final int file_import_book_pdf = 2131493091;
        public static final int file_import_book_txt = 2131493092;
        public static final int file_import_book_umd = 2131493094;
        public static final int file_import_book_type = 2131493093;
        public static final int file_import_order_item_text = 2131493430;
        public static final int file_import_order_item_text_down = 2131493096;
        public static final int file_import_order_item_text_up = 2131493097;
        public static final int file_import_scanning_text = 2131493431;
        /**
         * The iyd_reader_bg_* numbers follow string order. iyd_reader_bg_1 is 2131493131, then
         * bg_10, bg_11, bg_12 and bg_12_text take 2131493132 to 2131493135, and bg_2 to bg_9 take
         * 2131493136 to 2131493143. iyd_reader_bg_custom is 2131493144.
         */
        public static final int iyd_reader_bg_5 = 2131493139;
        public static final int iyd_reader_bg_6 = 2131493140;
        public static final int iyd_reader_bg_7 = 2131493141;
        public static final int iyd_reader_bg_8 = 2131493142;
        public static final int iyd_reader_bg_9 = 2131493143;
        public static final int iyd_reader_bg_10 = 2131493132;
        public static final int iyd_reader_bg_11 = 2131493133;
        public static final int iyd_reader_bg_12 = 2131493134;
        public static final int iyd_reader_bg_12_text = 2131493135;

        public static final int reader_font_download_color = 2131493243;
        public static final int voteSummaryTextColor = 2131493406;
        public static final int text_local_true = 2131493464;
        public static final int text_local_false = 2131493463;

        public static final int iyd_reader_divider = 2131493145;
        public static final int text_hint = 2131493368;

        /**
         * reader_text_color (2131493255), reader_text_color2 (2131493256), reader_text_frame_color
         * (2131493257), reader_text_frame_color_false (2131493258) and reader_text_selected_color
         * (2131493259) run consecutively in name order.
         */
        public static final int reader_text_color = 2131493255;
        public static final int reader_text_frame_color = 2131493257;
        public static final int reader_text_color2 = 2131493256;
        public static final int reader_text_selected_color = 2131493259;

        public static final int reader_text_frame_color_false = 2131493258;

        /**
         * no_note_text (2131493174) and the note_* colors from note_blue to note_list_background
         * (2131493175 to 2131493181) run together. note_gray_time (2131493180), declared far
         * below, fills the slot between note_gray_name and note_list_background.
         */
        public static final int note_list_background = 2131493181;
        public static final int note_gray = 2131493177;
        public static final int note_gray_name = 2131493179;
        public static final int note_default = 2131493176;
        public static final int note_blue = 2131493175;
        public static final int line_org = 2131493157;
        public static final int line_gap = 2131493156;
        public static final int note_gray2 = 2131493178;

        /**
         * sina_share
         */
        public static final int sina_share_total_text_color = 2131493320;
        public static final int sina_share_alerady_text_color = 2131493319;
        /*** beganing of socialList **/
        public static final int social_listview_color_u = 2131493346;
        public static final int social_listview_color_d = 2131493345;
        public static final int social_msg_textcolor = 2131493348;
        public static final int social_bookname_textcolor = 2131493344;
        public static final int social_litview_devide_color = 2131493347;

        /**
         * The shelf_cover_* numbers follow the names alphabetically, from shelf_cover_apk at
         * 2131493289 to shelf_cover_video at 2131493298, although they are declared in a different
         * order.
         */
        public static final int shelf_cover_txt = 2131493296;
        public static final int shelf_cover_umd = 2131493297;
        public static final int shelf_cover_pdf = 2131493294;
        public static final int shelf_cover_html = 2131493292;
        public static final int shelf_cover_epub = 2131493290;
        public static final int shelf_cover_music = 2131493293;
        public static final int shelf_cover_video = 2131493298;
        public static final int shelf_cover_apk = 2131493289;
        public static final int shelf_cover_file = 2131493291;
        public static final int shelf_cover_pic = 2131493295;

        /**
         * The iyd_note_* colors take 2131493122 to 2131493129 in name order.
         * iyd_reader_another_divider (2131493130) and the iyd_reader_bg_* colors continue straight
         * on from there.
         */
        public static final int iyd_note_activity_background = 2131493122;
        public static final int iyd_note_text = 2131493126;
        public static final int iyd_note_text_green = 2131493128;
        public static final int iyd_note_text_gray = 2131493127;
        public static final int iyd_note_title_green = 2131493129;
        public static final int iyd_note_frame = 2131493125;
        public static final int iyd_note_bottom_button_layout_divider = 2131493123;
        public static final int iyd_note_bottom_button_layout_gray = 2131493124;
        public static final int title_text = 2131493396;
        public static final int log_title_text = 2131493163;
        public static final int main_title_text = 2131493167;
        public static final int status_hint_text = 2131493351;
        public static final int status_publish_text_bg = 2131493352;
        public static final int iyd_reader_bg_1 = 2131493131;
        public static final int iyd_reader_bg_2 = 2131493136;
        public static final int iyd_reader_bg_3 = 2131493137;
        public static final int iyd_reader_bg_4 = 2131493138;
        public static final int keyboard_maintab_text_bg = 2131493436;
        public static final int user_guide_pop_list_itme_backgroud = 2131493402;
        public static final int user_guide_confirm_orange = 2131493401;
        public static final int user_guide_confirm_gray = 2131493400;
        public static final int layout_bg = 2131493153;
        public static final int knowledge_title_button_color = 2131493150;
        public static final int knowledge_title_button_down_color = 2131493151;
        public static final int knowledge_title_splite_line_color = 2131493152;
        public static final int knowledge_setting_text_color = 2131493437;

        /**
         * From here to the end of ColorRes, the fields use public final static. That is the same
         * modifier set as public static final, with the same inlining and the same absence of
         * class initialization on read.
         */
        public final static int import_book_group_background_color = 2131493118;

        public final static int shelf_item_bg_pressed = 2131493299;
        public final static int local_shelf_item_pressed = 2131493161;
        public final static int knowledge_item_bg_pressed = 2131493149;

        public final static int popBottomDividing = 2131493198;
        public final static int popBottomBgOff = 2131493196;
        public final static int popBottomBgOn = 2131493197;
        public final static int popBottomText = 2131493199;

        public final static int shelf_menu_bg = 2131493307;
        public final static int shelf_menu_divider = 2131493308;
        /**
         * Java names are case-sensitive, so sheLf_menu_divider (2131493286) and shelf_menu_divider
         * (2131493308) are separate fields with unrelated numbers.
         */
        public final static int sheLf_menu_divider = 2131493286;
        public final static int log_content_bg = 2131493162;
        public final static int shelf_sort_text_u_color = 2131493313;
        public final static int shelf_sort_text_d_color = 2131493312;

        public final static int main_bg = 2131493166;
        public final static int text_title = 2131493373;
        public final static int text_color = 2131493366;
        public final static int text_head_gray = 2131493367;
        public final static int text_not_press = 2131493370;
        public final static int popBg = 2131493193;
        public final static int popBgGreen = 2131493194;
        public final static int popBgWhite = 2131493195;
        public final static int popContent = 2131493201;
        public final static int popEdit = 2131493204;
        public final static int popEditBgWhite = 2131493206;
        public final static int popEditBgGreen = 2131493205;
        public final static int popTitle = 2131493211;
        public final static int text_num_gray = 2131493371;
        public final static int readerpopumenu_bg = 2131493260;
        public final static int note_gray_time = 2131493180;
        public final static int popTextWhite = 2131493210;

        /**
         * The six qipao_* colors take 2131493234 to 2131493239 in name order, from qipao_book to
         * qipao_yuebao.
         */
        public final static int qipao_book = 2131493234;
        public final static int qipao_bottle = 2131493235;
        public final static int qipao_chaoren = 2131493236;
        public final static int qipao_default = 2131493237;
        public final static int qipao_ireader = 2131493238;
        public final static int qipao_yuebao = 2131493239;
    }

    /**
     * Animation ids, all constant variables. abc_fade_in, at 2130968576, holds the smallest number
     * here, and the rest are listed without regard to their numbers.
     */
    public static final class AnimRes {

        public static final int abc_fade_in = 2130968576;
        public static final int abc_fade_out = 2130968577;
        public static final int abc_grow_fade_in_from_bottom = 2130968578;
        public static final int abc_shrink_fade_out_from_bottom = 2130968579;
        public static final int alpha_in = 2130968581;
        public static final int alpha_out = 2130968582;
        /**
         * slide_in_from_bottom and slide_in_from_top take 2130968619 and 2130968620, and
         * slide_out_to_bottom and slide_out_to_top take 2130968624 and 2130968625. slide_left_in
         * and slide_left_out (2130968621 and 2130968622) fall between them in number.
         */
        public static final int slide_in_from_bottom = 2130968619;
        public static final int slide_out_to_bottom = 2130968624;
        public static final int slide_in_from_top = 2130968620;
        public static final int slide_out_to_top = 2130968625;
        /**
         * pop_dismiss_anim (2130968600), pop_in_anim (2130968601), pop_out_anim (2130968602) and
         * pop_show_anim (2130968603) are numbered in name order, although pop_show_anim is
         * declared first.
         */
        public static final int pop_show_anim = 2130968603;
        public static final int pop_dismiss_anim = 2130968600;
        public static final int pop_in_anim = 2130968601;
        public static final int pop_out_anim = 2130968602;

        public static final int coupon_tip_bottom_in = 2130968592;
        public static final int coupon_tip_bottom_out = 2130968593;
        public static final int reader_menu_in = 2130968604;
        public static final int reader_menu_out = 2130968605;
        /**
         * reader_slide_left_in to reader_slide_right_out take 2130968606 to 2130968609, directly
         * after reader_menu_in and reader_menu_out (2130968604 and 2130968605).
         * reader_slide_top_in and reader_slide_top_out, declared later, continue at 2130968610 and
         * 2130968611.
         */
        public static final int reader_slide_left_in = 2130968606;
        public static final int reader_slide_left_out = 2130968607;
        public static final int reader_slide_right_in = 2130968608;
        public static final int reader_slide_right_out = 2130968609;
        public static final int slide_bottom_in = 2130968616;
        public static final int slide_bottom_out = 2130968617;
        public static final int slide_left_in = 2130968621;
        public static final int slide_left_out = 2130968622;
        public static final int slide_right_in = 2130968626;
        public static final int slide_right_out = 2130968627;
        public static final int slide_top_in = 2130968628;
        public static final int slide_top_out = 2130968629;
        /**
         * scale_small (2130968615) is declared before scale_big (2130968614), so here too the
         * listing order is not the numeric order.
         */
        public static final int scale_small = 2130968615;
        public static final int scale_big = 2130968614;
        public static final int loading_anim = 2130968595;
        /**
         * accelerate_interpolator (2130968580) and decelerate_interpolator (2130968594) are
         * declared together but are fourteen apart in value.
         */
        public static final int accelerate_interpolator = 2130968580;
        public static final int decelerate_interpolator = 2130968594;
        public static final int speeed_taost_enter = 2130968630;
        public static final int speeed_taost_exit = 2130968631;
        public static final int reader_slide_top_in = 2130968610;
        public static final int reader_slide_top_out = 2130968611;
        public static final int backgroud_turn_gray = 2130968589;

        public final static int options_panel_enter = 2130968596;
        public final static int options_panel_exit = 2130968597;
    }

    /**
     * View ids read as AppResourceIds.IdRes.name; the values are those of Id.
     */
    public static final class IdRes {
        /**
         * Constant-variable copies of 32 of Id's view ids. For example, auto_book_name is
         * 2131558587 in both holders. Because these are constants, they work where Id's blank
         * finals can't, such as switch case labels, and reading them never initializes Id.
         */
        public static final int auto_book_name = 2131558587;
        public static final int auto_check_box = 2131558588;
        public static final int btn_buy_back = 2131558885;
        public static final int catalog_close = 2131558718;
        public static final int catalog_viewPager = 2131558983;
        public static final int circle_image = 2131559333;
        public static final int custom_bg12_layout = 2131559331;
        /**
         * Listed in name order, so custom_bg_10 to custom_bg_12 come before custom_bg_2 here even
         * though their numbers (2131559329 to 2131559335) are higher.
         */
        public static final int custom_bg_1 = 2131559320;
        public static final int custom_bg_10 = 2131559329;
        public static final int custom_bg_11 = 2131559330;
        public static final int custom_bg_12 = 2131559335;
        public static final int custom_bg_2 = 2131559321;
        public static final int custom_bg_3 = 2131559322;
        public static final int custom_bg_4 = 2131559323;
        public static final int custom_bg_5 = 2131559324;
        public static final int custom_bg_6 = 2131559325;
        public static final int custom_bg_7 = 2131559326;
        public static final int custom_bg_8 = 2131559327;
        public static final int custom_bg_9 = 2131559328;
        public static final int custom_bg_blank = 2131559317;
        public static final int custom_bg_custom = 2131559332;
        public static final int custom_bg_custom_text = 2131559334;
        public static final int custom_bg_recommend_1 = 2131559337;
        public static final int custom_bg_recommend_2 = 2131559338;
        public static final int custom_bg_recommend_3 = 2131559339;
        public static final int custom_bg_recommend_4 = 2131559340;
        public static final int ll_setting_autobuy_nobook = 2131558886;
        public static final int lv_setting_auto_buy = 2131558887;
        /**
         * tab_bookmark (2131558927) is one above tab_catalog (2131558926), while tab_note jumps to
         * 2131558982.
         */
        public static final int tab_bookmark = 2131558927;
        public static final int tab_catalog = 2131558926;
        public static final int tab_note = 2131558982;
        /**
         * Last of the 32. Any name added here needs the same number that Id assigns to it, or the
         * two holders will give different ids for the same name.
         */
        public static final int title = 2131558719;
    }

    /**
     * Layout ids read as AppResourceIds.LayoutRes.name.
     */
    public static final class LayoutRes {
        /**
         * Thirteen layout ids, all constant variables, listed in name order with numbers rising
         * from 2130903061 to 2130903303.
         */
        public static final int auto_buy_item = 2130903061;
        public static final int buy_setting_layout = 2130903100;
        public static final int catalog_fragment_layout = 2130903115;
        public static final int chapter_list_item = 2130903119;
        public static final int chapter_list_layout = 2130903121;
        /**
         * fragment_custom_bg (2130903172), fragment_fullsearch (2130903174) and fragment_more
         * (2130903180) share a prefix but are not consecutive, so each has to be referenced by its
         * own name.
         */
        public static final int fragment_custom_bg = 2130903172;
        public static final int fragment_fullsearch = 2130903174;
        public static final int fragment_more = 2130903180;
        public static final int fullsearch_list_item = 2130903188;
        /**
         * listen_book_dialog (2130903216) and listen_book_timer (2130903220) are four apart. Here,
         * too, no layout id is derived from another.
         */
        public static final int listen_book_dialog = 2130903216;
        public static final int listen_book_timer = 2130903220;
        public static final int reader_font_download_tips = 2130903301;
        /**
         * Last and largest layout id, 2130903303, two above reader_font_download_tips at
         * 2130903301.
         */
        public static final int reader_guide_layout = 2130903303;
    }
}
