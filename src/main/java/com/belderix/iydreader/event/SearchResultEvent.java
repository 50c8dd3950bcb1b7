package com.belderix.iydreader.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The reader's full-text search found its next result.
 */
public class SearchResultEvent extends BaseEvent {
}
