package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.shelf.AddWiFiBookEvent;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.io.File;
import java.util.Date;

/**
 * Puts a book file received over the WiFi transfer on the shelf as a local book (addedFrom 1,
 * named after the file). The reply (tag 1) carries the new row; a missing file, or one already on
 * the shelf, gives tag 2 with the existing row if any.
 */
public class AddWiFiBookAction extends BaseAction {

    public AddWiFiBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AddWiFiBookEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.filePath)) {
            return;
        }
        AddWiFiBookEvent reply = new AddWiFiBookEvent(event.filePath);
        reply.tag = 2;
        File file = new File(event.filePath);
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        Book book = (Book) bookData.querySingleData(BookDao.Properties.FilePath.eq(event.filePath));
        if (!file.isFile() || book != null) {
            reply.book = book;
            mEventBus.post(reply);
            return;
        }
        String name = file.getName();
        if (name.lastIndexOf('.') > 0) {
            name = name.substring(0, name.lastIndexOf('.'));
        }
        book = new Book();
        book.setBookName(name);
        book.setCustomName(name);
        book.setFilePath(file.getAbsolutePath());
        book.setDownloaded(true);
        book.setAddedFrom((byte) 1);
        book.setAddedDate(new Date(System.currentTimeMillis()));
        book.setLastReadDate(new Date(System.currentTimeMillis()));
        bookData.insertData(book);
        reply.tag = 1;
        reply.book = book;
        mEventBus.post(reply);
        mEventBus.post(new RefreshShelfEvent());
    }
}
