/*
 * Delayed task, posted after a header ad update, that triggers an automatic refresh of the
 * pull-to-refresh frame and passes false.
 */
package com.belderix.iydbookshelf.fragment;

class EventAdDelayRefresh implements Runnable {

    final BookShelfTopAdManager fragment;

    EventAdDelayRefresh(BookShelfTopAdManager bookShelfFragment) {
        fragment = bookShelfFragment;
    }

    @Override
    public void run() {
        fragment.ptrFrameLayout.autoRefresh(false);
    }
}
