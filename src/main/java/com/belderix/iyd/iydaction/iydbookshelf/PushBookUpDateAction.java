package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.shelf.PushBookUpDateEvent;
import com.belderix.iydcore.event.shelf.RefreshShelfEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A push said that books got new chapters (bookIds, comma separated): those on the shelf are
 * kept as updated until they are read, and the shelf is shown again with its update marks. The
 * reply (tag 1) carries every book id marked as updated.
 */
public class PushBookUpDateAction extends BaseAction {

    public PushBookUpDateAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(PushBookUpDateEvent event) {
        if (!event.isValid() || TextUtils.isEmpty(event.bookIds)) {
            return;
        }
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        Set<String> updated = readUpdatedBooks();
        for (String bookId : event.bookIds.split(",")) {
            bookId = bookId.trim();
            if (bookId.length() > 0 && bookData.querySingleData(BookDao.Properties.BookId.eq(bookId)) != null) {
                updated.add(bookId);
            }
        }
        String list = TextUtils.join(",", updated);
        PrefUtil.putString(SPKey.PUSH_UPDATE_BOOKS, list);
        PushBookUpDateEvent reply = new PushBookUpDateEvent(list);
        reply.tag = 1;
        mEventBus.post(reply);
        mEventBus.post(new RefreshShelfEvent());
    }

    /** The ids of the books marked as updated. */
    static Set<String> readUpdatedBooks() {
        Set<String> books = new LinkedHashSet<String>();
        for (String bookId : PrefUtil.getString(SPKey.PUSH_UPDATE_BOOKS, "").split(",")) {
            if (bookId.length() > 0) {
                books.add(bookId);
            }
        }
        return books;
    }
}
