/*
 * Tells a web page whether a book is in the collection. On a background thread it checks the BOOK
 * store for the event's book id. It then posts a JsCallbackEvent whose script calls the page's
 * named callback with "true" or "false", along with the event's url.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.book.CollectBookStatusEvent;
import com.belderix.iydcore.event.web.JsCallbackEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

public class CollectBookStatusAction extends BaseAction {

    public CollectBookStatusAction(Context iydApp) {
        super(iydApp);
    }

    public void onEventBackgroundThread(CollectBookStatusEvent event) {
        if (!event.isSuccess()) {
            return;
        }
        String callbackName = event.getCallbackName();
        // The name must be a dotted chain of identifiers, such as app.onFav, because it is pasted
        // directly into script text; a null or any other name drops the request with no reply.
        if (callbackName == null
                || !callbackName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            return;
        }
        try {
            IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
            Book book = (Book) bookData.querySingleData(BookDao.Properties.BookId.eq(event.getBookId()));
            boolean isFavBook = false;
            if (book != null) {
                isFavBook = true;
            }

            // The boolean is quoted, so a stored book yields app.onFav("true"), which passes a
            // string rather than a script boolean.
            String script = callbackName + "(\"" + isFavBook + "\")";
            String url = event.getUrl();

            JsCallbackEvent jsCallbackEvent = new JsCallbackEvent();
            jsCallbackEvent.setScript(script);
            jsCallbackEvent.setUrl(url);

            mEventBus.post(jsCallbackEvent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
