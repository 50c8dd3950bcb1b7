package com.belderix.iyd.actions;

import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.PathUtil;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

/**
 * Prepares the app's folders on the storage at start, before the shelf copies its built-in books,
 * covers and icon there: the app folder, the book, cover, font, ad, logo and book-cache folders.
 * Folders that exist are left as they are.
 */
public class AppDataInitializer {

    public void init(IydBaseApplication application) {
        String[] dirs = {
                StorageUtil.getStoragePath(),
                StorageUtil.getDataPath() + ".book" + File.separator,
                PathUtil.getCoverDir(),
                PathUtil.getIconDir(),
                StorageUtil.getFontDir(),
                StorageUtil.getAdDir(),
                BookFileUtils.getLogoDir(),
                StorageUtil.getBookCacheDir(),
        };
        for (String dir : dirs) {
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }
}
