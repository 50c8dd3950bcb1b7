package com.belderix.iydtools.share.sharemgr;

/**
 * The app and book of the book being shared; a WeChat share without a title of its own is
 * headed with them.
 */
public class ShareHelper {

    private static String appName;
    private static String bookName;

    public static void setShareInfo(String app, String book) {
        appName = app;
        bookName = book;
    }

    /**
     * "《book》 - app", or "" before a book is shared.
     */
    static String getShareTitle() {
        if (bookName == null) {
            return "";
        }
        return "《" + bookName + "》 - " + appName;
    }
}
