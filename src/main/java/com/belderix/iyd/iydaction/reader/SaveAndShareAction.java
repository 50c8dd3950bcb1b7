package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.book.GetBookIncipitEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.RequestParams;

import java.util.Map;

/**
 * Fetches the opening text of a book that has none on the storage, saves it as the book's
 * "incript.txt" and, for a share ("share_book"), shares the book with it.
 */
public class SaveAndShareAction extends BaseAction {

    public SaveAndShareAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetBookIncipitEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.bookId)) {
            return;
        }
        Map<String, String> params = RequestParams.getCommonParams(mIydApp);
        params.put("bookId", event.bookId);
        mIydApp.getNetManager().request(ApiUrls.URL, GetBookIncipitEvent.class, "INCIPIT_" + event.bookId, params,
                new IncipitCallback(this, event));
    }

    /**
     * The shelf row of the book, or null.
     */
    final Book findBook(String bookId) {
        return (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK)
                .querySingleData(BookDao.Properties.BookId.eq(bookId));
    }
}
