package com.belderix.iydcore.event.booklist;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * JS get_books_list: opens the books of the book list bookListId from the screen activityClass;
 * isMyBookList says whether the list is the user's own.
 */
public class GetBooksListEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;
    public int bookListId;
    public String isMyBookList;

    public GetBooksListEvent(Class<? extends Activity> activityClass, int bookListId, String isMyBookList) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookListId = bookListId;
        this.isMyBookList = isMyBookList;
    }
}
