package com.belderix.iydcore.packs;

import com.belderix.iydcore.utils.BookFileUtils;

import java.io.File;

import org.json.JSONObject;
import org.zeroturnaround.zip.commons.FileUtils;

/**
 * Reads a book's pack info, kept as {"section": ...} in the file "pack.info" of the book's
 * folder.
 */
public class PackInfoReader {

    /**
     * Null when the book has no pack info. A file that cannot be read or parsed throws.
     */
    public PackInfo read(String bookId) throws Exception {
        File file = new File(BookFileUtils.getBookDir(bookId) + "pack.info");
        if (!file.exists()) {
            return null;
        }
        JSONObject json = new JSONObject(FileUtils.readFileToString(file, "UTF-8"));
        PackInfo info = new PackInfo();
        info.section = json.optString("section", null);
        return info;
    }
}
