package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.shelf.BookDataTransEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import org.json.JSONObject;

/**
 * Turns the data a book-city page gives about a book (JSON: bookId, bookName, author, summary,
 * coverUri) into the shelf's book: the shelf row of that bookId takes the page's newer name,
 * author, summary and cover; a book not on the shelf is built but not stored. The reply (tag 1)
 * carries the book; data without a bookId gives tag 2.
 */
public class BookDataTransAction extends BaseAction {

    public BookDataTransAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookDataTransEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.data)) {
            return;
        }
        BookDataTransEvent reply = new BookDataTransEvent(event.data, event.activityClass);
        reply.tag = 2;
        try {
            JSONObject json = new JSONObject(event.data);
            String bookId = json.optString("bookId");
            if (!TextUtils.isEmpty(bookId)) {
                IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
                Book book = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(bookId));
                boolean stored = book != null;
                if (!stored) {
                    book = new Book();
                    book.setBookId(bookId);
                    book.setAddedFrom((byte) 0);
                }
                String name = json.optString("bookName");
                if (!TextUtils.isEmpty(name)) {
                    book.setBookName(name);
                    if (!stored || TextUtils.isEmpty(book.getCustomName())) {
                        book.setCustomName(name);
                    }
                }
                if (!TextUtils.isEmpty(json.optString("author"))) {
                    book.setAuthor(json.optString("author"));
                }
                if (!TextUtils.isEmpty(json.optString("summary"))) {
                    book.setDetail(json.optString("summary"));
                }
                if (!TextUtils.isEmpty(json.optString("coverUri"))) {
                    book.setCoverUri(json.optString("coverUri"));
                }
                if (stored) {
                    bookData.updateData(book);
                }
                reply.tag = 1;
                reply.book = book;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEventBus.post(reply);
    }
}
