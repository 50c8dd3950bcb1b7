package com.belderix.iydbooknote;

/**
 * Resource ids of the note screens, grouped by kind. A value written as a number is pinned to
 * that number in res/values/public.xml; the others are the generated R's.
 */
public final class Res {

    public static final class AnimRes {
        public static final int slide_left_out = 2130968622;
        public static final int slide_right_in = 2130968626;
    }

    public static final class DrawableRes {
        public static final int default_image = 2130837827;
        public static final int default_image_small = 2130837828;
    }

    public static final class IdRes {
        public static final int bookname = R.id.bookname;
        public static final int close_layout = R.id.close_layout;
        public static final int content_string_textview = 2131558762;
        public static final int iyd_home_btn = 2131558765;
        public static final int no_data_layout = 2131558768;
        public static final int noteWebView = R.id.noteWebView;
        public static final int note_ListView = R.id.note_ListView;
        public static final int note_book_cover = R.id.note_book_cover;
        public static final int note_book_name = R.id.note_book_name;
        public static final int note_detail_menu = R.id.note_detail_menu;
        public static final int note_edit_edittext = 2131558763;
        public static final int note_edit_ensure = 2131558475;
        public static final int note_menubar_layout = R.id.note_menubar_layout;
        public static final int note_number = R.id.note_number;
        public static final int note_top_back = 2131558473;
        public static final int note_top_export = R.id.note_top_export;
        public static final int note_update_time = R.id.note_update_time;
        public static final int search_btn = 2131558766;
        public static final int title_layout = 2131558471;
    }

    public static final class LayoutRes {
        public static final int book_note_item = R.layout.book_note_item;
        public static final int booknote_layout = R.layout.booknote_layout;
        public static final int note_edit_layout = 2130903256;
    }

    public static final class StringRes {
        public static final int str_booknote_common_share_cancel = 2131296529;
        public static final int str_booknote_del_success = R.string.str_booknote_del_success;
        public static final int str_booknote_num = R.string.str_booknote_num;
        public static final int str_booknote_update_time = R.string.str_booknote_update_time;
        public static final int str_common_get_data = 2131296699;
    }
}
