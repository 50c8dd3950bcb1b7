/*
 * Runs the fragment's search when the keyboard's search action is pressed in the box.
 */
package com.belderix.iydcore.webview;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final IydWebViewFragment fragment;

    SearchEditorActionListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only IME_ACTION_SEARCH returns true. Other actions return false and get the text view's
        // default handling, such as moving focus.
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.doSearch();
            handled = true;
        }
        return handled;
    }
}
