package com.belderix.iydcore.event.search;

import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;
import java.util.Map;

/**
 * Searches the shelf and the server for keyword, for the screen activityClass; map holds the
 * request's parameters ("keyword" encoded, "ref"). The reply (tag 1) carries the results.
 */
public class SearchBookEvent extends BaseEvent {
    public Class<?> activityClass;
    public Map<String, String> map;
    public String keyword;
    public List<SearchData> results;

    public SearchBookEvent(Class<?> activityClass, Map<String, String> map, String keyword) {
        tag = 0;
        this.activityClass = activityClass;
        this.map = map;
        this.keyword = keyword;
    }

    public SearchBookEvent(Class<?> activityClass, List<SearchData> results) {
        tag = 1;
        this.activityClass = activityClass;
        this.results = results;
    }
}
