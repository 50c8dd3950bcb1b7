package com.belderix.iydcore.event.order;

/**
 * The reader's order of a published book (its copyright says so) as a whole: an AllBookOrderEvent
 * whose replies are posted as eventName for clsName.
 */
public class PushIntentEvent extends AllBookOrderEvent {

    public PushIntentEvent(String bookId, String clsName, String eventName, String transferData) {
        super(bookId, clsName, eventName, transferData);
    }
}
