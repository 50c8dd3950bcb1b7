package com.belderix.iydcore.event.booklist;

import com.belderix.iydtools.app.BaseEvent;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * JS view_to add_book_list: asks to add the books to one of the user's book lists, from the
 * screen activity.
 */
public class AddBookListEvent extends BaseEvent {
    public IydBaseActivity activity;
    public String[] bookIds;

    public AddBookListEvent(IydBaseActivity activity, String[] bookIds) {
        tag = 0;
        this.activity = activity;
        this.bookIds = bookIds;
    }
}
