package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.IydBaseEvent;

/**
 * Download state of a whole-book order. BookOrderAction answers an order naming it with
 * SingleBookEvent instead.
 */
public class AllBookEvent extends IydBaseEvent {
}
