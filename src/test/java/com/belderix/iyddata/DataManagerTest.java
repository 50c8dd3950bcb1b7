package com.belderix.iyddata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

import java.util.Date;
import java.util.List;

import de.greenrobot.dao.query.WhereCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The shelf and bookmark tables as the actions read and write them through DataManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataManagerTest {

    private final DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication());

    private static Book book(String bookId, String name, long lastRead) {
        Book book = new Book();
        book.setBookId(bookId);
        book.setBookName(name);
        book.setLastReadDate(new Date(lastRead));
        return book;
    }

    @Test
    public void shelfBooksAreSearchedUpdatedAndDeleted() {
        IydBaseData bookData = dataManager.getData(DataType.BOOK);
        bookData.insertData(book("b1", "Red River", 1000L));
        bookData.insertInTxData(new Book[]{book("b2", "Blue River", 3000L), book("b3", "Green Hill", 2000L)});

        // GetSearchBookResultAction: name matches, most recently read first.
        List<Book> found = bookData.queryDataByWhereOrderDesc(BookDao.Properties.BookName.like("%River%"),
                BookDao.Properties.LastReadDate);
        assertEquals(2, found.size());
        assertEquals("b2", found.get(0).getBookId());
        assertEquals("b1", found.get(1).getBookId());

        // BookOrderAction: a stored book is changed in place and keeps its row.
        Book stored = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq("b3"));
        stored.setExtLongA(19L);
        bookData.updateData(stored);
        List<Book> byLastRead = bookData.queryDataOrderDesc(BookDao.Properties.LastReadDate);
        assertEquals("b3", byLastRead.get(1).getBookId());
        assertEquals(Long.valueOf(19L), byLastRead.get(1).getExtLongA());

        bookData.deleteData(stored);
        assertNull(bookData.querySingleData(BookDao.Properties.BookId.eq("b3")));
        assertEquals(2L, bookData.queryAllDataCount());
        bookData.deleteAllData();
        assertEquals(0L, bookData.queryAllDataCount());
    }

    @Test
    public void givenBookmarkSqlRunsOnTheSchema() {
        IydBaseData bookData = dataManager.getData(DataType.BOOK);
        Book book = book("b9", "Night Sea", 1000L);
        bookData.insertData(book);
        IydBaseData bookmarkData = dataManager.getData(DataType.BOOKMARK);
        bookmarkData.insertData(mark(book.getId(), 2, "older note", 1000L));
        bookmarkData.insertData(mark(book.getId(), 2, "newer note", 2000L));
        bookmarkData.insertData(mark(book.getId(), 0, "http://host/b9", 3000L));
        bookmarkData.insertData(mark(book.getId() + 1, 0, "other book", 3000L));

        // MemberReDownloadAction's and ImportNoteLocalAction's conditions, as written there.
        Bookmark2 mark = (Bookmark2) bookmarkData.querySingleData(
                new WhereCondition.StringCondition("BOOK_ID = " + book.getId() + " AND TYPE = 0"));
        assertEquals("http://host/b9", mark.getContent());
        List<Bookmark2> notes = bookmarkData.queryDataByWhereOrderDesc(
                new WhereCondition.StringCondition("BOOK_ID = " + book.getId() + " AND TYPE = 2"),
                BookmarkDao.Properties.Date);
        assertEquals(2, notes.size());
        assertEquals("newer note", notes.get(0).getContent());
    }

    private static Bookmark2 mark(Long bookId, int type, String content, long date) {
        Bookmark2 mark = new Bookmark2();
        mark.setBookId(bookId);
        mark.setType(type);
        mark.setContent(content);
        mark.setDate(new Date(date));
        return mark;
    }
}
