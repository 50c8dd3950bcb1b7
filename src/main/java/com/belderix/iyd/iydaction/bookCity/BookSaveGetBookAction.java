/*
 * Looks up one book by its BookId in the BOOK data store on a background thread and posts the
 * result as a BookGetResultEvent, passing the request's extra through.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.util.Log;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.book.BookGetResultEvent;
import com.belderix.iydcore.event.book.BookSaveGetBookEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;

public class BookSaveGetBookAction extends BaseAction
{
	public BookSaveGetBookAction(Context iydApp)
	{
		super(iydApp);
	}

	public void onEventBackgroundThread(BookSaveGetBookEvent event)
	{
		Log.i("bookdebug", "BookSaveGetBookAction onEventBackgroundThread");

		IydBaseData data = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
		// The event is not validated and the query result is forwarded unchanged, so listeners
		// must handle a null book when nothing matches.
		Book book = (Book) data.querySingleData(BookDao.Properties.BookId.eq(event.bookId));
		BookGetResultEvent bookEvent = new BookGetResultEvent(book, event.extra);
		mEventBus.post(bookEvent);
	}

}
