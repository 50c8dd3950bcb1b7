/*
 * Runs the fragment's doSearch when the attached view is clicked; the search itself and the state
 * it reads sit in the fragment.
 */
package com.belderix.iydcore.webview;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final IydWebViewFragment fragment;

    SearchClickListener(IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.doSearch();
    }
}
