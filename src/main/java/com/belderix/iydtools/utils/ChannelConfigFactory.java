package com.belderix.iydtools.utils;

import com.velvinor.reader.BeldeRix.R;

/**
 * The ChannelConfig of this build.
 */
public class ChannelConfigFactory {

    private static final ChannelConfig CONFIG = new ChannelConfig(R.string.app_name);

    public static ChannelConfig getConfig() {
        return CONFIG;
    }
}
