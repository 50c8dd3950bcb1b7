package com.belderix.iydreader.menu;

import android.view.View;

/**
 * The previous-chapter (previous true) or next-chapter button of the jump menu.
 */
class JumpChapterClickListener implements View.OnClickListener {
    final JumpFragment fragment;
    final boolean previous;

    JumpChapterClickListener(JumpFragment fragment, boolean previous) {
        this.fragment = fragment;
        this.previous = previous;
    }

    @Override
    public void onClick(View view) {
        fragment.jumpToChapter(previous);
    }
}
