package com.belderix.iydcartoonreader.utils;

import android.text.TextUtils;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.utils.FileUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The chapters of a cartoon book as its file holds them (every one of them downloaded), and the
 * chapters chosen for download whose pictures are not all stored yet. The choice is kept in the
 * file "download.selected" (one chapter id a line) of the book's cache folder, so an unfinished
 * download can be offered again when the book is opened next time.
 */
public class CartoonCatalogManager {

    private static final String SELECTED_FILE = "download.selected";

    private final String bookPath;
    private List<CartoonChapter> chapters;

    public CartoonCatalogManager(String bookPath) {
        this.bookPath = bookPath;
        reload();
    }

    /**
     * Reads the book file again (after a chapter was merged into it).
     */
    public void reload() {
        List<CartoonChapter> list = new CartoonBookParser(bookPath).getChapterList();
        for (CartoonChapter chapter : list) {
            chapter.downloaded = true;
        }
        chapters = list;
    }

    public List<CartoonChapter> getChapters() {
        return chapters;
    }

    /**
     * The chapter ids chosen for download, each mapped to true.
     */
    public HashMap<String, Boolean> getSelectedMap() {
        HashMap<String, Boolean> map = new HashMap<String, Boolean>();
        for (String chapterId : readSelected(bookPath)) {
            map.put(chapterId, Boolean.TRUE);
        }
        return map;
    }

    /**
     * Adds chapters to the book's download choice.
     */
    public static synchronized void select(String bookPath, Collection<String> chapterIds) {
        Set<String> ids = readSelected(bookPath);
        ids.addAll(chapterIds);
        writeSelected(bookPath, ids);
    }

    /**
     * Takes a chapter out of the book's download choice (its pictures are stored, or the user
     * dropped it).
     */
    public static synchronized void unselect(String bookPath, String chapterId) {
        Set<String> ids = readSelected(bookPath);
        if (ids.remove(chapterId)) {
            writeSelected(bookPath, ids);
        }
    }

    private static Set<String> readSelected(String bookPath) {
        Set<String> ids = new LinkedHashSet<String>();
        if (TextUtils.isEmpty(bookPath)) {
            return ids;
        }
        String content = FileUtils.readFile(BookFileUtils.getBookCacheDir(bookPath) + SELECTED_FILE);
        if (content != null) {
            for (String line : content.split("\n")) {
                if (line.trim().length() > 0) {
                    ids.add(line.trim());
                }
            }
        }
        return ids;
    }

    private static void writeSelected(String bookPath, Set<String> ids) {
        if (TextUtils.isEmpty(bookPath)) {
            return;
        }
        StringBuilder content = new StringBuilder();
        for (String id : new ArrayList<String>(ids)) {
            content.append(id).append('\n');
        }
        FileUtils.writeString(content.toString(), BookFileUtils.getBookCacheDir(bookPath) + SELECTED_FILE);
    }
}
