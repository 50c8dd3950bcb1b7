/*
 * Clicking the second tab runs the fragment's onGirlTabClick, then marks gender 2 as selected.
 * This mirrors FirstTabClickListener's value 1.
 */
package com.belderix.iydcore.webview;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
    final IydWebViewFragment fragment;

    SecondTabClickListener(final IydWebViewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.onGirlTabClick();
        fragment.setGenderSelected(2);
    }
}
