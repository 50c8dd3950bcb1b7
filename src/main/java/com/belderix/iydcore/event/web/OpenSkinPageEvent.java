package com.belderix.iydcore.event.web;

import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens url in the app's web screen for the screen activityClass; ref is the page's referrer.
 * A comment list also names its category, action and book. The other fields are the web
 * screen's options.
 */
public class OpenSkinPageEvent extends BaseEvent {
    public Class<?> activityClass;
    public String url;
    public String ref;
    public String category;
    public String action;
    public String bookId;
    public String bookName;
    public int booklistId = -1;
    public Bundle bundle;
    private String postData;
    private boolean showTitle = true;
    private boolean fullUrl;
    private boolean showSearch = true;
    private boolean openBackWebview;
    private boolean needRefresh = true;
    private boolean fromReader;
    private boolean newTask;
    private boolean share;

    public OpenSkinPageEvent(Class<?> activityClass, String url, String ref) {
        tag = 0;
        this.activityClass = activityClass;
        this.url = url;
        this.ref = ref;
    }

    public OpenSkinPageEvent(Class<?> activityClass, String url, String category, String action,
                             String ref, String bookId, String bookName) {
        this(activityClass, url, ref);
        this.category = category;
        this.action = action;
        this.bookId = bookId;
        this.bookName = bookName;
    }

    public String getPostData() {
        return postData;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isFullUrl() {
        return fullUrl;
    }

    public boolean isShowSearch() {
        return showSearch;
    }

    public boolean isOpenBackWebview() {
        return openBackWebview;
    }

    public void setShowSearch(boolean showSearch) {
        this.showSearch = showSearch;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setFromReader(boolean fromReader) {
        this.fromReader = fromReader;
    }

    public void setNewTask(boolean newTask) {
        this.newTask = newTask;
    }
}
