package com.belderix.iydreader.util;

import android.text.TextUtils;

import com.belderix.iydcore.utils.OriginUtils;
import com.belderix.iydreader.document.BookDocument.ChapterInfo;
import com.belderix.iydtools.model.BookInfo;
import com.belderix.iydtools.model.BookJsonParser;
import com.belderix.iydtools.utils.FileUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The reader's catalog. For an online book it is the book's chapter list from the server (the
 * catalog file), each chapter marked local when the downloaded book holds it (same id or same
 * title; a local one then reads under the book file's chapter id, the server's id staying in
 * bookcityChapterId). For other books, or without a catalog, it is the book file's chapter list.
 */
public class CatalogManager {

    private final List<ChapterInfo> chapters = new ArrayList<ChapterInfo>();

    public List<ChapterInfo> getChapters() {
        return chapters;
    }

    public void clearChapters() {
        chapters.clear();
    }

    public boolean hasChapter(String chapterId) {
        for (ChapterInfo chapter : chapters) {
            if (TextUtils.equals(chapter.chapterId, chapterId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the catalog file at path for a book of this origin, with the chapters its book file
     * holds.
     */
    public void parseCatalog(String path, int bookOrigin, List<ChapterInfo> bookChapters) {
        chapters.clear();
        if (OriginUtils.isOnlineOrigin(bookOrigin)) {
            BookInfo book = BookJsonParser.parse(FileUtils.readFile(path));
            for (com.belderix.iydtools.model.ChapterInfo item : book.chapters) {
                ChapterInfo chapter = new ChapterInfo();
                chapter.chapterId = item.chapterId;
                chapter.bookcityChapterId = item.chapterId;
                chapter.title = item.chapterName;
                chapter.playOrder = item.order;
                chapter.isLocal = false;
                chapters.add(chapter);
            }
        }
        syncChapters(bookChapters);
    }

    /**
     * Takes in what the book file now holds: its chapters become the catalog when there is none,
     * else the catalog's chapters it holds are marked local.
     */
    public void syncChapters(List<ChapterInfo> bookChapters) {
        if (bookChapters == null) {
            return;
        }
        if (chapters.isEmpty()) {
            chapters.addAll(bookChapters);
            return;
        }
        Set<String> catalogIds = new HashSet<String>();
        for (ChapterInfo chapter : chapters) {
            catalogIds.add(chapter.chapterId);
        }
        for (ChapterInfo chapter : chapters) {
            if (chapter.isLocal) {
                continue;
            }
            for (ChapterInfo local : bookChapters) {
                // by title only a chapter whose id the catalog does not know (chapter titles repeat)
                if (TextUtils.equals(local.chapterId, chapter.chapterId) || !catalogIds.contains(local.chapterId)
                        && local.title != null && local.title.trim().equals(chapter.title == null ? null : chapter.title.trim())) {
                    chapter.chapterId = local.chapterId;
                    catalogIds.add(local.chapterId);
                    chapter.path = local.path;
                    chapter.isLocal = true;
                    break;
                }
            }
        }
    }
}
