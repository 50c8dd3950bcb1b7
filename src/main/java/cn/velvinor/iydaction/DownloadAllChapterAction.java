package cn.velvinor.iydaction;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.download.DownloadBookEvent;
import com.belderix.iydcore.event.download.DownloadChapterEvent;
import com.belderix.iydcore.event.order.AllBookOrderEvent;
import com.belderix.iydcore.event.order.OneOrderEvent;
import com.belderix.iydcore.event.order.PdfOrderEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * Downloads a whole book on request (JS download_all_chapters and cmread_download_all_chapters,
 * an ad's book, the PDF outline's "download"): the book is ordered whole, which downloads what is
 * paid for and asks to pay for the rest. The order reports to the screen that asked as
 * DownloadBookEvent; the PDF outline names its own screen and reply event. A chapter of the
 * book city's chapter list that is not on the device is ordered alone, reported as the event
 * the list names.
 */
public class DownloadAllChapterAction extends BaseAction {

    public DownloadAllChapterAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(DownloadBookEvent event) {
        // The order reports its start as a DownloadBookEvent of tag 0 too, built empty but for
        // its id: without bookId it is no request.
        if (!event.isRequest() || TextUtils.isEmpty(event.bookId)) {
            return;
        }
        if (!TextUtils.isEmpty(event.option)) {
            mEventBus.post(new PdfOrderEvent(event.bookId, event.option, event.sourceClassName, event.eventName));
        } else if (event.activityClass != null) {
            mEventBus.post(new AllBookOrderEvent(event.bookId, event.activityClass.getName(),
                    DownloadBookEvent.class.getName(), event.extra));
        }
    }

    public void onEventBackgroundThread(DownloadChapterEvent event) {
        // The order's own reports carry no bookId.
        if (event.isRequest() && !TextUtils.isEmpty(event.bookId)) {
            mEventBus.post(new OneOrderEvent(event.bookId, event.chapterId, event.clsName, event.eventName));
        }
    }
}
