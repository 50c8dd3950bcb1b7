package com.belderix.iydcore.event.page;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Reloads the web page of the resumed web screen.
 */
public class PageReloadEvent extends BaseEvent {
}
