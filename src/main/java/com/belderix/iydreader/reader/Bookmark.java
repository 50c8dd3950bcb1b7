package com.belderix.iydreader.reader;

/**
 * A bookmark, note or selection inside one chapter: startPos and endPos are positions of the
 * chapter's text as DocView writes them (character offsets).
 */
public class Bookmark {

    private String startPos;
    private String endPos;
    private String posText;
    private String commentText;
    private String titleText;
    private int type;
    private int percent;
    private int commentColor;

    public String getStartPos() {
        return startPos;
    }

    public void setStartPos(String startPos) {
        this.startPos = startPos;
    }

    public String getEndPos() {
        return endPos;
    }

    public void setEndPos(String endPos) {
        this.endPos = endPos;
    }

    public String getPosText() {
        return posText;
    }

    public void setPosText(String posText) {
        this.posText = posText;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getCommentColor() {
        return commentColor;
    }

    public void setCommentColor(int commentColor) {
        this.commentColor = commentColor;
    }
}
