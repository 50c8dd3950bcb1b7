/*
 * Adds a book to the user's collection on a background thread. For a successful event with a
 * non-empty book id, it looks the book up in the BOOK store. If the book is there, setBookCollect
 * marks it collected at once; otherwise it requests the book's details and leaves the rest to
 * CollectBookInfoCallback, which gets this action, the store and the event fields. getBookInfoData
 * and getCMBookFromData each build a fresh Book from a different JSON reply shape.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.sync.SyncRecord;
import com.belderix.iydcore.event.book.CollectBookEvent;
import com.belderix.iydcore.event.shelf.CollectSuccessEvent;
import com.belderix.iydcore.event.sync.MessageCode;
import com.belderix.iydcore.event.sync.MessageEvent;
import com.belderix.iydcore.utils.BookUtils;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class CollectBookAction extends BaseAction {

    public CollectBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CollectBookEvent event) {
        if (!event.isSuccess()) return;
        String bookId = event.getBookId();
        String cmBookId = event.getCmBookId();
        String source = event.source;
        String bookType = event.bookType;
        int extraInt = event.extraInt;
        // The id is checked only after the other fields are read; an empty id ends the call with
        // no event posted.
        if (TextUtils.isEmpty(bookId)) return;

        IydBaseData bookData = ((IydVenusApp) this.mIydApp).getDataManager().getData(DataType.BOOK);
        Book book = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(bookId));
        if (book == null) {
            Map<String, String> paramsUtils = cn.velvinor.bookdownload.BookDownloadUtils.buildParams(bookId);
            // The book id fills the request's key slot, where other actions pass a class name or a
            // timestamp.
            mIydApp.getDownloadManager().post(ApiUrls.URL, CollectBookAction.class
                    , bookId, paramsUtils
                    , new CollectBookInfoCallback(this, source, bookId, bookData, cmBookId, bookType, extraInt));
            return;
        }

        setBookCollect(bookData, book, cmBookId, source, bookType, extraInt);
    }

    /**
     * Passes the book through BookUtils.resetBook, stamps the current time as last read, then
     * records where it came from. Source "1" sets added-from 0 and stores extraInt; otherwise a
     * non-empty cmBookId sets added-from 4 and stores that id. For example, source "2" with an
     * empty cmBookId changes neither field.
     */
    final void setBookCollect(IydBaseData data, Book book, String cmBookId, String source, String bookType, int extraInt) {
        BookUtils.resetBook(book);
        book.setLastReadDate(new Date(System.currentTimeMillis()));

        if ("1".equals(source)) {
            book.setAddedFrom((byte) 0);
            book.setExtIntA(extraInt);
        } else if (!TextUtils.isEmpty(cmBookId)) {
            book.setAddedFrom((byte) 4);
            book.setCmBookId(cmBookId);
        }

        // Book type "14" is marked by setting the download status to "PDF".
        if ("14".equals(bookType)) {
            book.setDownloadStatus("PDF");
        }

        // insertOrReplaceData handles both a stored row and a newly built book. The success event
        // goes out before the sync record is written.
        data.insertOrReplaceData(book);
        mEventBus.post(new CollectSuccessEvent());
        IydBaseData syncData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.SYNC_BOOK);
        // Each collect adds a "fav" sync record holding the book's id and name to the SYNC_BOOK
        // store.
        SyncRecord syncRecord = new SyncRecord();
        syncRecord.setOperation("fav");
        syncRecord.setBookId(book.getBookId());
        syncRecord.setBookName(book.getBookName());
        syncData.insertData(syncRecord);

        mEventBus.post(new MessageEvent(new MessageCode(147)));
    }

    /**
     * Reads bookName, bookAuthor, summary, previewUrl and starLevel from the reply's book object;
     * a missing required key or bad JSON is caught and yields null. The star level is read as an
     * int and widened, so 4 becomes 4.0.
     */
    final Book getBookInfoData(String bookId, String json) {
        try {
            JSONObject bookJson = new JSONObject(json).getJSONObject("book");
            String bookName = bookJson.getString("bookName");
            String author = bookJson.getString("bookAuthor");
            String summary = bookJson.getString("summary");
            Date addedDate = new Date(System.currentTimeMillis());
            String coverUri = bookJson.getString("previewUrl");
            // getString on the same key just above already throws when it is missing, so the two
            // cover URIs always end up equal.
            String customCoverUri = bookJson.optString("previewUrl");
            float stars = bookJson.getInt("starLevel");
            Book book = new Book();
            book.setBookId(bookId);
            book.setAuthor(author);
            book.setDetail(summary);
            book.setAddedDate(addedDate);
            book.setDownloaded(false);
            book.setCoverUri(coverUri);
            book.setCustomCoverUri(customCoverUri);
            book.setFirstLetter("a");
            book.setBookStars(stars);
            book.setMyStars(0.0F);
            book.setBookName(bookName);
            book.setCustomName(bookName);
            return book;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like getBookInfoData but reads the snake_case fields of the other reply shape. Stars
     * are fixed at 5 and added-from is already set to 4; missing keys or bad JSON give null.
     */
    final Book getCMBookFromData(String bookId, String json) {
        Book book = new Book();
        try {
            JSONObject bookJson = new JSONObject(json).getJSONObject("book");
            String bookName = bookJson.getString("book_name");
            String author = bookJson.getString("author_name");
            String summary = bookJson.getString("book_summary");
            String coverUri = bookJson.getString("book_pic_url");
            String customCoverUri = bookJson.optString("book_pic_url");
            Date addedDate = new Date(System.currentTimeMillis());
            book.setBookId(bookId);
            book.setAuthor(author);
            book.setDetail(summary);
            book.setAddedDate(addedDate);
            book.setDownloaded(false);
            book.setCoverUri(coverUri);
            book.setCustomCoverUri(customCoverUri);
            book.setFirstLetter("a");
            book.setBookStars(5.0F);
            book.setMyStars(0.0F);
            book.setBookName(bookName);
            book.setCustomName(bookName);
            book.setAddedFrom((byte) 4);
            return book;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
