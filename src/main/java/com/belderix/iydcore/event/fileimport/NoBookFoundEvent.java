package com.belderix.iydcore.event.fileimport;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The file scan found no book to import.
 */
public class NoBookFoundEvent extends BaseEvent {
}
