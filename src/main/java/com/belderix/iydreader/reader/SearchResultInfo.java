package com.belderix.iydreader.reader;

/**
 * One hit of the full-text search: a snippet around it, its chapter, its place in the chapter
 * (pagePercent, 0..1) and in the whole book (percent, 0..1).
 */
public class SearchResultInfo {
    public String contentText;
    public String chapterId;
    public float pagePercent;
    public float percent;

    /**
     * True when both hits lie on the same page of the same chapter, so stepping through the
     * results skips it.
     */
    public boolean isEquals(SearchResultInfo other) {
        return other != null && pagePercent == other.pagePercent
                && (chapterId == null ? other.chapterId == null : chapterId.equals(other.chapterId));
    }
}
