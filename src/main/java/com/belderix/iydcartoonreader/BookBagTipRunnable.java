/*
 * Wraps a call to the activity's showBookBagTip, using a tip string captured at construction, so
 * it can be run later.
 */
package com.belderix.iydcartoonreader;

class BookBagTipRunnable implements Runnable {
    final IydCartoonReaderActivity activity;
    final String tip;

    BookBagTipRunnable(IydCartoonReaderActivity activity0, String tip0) {
        activity = activity0;
        tip = tip0;
    }

    public void run() {
        activity.showBookBagTip(tip);
    }
}
