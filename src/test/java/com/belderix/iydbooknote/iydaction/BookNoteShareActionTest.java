package com.belderix.iydbooknote.iydaction;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.iydaction.Replies;
import com.belderix.iydbooknote.BookNoteStyleActivity;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.event.OpenActivityEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.IydReaderActivity;

/**
 * The reader shares a note: the note card screen opens with the note's book and the note; a note
 * that is gone opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class BookNoteShareActionTest {

    @Test
    public void sharedNoteOpensItsCardScreen() {
        IydVenusApp app = (IydVenusApp) RuntimeEnvironment.getApplication();
        Replies replies = new Replies(app.getEventBus());
        Book book = new Book();
        book.setBookId("10001");
        book.setBookName("书");
        app.getDataManager().getData(DataType.BOOK).insertData(book);
        Bookmark2 note = new Bookmark2();
        note.setBookId(book.getId());
        note.setType(2);
        note.setContent("一段笔记");
        app.getDataManager().getData(DataType.BOOKMARK).insertData(note);

        app.getEventBus().post(new ShareEvent(IydReaderActivity.class, note.getId() + 100));
        app.getEventBus().post(new ShareEvent(IydReaderActivity.class, note.getId()));
        Intent card = replies.await(OpenActivityEvent.class, 0).intent;
        assertEquals(BookNoteStyleActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(book.getId().longValue(), card.getLongExtra("id", 0));
        assertEquals(note.getId().longValue(), card.getLongExtra("bookMarkId", 0));
        replies.settle();
        for (Object event : replies.events) {
            if (event instanceof OpenActivityEvent) {
                assertEquals(note.getId().longValue(), ((OpenActivityEvent) event).intent.getLongExtra("bookMarkId", 0));
            }
        }
    }
}
