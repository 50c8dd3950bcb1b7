package com.belderix.iydreader;

/**
 * Holds int identifiers grouped by kind in nested classes. The same simple name can appear in more
 * than one group with a different value, so callers must qualify it with the group, as in
 * Id.btn_back versus Drawable2.btn_back.
 */
public final class AppResourceIds {

    /**
     * These fields are blank finals, assigned in the static block below rather than at
     * declaration. That makes them ordinary static reads, not constant expressions. They cannot be
     * used as switch case labels, they are not inlined into other classes, and the first read of
     * any of them runs the whole static block.
     */
    public static final class Id {
        /**
         * Every value assigned in the static block lies between 2131558473 and 2131560126. The
         * Drawable2 values with initializers lie between 2130837505 and 2130837753, so no value
         * from one group equals one from the other.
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
        /**
         * Drawable2 also declares baidu_search, with a different value, so an unqualified name
         * here can pick the wrong group.
         */
        public static final int baidu_search;
        public static final int baidu_search_tv;
        public static final int bg_light_bt0;
        public static final int bg_light_bt1;
        public static final int bg_light_bt2;
        public static final int bg_light_bt3;
        public static final int bg_light_point;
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
        /**
         * Drawable2 also declares btn_back, with the value 2130837690. This one is 2131559342, and
         * the two are not interchangeable.
         */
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
        public static final int layout_custom_left_height;
        public static final int layout_custom_left_minus;
        public static final int layout_custom_left_plus;
        public static final int layout_custom_letter_minus;
        public static final int layout_custom_letter_plus;

        static {
            // Every blank final declared in Id must be assigned exactly once in this block. A
            // declared field with no assignment here, or one assigned twice, fails to compile. The
            // order of the assignments does not matter, since none reads another.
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
            // bg_light_bt0 to bg_light_bt3 are consecutive, 2131559426 to 2131559429, and
            // bg_light_point follows at 2131559430. Index n maps to bg_light_bt0 + n for n from 0
            // to 3.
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
            // custom_bg_1 through custom_bg_11 are consecutive, from 2131559320 to 2131559330, but
            // custom_bg_12 is 2131559335, not 2131559331. Offset arithmetic such as custom_bg_1 +
            // (n - 1) only holds for n from 1 to 11.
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
            // error_text_1 to error_text_4 run consecutively from 2131559458 to 2131559461.
            // error_text_other is 2131559438 and lies outside that run, so a loop over the run
            // does not reach it.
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
            // The language values are not contiguous with each other. putonghua_boy at 2131559632
            // and putonghua_girl at 2131559636 fall between them, so the dialect options cannot be
            // walked by offset.
            language_dongbei = 2131559639;
            language_guangdong = 2131559637;
            language_henan = 2131559633;
            language_hunan = 2131559634;
            language_sichuan = 2131559638;
            language_tongyin = 2131559640;
            // The layout_custom rows each follow the same pattern: minus, then the value view,
            // then plus on consecutive numbers. The letter row is 2131559381, 382, 383; line is
            // 384 to 386; paragraph 387 to 389; top 390 to 392; left 393 to 395. In this block,
            // left and letter name the middle view height and space respectively.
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
            // menu_layout_bg_1 to menu_layout_bg_4 take 2131559369 to 372, and
            // menu_layout_bg_custom follows at 373. menu_layout_plan_1 to menu_layout_plan_3 take
            // 365 to 367, with menu_layout_plan_custom at 368.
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
            // Each note line colour pairs a layout with the view one number above it: orange
            // 2131559586 and 587, green 588 and 589, blue 590 and 591, purple 592 and 593.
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
            // The timer values rise with the duration in the name: fifteen 2131559652, thirty 653,
            // forty_five 654, sixty 655, ninety 656, one_hundred_and_twenty 657. The assignments
            // below are in name order, not value order, so sixty and thirty come last.
            timer_fifteen_minute = 2131559652;
            timer_forty_five_minute = 2131559654;
            timer_ninety_minute = 2131559656;
            timer_one_hundred_and_twenty_minute = 2131559657;
            timer_setting_layout = 2131559651;
            timer_sixty_minute = 2131559655;
            timer_thirty_minute = 2131559653;
            title = 2131558719;
            top_layout = 2131559473;
            volume_sound = 2131559425;
            volume_turn = 2131559424;
            word_cidian = 2131559006;
        }
    }

    /**
     * Unlike Id, these fields are initialized at declaration, so each one with a literal is a
     * compile-time constant. Other classes inline the number, so changing a value here has no
     * effect on them until they are recompiled. Reading one does not trigger initialization of
     * this class, and it can serve as a switch case label.
     */
    public static final class Drawable2 {
        /**
         * The values shown increase in declaration order but with gaps, for example 2130837506
         * then 2130837509. Adding or subtracting from one value does not yield the next name's
         * value.
         */
        public static final int aaa = 2130837505;
        public static final int actionbar_back = 2130837506;
        public static final int actionbar_mzread = 2130837509;
        public static final int add_book_cover_grid = 2130837512;
        public static final int add_classification_down = 2130837522;
        public static final int add_classification_up = 2130837523;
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
        public static final int checkbox_another_normal = 2130837735;
        public static final int checkbox_another_normal_focused = 2130837736;
        public static final int checkbox_another_pressed = 2130837737;
        public static final int checkbox_another_pressed_focused = 2130837738;
        public static final int checkbox_green_select = 2130837739;
        public static final int checkbox_normal = 2130837740;
        public static final int checkbox_nosel = 2130837741;
        public static final int checkbox_pressed = 2130837742;
        public static final int checkbox_sel = 2130837743;
        public static final int cidian_backgroun_1 = 2130837746;
        public static final int cidian_backgroun_2;
        public static final int cidian_background;
        public static final int cidian_ch = 2130837749;
        public static final int cidian_en = 2130837750;
        public static final int class_book_class_tag_check_box = 2130837751;
        public static final int class_ok_iv_bg = 2130837752;
        public static final int cm_recomment_close = 2130837753;
        public static final int colorpicker400;
        public static final int colorpicker_bg_select;
        public static final int colorpicker_font_select;
    }
}
