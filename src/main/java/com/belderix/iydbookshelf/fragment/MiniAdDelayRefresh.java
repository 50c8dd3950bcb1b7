/*
 * Delayed task, posted after a mini ad update, that triggers an automatic refresh of the
 * pull-to-refresh frame and passes false.
 */
package com.belderix.iydbookshelf.fragment;

class MiniAdDelayRefresh implements Runnable {

    final BookShelfTopAdManager fragment;
    MiniAdDelayRefresh(BookShelfTopAdManager bookShelfFragment) {
        fragment=bookShelfFragment;
    }

    @Override
    public void run() {
        fragment.ptrFrameLayout.autoRefresh(false);
    }
}
