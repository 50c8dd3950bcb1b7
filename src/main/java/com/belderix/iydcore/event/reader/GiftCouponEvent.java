package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * A gift coupon pushed for the book bookId, shown in the reader as couponStyle with the text
 * msg.
 */
public class GiftCouponEvent extends BaseEvent {
    public String bookId;
    public String couponStyle;
    public String msg;
}
