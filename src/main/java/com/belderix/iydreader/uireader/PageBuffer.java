/*
 * Keeps a three-slot window of pages around the reading position: slot 0 is the previous page, 1
 * the current and 2 the next. Each slot is a PageHolder with a ReaderPosition and a dirty flag,
 * and the three slots share two bitmaps. Slot 1 uses bitmapCurrent. bitmapNext belongs to slot 2
 * when pageSide is true and to slot 0 when it is false, so only the neighbour in the current
 * turning direction has a bitmap. A page turn rotates the slots, swaps the bitmaps and predicts
 * the new outer neighbour from the chapter list. Bitmaps are allocated, swapped and recycled under
 * the reader's monitor.
 */
package com.belderix.iydreader.uireader;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.Map;

import com.belderix.iydtools.utils.Logger;
import ui.IydReaderActivity;

public class PageBuffer {
    /**
     * Bitmap for slot 1; it trades places with bitmapNext on every page turn.
     */
    private Bitmap bitmapCurrent;
    /**
     * Spare bitmap lent to whichever neighbour slot pageSide selects.
     */
    private Bitmap bitmapNext;
    private final PageReaderView reader;
    /**
     * Rotation moves the holder objects between indices instead of copying positions, so a
     * holder's role depends on where it currently sits.
     */
    private PageHolder[] pageHolders = new PageHolder[3];
    /**
     * Starts as forward; setPageSide flips it and repaints bitmapNext.
     */
    private boolean pageSide = true;
    private PageDecorationPainter renderer;

    /**
     * dirty starts true and is cleared once the slot's page has been drawn or found to have
     * nothing to draw. updatePageHolder applies page counts only to dirty holders.
     */
    private class PageHolder {
        private ReaderPosition chapter;
        private boolean dirty = true;

        private PageHolder() {
        }

        /**
         * Looks up the bitmap from the holder's current index, not from a stored reference, so
         * after a rotation the same holder may get a different bitmap or none. Recycled bitmaps
         * are reported as null.
         */
        private Bitmap getBitmap() {
            if (this == pageHolders[1]) {
                if (bitmapCurrent != null && !bitmapCurrent.isRecycled()) {
                    return bitmapCurrent;
                }
                return null;
            } else if (bitmapNext == null || bitmapNext.isRecycled()) {
                return null;
            } else {
                if (pageSide) {
                    if (this == pageHolders[2]) {
                        return bitmapNext;
                    }
                } else if (this == pageHolders[0]) {
                    return bitmapNext;
                }
                return null;
            }
        }

        /**
         * Hash and equality depend only on the chapter position, so a holder must have a non-null
         * chapter before it is hashed or compared.
         */
        @Override
        public int hashCode() {
            return chapter.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            return this == o || !(o == null || getClass() != o.getClass()) && chapter.equals(((PageHolder) o).chapter);
        }
    }

    /**
     * If allocating either bitmap throws anything, a GC runs and allocation is tried once more. If
     * that also fails, the reader's error callback is told and construction goes on, so the
     * bitmaps can stay null and getBitmap then returns null.
     */
    PageBuffer(PageReaderView rdr, int width, int height) {
        reader = rdr;
        try {
            allocateBitmaps(width, height);
        } catch (Throwable th) {
            IydReaderActivity.runGc();
            try {
                allocateBitmaps(width, height);
            } catch (Throwable th2) {
                reader.onError("内存不足，请清理内存后重新打开");
            }
        }
        // Holders are created after the bitmaps, so they start with no chapter and with dirty set.
        for (int i = 0; i < pageHolders.length; i++) {
            if (pageHolders[i] == null) {
                pageHolders[i] = new PageHolder();
            }
        }
        renderer = new PageDecorationPainter(reader);
    }

    /**
     * Runs a GC first so that old bitmaps can be reclaimed before bitmaps of the new size are
     * created.
     */
    private void allocateBitmaps(int width, int height) {
        IydReaderActivity.runGc();
        synchronized (reader) {
            bitmapCurrent = obtainBitmap(bitmapCurrent, width, height);
            bitmapNext = obtainBitmap(bitmapNext, width, height);
        }
    }

    /**
     * Keeps a live bitmap of the same size as it is. Otherwise it recycles that bitmap and creates
     * a new RGB_565 one, prefilled through the reader's drawContent. Example: going from 720x1280
     * to 1080x1920 replaces both bitmaps, while a repeated 720x1280 keeps them.
     */
    private Bitmap obtainBitmap(Bitmap bm, int width, int height) {
        if (bm != null && !bm.isRecycled()) {
            if (bm.getWidth() == width && bm.getHeight() == height) {
                return bm;
            }
            bm.recycle();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        drawContent(bitmap);
        return bitmap;
    }

    private void recycleBitmaps() {
        synchronized (reader) {
            if (!(bitmapCurrent == null || bitmapCurrent.isRecycled())) {
                bitmapCurrent.recycle();
                bitmapCurrent = null;
            }
            if (!(bitmapNext == null || bitmapNext.isRecycled())) {
                bitmapNext.recycle();
                bitmapNext = null;
            }
        }
    }

    /**
     * Lets the reader paint its content over the whole bitmap through a fresh Canvas.
     */
    private void drawContent(Bitmap bitmap) {
        reader.drawContent(new Canvas(bitmap));
    }

    /**
     * Called for a new view size; bitmaps that already match the size are kept.
     */
    void resize(int width, int height) {
        allocateBitmaps(width, height);
    }

    /**
     * Draws page info for slot 1. A non-null chapterView requires slot 1 to have a chapter,
     * because its fields are read without a check.
     */
    void fillPageInfo(ChapterView chapterView) {
        if (chapterView != null) {
            ReaderPosition pi = getCurrentChapter();
            chapterView.drawPage(renderer, getCurrentBitmap(), pi.pageNum, pi.chapterTitle, pi.chapterIndex, pi.getPageCount());
        }
    }

    /**
     * Recycles both bitmaps; afterwards getBitmap returns null for every slot.
     */
    void destroy() {
        if (pageHolders != null) {
            recycleBitmaps();
        }
    }

    /**
     * Forward turn: [A,B,C] becomes [B,C,A]. The old previous holder moves into slot 2 marked
     * dirty for a new page. The bitmaps swap, so the already drawn next bitmap becomes current.
     */
    private void rotateLeft() {
        PageHolder tmp = pageHolders[0];
        System.arraycopy(pageHolders, 1, pageHolders, 0, pageHolders.length - 1);
        pageHolders[pageHolders.length - 1] = tmp;
        pageHolders[pageHolders.length - 1].dirty = true;
        swapBuffers();
    }

    /**
     * Backward turn: [A,B,C] becomes [C,A,B]. The moved holder lands in slot 0 marked dirty, and
     * the bitmaps swap so the drawn previous page becomes current.
     */
    private void rotateRight() {
        PageHolder tmp = pageHolders[pageHolders.length - 1];
        System.arraycopy(pageHolders, 0, pageHolders, 1, pageHolders.length - 1);
        pageHolders[0] = tmp;
        pageHolders[0].dirty = true;
        swapBuffers();
    }

    /**
     * Reports a copy of the current position through onSelectionChanged only when the current page
     * number is 0.
     */
    void loadPrevChapter() {
        if (pageHolders[1].chapter.pageNum == 0) {
            reader.readerCallback.onSelectionChanged(pageHolders[1].chapter.copyPosition());
        }
    }

    /**
     * Draws rdrPos's page into a holder's bitmap, preferring a holder that already holds an equal
     * position. If that holder is missing or has no usable bitmap, it falls back to the slot at
     * pageHolderIndex; a negative index means skip. Nothing happens if the chapter's view is not
     * found. While the reader is exiting nothing is drawn, but the holder is still marked clean.
     */
    void renderPage(ReaderPosition rdrPos, int pageHolderIndex) {
        if (rdrPos != null) {
            ChapterView pageStop = reader.bookManager.findView(rdrPos.chapterId, false);
            if (pageStop != null && rdrPos.chapterId != null) {
                PageHolder pageHolder = findPageHolder(rdrPos);
                if (pageHolder != null) {
                    if (pageHolder.getBitmap() == null) {
                        pageHolder.dirty = false;
                    }
                }
                if (pageHolder == null || pageHolder.getBitmap() == null || pageHolder.getBitmap().isRecycled()) {
                    if (pageHolderIndex < 0) {
                        return;
                    }
                    pageHolder = pageHolders[pageHolderIndex];
                }
                if (!reader.isExiting()) {
                    Logger.i("qqqqqqqqqq22222222222222b22222f=" + pageHolder.getBitmap());
                    pageStop.drawChapterPage(renderer, pageHolder.getBitmap(), rdrPos.chapterId, rdrPos.pageNum, rdrPos.chapterTitle, rdrPos.chapterIndex, rdrPos.getPageCount());
                }
                pageHolder.dirty = false;
            }
        }
    }

    /**
     * Switches back to forward orientation, repainting bitmapNext only if it was on the backward
     * side.
     */
    void restoreFrontSide() {
        if (!pageSide) {
            setPageSide(true);
        }
    }

    /**
     * A real change repaints bitmapNext with the reader content, since the bitmap now belongs to
     * the other neighbour. It then posts a page change for that neighbour's position, if the
     * neighbour has one.
     */
    void setPageSide(boolean pageSide) {
        if (this.pageSide != pageSide) {
            this.pageSide = pageSide;
            drawContent(bitmapNext);
            if (this.pageSide) {
                if (pageHolders[2] != null && pageHolders[2].chapter != null) {
                    reader.postPageChange(pageHolders[2].chapter);
                }
            } else if (pageHolders[0] != null && pageHolders[0].chapter != null) {
                reader.postPageChange(pageHolders[0].chapter);
            }
        }
    }

    /**
     * Linear search over the three slots by ReaderPosition equality; the first match wins.
     */
    private PageHolder findPageHolder(ReaderPosition rdrPos) {
        for (PageHolder pageHolder : pageHolders) {
            if (!(pageHolder == null || pageHolder.chapter == null || !pageHolder.chapter.equals(rdrPos))) {
                return pageHolder;
            }
        }
        return null;
    }

    /**
     * Recomputes both neighbours from slot 1 through the chapter list and fills in their page
     * counts when needed; slot 1 must have a chapter. A null result leaves that side empty, which
     * hasNoNextChapter and hasNoPrevChapter then report.
     */
    private void updateAdjacentChapters() {
        ReaderPosition rdrPos = pageHolders[1].chapter;
        pageHolders[2].chapter = rdrPos.nextPage(reader.getChapterList());
        prepareChapter(pageHolders[2].chapter);
        pageHolders[0].chapter = rdrPos.prevPage(reader.getChapterList());
        prepareChapter(pageHolders[0].chapter);
    }

    /**
     * Only a page count of -2 is replaced, and only when the chapter's view is found.
     */
    private void prepareChapter(ReaderPosition rdrPos) {
        if (rdrPos != null && rdrPos.getPageCount() == -2) {
            fillPageCount(reader.bookManager, rdrPos);
        }
    }

    /**
     * Marks every slot for redraw without touching the bitmaps.
     */
    void markAllStale() {
        for (PageHolder pageHolder : pageHolders) {
            if (pageHolder != null) {
                pageHolder.dirty = true;
            }
        }
    }

    private PageHolder getPageHolder(int index) {
        if (index < 0 || index > pageHolders.length) {
            return null;
        }
        return pageHolders[index];
    }

    Bitmap getCurrentBitmap() {
        return pageHolders[1].getBitmap();
    }

    Bitmap getNextBitmap() {
        return pageHolders[2].getBitmap();
    }

    Bitmap getPrevBitmap() {
        return pageHolders[0].getBitmap();
    }

    void setCurrentChapter(ReaderPosition rdrPos) {
        PageHolder pageHolder = getPageHolder(1);
        if (pageHolder != null) {
            pageHolder.chapter = rdrPos;
        }
    }

    /**
     * True when the slot's position is on its chapter's last page, for example pageNum 9 with
     * pageCount 10.
     */
    boolean isLastPage(int index) {
        return pageHolders[index] != null && pageHolders[index].chapter != null && pageHolders[index].chapter.getPageNum() == pageHolders[index].chapter.getPageCount() + -1;
    }

    /**
     * Copies the chapter view's pageCount into the position; if the view is not found, the count
     * stays as it was.
     */
    private void fillPageCount(ChapterViewManager viewManager, ReaderPosition bookPosition) {
        ChapterView chapterView = viewManager.findView(bookPosition.chapterId, false);
        if (chapterView != null) {
            bookPosition.setPageCount(chapterView.pageCount);
        }
    }

    /**
     * Order matters: the current page is positioned and drawn first, then the neighbours are
     * recomputed from it, and only then are they drawn, so they follow the updated current
     * position.
     */
    void refreshPages() {
        Logger.i("qqqqqqqqqqqqqq---msg.what----------=22222222222222");
        refreshPage(1);
        updateAdjacentChapters();
        refreshPage(2);
        refreshPage(0);
    }

    /**
     * Positions the chapter view on the slot's page before drawing it; a slot with no chapter is
     * just marked clean. The slot ends clean whether or not its view was found.
     */
    private void refreshPage(int pageStopIndex) {
        ChapterView pageStop;
        if (pageHolders[pageStopIndex].chapter == null) {
            pageHolders[pageStopIndex].dirty = false;
        } else {
            pageStop = reader.bookManager.findView(pageHolders[pageStopIndex].chapter.chapterId, false);
            if (pageStop != null) {
                pageStop.positionTo(pageHolders[pageStopIndex].chapter);
                renderPage(pageHolders[pageStopIndex].chapter, pageStopIndex);
            }
        }
        pageHolders[pageStopIndex].dirty = false;
    }

    /**
     * Takes the current chapter's page number and count once they are known, clears bookStartPos,
     * stores both values and rebuilds the neighbours. The comments bar is shown only on the last
     * page, for example pageNum 4 with pageCount 5. It then posts a page load for the position.
     */
    void onFirstPageFinish(int pageNum, int pageCount) {
        ReaderPosition bookmark = pageHolders[1].chapter;
        bookmark.bookStartPos = null;
        bookmark.setPageNum(pageNum);
        bookmark.setPageCount(pageCount);
        updateAdjacentChapters();
        Logger.i("Wumk", "走到onFirstPageFinish=" + ((pageNum + 1) == pageCount));
        ((IydReaderActivity) reader.getContext()).showCommentsBar(pageNum + 1 == pageCount);
        reader.postPageLoad(bookmark, 100);
    }

    ReaderPosition getNextChapter() {
        return (pageHolders[2] == null || pageHolders[2].chapter == null) ? null : pageHolders[2].chapter;
    }

    /**
     * Applies a newly computed page count for chapterId to each matching dirty slot. The current
     * slot goes first, so that any empty neighbour slots it fills in are updated by the two calls
     * that follow.
     */
    void updatePageCount(String chapterId, int pageCount) {
        updatePageHolder(pageHolders[1], chapterId, pageCount, true);
        updatePageHolder(pageHolders[2], chapterId, pageCount, false);
        updatePageHolder(pageHolders[0], chapterId, pageCount, false);
    }

    /**
     * A holder is changed only if it has a chapter, is dirty and matches chapId. For the current
     * slot, empty neighbour slots are then derived with nextPage and prevPage.
     */
    private void updatePageHolder(PageHolder pageHolder, String chapId, int pageCount, boolean isCurrentChapter) {
        ReaderPosition holderChapter = pageHolder.chapter;
        if (holderChapter != null && pageHolder.dirty && holderChapter.chapterId.equals(chapId)) {
            holderChapter.setPageCount(pageCount);
            reader.postPageChange(holderChapter);
            if (isCurrentChapter) {
                if (pageHolders[2].chapter == null) {
                    pageHolders[2].chapter = holderChapter.nextPage(reader.getChapterList());
                }
                if (pageHolders[0].chapter == null) {
                    pageHolders[0].chapter = holderChapter.prevPage(reader.getChapterList());
                }
            }
        }
    }

    boolean hasNoNextChapter() {
        return pageHolders[2].chapter == null;
    }

    /**
     * False when there is no current position or its page count is -2 or -5; otherwise true only
     * when pageNum + 1 equals the count, for example page 9 of 10.
     */
    boolean isLastPageOfChapter() {
        return (pageHolders[1].chapter == null || pageHolders[1].chapter.getPageCount() == -2 || pageHolders[1].chapter.getPageCount() == -5 || pageHolders[1].chapter.pageNum + 1 != pageHolders[1].chapter.getPageCount()) ? false : true;
    }

    boolean hasNoPrevChapter() {
        return pageHolders[0].chapter == null;
    }

    boolean hasNoCurrentChapter() {
        return pageHolders[1].chapter == null;
    }

    /**
     * Updates the current position's percent and passes the position to the manager's
     * nextPosition; this is skipped when there is no chapter id.
     */
    void persistChapter(ChapterViewManager chapterViewManager) {
        ReaderPosition rdrPos = pageHolders[1].chapter;
        if (!(rdrPos == null || rdrPos.chapterId == null)) {
            rdrPos.updatePercent();
            chapterViewManager.nextPosition(rdrPos);
        }
    }

    /**
     * Repaints the footer strip of each slot that has a bitmap, then requests an invalidate with
     * postInvalidate, which may be called from any thread.
     */
    void redrawPages() {
        drawPageDecorations(1);
        drawPageDecorations(2);
        drawPageDecorations(0);
        reader.postInvalidate();
    }

    /**
     * Skips slots without a live bitmap. Otherwise it repaints only the bottom-left area: half the
     * width, from 0.8 of the bottom margin above the bottom edge down to that edge. Example:
     * height 1280 and margin 50 give a strip from y 1240 to 1280. The background is painted there,
     * then battery and time, unless slot 1 is on its chapter's last page.
     */
    private void drawPageDecorations(int pageStopIndex) {
        PageHolder holder = pageHolders[pageStopIndex];
        if (holder != null && holder.getBitmap() != null && !holder.getBitmap().isRecycled()) {
            Bitmap bitmap = holder.getBitmap();
            // pages whose top corners are both black are left untouched
            if (bitmap.getPixel(0, 0) != -16777216 || bitmap.getPixel(bitmap.getWidth() - 1, 0) != -16777216) {
                Canvas canvas = new Canvas(bitmap);
                boolean lockCanvas = true;
                // The margin property is parsed as a float and cut to whole pixels; a non-numeric
                // value throws NumberFormatException.
                float bottomY = ((float) canvas.getHeight()) - (0.8f * ((float) ((int) Float.parseFloat(reader.properties.getProperty("crengine.page.margin.bottom", "0")))));
                float x = ((float) canvas.getWidth()) / 2.0f;
                canvas.clipRect(0.0f, bottomY, x, (float) canvas.getHeight());
                reader.drawBackground(canvas, reader.backgroundBitmap);
                if (pageHolders[1].chapter.getPageNum() == pageHolders[1].chapter.getPageCount() - 1) {
                    lockCanvas = false;
                }
                if (lockCanvas) {
                    renderer.drawBatteryAndTime(canvas, reader.headerColor);
                }
            }
        }
    }

    /**
     * When turning is possible but the next slot is empty, requests a chapter load for the
     * reader's current bookmark.
     */
    void addBookmarkIfNeeded() {
        if (canTurnPage() && pageHolders[2].chapter == null) {
            reader.requestChapterLoad(reader.getBookmarkInternal());
        }
    }

    /**
     * Fails when the next slot is empty or the current page count is -2. Otherwise it predicts the
     * page after next, rotates left and puts the prediction in slot 2. If the next slot's own
     * count is -2, no prediction is made, slot 2 becomes null and success is still true. With a
     * prediction, the result is false when no page after next exists, even though the turn
     * happened.
     */
    boolean toNextPage() {
        boolean success = false;
        ReaderPosition nextChapterPosition = pageHolders[2].chapter;
        Logger.i("Wumk7", "toNextPage");
        ((IydReaderActivity) reader.getContext()).showCommentsBar(isLastPage(2));
        if (nextChapterPosition == null || !canTurnPage()) {
            return false;
        }
        ReaderPosition predictedNextPage = null;
        if (nextChapterPosition.getPageCount() != -2) {
            predictedNextPage = nextChapterPosition.nextPage(reader.getChapterList());
            success = predictedNextPage != null;
            prepareChapter(predictedNextPage);
        } else {
            success = true;
        }
        rotateLeft();
        pageHolders[2].chapter = predictedNextPage;
        reader.postInfoText(pageHolders[1].chapter.chapterId);
        reader.postPageChange(predictedNextPage);
        return success;
    }

    /**
     * Mirror of toNextPage: predicts the page before the previous one, rotates right and puts the
     * prediction in slot 0. Here the comments bar changes only after the guard passes.
     */
    boolean toPrevPage() {
        ReaderPosition prevChapterPosition = pageHolders[0].chapter;
        boolean success = false;
        if (prevChapterPosition == null || !canTurnPage()) {
            return false;
        }
        ReaderPosition predictedPrevPage = null;
        ((IydReaderActivity) reader.getContext()).showCommentsBar(isLastPage(0));
        if (prevChapterPosition.getPageCount() != -2) {
            predictedPrevPage = prevChapterPosition.prevPage(reader.getChapterList());
            success = predictedPrevPage != null;
            prepareChapter(predictedPrevPage);
        } else {
            success = true;
        }
        rotateRight();
        pageHolders[0].chapter = predictedPrevPage;
        reader.postInfoText(pageHolders[1].chapter.chapterId);
        reader.postPageChange(predictedPrevPage);
        return success;
    }

    /**
     * Turning needs a current position whose page count is not -2.
     */
    private boolean canTurnPage() {
        ReaderPosition currentChapter = pageHolders[1].chapter;
        return currentChapter != null && currentChapter.getPageCount() != -2;
    }

    /**
     * Jumps only within the current chapter. An index outside 0 to pageCount-1, or a count of -2,
     * leaves everything unchanged; for example a count of 12 accepts 0 to 11.
     */
    public void gotoPage(int index) {
        ReaderPosition currentChapter = pageHolders[1].chapter;
        if (currentChapter != null && currentChapter.getPageCount() != -2 && index >= 0 && index < currentChapter.getPageCount()) {
            currentChapter.pageNum = index;
            currentChapter.updatePercent();
            refreshPages();
        }
    }

    /**
     * Has the same effect as markAllStale: every slot is marked dirty.
     */
    void clearPaths() {
        for (PageHolder pageHolder : pageHolders) {
            if (pageHolder != null) {
                pageHolder.dirty = true;
            }
        }
    }

    ReaderPosition getCurrentChapter() {
        return pageHolders[1].chapter;
    }

    /**
     * Swaps under the reader's monitor, like allocation and recycling, so code synchronized on the
     * reader never sees a half-finished swap.
     */
    private void swapBuffers() {
        synchronized (reader) {
            Bitmap tmp = bitmapCurrent;
            bitmapCurrent = bitmapNext;
            bitmapNext = tmp;
        }
    }

    /**
     * Copies page counts from a map keyed by chapter id into the three slots. Only positions with
     * a chapter id, a count that is not negative and an entry in the map are updated, and only
     * with values above zero.
     */
    public void applyPageCounts(Map<String, Integer> map) {
        applyPageCount(0, map);
        applyPageCount(2, map);
        applyPageCount(1, map);
    }

    private void applyPageCount(int index, Map<String, Integer> map) {
        if (pageHolders[index] != null && pageHolders[index].chapter != null) {
            ReaderPosition tempBm = pageHolders[index].chapter;
            if (!(tempBm.chapterId == null || tempBm.getPageCount() < 0 || !map.containsKey(tempBm.chapterId))) {
                int pageCount = map.get(tempBm.chapterId).intValue();
                if (pageCount > 0) {
                    Logger.i("77777777checkPageCountpageCount=" + pageCount + "  tempBm.chapterId=" + tempBm.chapterId + " id=" + index);
                    tempBm.setPageCount(pageCount);
                }
            }
        }
    }
}
