package com.belderix.iydcore.newsearch;

import java.util.List;
import java.util.Map;

/**
 * Told the whole search history ({keyword: url} entries, oldest first) after it changed.
 */
public interface SearchHistoryCallback {

    void onUpdate(List<Map<String, String>> list);
}
