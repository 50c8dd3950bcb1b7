package com.belderix.iydreader.menu;

import android.widget.AbsListView;

/**
 * Scrolling to the end of the hits searches the chapters not searched yet.
 */
class UserLogoTask implements AbsListView.OnScrollListener {
    final FullSearchFragment fragment;

    UserLogoTask(FullSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1
                && !fragment.isLoading && fragment.lastKeyword != null && fragment.hasMoreChapters()) {
            fragment.isLoading = true;
            fragment.readerActivity.openChapter(fragment.lastKeyword, true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
