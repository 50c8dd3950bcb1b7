package com.belderix.iydcore.event.push;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Starts the push service at app start.
 */
public class PushInitEvent extends BaseEvent {
}
