package com.belderix.iydreader;

/**
 * A final holder of int constants, grouped by kind into the nested classes below. It declares no
 * instance state or methods, so it is used only through static field access such as
 * CustomJsCallHandler.Strings.str_loading.
 */
public final class CustomJsCallHandler {

    /**
     * int identifiers for strings. Two declaration forms are mixed here and they behave
     * differently. Fields with a value on the declaration are compile-time constants, while blank
     * finals get their value in the static block and are read at run time.
     */
    public static final class Strings {
        /**
         * This is a blank final, so Java requires exactly one assignment to it in the static block
         * below. Adding a field like this without an assignment there, or assigning it twice, is a
         * compile error.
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
         * From here on the values are given on the declaration, which makes them constant
         * variables. The compiler copies their values into every class that reads them, so a
         * changed number takes effect there only after those classes are recompiled. Unlike the
         * blank finals above, these may also serve as switch case labels.
         */
        public static final int tab_ranking=2131297476;
        public static final int tab_shelf=2131297477;
        public static final int theme=2131297478;
        public static final int tip1=2131297479;
        public static final int tip2=2131297480;
        public static final int tip3=2131297481;
        public static final int tip4=2131297482;
        /**
         * Values are not always adjacent: tts_toast_format is 2131297483 and wave is 2131297493, a
         * gap of 10. Stepping from one identifier to the next by adding 1 does not reach the next
         * name.
         */
        public static final int tts_toast_format=2131297483;
        public static final int wave=2131297493;
        public static final int white=2131297494;
        public static final int yellow=2131297496;

        static {
            // Reading any field assigned in this block starts initialization of Strings on first
            // use. These values are not fixed at compile time, so using one of these fields as a
            // switch case label fails to compile. Keep exactly one assignment for each blank final
            // declared above.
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
            // Numeric order does not follow name order here. str_reader_content_default through
            // str_reader_coupon_tv are 2131297586 to 2131297589, far above their neighbours
            // str_reader_above_chapter at 2131297101 and str_reader_download_fail at 2131297110.
            // Comparing these identifiers or checking them against a range therefore says nothing
            // about their names.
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
            // This value is also out of sequence: 2131297596 is above every other value in this
            // class, while str_tijiao right after it is 2131297414.
            str_string_default_font=2131297596;
            str_tijiao=2131297414;
            str_tijiao_error=2131297415;
            str_tijiao_success=2131297416;
        }
    }

    /**
     * int identifiers for file-type icons. The nine values form the consecutive run 2131165184 to
     * 2131165192 in name order, with chm first and txt last, so every value here is distinct.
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
         * This takes 2131165191, the slot between rtf at 2131165190 and txt at 2131165192. It is
         * declared with its value, so it is a compile-time constant, while its neighbours are
         * assigned in the static block. Editing their assignments does not change it.
         */
        public static final int synchro=2131165191;
        public static final int txt;

        static {
            // Each blank final declared above is assigned here exactly once. A missing or repeated
            // assignment will not compile.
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
     * int identifiers for layouts. Like Strings, this class mixes compile-time constants with
     * blank finals set in the static block. Values rise with the names but have gaps. For example,
     * catalog_fragment_layout is 2130903115 and catalog_header_view is 2130903116, but
     * chapter_list_item at 2130903119 is followed by chapter_list_layout at 2130903121.
     */
    public static final class Layout {
        public static final int activity_custom_webview=2130903044;
        public static final int activity_index_gallery_item=2130903046;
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
        public static final int font_list_footer;
        public static final int font_list_item;
        public static final int fragment_auto_read;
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
            // Values assigned here interleave with the declared constants above rather than
            // forming a separate block. auto_buy_item at 2130903061 falls between
            // activity_index_gallery_item at 2130903046 and book_bag_layout at 2130903064, so a
            // new number has to be checked against both forms.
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
     * int identifiers for views. Declaration order is by name, not by number. LinearLayout01 is
     * 2131559671 while LinearLayout02 is the lower 2131559076, and both at 2131558419 sits far
     * below its neighbours.
     */
    public static final class Id {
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
         * bb00 through bb09 are the consecutive values 2131559306 to 2131559315. bg_first_group
         * and bg_second_group take the two values just below, 2131559304 and 2131559305. This run
         * exists only in the numbers as written, so renumbering one entry breaks it.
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
        /**
         * These are declared by name, but the numbers run in a different order: cover_rect
         * 2131559083, cover_top 2131559084, cover_bottom 2131559085, cover_left 2131559086,
         * cover_right 2131559087.
         */
        public static final int cover_bottom=2131559085;
        public static final int cover_left=2131559086;
        public static final int cover_rect=2131559083;
        public static final int cover_right=2131559087;
        public static final int cover_top=2131559084;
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
    }
}
