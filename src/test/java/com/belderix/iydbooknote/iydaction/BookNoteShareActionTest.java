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

    @Test
    public void notesSentToAnotherAppCarryEachNotesDateTextAndRemark() throws Exception {
        IydVenusApp app = (IydVenusApp) RuntimeEnvironment.getApplication();
        Book book = new Book();
        book.setBookId("10002");
        app.getDataManager().getData(DataType.BOOK).insertData(book);
        Bookmark2 note = new Bookmark2();
        note.setBookId(book.getId());
        note.setType(2);
        note.setContent("一段原文");
        note.setRemark("我的想法");
        note.setDate(new java.util.Date());
        app.getDataManager().getData(DataType.BOOKMARK).insertData(note);
        Intent open = new Intent(app, com.belderix.iydreader.menu.NoteImpotSelActivity.class);
        open.putExtra("id", book.getId().longValue());
        android.app.Activity sheet = org.robolectric.Robolectric.buildActivity(
                com.belderix.iydreader.menu.NoteImpotSelActivity.class, open).setup().get();
        sheet.findViewById(com.belderix.iydreader.R.id.note_import_other_btn).performClick();
        Intent chooser = null;
        for (int i = 0; i < 500 && chooser == null; i++) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            chooser = org.robolectric.Shadows.shadowOf(sheet).getNextStartedActivity();
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String date = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(note.getDate());
        assertEquals("笔记时间:" + date + "\n原文：一段原文\n笔记：我的想法\n", send.getStringExtra(Intent.EXTRA_TEXT));
        org.junit.Assert.assertTrue(sheet.isFinishing());
    }
}
