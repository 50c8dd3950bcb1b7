package com.belderix.iydcartoonreader.utils;

import com.belderix.iydcartoonreader.CartoonChapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Merges a downloaded cartoon file (one or more chapters, the same form as the book file) into
 * the book file at bookPath.
 */
public class CartoonPatcher {

    private final CartoonBookParser book;

    public CartoonPatcher(String bookPath) {
        book = new CartoonBookParser(bookPath);
    }

    /**
     * Adds the patch's chapters that the book does not hold yet.
     */
    public void patch(String patchPath) {
        List<CartoonChapter> chapters = book.getChapterList();
        boolean changed = false;
        for (CartoonChapter chapter : new CartoonBookParser(patchPath).getChapterList()) {
            if (!chapters.contains(chapter)) {
                chapters.add(chapter);
                changed = true;
            }
        }
        if (changed) {
            Collections.sort(chapters, new PlayOrderComparator());
            book.write(chapters);
        }
    }

    /**
     * Replaces the book's chapters that the patch also holds by the patch's version (a whole
     * book downloaded again brings fresh picture addresses).
     */
    public void patchAll(String patchPath) {
        List<CartoonChapter> fresh = new CartoonBookParser(patchPath).getChapterList();
        List<CartoonChapter> chapters = new ArrayList<CartoonChapter>();
        for (CartoonChapter chapter : book.getChapterList()) {
            int at = fresh.indexOf(chapter);
            chapters.add(at < 0 ? chapter : fresh.get(at));
        }
        book.write(chapters);
    }
}
