package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the main screen at its software tab.
 */
public class VenusOpenEvent extends BaseEvent {
}
