/*
 * Delayed task, posted after a banner update, that triggers an automatic refresh of the
 * pull-to-refresh frame and passes false.
 */
package com.belderix.iydbookshelf.fragment;

class BannerDelayRefresh implements Runnable {


    final BookShelfTopAdManager fragment;
    BannerDelayRefresh(BookShelfTopAdManager bookShelfFragment) {
        fragment=bookShelfFragment;
    }

    @Override
    public void run() {
        fragment.ptrFrameLayout.autoRefresh(false);
    }
}
