package com.belderix.iydcore.event.push;

import android.os.Bundle;

import com.belderix.iydtools.app.BaseEvent;

/**
 * A tapped push message asks for the action targetAction with the message's bundle.
 */
public class PushActionEvent extends BaseEvent {
    public Bundle bundle;
    public String targetAction;

    public PushActionEvent(Bundle bundle, String targetAction) {
        tag = 0;
        this.bundle = bundle;
        this.targetAction = targetAction;
    }
}
