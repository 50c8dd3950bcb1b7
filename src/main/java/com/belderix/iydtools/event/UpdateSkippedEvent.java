package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The user left the update screen without updating.
 */
public class UpdateSkippedEvent extends BaseEvent {
}
