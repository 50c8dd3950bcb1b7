/*
 * Reacts to each change in the search box. Text with non-blank content posts a SearchBookEvent on
 * the fragment's event bus. Whitespace-only text clears the results and hides the no-results
 * image. Empty text does the same and also hides the close button, which stays visible in both
 * other cases.
 */
package com.belderix.iydcore.webview;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.belderix.iydcore.R;
import com.belderix.iydcore.event.search.SearchBookEvent;
import com.belderix.iydtools.utils.Base64Util;
import com.belderix.iydtools.utils.Logger;

import java.util.HashMap;
import java.util.Map;

class SearchTextWatcher implements TextWatcher {
    final IydWebViewFragment fragment;

    SearchTextWatcher(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        Logger.d("sssssss=" + charSequence);
        if (charSequence.length() > 0) {
            if (!TextUtils.isEmpty(charSequence.toString().trim())) {
                // The keyword is sent untrimmed and encoded with Base64Util, while the event
                // itself gets the trimmed text.
                Map<String, String> hs = new HashMap<String, String>();
                hs.put("keyword", Base64Util.encode(charSequence.toString(), 2)); // 对关键字编码
                // ref names the source screen and falls back to a fixed name when the fragment has
                // no tag; a fragment tagged home sends home_search.
                if (TextUtils.isEmpty(fragment.fragmentTag)) {
                    hs.put("ref", "IydwebviewFragment_search");
                } else {
                    hs.put("ref", fragment.fragmentTag + "_search");
                }
                SearchBookEvent searchBookEvent = new SearchBookEvent(IydWebViewFragment.class, hs, charSequence.toString().trim());
                // An event is posted on every keystroke; nothing here waits for typing to pause.
                fragment.mEvent.post(searchBookEvent);
            } else {
                fragment.searchEditText.setSearchResults(null);
                fragment.activity.findViewById(R.id.no_search_image_lin).setVisibility(View.GONE);
            }
            fragment.searchCloseButton.setVisibility(View.VISIBLE);
        } else {
            fragment.searchEditText.setSearchResults(null);
            fragment.searchCloseButton.setVisibility(View.GONE);
            fragment.activity.findViewById(R.id.no_search_image_lin).setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
