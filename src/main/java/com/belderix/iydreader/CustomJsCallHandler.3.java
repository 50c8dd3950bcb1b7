package com.belderix.iydreader;

// Holds the view id constants of the nested Id class.
public final class CustomJsCallHandler {
    /**
     * Id holds only int fields, so it never needs an instance and callers read it as
     * CustomJsCallHandler.Id.name. Every literal value here starts with 0x7f0d. That makes each
     * one a positive int with the top bit clear, running from 0x7f0d0000 to 0x7f0d08b6.
     */
    public static final class Id
    {

        /**
         * A field with no initializer, like this one, is a blank final and not a constant
         * expression. Callers read it at run time, and it cannot be used as a switch case label.
         * Java requires each such field to be assigned exactly once while Id is initialized.
         */
        public static final int custom_bg_recommend_3;
        public static final int custom_bg_recommend_4;
        /**
         * A field with a literal initializer is a compile-time constant, and its value is copied
         * into each calling class when that class compiles. A changed value therefore reaches only
         * callers that are recompiled. For example, 0x7f0d0412 is 0x7f0d0000 (2131558400) plus
         * 0x412 (1042), which gives 2131559442.
         */
        public static final int custom_layout = 0x7f0d0412;
        public static final int del_pop_delete = 0x7f0d02ca;
        public static final int del_pop_edit = 0x7f0d02c4;
        public static final int del_pop_empty = 0x7f0d02cc;
        public static final int del_tv = 0x7f0d02cb;
        public static final int delete_book_button_layout = 0x7f0d02bf;
        public static final int delete_lin;
        public static final int delete_textview;
        /**
         * Fields are listed by name, not by value, so neighbouring lines do not hold neighbouring
         * values. The dialog_confirm_ ids cover 0x7f0d02d4 to 0x7f0d02d8, and in value order they
         * run titel_layout, title, content, cancel_btn, ensure_btn.
         */
        public static final int dialog_confirm_cancel_btn = 0x7f0d02d7;
        public static final int dialog_confirm_content = 0x7f0d02d6;
        public static final int dialog_confirm_ensure_btn = 0x7f0d02d8;
        public static final int dialog_confirm_titel_layout = 0x7f0d02d4;
        public static final int dialog_confirm_title = 0x7f0d02d5;
        public static final int dialog_tittle = 0x7f0d04c0;
        public static final int disabled = 0x7f0d0014;
        public static final int download_cancel;
        public static final int download_ok;
        public static final int download_progress;
        /**
         * 0x7f0d0000 is the lowest value in the class. Ids 0x7f0d0000 to 0x7f0d000b are spread
         * across unrelated names such as get_book_brier, grid_id, pay_confirm_1 and scrollview.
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
        /**
         * flingRemove, onDown, onLongPress and onMove take the consecutive values 0x7f0d000f to
         * 0x7f0d0012.
         */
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
        public static final int jump_bottom_first = 0x7f0d021f;
        public static final int jump_divider = 0x7f0d021e;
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
        /**
         * left is 0x7f0d001c and right is 0x7f0d001d, inside the 0x7f0d0014 to 0x7f0d0020 run that
         * also holds disabled, manualOnly, the pull* ids, flip, rotate, fullscreen, margin and
         * none.
         */
        public static final int left = 0x7f0d001c;
        public static final int leftText = 0x7f0d04f3;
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
        /**
         * The pop_confirm_ ids cover 0x7f0d066f to 0x7f0d0673. In value order they run
         * titel_layout, title, content, cancel_btn, ensure_btn, matching the dialog_confirm_ ids.
         */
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
        /**
         * pullDownFromTop, pullFromEnd, pullFromStart and pullUpFromBottom take 0x7f0d0016 to
         * 0x7f0d0019, in the same order as their names.
         */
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
        /**
         * 0x7f0d08b6 is the highest value in the class: 0x7f0d0000 plus 0x8b6 (2230), which gives
         * 2131560630.
         */
        public static final int wps_plugin_downloa_confirm = 0x7f0d08b6;
    }
}
