package com.belderix.iydtools.control.AutoViewPage;

/**
 * The timed page turn of an AutoPlayViewPager.
 */
class AutoPlayTask implements Runnable {

    final AutoPlayViewPager pager;

    AutoPlayTask(AutoPlayViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.playNext();
    }
}
