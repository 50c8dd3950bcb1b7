package com.belderix.iydreader.menu;

import android.widget.PopupWindow;

/**
 * Forgets the long-pressed note once its menu closes.
 */
class OnDelPopDismissListener implements PopupWindow.OnDismissListener {
    final NoteListFragment fragment;

    OnDelPopDismissListener(NoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.hostActivity.backgroundAlpha(0);
    }
}
