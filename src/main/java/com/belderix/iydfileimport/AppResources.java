package com.belderix.iydfileimport;

/**
 * Resource ids of the file import screens, read as constants. Names that have a number of their
 * own keep it (public.xml pins them); the others are the generated R's.
 */
public final class AppResources {

    public static final class Ids {
        public static final int file_import_listview = R.id.file_import_listview;
        public static final int import_all_btn = R.id.import_all_btn;
        public static final int import_sel = R.id.import_sel;
        public static final int import_select = R.id.import_select;
        public static final int lin_search = 2131559504;
        public static final int loading = R.id.loading;
        public static final int no_book = R.id.no_book;
        public static final int not_find_book = R.id.not_find_book;
        public static final int not_find_books = R.id.not_find_books;
        public static final int scan = R.id.scan;
        public static final int search_button = R.id.search_button;
        public static final int search_close = 2131559506;
        public static final int search_et = 2131559505;
        public static final int support = R.id.support;
        public static final int textNum = R.id.textNum;
    }

    public static final class id {
        public static final int book_local_import = R.id.book_local_import;
        public static final int book_shelf_search = R.id.book_shelf_search;
        public static final int close_layout = R.id.close_layout;
        public static final int contanir = R.id.contanir;
        public static final int contanirr = R.id.contanirr;
        public static final int file_import = R.id.file_import;
        public static final int file_import_result_title = R.id.file_import_result_title;
        public static final int import_home_btn = R.id.import_home_btn;
        public static final int import_sel = R.id.import_sel;
        public static final int import_wenjianjia = R.id.import_wenjianjia;
        public static final int line1 = R.id.line1;
        public static final int line2 = R.id.line2;
        public static final int line_layout = R.id.line_layout;
        public static final int select_zhineng = R.id.select_zhineng;
    }

    public static final class StringIds {
        public static final int del_all_select = R.string.del_all_select;
        public static final int shelf_select = 2131296483;
        public static final int str_common_get_data = 2131296699;
        public static final int str_importbooks_all_import = R.string.str_importbooks_all_import;
        public static final int str_importbooks_all_import2 = R.string.str_importbooks_all_import2;
        public static final int str_importbooks_all_import3 = R.string.str_importbooks_all_import3;
        public static final int str_importbooks_notfind_book = R.string.str_importbooks_notfind_book;
        public static final int str_rar_fail = R.string.str_rar_fail;
        public static final int str_rar_sucess = R.string.str_rar_sucess;
        public static final int str_saomiao_import1 = R.string.str_saomiao_import1;
        public static final int str_saomiao_import2 = R.string.str_saomiao_import2;
        public static final int str_sousuo_import1 = R.string.str_sousuo_import1;
        public static final int str_sousuo_import11 = R.string.str_sousuo_import11;
        public static final int str_sousuo_import2 = R.string.str_sousuo_import2;
    }

    public static final class Layouts {
        public static final int znimportfile = R.layout.znimportfile;
    }

    public static final class layout {
        public static final int file_import_result = R.layout.file_import_result;
    }

    public static final class Anims {
        public static final int reader_menu_in = 2130968604;
        public static final int reader_menu_out = 2130968605;
    }

    public static final class anim {
        public static final int abc_fade_in = 2130968576;
        public static final int abc_fade_out = 2130968577;
    }
}
