package com.belderix.iydcore.dao.social;

/**
 * A comment a web page asks to write and send to its own comment URL.
 */
public class CustomCommentData {

    private String id;
    private String title;
    private String subject;
    private String msg;
    private String icon;
    private String spreadUrl;
    /** Where the comment is posted. */
    private String commentUrl;
    /** What the page does after a sent comment. */
    private String commentSuccessAction;
    private String jumpUrl;
    /** Whether the app's common request parameters go with the comment. */
    private boolean needCommonParameter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public String getCommentSuccessAction() {
        return commentSuccessAction;
    }

    public void setCommentSuccessAction(String commentSuccessAction) {
        this.commentSuccessAction = commentSuccessAction;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isNeedCommonParameter() {
        return needCommonParameter;
    }

    public void setNeedCommonParameter(boolean needCommonParameter) {
        this.needCommonParameter = needCommonParameter;
    }
}
