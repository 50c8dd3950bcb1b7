package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The reader's content was refreshed; open catalogue panels close.
 */
public class RefreshEvent extends BaseEvent {
}
