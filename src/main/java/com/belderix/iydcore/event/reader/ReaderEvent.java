package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Event of the reader screen.
 */
public class ReaderEvent extends BaseEvent {
}
