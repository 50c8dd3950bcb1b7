/*
 * Wraps the activity's showBookBagCopyright call as a Runnable so it can be posted and run later.
 */
package com.belderix.iydcartoonreader;

class BookBagCopyrightRunnable implements Runnable {
    final IydCartoonReaderActivity activity;

    BookBagCopyrightRunnable(IydCartoonReaderActivity activity0) {
        activity = activity0;
    }

    public void run() {
        activity.showBookBagCopyright();
    }
}
