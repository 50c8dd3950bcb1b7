package com.belderix.iydreader.menu;

import android.view.View;

import ui.IydReaderActivity;

/**
 * Shows the chapters in reverse order, or back in reading order.
 */
class ChapterOrderTask implements View.OnClickListener {
    final ChapterListFragment fragment;

    ChapterOrderTask(ChapterListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.isReversed = !fragment.isReversed;
        fragment.orderView.setText(fragment.isReversed ? "正序" : "倒序");
        fragment.orderImageView.setSelected(fragment.isReversed);
        fragment.showChapters(((IydReaderActivity) fragment.getHostActivity()).getChapterListForCatalog());
    }
}
