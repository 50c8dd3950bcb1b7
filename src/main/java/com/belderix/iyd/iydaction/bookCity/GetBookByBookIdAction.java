/*
 * Resolves a BookDataEvent request into a Book. It first looks the id up in the local shelf store
 * by BookId, and on a hit it posts a new BookDataEvent carrying that book. On a miss it asks the
 * server for the book's info through a BookByIdCallback, which receives this action and the
 * original event. getbookinfodata turns a server reply into an unsaved Book. When the network is
 * down and the book is not stored, no reply is posted.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import cn.velvinor.bookdownload.BookDownloadUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.bookcity.BookDataEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class GetBookByBookIdAction extends BaseAction {

    public GetBookByBookIdAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookDataEvent event) {
        if (event.isValid()) {
            Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK)
                    .querySingleData(BookDao.Properties.BookId.eq(event.bookId));
            if (book != null) {
                BookDataEvent bookDataEvent = new BookDataEvent(event.bookId, event.data, book);
                mEventBus.post(bookDataEvent);
            } else {
                Map<String, String> params = BookDownloadUtils.buildParams(event.bookId);
                if (NetworkUtils.isNetworkAvailable(mIydApp))
                    mIydApp.getNetManager().request(ApiUrls.URL, BookDataEvent.class, "TAG_GET_BOOKINFO", params, new BookByIdCallback(this, event));
            }
        }
    }

    /**
     * Builds a Book from a reply whose "book" object must hold bookName, bookAuthor, summary,
     * previewUrl and starLevel. A missing key or malformed JSON makes getString or getInt throw;
     * the exception is caught and the result becomes null.
     */
    final Book getbookinfodata(String localBookId, String data) {
        Book book = null;
        try {
            JSONObject dataObject = new JSONObject(data);
            JSONObject jobj = dataObject.getJSONObject("book");
            String name = jobj.getString("bookName");
            String author = jobj.getString("bookAuthor");
            String summary = jobj.getString("summary");
            Date addedDate = new Date(System.currentTimeMillis());
            String previewUrl = jobj.getString("previewUrl");
            String districtTwo = jobj.optString("previewUrl");
            // getInt truncates a fractional rating before widening, so a starLevel of 4.5 is
            // stored as 4.0.
            float startLevel = jobj.getInt("starLevel");
            book = new Book();
            book.setBookId(localBookId);
            book.setAuthor(author);
            book.setDetail(summary);
            book.setAddedDate(addedDate);
            book.setDownloaded(false);
            book.setCoverUri(previewUrl);
            book.setCustomCoverUri(districtTwo);
            book.setFirstLetter("a");
            book.setBookStars(startLevel);
            book.setMyStars(0.0F);
            book.setBookName(name);
            book.setCustomName(name);
        } catch (Exception e) {
            e.printStackTrace();
            book = null;
        }
        return book;
    }
}
