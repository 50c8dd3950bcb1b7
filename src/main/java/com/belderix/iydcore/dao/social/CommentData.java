package com.belderix.iydcore.dao.social;

/**
 * A comment a web page asks to write on a book ("bookComment") or a chapter ("chapterComment").
 */
public class CommentData {

    private String id;
    private String type;
    private boolean fromWeb;
    private String bookName;
    private String chapterId;
    private String title;
    private String subject;
    private String msg;
    private String icon;
    private String spreadUrl;
    /** Pages to reload once the comment is sent. */
    private String[] refreshUrls;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isFromWeb() {
        return fromWeb;
    }

    public void setFromWeb(boolean fromWeb) {
        this.fromWeb = fromWeb;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSpreadUrl() {
        return spreadUrl;
    }

    public void setSpreadUrl(String spreadUrl) {
        this.spreadUrl = spreadUrl;
    }

    public String[] getRefreshUrls() {
        return refreshUrls;
    }

    public void setRefreshUrls(String[] refreshUrls) {
        this.refreshUrls = refreshUrls;
    }
}
