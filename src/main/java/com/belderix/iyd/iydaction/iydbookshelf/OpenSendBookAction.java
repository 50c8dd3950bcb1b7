package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.shelf.OpenSendBookEvent;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.app.BaseAction;

import java.io.File;
import java.util.Date;

/**
 * Opens a book a friend sent: the received file goes on the shelf as a sent book (addedFrom 2,
 * named after the file) unless it is there already, then it opens in the reader. A sent store book
 * (bookId only) is opened by id, which orders it first.
 */
public class OpenSendBookAction extends BaseAction {

    public OpenSendBookAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(OpenSendBookEvent event) {
        if (!event.isValid()) {
            return;
        }
        if (TextUtils.isEmpty(event.sendBookPath)) {
            if (!TextUtils.isEmpty(event.sendBookId)) {
                mEventBus.post(new OpenBookEvent(event.activityClass, event.sendBookId));
            }
            return;
        }
        File file = new File(event.sendBookPath);
        if (!file.isFile()) {
            return;
        }
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        Book book = (Book) bookData.querySingleData(BookDao.Properties.FilePath.eq(file.getAbsolutePath()));
        if (book == null) {
            String name = file.getName();
            if (name.lastIndexOf('.') > 0) {
                name = name.substring(0, name.lastIndexOf('.'));
            }
            book = new Book();
            book.setBookId(event.sendBookId);
            book.setBookName(name);
            book.setCustomName(name);
            book.setFilePath(file.getAbsolutePath());
            book.setDownloaded(true);
            book.setAddedFrom((byte) 2);
            book.setAddedDate(new Date(System.currentTimeMillis()));
            bookData.insertData(book);
            mEventBus.post(new RefreshShelfEvent());
        }
        mEventBus.post(new OpenBookEvent(event.activityClass, book));
    }
}
