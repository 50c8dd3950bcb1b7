/*
 * Describes a reading position: chapter id, page number, a page count that stays -2 until known,
 * an optional engine start position and a pending percentage. nextPage and prevPage build shifted
 * copies and cross into a neighbouring chapter from the list at either end. setPageCount clamps
 * the page number once a count arrives.
 */
package com.belderix.iydreader.uireader;

import com.belderix.iydreader.document.BookDocument;

import java.util.List;

public class ReaderPosition implements Cloneable {

    /**
     * Parameters land under other field names: path goes to filePath, bookId to cmBookId, startSec
     * to bookId, startId to bookStartPos, and filePath to bookPath.
     */
    public ReaderPosition(long bookmarkId, int bookIndex, String path, String bookId,
                          String chapterId, String startSec, String startId, String bookName, String filePath) {
        this.bookmarkId = bookmarkId;
        this.bookIndex = bookIndex;
        this.filePath = path;
        this.cmBookId = bookId;
        this.chapterId = chapterId;
        this.bookId = startSec;
        this.bookStartPos = startId;
        this.bookName = bookName;
        this.bookPath = filePath;
    }

    // -2 while the page count is not known yet
    private int pageCount = -2;

    public long bookmarkId;
    public int bookIndex;
    public String filePath;
    public String chapterId;
    public String cmBookId;
    public String bookId;
    public String bookName;
    public String bookPath;

    public int pageNum;
    public String chapterTitle;
    public String bookStartPos;
    public String text;
    public int chapterIndex;
    /**
     * Negative means no pending percentage. ChapterView.positionTo turns a value of 0 or more into
     * pageNum and resets it to -1.
     */
    public float percent = -1;

    public String getBookStartPos() {
        return bookStartPos;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Once the count is known, pageNum is clamped into 0..count-1. With 12 pages, 20 becomes 11
     * and -5 becomes 11; with 0 pages it ends at 0. Passing -2 leaves pageNum unchanged.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        if (this.pageCount != -2) {
            // -5 stands for the last page of the chapter
            if (this.pageNum == -5)
                this.pageNum = this.pageCount - 1;
            if (this.pageNum > pageCount - 1)
                this.pageNum = pageCount - 1;
            if (this.pageNum < 0)
                this.pageNum = 0;
        }
    }

    /**
     * For example, page 3 of 12 gives 0.25. percent is left unchanged while the count is unknown
     * or zero, or when the page is the -5 marker or past the end.
     */
    public void updatePercent() {
        if (pageNum != -5 && pageCount != -2 && pageCount != 0 && pageNum < pageCount) {
            percent = (pageNum / (float) pageCount);
        }
    }

    @Override
    public Object clone() {
        return copyPosition();
    }

    @Override
    public int hashCode() {
        // equals compares only bookId, chapterId and pageNum, so pageCount, percent and other
        // fields do not affect equality.
        return (bookId + chapterId + pageNum).hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        else if (o == null)
            return false;
        else if (!(o instanceof ReaderPosition))
            return false;
        else {
            ReaderPosition target = (ReaderPosition) o;
            return pageNum == target.pageNum && sameText(bookId, target.bookId)
                    && sameText(chapterId, target.chapterId);
        }
    }

    private static boolean sameText(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Shallow copy through Object.clone. The class is Cloneable, so the catch is not reached.
     */
    public ReaderPosition copyPosition() {
        ReaderPosition position = null;
        try {
            position = (ReaderPosition) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return position;
    }

    /**
     * From the last page, returns page 0 of the next chapter in the list with an unknown count.
     * Returns null when this chapter is last or not in the list; otherwise returns a copy one page
     * on.
     */
    ReaderPosition nextPage(List<BookDocument.ChapterInfo> chapters) {
        if (pageNum >= pageCount - 1) {
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).chapterId.equals(chapterId) && i < chapters.size() - 1) {
                    ReaderPosition position = copyPosition();
                    position.chapterId = chapters.get(i + 1).chapterId;
                    position.pageNum = 0;
                    position.chapterTitle = chapters.get(i + 1).title;
                    position.chapterIndex = i + 1;
                    position.setPageCount(-2);
                    return position;
                }
            }
            return null;
        } else {
            ReaderPosition position = copyPosition();
            position.pageNum++;
            return position;
        }
    }

    /**
     * From page 0 or below, returns the previous chapter at -5. setPageCount(-2) leaves that value
     * alone until a real count makes it the last page. Returns null at the first chapter or when
     * the id is absent.
     */
    ReaderPosition prevPage(List<BookDocument.ChapterInfo> chapters) {
        if (pageNum <= 0) {
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).chapterId.equals(chapterId)) {
                    if (i > 0) {
                        ReaderPosition position = copyPosition();
                        position.chapterId = chapters.get(i - 1).chapterId;
                        position.pageNum = -5;
                        position.chapterTitle = chapters.get(i - 1).title;
                        position.chapterIndex = i - 1;
                        position.setPageCount(-2);
                        return position;
                    }
                }
            }
        } else {
            ReaderPosition position = copyPosition();
            position.pageNum--;
            return position;
        }

        return null;
    }

    @Override
    public String toString() {
        return "chapterId=" + chapterId + "  pageNum=" + pageNum + "  getPageCount=" + getPageCount() + "  " +
                "bookStartPos=" + bookStartPos + "  percent=" + percent;
    }
}
