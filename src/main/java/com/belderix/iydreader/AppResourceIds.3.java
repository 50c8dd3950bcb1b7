package com.belderix.iydreader;

// 资源id集合
public final class AppResourceIds {

    /**
     * Drawable ids, one static field per image or selector, read as AppResourceIds.Drawable2.name.
     * Most members are final constants; the non-final ones hold 0 until assigned at run time.
     */
    public static final class Drawable2 {
        /**
         * Final int fields with a constant initializer are compile-time constants. javac copies
         * the number into every class that reads them, so a changed value only reaches readers
         * that are rebuilt.
         */
        public static final int com_sina_weibo_sdk_button_blue = 2130837773;
        public static final int com_sina_weibo_sdk_button_grey = 2130837774;
        public static final int com_sina_weibo_sdk_login_button_with_account_text = 2130837775;
        public static final int com_sina_weibo_sdk_login_button_with_frame_logo = 2130837776;
        public static final int com_sina_weibo_sdk_login_button_with_original_logo = 2130837777;
        public static final int commen_btn_down = 2130837778;
        public static final int commen_btn_yellow_down = 2130837779;
        public static final int commen_btn_yellow_up = 2130837780;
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
        /**
         * The values skip from 2130837794 to 2130837798, so three numbers between common_loading
         * and content_corner have no field here. Never derive an id by offset from a neighbour;
         * use the field by name.
         */
        public static final int content_corner = 2130837798;
        public static final int content_discard = 2130837799;
        public static final int corner = 2130837800;
        public static final int coupon_guide_image = 2130837802;
        /**
         * Not final and with no initializer, so Java starts this at 0 until some code assigns it,
         * and 0 is never a valid Android resource id. Reads of this field are not inlined, so they
         * see whatever value was stored at run time. Any lookup through it must run after that
         * assignment.
         */
        public static int coupon_tip_img;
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
        /**
         * download_continue, download_stop and draw_choose are non-final as well, so each reads 0
         * until assigned.
         */
        public static int download_continue;
        public static int download_stop;
        public static int draw_choose;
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
         * This value lies far outside its neighbours. It is 2130838878 against 2130837898 above
         * and 2130837900 below, 978 past the next entry. Ordering or range checks by value will
         * not follow the order of the names here.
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
        /**
         * All twelve font fields are non-final and start at 0. They are listed in text order, so
         * font10 to font12 come before font2, unlike the final font_* entries below that carry
         * fixed ids.
         */
        public static int font1;
        public static int font10;
        public static int font11;
        public static int font12;
        public static int font2;
        public static int font3;
        public static int font4;
        public static int font5;
        public static int font6;
        public static int font7;
        public static int font8;
        public static int font9;
        public static final int font_footer_bg = 2130837922;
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
        public static final int horizontal_guide_1 = 2130837949;
        /**
         * Non-final, unlike horizontal_guide_1, so this reads 0 until assigned.
         */
        public static int horizontal_guide_2;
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
        public static final int icon_point = 2130838001;
        public static final int icon_point_pre = 2130838002;
        /**
         * Non-final and 0 until assigned; icon_push_small below is a fixed constant.
         */
        public static int icon_push;
        public static final int icon_push_small = 2130838005;
        /**
         * icon_reader_day and icon_reader_night are non-final, while icon_reader_mode_select
         * between them is a fixed constant.
         */
        public static int icon_reader_day;
        public static final int icon_reader_mode_select = 2130838007;
        public static int icon_reader_night;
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
        /**
         * Ids follow the text order of the names, not the numeric suffix. menu_bg_1 is 2130838146,
         * and the next id, 2130838147, is menu_bg_10, while menu_bg_2 is 2130838150. So menu_bg_1
         * + n does not give menu_bg_(1+n).
         */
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
         * A selected variant is not always its base id plus one. menu_custom_bg_2 is 2130838170
         * and its selected form is 2130838171, a gap of 1. menu_custom_bg_1 is 2130838162 and
         * menu_custom_bg_1_selected is 2130838169, a gap of 7, because the _10 to _12 entries sort
         * in between.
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
        /**
         * Non-final and 0 until assigned, while menu_header_tab_bg just above is a fixed constant.
         */
        public static int menu_header_tab_selected;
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
        /**
         * Non-final and 0 until assigned; the _bottom variant below is a fixed constant.
         */
        public static int note_menu_bg_shape;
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
        /**
         * order_reverse and order_sequence are both non-final and read 0 until assigned.
         */
        public static int order_reverse;
        public static int order_sequence;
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
        /**
         * reader_bg, reader_bg5, reader_bg6 and reader_bg8 are the only reader_bg fields, and all
         * are non-final with a starting value of 0.
         */
        public static int reader_bg;
        public static int reader_bg5;
        public static int reader_bg6;
        public static int reader_bg8;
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
        /**
         * The liked form is non-final while reader_chaptercomment_like is a fixed constant. Code
         * switching between the two gets 0 for the liked state until this is assigned.
         */
        public static int reader_chaptercomment_liked;
        /**
         * Both keyboard button states are non-final and 0 until assigned.
         */
        public static int reader_keyboard_button_bg_off;
        public static int reader_keyboard_button_bg_on;
        public static final int reader_listen_book_btn = 2130838458;
        public static final int reader_listen_book_btn_press = 2130838459;
        public static final int reader_listen_book_exit_btn = 2130838460;
        public static final int reader_listen_book_timer_down = 2130838461;
        /**
         * Only the up state is non-final. reader_listen_book_timer_down above is a fixed constant,
         * so the pair can disagree until this field is set.
         */
        public static int reader_listen_book_timer_up;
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
        /**
         * reader_menu_top_note and reader_menu_top_note_del are non-final, while the other
         * reader_menu_top_* entries are fixed constants.
         */
        public static int reader_menu_top_note;
        public static int reader_menu_top_note_del;
        public static final int reader_menu_top_search = 2130838485;
        /**
         * Non-final and 0 until assigned.
         */
        public static int reader_migu;
        public static final int reader_nobookmarks = 2130838487;
        public static final int reader_nopostil = 2130838488;
        /**
         * Non-final and 0 until assigned, while reader_note_n and reader_note_p below are fixed
         * constants.
         */
        public static int reader_note_mirror;
        public static final int reader_note_n = 2130838490;
        public static final int reader_note_p = 2130838491;
        public static final int reader_res_bookmarkdel_p = 2130838493;
    }
}
