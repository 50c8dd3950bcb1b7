package com.belderix.iydcore.event.amusement;

import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Claims the gift of an app after the login it waited for; extras hold the app ("appInfo") and
 * the class name of the screen that asked ("ref").
 */
public class ToMarketDownloadEvent extends BaseEvent {
    public Bundle extras;

    public ToMarketDownloadEvent(Bundle extras) {
        tag = 0;
        this.extras = extras;
    }
}
