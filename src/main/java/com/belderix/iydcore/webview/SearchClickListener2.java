/*
 * Opens NewSearchActivity from the fragment's host activity when clicked. The launch goes through
 * the fragment's own startActivity.
 */
package com.belderix.iydcore.webview;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.newsearch.NewSearchActivity;

class SearchClickListener2 implements View.OnClickListener {
    final IydWebViewFragment fragment;

    SearchClickListener2(final IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getHostActivity(), NewSearchActivity.class);
        fragment.startActivity(intent);
    }
}
