package com.belderix.iydcore.event.book;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for the opening text of a book that has no local file yet, for the use named by ref
 * ("share_book") in the screen activityClass.
 */
public class GetBookIncipitEvent extends BaseEvent {
    public String bookId;
    public String ref;
    public Class<? extends Activity> activityClass;

    public GetBookIncipitEvent(String bookId, String ref, Class<? extends Activity> activityClass) {
        tag = 0;
        this.bookId = bookId;
        this.ref = ref;
        this.activityClass = activityClass;
    }
}
