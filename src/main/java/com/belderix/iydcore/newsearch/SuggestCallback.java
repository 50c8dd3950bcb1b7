package com.belderix.iydcore.newsearch;

import android.content.Context;

import com.belderix.iydcore.R;
import com.belderix.iydcore.event.openbook.OpenBookEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.utils.EventTracker;

/**
 * The read button of a suggestion that is a shelf book: opens the book when its file is still
 * there, else says it is gone.
 */
class SuggestCallback {

    final SearchAutoCompleteTextView textView;
    final Context context;

    SuggestCallback(SearchAutoCompleteTextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    void onReadBook(SearchData data) {
        IydBaseApplication app = (IydBaseApplication) context.getApplicationContext();
        if (data.book == null || !SearchAutoCompleteTextView.isBookFileExists(data.book)) {
            ToastUtil.showShort(app, context.getString(R.string.str_search_book_not_exist));
            return;
        }
        textView.stopCarousel();
        textView.dismissDropDown();
        if (textView.activity != null) {
            EventTracker.trackEvent(textView.activity, "search_book_read_click:" + data.bookname);
        }
        app.getEventBus().post(new OpenBookEvent(context.getClass(), data.book));
    }
}
