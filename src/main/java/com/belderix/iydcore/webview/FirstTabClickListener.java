/*
 * Clicking the first tab runs the fragment's onBoyTabClick, then marks gender 1 as selected.
 * SecondTabClickListener does the same for value 2.
 */
package com.belderix.iydcore.webview;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
    final IydWebViewFragment fragment;

    FirstTabClickListener(final IydWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onBoyTabClick();
        fragment.setGenderSelected(1);
    }
}
