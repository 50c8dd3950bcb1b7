/*
 * Keeps up to three ChapterViews, with slots 0, 1 and 2 for the previous, current and next
 * chapter. initViews fills slots 0 and 2, and openSecondary fills slot 1. Each updateViews
 * rebuilds the array around a new current chapter: views that already hold a wanted chapter are
 * kept, and leftover ones are reopened for the rest. Other methods pass a call to every non-null
 * view or pick the view whose loaded chapter id matches.
 */
package com.belderix.iydreader.uireader;

import android.text.TextUtils;

import com.belderix.iydreader.document.BookDocument;
import com.belderix.iydreader.reader.Bookmark;
import com.belderix.iydreader.reader.Properties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChapterViewManager {

    private PageReaderView reader;

    /**
     * Slot indexes as strings, refilled with 0, 1 and 2 on each updateViews. remove(String) drops
     * a used index by value, and remove(0) takes the first free one.
     */
    private List<String> freeSlots = new ArrayList<String>();
    private ChapterView[] views = new ChapterView[3];

    ChapterViewManager(PageReaderView reader) {
        this.reader = reader;
    }

    void setProperties(Properties properties) {
        for (ChapterView chapterView : views) {
            if (chapterView != null)
                chapterView.setProperties(properties);
        }
    }

    /**
     * Views with an empty path, cleared or never loaded, are skipped.
     */
    void reloadAll() {
        for (ChapterView view : views) {
            if (view != null && !TextUtils.isEmpty(view.getCurrentPath()))
                view.reload();
        }
    }

    /**
     * With isFile set, matches the path last requested through open; otherwise matches the loaded
     * chapter. The first match wins.
     */
    ChapterView findView(String chapterId, boolean isFile) {
        if (chapterId == null)
            return null;
        for (ChapterView view : views) {
            if (view != null && chapterId.equals(isFile ? view.filePath : view.getCurrentPath()))
                return view;
        }

        return null;
    }

    /**
     * chapterId must not be null. Every view holding that chapter gets the array.
     */
    void setBookmarks(Bookmark[] bookmarks, String chapterId) {
        for (ChapterView view : views) {
            if (view != null && chapterId.equals(view.getCurrentPath()))
                view.setBookmarks(bookmarks);
        }
    }

    private int indexOfView(String chapterId) {
        if (chapterId == null)
            return -1;
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null && chapterId.equals(views[i].getCurrentPath()))
                return i;
        }

        return -1;
    }

    /**
     * Copies the position, filling in its start position and page text from the view that holds its chapter.
     */
    ReaderPosition resolvePosition(ReaderPosition position, boolean ignorePageCount) {
        // getBookmarkPos and getPageText each move the view's engine to the page. ignorePageCount
        // resets the copy's count to -2 only when a start position was found. Returns null if
        // position is null or no view holds its chapter.
        for (ChapterView view : views) {
            if (view != null && position != null && !TextUtils.isEmpty(position.chapterId) && position.chapterId.equals(view.getCurrentPath())) {
                ReaderPosition pos = position.copyPosition();
                String bookmark = view.getBookmarkPos(pos.pageNum);
                String text = view.getPageText(pos.pageNum);

                if (bookmark != null) {
                    pos.bookStartPos = bookmark;
                    if (ignorePageCount)
                        pos.setPageCount(-2);
                }
                if (text != null)
                    pos.text = text;

                return pos;
            }
        }
        return null;
    }

    /**
     * Always builds a fresh view for slot 1. Index 3 forces a load and a jump to startPos or
     * percent.
     */
    void openSecondary(String path, String startPos, float percent) {
        views[1] = new ChapterView(reader);
        views[1].open(path, startPos, percent, 3);
    }

    void initViews(List<BookDocument.ChapterInfo> chapters, String id) {
        Neighbors neighbors = findNeighbors(chapters, id);

        views[2] = new ChapterView(reader);
        if (neighbors.nextChapterId != null)
            views[2].openChapter(neighbors.nextChapterId);

        views[0] = new ChapterView(reader);
        if (neighbors.prevChapterId != null)
            views[0].openChapter(neighbors.prevChapterId);
    }

    void updateViews(List<BookDocument.ChapterInfo> chapters, String id) {
        Neighbors neighbors = findNeighbors(chapters, id);

        if (neighbors != null) {
            String nextId = neighbors.nextChapterId;
            String prevId = neighbors.prevChapterId;

            freeSlots.clear();
            freeSlots.add("0");
            freeSlots.add("1");
            freeSlots.add("2");

            int cur_page_idx = indexOfView(id);
            int next_page_idx = indexOfView(nextId);
            int prev_page_idx = indexOfView(prevId);

            ChapterView[] dest_view = new ChapterView[3];

            // Views already holding the current, next or previous chapter move to slots 1, 2 and
            // 0. For example, with slots holding A, B and C and a new current C between B and D: C
            // moves to slot 1 and B to slot 0. The only free slot, 0 (holding A), goes to slot 2
            // and opens D.
            if (cur_page_idx > -1) {
                dest_view[1] = views[cur_page_idx];
                freeSlots.remove(String.valueOf(cur_page_idx));
            }

            if (next_page_idx > -1) {
                dest_view[2] = views[next_page_idx];
                freeSlots.remove(String.valueOf(next_page_idx));
            }

            if (prev_page_idx > -1) {
                dest_view[0] = views[prev_page_idx];
                freeSlots.remove(String.valueOf(prev_page_idx));
            }

            // Leftover views are reused in slot order. openChapter ignores a null id, so at the
            // first or last chapter the reused view keeps its old content.
            if (dest_view[0] == null && freeSlots.size() > 0) {
                int next = Integer.parseInt(freeSlots.get(0));
                freeSlots.remove(0);
                dest_view[0] = views[next];

                if (dest_view[0] != null) {
                    dest_view[0].openChapter(prevId);
                }
            }

            if (dest_view[1] == null && freeSlots.size() > 0) {
                int next = Integer.parseInt(freeSlots.get(0));
                freeSlots.remove(0);
                dest_view[1] = views[next];

                if (dest_view[1] != null) {
                    dest_view[1].openChapter(id);
                }
            }

            if (dest_view[2] == null && freeSlots.size() > 0) {
                int next = Integer.parseInt(freeSlots.get(0));
                freeSlots.remove(0);
                dest_view[2] = views[next];

                if (dest_view[2] != null) {
                    dest_view[2].openChapter(nextId);
                }
            }

            views = dest_view;
        }
    }

    void destroy() {
        for (ChapterView pageView : views) {
            if (pageView != null)
                pageView.destroy();
        }
    }

    /**
     * Returns the ids just before and after chapterId in list order. Either is null at a list end,
     * and both are null when the id is absent; the result itself is never null.
     */
    private Neighbors findNeighbors(List<BookDocument.ChapterInfo> chapters, String chapterId) {
        String nextId = null;
        String prevId = null;

        for (int i = 0; i < chapters.size(); i++) {
            String id = chapters.get(i).chapterId;
            if (id.equals(chapterId)) {
                if (i > 0)
                    prevId = chapters.get(i - 1).chapterId;
                if (i < chapters.size() - 1)
                    nextId = chapters.get(i + 1).chapterId;

                break;
            }
        }

        Neighbors neighbors = new Neighbors();
        neighbors.nextChapterId = nextId;
        neighbors.prevChapterId = prevId;
        return neighbors;
    }

    /**
     * Only the loaded ids are cleared, so the next open of the same path loads it again.
     */
    void clearPaths() {
        for (ChapterView view : views) {
            if (view != null)
                view.clearPath();
        }
    }

    /**
     * Same as resolvePosition, but the copy's page count is marked unknown when a start position
     * is found.
     */
    public ReaderPosition nextPosition(ReaderPosition normalPos) {
        return resolvePosition(normalPos, true);
    }

    /**
     * Only views with a positive page count and a non-empty loaded path are included, keyed by
     * that path.
     */
    Map<String, Integer> getPageCounts() {
        Map<String, Integer> map = new HashMap<String, Integer>();

        for (ChapterView view : views) {
            if (view == null)
                continue;

            if (view.pageCount > 0 && !TextUtils.isEmpty(view.getCurrentPath())) {
                map.put(view.getCurrentPath(), view.pageCount);
            }
        }

        return map;
    }

    private static class Neighbors {

        String nextChapterId;
        String prevChapterId;
    }
}
