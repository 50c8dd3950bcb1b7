package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Writes the statistic records not sent yet to a file.
 */
public class StatisticFlushEvent extends BaseEvent {
    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }
}
