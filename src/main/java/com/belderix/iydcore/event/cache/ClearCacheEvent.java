package com.belderix.iydcore.event.cache;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Clears the app's cached files (settings screen).
 */
public class ClearCacheEvent extends BaseEvent {
}
