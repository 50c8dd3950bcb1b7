package com.belderix.iydcartoonreader.utils;

import com.belderix.iydcartoonreader.CartoonChapter;
import com.belderix.iydtools.model.BookInfo;
import com.belderix.iydtools.model.BookJsonParser;
import com.belderix.iydtools.model.ChapterInfo;
import com.belderix.iydtools.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole catalog of a cartoon book as the server lists it (the reader's list.catalog file),
 * each chapter marked downloaded when the book file holds it, with that chapter's pictures.
 */
public class CartoonCatalogCache {

    private final List<CartoonChapter> chapters = new ArrayList<CartoonChapter>();

    public void clear() {
        chapters.clear();
    }

    public List<CartoonChapter> getChapters() {
        return chapters;
    }

    /**
     * Reads the catalog file at catalogPath; bookChapters are the chapters the book file holds.
     */
    public void parse(String catalogPath, List<CartoonChapter> bookChapters) {
        BookInfo book = BookJsonParser.parse(FileUtils.readFile(catalogPath));
        if (book.chapters.isEmpty()) {
            return;
        }
        chapters.clear();
        for (ChapterInfo info : book.chapters) {
            CartoonChapter chapter = new CartoonChapter();
            chapter.chapterId = info.chapterId;
            chapter.chapterName = info.chapterName;
            chapter.playOrder = info.order;
            chapters.add(chapter);
        }
        updateChapters(bookChapters);
    }

    public boolean containsChapter(String chapterId) {
        for (CartoonChapter chapter : chapters) {
            if (chapter.chapterId.equals(chapterId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks again which catalog chapters the book file holds (after a chapter was merged in).
     */
    public void updateChapters(List<CartoonChapter> bookChapters) {
        for (CartoonChapter chapter : chapters) {
            int at = bookChapters == null ? -1 : bookChapters.indexOf(chapter);
            chapter.downloaded = at >= 0;
            if (at >= 0) {
                chapter.setPicUrls(bookChapters.get(at).picUrls);
            }
        }
    }
}
