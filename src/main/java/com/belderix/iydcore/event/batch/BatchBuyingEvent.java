package com.belderix.iydcore.event.batch;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * JS batch_buying: opens the batch purchase of the chapters of a book from chapterId on, for the
 * screen activityClass; callbackName names the screen the result goes back to.
 */
public class BatchBuyingEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;
    public String bookId;
    public String chapterId;
    public String callbackName;

    public BatchBuyingEvent(Class<? extends Activity> activityClass, String bookId, String chapterId,
                            String callbackName) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.callbackName = callbackName;
    }
}
