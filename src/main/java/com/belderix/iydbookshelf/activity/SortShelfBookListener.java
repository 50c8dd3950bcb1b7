/*
 * Shelf callbacks for books in the sort shelf activity: a tap opens or fetches the book, a long
 * press is ignored and the more button opens the book manager dialog.
 */
package com.belderix.iydbookshelf.activity;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.adapter.BookShelfCallback;
import com.belderix.iydbookshelf.fragment.BookShelfFragment;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.book.BookRequestEvent;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetworkUtils;

class SortShelfBookListener extends BookShelfCallback {

    final SortShelfActivity activity;

    SortShelfBookListener(SortShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBookClick(Book book) {
        // The checks run in order, so an offline book that needs the network gets only the
        // no-network toast, even while it is downloading.
        if (!NetworkUtils.isNetworkConnected(activity.mApp)
                && activity.needsNetwork(book)) {
            ToastUtil.showShort(activity.mApp, activity.getString(R.string.str_neterror_nonet));
        } else if (activity.isDownloading(book.getBookId())) {
            ToastUtil.showShort(activity.mApp, "图书正在下载，请稍候！");
        } else if (book.getAddedFrom() == 4 && !BookShelfFragment.isLocalBook(book)) {
            BookRequestEvent event = new BookRequestEvent(book.getBookId(), activity.getThisClass());
            activity.mEvent.post(event);
            activity.runOnUiThread(new LoadingDialogRunnable(this));
        } else {
            activity.mEvent.post(new OpenBookEvent(activity.getThisClass(), book));
        }
    }

    @Override
    public void onBookLongClick(Book book) {
    }

    @Override
    public void onBookMoreClick(Book book) {
        activity.showBookManagerDialog(book);
    }
}
