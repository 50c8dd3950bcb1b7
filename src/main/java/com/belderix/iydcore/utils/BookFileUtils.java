package com.belderix.iydcore.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

/**
 * Where a book's files live. A downloaded book has a folder named after its id; a book file has a
 * cache folder named after its path, holding its catalog ("list.catalog"), cover and chapter
 * pictures. Every folder path ends with a separator.
 */
public class BookFileUtils {

    /**
     * The cache folder of the book file at bookPath.
     */
    public static String getBookCacheDir(String bookPath) {
        return StorageUtil.getBookCacheDir() + FileNameUtils.pathToName(bookPath) + File.separator;
    }

    /**
     * The download folder of the book with this id, e.g. "<data>/.book/<bookId>/".
     */
    public static String getBookDir(String bookId) {
        return StorageUtil.getDataPath() + ".book" + File.separator + bookId + File.separator;
    }

    /**
     * The book file a download from url is saved as: the book id with the extension of the url's
     * file name, "iyd" when it has none. notifyUser does not change the path: a silent update and
     * a download the user asked for write the same file.
     */
    public static String getBookFilePath(String bookId, String url, boolean notifyUser) {
        String extension = "iyd";
        String name = TextUtils.isEmpty(url) ? null : Uri.parse(url).getLastPathSegment();
        if (name != null && name.lastIndexOf('.') > 0 && name.lastIndexOf('.') < name.length() - 1) {
            extension = name.substring(name.lastIndexOf('.') + 1);
        }
        return getBookDir(bookId) + bookId + "." + extension;
    }

    /**
     * Folder of the downloaded launch-screen picture; the logo screen shows its first file.
     */
    public static String getLogoDir() {
        return StorageUtil.getStoragePath() + "logo" + File.separator;
    }
}
