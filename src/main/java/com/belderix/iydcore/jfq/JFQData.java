package com.belderix.iydcore.jfq;

/**
 * One app of the offer wall (积分墙) page: its offer id, apk URL, package and name, and the user
 * who takes the offer.
 */
public class JFQData {
    public String appId;
    public String url;
    public String packageName;
    public String name;
    public String userId;
}
