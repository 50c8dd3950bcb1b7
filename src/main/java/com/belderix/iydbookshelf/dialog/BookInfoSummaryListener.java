package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

/**
 * "Summary" of the book info of a store book: its book page opens in the web screen.
 */
class BookInfoSummaryListener implements View.OnClickListener {

    final BookInfoDialog dialog;

    BookInfoSummaryListener(BookInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.book == null) {
            return;
        }
        Class<?> screen = dialog.mActivity.getThisClass();
        dialog.mActivity.getEventBus().post(new OpenSkinPageEvent(screen,
                ApiUrls.BOOK_INFO_SHELF_URL + dialog.book.getBookId(), screen.getName()));
        EventTracker.trackEvent(dialog.activity, dialog.getItemTag(v.getId()));
        dialog.dismiss();
    }
}
