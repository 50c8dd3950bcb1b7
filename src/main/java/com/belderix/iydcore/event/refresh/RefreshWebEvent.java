package com.belderix.iydcore.event.refresh;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Reloads the shown web pages.
 */
public class RefreshWebEvent extends BaseEvent {
}
