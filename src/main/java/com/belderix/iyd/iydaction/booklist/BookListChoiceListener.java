package com.belderix.iyd.iydaction.booklist;

import android.content.DialogInterface;

import com.belderix.iydcore.event.booklist.AddBookListEvent;
import com.belderix.iydcore.event.booklist.CreateBookListEvent;

import java.util.List;

/**
 * A picked book list takes the books; the last entry creates a new list, which starts from the
 * draft the books were put into.
 */
class BookListChoiceListener implements DialogInterface.OnClickListener {
    final OpenChooseBookListActivityAction action;
    final AddBookListEvent event;
    final List<String> ids;

    BookListChoiceListener(OpenChooseBookListActivityAction action, AddBookListEvent event, List<String> ids) {
        this.action = action;
        this.event = event;
        this.ids = ids;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which < ids.size()) {
            action.addBooks(ids.get(which), event.bookIds);
        } else {
            action.mEventBus.post(new CreateBookListEvent(event.activity.getClass(), "add_book_list"));
        }
    }
}
