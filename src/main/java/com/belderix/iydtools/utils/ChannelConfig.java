package com.belderix.iydtools.utils;

/**
 * What differs between the app's flavours on screen: the name it shares under.
 */
public class ChannelConfig {

    /**
     * String resource with the app's name.
     */
    public final int appNameRes;

    public ChannelConfig(int appNameRes) {
        this.appNameRes = appNameRes;
    }
}
