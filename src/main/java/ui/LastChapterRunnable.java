package ui;

import com.belderix.iydcore.event.bookcity.OpenLocalBookEndPageEvent;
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
        // If this is not the last chapter, the book's end page is asked for with
        // IydReaderActivity as the event's class.
        if (!lastChapter) {
            OpenLocalBookEndPageEvent endPageEvent = new OpenLocalBookEndPageEvent(IydReaderActivity.class, activity.bookId);
            activity.mEvent.post(endPageEvent);
        } else {
            // On the last chapter the user only gets a toast, and nothing is requested.
            ToastUtil.showShort(activity.mApp, activity.getString(R.string.str_reader_last_chapter));
        }
    }
}
