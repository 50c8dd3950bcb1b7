package com.belderix.iydcore.event.menu;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The main screen's sliding menu was opened.
 */
public class MenuOpenEvent extends BaseEvent {
}
