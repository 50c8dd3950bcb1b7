/*
 * Empties the fragment's search box on click and sets a new hint. The hint is a book name taken
 * from the fragment's search data list at the index SearchUtils.getRadomIndex returns, or the
 * fragment's fixed search keyword when that list is null or empty. It then focuses the box and
 * asks the input method to show the keyboard.
 */
package com.belderix.iydcore.webview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belderix.iydcore.newsearch.SearchUtils;

class ClearSearchClickListener implements View.OnClickListener {
    final IydWebViewFragment fragment;

    ClearSearchClickListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchEditText.setText("");
        // The index from getRadomIndex is used unchecked, so it must stay below
        // searchDataList.size().
        if (fragment.searchDataList != null && fragment.searchDataList.size() > 0) {
            fragment.searchEditText.setHint(fragment.searchDataList.get(SearchUtils.getRadomIndex()).bookname);
        } else {
            fragment.searchEditText.setHint(fragment.searchKeyWord);
        }
        // The box must be focusable in touch mode before requestFocus; otherwise the focus request
        // fails in touch mode and showSoftInput has no focused view to serve.
        fragment.searchEditText.setFocusableInTouchMode(true);
        fragment.searchEditText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) fragment.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(fragment.searchEditText, 0);
    }
}
