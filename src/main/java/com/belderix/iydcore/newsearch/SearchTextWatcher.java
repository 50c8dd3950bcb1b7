/*
 * Reacts to each edit of the search field. Non-blank text posts a SearchBookEvent on
 * activity.mEvent and shows the clear button. Empty text hides that button, clears the search
 * results and hides the no-result layout.
 */
package com.belderix.iydcore.newsearch;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.belderix.iydcore.event.search.SearchBookEvent;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.Base64Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Search input listener
 */
class SearchTextWatcher implements TextWatcher {
    final NewSearchActivity activity;
    SearchTextWatcher(NewSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.d("sssssss=" + s);
        if (s.length() > 0) {
            String s_ = s.toString().trim();
            // Whitespace-only text posts no event but still shows the clear button below.
            if (!TextUtils.isEmpty(s_)) {
                Map<String, String> extMap = new HashMap<String, String>();
                // The tracked keyword is encoded from the untrimmed text, while the event itself
                // carries the trimmed string.
                String infotrack_key = Base64Util.encode(s.toString(), 2);
                extMap.put("keyword", infotrack_key);
                extMap.put("ref", "NewSearchActivity_search");
                activity.mEvent.post(new SearchBookEvent(NewSearchActivity.class, extMap, s_));
            }
            activity.searchCloseButton.setVisibility(View.VISIBLE);
        } else {
            activity.searchCloseButton.setVisibility(View.GONE);
            activity.searchEdit.setSearchResults(null);
            activity.noSearchImageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
