/*
 * Fetches a book's info from the server for each valid BookInfoEvent, with no local lookup, but
 * only when the network is available. BookInfoCallback receives this action and the event.
 * getbookinfodata turns a reply into an unsaved Book and also writes the book's opening text to a
 * file under the storage path.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import cn.velvinor.bookdownload.BookDownloadUtils;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.bookcity.BookDataEvent;
import com.belderix.iydcore.event.bookcity.BookInfoEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;
import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

public class GetBookInfoAction extends BaseAction {

    public GetBookInfoAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BookInfoEvent event) {
        if (event.isValid()) {
            Map<String, String> params = BookDownloadUtils.buildParams(event.bookId);
            if (NetworkUtils.isNetworkAvailable(mIydApp))
                mIydApp.getNetManager().request(ApiUrls.URL, BookDataEvent.class, "TAG_GET_BOOKINFO", params, new BookInfoCallback(this, event));
        }
    }

    /**
     * Needs bookName, bookAuthor, summary, incipit, previewUrl and starLevel in the reply's "book"
     * object. Any missing key, bad JSON or exception from the file write is caught and yields
     * null, so a Book is returned only when the incipit write did not throw.
     */
    final Book getbookinfodata(String localBookId, String data) {
        Book book = null;
        try {
            JSONObject dataObject = new JSONObject(data);
            JSONObject jobj = dataObject.getJSONObject("book");
            String name = jobj.getString("bookName");
            String author = jobj.getString("bookAuthor");
            String summary = jobj.getString("summary");
            String inscript = jobj.getString("incipit");
            Date addedDate = new Date(System.currentTimeMillis());
            String previewUrl = jobj.getString("previewUrl");
            String districtTwo = jobj.optString("previewUrl");
            // getInt cuts off a fractional starLevel, so 3.7 becomes 3.0f.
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
            book.setIncipit(inscript);
            // The storage path is joined to the id with no separator between them. With a path
            // ending in a separator, say ".../books/", and id 42, the file is
            // ".../books/42/incript.txt".
            String localIncriptPath = StorageUtil.getStoragePath() + localBookId + File.separator + "incript.txt";
            FileUtils.writeToFile(inscript,localIncriptPath);
            Logger.e("--incriptPath",localIncriptPath);
        } catch (Exception e) {
            e.printStackTrace();
            book = null;
        }
        return book;
    }

}
