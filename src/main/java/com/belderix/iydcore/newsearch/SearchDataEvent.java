/*
 * Event that carries a list of search results together with the requesting class name and the
 * keyword. Its constructor always sets the inherited tag to 0.
 */
package com.belderix.iydcore.newsearch;

import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

public class SearchDataEvent extends BaseEvent {

    public List<SearchData> list;

    public String className;

    public String keyword;

    public SearchDataEvent(String className, String keyword, List<SearchData> list) {
        tag = 0;
        this.className = className;
        this.keyword = keyword;
        this.list = list;
    }
}
