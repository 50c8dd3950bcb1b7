/*
 * Each click switches the fragment's search box between cutting long text with an end ellipsis and
 * showing it whole, then focuses the box and shows the soft keyboard.
 */
package com.belderix.iydcore.webview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EllipsizeToggleListener implements View.OnClickListener {
    final IydWebViewFragment fragment;
    /**
     * Holds the current mode and starts true, so the first click removes truncation; each click
     * flips it before applying the matching setEllipsize.
     */
    Boolean ellipsized;

    EllipsizeToggleListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
        ellipsized = true;
    }

    @Override
    public void onClick(View view) {
        if (ellipsized) {
            ellipsized = false;
            fragment.searchEditText.setEllipsize(null);
        } else {
            ellipsized = true;
            fragment.searchEditText.setEllipsize(TextUtils.TruncateAt.END);
        }
        fragment.searchEditText.setFocusableInTouchMode(true);
        fragment.searchEditText.requestFocus();
        fragment.searchEditText.setFocusable(true);
        InputMethodManager imm = (InputMethodManager) fragment.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(fragment.searchEditText, 0);
    }
}
