package com.belderix.iydtools.event;

import android.content.Intent;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks the screen targetClass to start intent (an action cannot start activities itself).
 */
public class OpenActivityEvent extends BaseEvent {
    public Class<?> targetClass;
    public Intent intent;

    public OpenActivityEvent(Class<?> targetClass, Intent intent) {
        tag = 0;
        this.targetClass = targetClass;
        this.intent = intent;
    }
}
