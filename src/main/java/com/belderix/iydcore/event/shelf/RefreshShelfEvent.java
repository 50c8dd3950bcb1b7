package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The shelf's books changed and the shelf is to be shown again.
 */
public class RefreshShelfEvent extends BaseEvent {
}
