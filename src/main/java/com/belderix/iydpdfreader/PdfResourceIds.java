package com.belderix.iydpdfreader;

/**
 * Resource ids the PDF menus read by number, grouped by kind; each is pinned to that number in
 * res/values/public.xml.
 */
public final class PdfResourceIds {

    public static final class Id {
        public static final int screen_vertical = 2131559422;
        public static final int screen_horizontal = 2131559423;
        public static final int more_detail_status = 2131559433;
    }

    public static final class StringRes {
        public static final int menu_mark = 2131296402;
    }
}
