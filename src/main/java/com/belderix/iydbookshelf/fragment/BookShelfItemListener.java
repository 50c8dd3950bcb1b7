/*
 * Routes book item events to the shelf fragment. A click shows a no-network or still-downloading
 * toast, or it posts an event that either opens the book or requests it first. Updates, removals,
 * queue loads and loading-state changes are passed on to the fragment and its adapter. The
 * listener reads fragment fields directly, so the fragment's app, adapter, event bus and activity
 * must be set before events arrive.
 */
package com.belderix.iydbookshelf.fragment;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.BookItemCallback;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.book.BookRequestEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydcore.event.shelf.BookQueueChangedEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.List;

class BookShelfItemListener extends BookItemCallback {

    final BookShelfFragment fragment;

    BookShelfItemListener(BookShelfFragment bookShelfFragment) {
        fragment=bookShelfFragment;
    }



    @Override
    public void onBookItemClick(Book book) {
        // Only books the fragment says need the network are blocked when offline; other books
        // carry on and may open.
        if (!NetworkUtils.isNetworkAvailable(fragment.mApp) && fragment.needsNetwork(book)) {
            ToastUtil.showShort(fragment.mApp, fragment.getString(R.string.str_neterror_nonet));
        } else {
            if (fragment.mShelfAdapter.isDownloading(book.getBookId())) {
                ToastUtil.showShort(fragment.mApp, "图书正在下载，请稍候！");
            } else if (fragment.getHostActivity() != null) {
                // A book whose added-from value is 4 and that is not local is requested through a
                // BookRequestEvent while a loading dialog is shown on the UI thread. All other
                // books open at once through an OpenBookEvent.
                if (book.getAddedFrom() == 4 && !BookShelfFragment.isLocalBook(book)) {
                    BookRequestEvent event = new BookRequestEvent(book.getBookId(), fragment.mIydActivity.getThisClass());
                    fragment.mEvent.post(event);
                    fragment.mIydActivity.runOnUiThread(new LoadingDialogRunnable(this));
                } else {
                    fragment.mEvent.post(new OpenBookEvent(fragment.mIydActivity.getClass(), book));
                }

            }
        }
    }

    @Override
    public void onBookUpdated(Book book) {
        fragment.mShelfAdapter.notifyDataSetChanged();
        fragment.refreshShelfView();
    }

    @Override
    public void onBookRemoved(Book book) {
        fragment.removeBook(book);
    }

    @Override
    public void onQueueLoaded(long queueId, List<Book> bookList) {
        // The queue is updated before the adapter redraws and before the new book list is
        // broadcast, so redraws and listeners see the loaded books.
        fragment.mShelfAdapter.getBookQueue().update(queueId, bookList);
        fragment.mShelfAdapter.notifyDataSetChanged();
        fragment.mEvent.post(new BookQueueChangedEvent(fragment.mShelfAdapter.getBookQueue().getBookList()));
        PrefUtil.putInt(SPKey.BOOK_QUEUE, 19);
    }



    @Override
    public void onLoadingChanged(boolean isLoading) {
        fragment.setLoading(isLoading);
    }
}
