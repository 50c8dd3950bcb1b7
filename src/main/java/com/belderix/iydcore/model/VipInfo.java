package com.belderix.iydcore.model;

/**
 * VIP state from a VIP order's result; the dates are server seconds, all 0 when not VIP.
 */
public class VipInfo {
    public boolean isVip;
    public long currentDate;
    public long timestamp;
    public long expireDate;
}
