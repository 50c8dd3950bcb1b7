package com.belderix.iydpay.recharge.vip;

/**
 * A book that came with a member subscription, as the pay result lists it.
 */
public class VipBook {
    public String bookId;
    public String bookName;
    public String bookAuthor;
    public String previewUrl;

    @Override
    public String toString() {
        return bookName;
    }
}
