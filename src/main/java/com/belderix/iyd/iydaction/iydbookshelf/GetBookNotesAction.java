package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.booknote.BookNoteListEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the notes (bookmarks of type 2) of every shelf book for the notes list: the reply
 * (tag 1) maps each book that has notes to its notes, latest first, and goes back to targetClass.
 */
public class GetBookNotesAction extends BaseAction {

    public GetBookNotesAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookNoteListEvent event) {
        if (!event.isValid()) {
            return;
        }
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        IydBaseData bookmarkData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK);
        List<?> notes = bookmarkData.queryDataByWhereOrderDesc(BookmarkDao.Properties.Type.eq(2), BookmarkDao.Properties.Date);
        Map<Long, List<Bookmark2>> notesById = new HashMap<Long, List<Bookmark2>>();
        for (Object note : notes) {
            Bookmark2 mark = (Bookmark2) note;
            List<Bookmark2> list = notesById.get(mark.getBookId());
            if (list == null) {
                list = new ArrayList<Bookmark2>();
                notesById.put(mark.getBookId(), list);
            }
            list.add(mark);
        }
        Map<Book, List<Bookmark2>> bookNoteMap = new HashMap<Book, List<Bookmark2>>();
        for (Map.Entry<Long, List<Bookmark2>> entry : notesById.entrySet()) {
            // Notes of a book no longer on the shelf are left out.
            Book book = (Book) bookData.querySingleData(BookDao.Properties.Id.eq(entry.getKey()));
            if (book != null) {
                bookNoteMap.put(book, entry.getValue());
            }
        }
        BookNoteListEvent reply = new BookNoteListEvent(event.targetClass);
        reply.tag = 1;
        reply.bookNoteMap = bookNoteMap;
        mEventBus.post(reply);
    }
}
