package com.belderix.iydcore.event.share;

import android.app.Activity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Shares the shelf book id from the reader activityClass.
 */
public class ReaderShareEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;
    public Long id;

    public ReaderShareEvent(Class<? extends Activity> activityClass, Long id) {
        tag = 0;
        this.activityClass = activityClass;
        this.id = id;
    }
}
