package com.belderix.iydcore.event.booklist;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * JS create_book_list: opens the screen to create a book list, from the screen activityClass;
 * ref says where from.
 */
public class CreateBookListEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;
    public String ref;

    public CreateBookListEvent(Class<? extends Activity> activityClass, String ref) {
        tag = 0;
        this.activityClass = activityClass;
        this.ref = ref;
    }
}
