package com.belderix.iydcore.event.startup;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted by the splash screen once the app may start its work (storage and permissions are
 * fine).
 */
public class AppStartEvent extends BaseEvent {
}
