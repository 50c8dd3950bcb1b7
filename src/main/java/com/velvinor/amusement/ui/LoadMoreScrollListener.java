/*
 * Starts the fragment's next-page load when the list comes to rest with its last row visible,
 * guarded by the loadingMore flag.
 */
package com.velvinor.amusement.ui;

import android.widget.AbsListView;

import com.belderix.iydtools.utils.Logger;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
    final AmusementFragment fragment;

    LoadMoreScrollListener(AmusementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            // 判断是否滚动到底部
            if (fragment.loadingMore) return;
            // A load starts only when the count minus two is a multiple of ten: 12 rows pass and
            // 15 stop. Counts off this pattern never trigger a load.
            if ((view.getCount() - 2) % 10 != 0) {
                Logger.d("AmuseFragment laodmore 1" + view.getCount());
                return;
            }
            Logger.d("AmuseFragment laodmore 2" + view.getCount() + "/" + fragment.loadingMore + "/" + fragment.pageIndex);
            // The flag is set before loadMore so that repeated idle events cannot start a second
            // load.
            fragment.loadingMore = true;
            fragment.loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
