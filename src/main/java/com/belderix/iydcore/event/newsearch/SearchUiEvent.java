package com.belderix.iydcore.event.newsearch;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Refreshes part of the search screen: tag 0 and 5 the suggestions, 1 the hot words (both only
 * for index 0), 2 the history.
 */
public class SearchUiEvent extends BaseEvent {
    public int index;

    public SearchUiEvent(int tag, int index) {
        this.tag = tag;
        this.index = index;
    }
}
