/*
 * Holds one chapter's id, name, play order, list of picture URLs and a count of locally stored
 * pictures, and reports whether the local copy covers every URL. Equality and hashing depend only
 * on chapterId, so two chapters with the same id match in equals checks and in hash-based
 * collections whatever their other fields hold.
 */
package com.belderix.iydcartoonreader;

import java.util.ArrayList;
import java.util.List;

public class CartoonChapter {

    public List<String> picUrls = new ArrayList<String>();
    public String chapterId;
    public String chapterName;
    public int playOrder;
    /**
     * Number of pictures stored locally, compared with picUrls.size() to decide whether the
     * chapter is complete.
     */
    private int localPicCount;

    public boolean downloaded;

    public CartoonChapter() {
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(List<String> picUrls) {
        this.picUrls = picUrls;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getLocalPicCount() {
        return localPicCount;
    }

    public void setLocalPicCount(int localPicCount) {
        this.localPicCount = localPicCount;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final CartoonChapter that = (CartoonChapter) o;

        // A null chapterId equals only another null chapterId.
        return chapterId != null ? chapterId.equals(that.chapterId) : that.chapterId == null;

    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: a null id hashes to 0.
        return chapterId != null ? chapterId.hashCode() : 0;
    }

    public boolean isLocalPicsComplete() {
        // Requires at least one local picture, so a chapter with count 0 and no URLs is never
        // complete. Five local pictures out of five URLs is complete; four out of five is not.
        return localPicCount > 0 && localPicCount == picUrls.size();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("chapterId:")
                .append(this.chapterId)
                .append("; ")
                .append("chapterName:")
                .append(this.chapterName)
                .append("; ")
                .append("picUrl size:")
                .append(picUrls.size())
                .append("; ")
                .append("playOrder:")
                .append(this.playOrder)
                .append("; ")
                .append("localPicCount:")
                .append(this.localPicCount);
        return sb.toString();
    }
}
