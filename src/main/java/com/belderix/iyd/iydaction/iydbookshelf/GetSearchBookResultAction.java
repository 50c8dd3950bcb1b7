/*
 * Searches for books on the server and on the local shelf. For a valid event with a non-empty
 * keyword, the background-thread handler posts the event's parameters to the keyword search URL.
 * It hands a callback handler this action, the event and an empty result list. getShelfBooks
 * queries the local book table for books whose name or custom name contains a keyword and puts
 * those matches at the front of a given list. It then posts a new SearchBookEvent carrying that
 * list to the requesting activity.
 */
package com.belderix.iyd.iydaction.iydbookshelf;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.event.search.SearchBookEvent;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iyddata.data.DataType;
import com.belderix.iyddata.data.IydBaseData;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class GetSearchBookResultAction extends BaseAction {

    public GetSearchBookResultAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SearchBookEvent event) {
        // Both checks must pass: an invalid event, or a null or empty keyword, sends no request
        // and posts no result.
        if (event.isValid() && !TextUtils.isEmpty(event.keyword)) {
            // The list starts empty and is passed to the handler, so any results added later all
            // go into this same instance.
            final List<SearchData> datas = new ArrayList<SearchData>();
            Logger.i("searchBook", "search server book start");
            mIydApp.getHttpManager().postWithParams(ApiUrls.SEARCH_KEYWORD_LIST_URL, event.activityClass, "search_book", event.map, new CustomJsCallHandler(this, event, datas));
        }
    }

    final void getShelfBooks(SearchBookEvent event, List<SearchData> datas, String keyword) {
        // The stored queue value picks the sort column; when nothing is stored it falls back to
        // 17.
        int queue = PrefUtil.getInt(SPKey.BOOK_QUEUE, 17);
        IydBaseData bookData = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK);
        List<Book> books = null;
        List<Book> customBooks = null;
        // Only 18 sorts by AddedDate. 17, 19 and any other value all sort by LastReadDate, always
        // newest first.
        switch (queue) {
            case 17:
                // The keyword is wrapped in % on both sides for a contains match. For "sea", the
                // pattern "%sea%" also matches "Deep Sea Tales".
                books = bookData.queryDataByWhereOrderDesc(BookDao.Properties.BookName.like("%" + keyword + "%"), BookDao.Properties.LastReadDate);
                // Custom names are queried separately, so a book renamed on the shelf can still be
                // found under its custom name.
                customBooks = bookData.queryDataByWhereOrderDesc(BookDao.Properties.CustomName.like("%" + keyword + "%"), BookDao.Properties.LastReadDate);
                break;

            case 18:
                books = bookData.queryDataByWhereOrderDesc(BookDao.Properties.BookName.like("%" + keyword + "%"), BookDao.Properties.AddedDate);
                customBooks = bookData.queryDataByWhereOrderDesc(BookDao.Properties.CustomName.like("%" + keyword + "%"), BookDao.Properties.AddedDate);
                break;

            case 19:
                books = bookData.queryDataByWhereOrderDesc(BookDao.Properties.BookName.like("%" + keyword + "%"), BookDao.Properties.LastReadDate);
                customBooks = bookData.queryDataByWhereOrderDesc(BookDao.Properties.CustomName.like("%" + keyword + "%"), BookDao.Properties.LastReadDate);
                break;

            default:
                books = bookData.queryDataByWhereOrderDesc(BookDao.Properties.BookName.like("%" + keyword + "%"), BookDao.Properties.LastReadDate);
                customBooks = bookData.queryDataByWhereOrderDesc(BookDao.Properties.CustomName.like("%" + keyword + "%"), BookDao.Properties.LastReadDate);
                break;
        }
        // Shelf hits collect here first, so they can be inserted as one block ahead of whatever
        // the list already holds.
        List<SearchData> myDatas = new ArrayList<SearchData>();
        // Ids from the name matches are recorded so that the custom-name pass can skip books
        // already added.
        List<Long> booksId = new ArrayList<Long>();
        if (books != null && books.size() > 0) {
            for (Book book : books) {
                SearchData bsd = new SearchData();
                bsd.bookname = book.getBookName();
                bsd.book = book;
                myDatas.add(bsd);
                booksId.add(book.getId());
                Logger.i("searchBook", "book name :" + book.getBookName());
            }
        }
        if (customBooks != null && customBooks.size() > 0) {
            for (Book book : customBooks) {
                // Name matches with ids [1, 2] and custom matches [2, 3] give three entries, 1, 2
                // and 3, with book 2 added only once. The check compares only against name-match
                // ids.
                if (!booksId.contains(book.getId())) {
                    SearchData bsd = new SearchData();
                    // The entry shows the book's real name even when only its custom name matched.
                    bsd.bookname = book.getBookName();
                    bsd.book = book;
                    myDatas.add(bsd);
                    Logger.i("searchBook", "custom book name :" + book.getBookName());
                }
            }
        }
        // Inserting at index 0 keeps local shelf books ahead of any entries already in the list.
        datas.addAll(0, myDatas);

        // A fresh event is posted for the original activity class, carrying the shared list with
        // the shelf results at the front.
        mEventBus.post(new SearchBookEvent(event.activityClass, datas));
    }

}
