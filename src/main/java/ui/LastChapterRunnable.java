package ui;

import com.belderix.iydcore.event.book.GetBookContentEvent;
import com.belderix.iydreader.R;
import com.belderix.iydtools.ToastUtil;

class LastChapterRunnable implements Runnable {
    final IydReaderActivity activity;
    final boolean lastChapter;

    LastChapterRunnable(IydReaderActivity activity, boolean lastChapter) {
        this.activity = activity;
        this.lastChapter = lastChapter;
    }

    @Override
    public void run() {
        // If this is not the last chapter, content for book mId is requested with
        // IydReaderActivity as the event's class.
        if (!lastChapter) {
            GetBookContentEvent getBookContentEvent = new GetBookContentEvent(activity.bookId, IydReaderActivity.class);
            activity.mEvent.post(getBookContentEvent);
        } else {
            // On the last chapter the user only gets a toast, and nothing is requested.
            ToastUtil.showShort(activity.mApp, activity.getString(R.string.str_reader_last_chapter));
        }
    }
}
