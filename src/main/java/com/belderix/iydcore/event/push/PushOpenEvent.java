package com.belderix.iydcore.event.push;

import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;

/**
 * A tapped notification opens the main screen with bundle as its extras; ref is the referrer.
 */
public class PushOpenEvent extends BaseEvent {
    public Bundle bundle;
    public String ref;

    public PushOpenEvent(Bundle bundle) {
        tag = 0;
        this.bundle = bundle;
    }
}
