package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks the open screens to close (the home button of a web page); each screen that handles it
 * finishes itself.
 */
public class ActivityCloseEvent extends BaseEvent {
}
