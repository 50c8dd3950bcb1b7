package com.belderix.iydcore.event.reader;

/**
 * A pushed message for the bottom of the reader of the book bookId: its text content and style.
 * The readers take it as the gift coupon it announces.
 */
public class ReaderPushEvent extends GiftCouponEvent {

    public ReaderPushEvent(String bookId, String content, String style) {
        tag = 0;
        this.bookId = bookId;
        this.msg = content;
        this.couponStyle = style;
    }
}
