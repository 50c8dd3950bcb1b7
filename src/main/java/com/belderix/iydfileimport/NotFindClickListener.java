package com.belderix.iydfileimport;

import android.view.KeyEvent;
import android.view.View;

/**
 * "Not found" on the search page: the search closes and the folders are shown to look in.
 */
class NotFindClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    NotFindClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        IydFileImportResultActivity activity = (IydFileImportResultActivity) fragment.getHostActivity();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.folderButton.performClick();
    }
}
