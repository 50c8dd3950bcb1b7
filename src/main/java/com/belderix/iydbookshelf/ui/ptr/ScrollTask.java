package com.belderix.iydbookshelf.ui.ptr;

/**
 * Slides the header of a PtrFrameLayout frame by frame until its scroller is done.
 */
class ScrollTask implements Runnable {

    final PtrFrameLayout frame;

    ScrollTask(PtrFrameLayout frame) {
        this.frame = frame;
    }

    @Override
    public void run() {
        if (frame.scrollStep()) {
            frame.postOnAnimation(this);
        }
    }
}
