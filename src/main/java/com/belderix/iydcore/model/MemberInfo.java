package com.belderix.iydcore.model;

/**
 * The user's membership (service "RedDiamond"). Dates and the check time are server seconds;
 * dataJson keeps the server's entry as {"data": {...}}.
 */
public class MemberInfo {
    public String serviceType;
    public boolean isMember;
    public long startDate;
    public long expireDate;
    public long checkTime;
    public String dataJson;
}
