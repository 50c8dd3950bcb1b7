package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the order page of a book from chapterId on; data is the JSON the page acts on after the
 * order (read the book, refresh the reader and web view).
 */
public class BookOrderPageEvent extends BaseEvent {
    public String bookId;
    public String chapterId;
    public boolean refreshWebview;
    public String data;

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public void setRefreshWebview(boolean refreshWebview) {
        this.refreshWebview = refreshWebview;
    }

    public void setData(String data) {
        this.data = data;
    }
}
