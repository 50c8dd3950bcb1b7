package com.belderix.iydreader.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Stops the reader's full-text search.
 */
public class SearchCancelEvent extends BaseEvent {
}
