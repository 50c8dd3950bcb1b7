package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.batch.BatchBuyingEvent;
import com.belderix.iydcore.event.bookcity.BookOrderPageEvent;
import com.belderix.iydcore.event.order.BatchBuyingScreen;
import com.belderix.iydcore.event.order.PacksOrderEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * Batch purchase from a web page: hands the book's chapters from chapterId on to the order as
 * separately priced packs, reported to the page's screen under its callback name. Payment is the
 * order's, as for any other pack.
 */
public class BatchBuyingAction extends BaseAction {

    public BatchBuyingAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(BatchBuyingEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.bookId)) {
            return;
        }
        String clsName = event.activityClass == null ? null : event.activityClass.getName();
        PacksOrderEvent order = new PacksOrderEvent(event.bookId, event.chapterId, clsName,
                event.callbackName, event.callbackName);
        order.forceSeparatePacks = true;
        order.batchBuying = true;
        mEventBus.post(order);
    }

    /**
     * The order page a page opens with go_bookorder: the book's pack from chapterId on is
     * ordered (what is not bought asks for payment), reported as a batch of the page.
     */
    public void onEventBackgroundThread(BookOrderPageEvent event) {
        if (event.isRequest() && !TextUtils.isEmpty(event.bookId)) {
            mEventBus.post(new PacksOrderEvent(event.bookId, event.chapterId, null,
                    BatchBuyingScreen.class.getName(), BatchBuyingScreen.class.getName()));
        }
    }
}
