package com.belderix.iydcore.utils;

/**
 * A book bag (书包) product the server recommends, with the fields of its "recommendService"
 * entry.
 */
public class BagProductData {
    public int pid;
    public String pName;
    public String pcode;
    public String pAlias;
    public int price;
    public int pType;
    public String desc;
    public int state;
    public int cny;
    public String cDate;
    public int discount;
    public int period;
    public String serviceType;
    public int serviceLevel;
    public String bookbagUrl;
}
