package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted when the skin store closes: the settings-type screens finish and the book-city pages
 * apply the skin again.
 */
public class CloseActivityEvent extends BaseEvent {
}
