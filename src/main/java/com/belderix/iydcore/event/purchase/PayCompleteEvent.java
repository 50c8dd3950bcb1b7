package com.belderix.iydcore.event.purchase;

import com.belderix.iydtools.app.BaseEvent;

/**
 * A book order was paid.
 */
public class PayCompleteEvent extends BaseEvent {
}
