package com.belderix.iydbooknote;

/**
 * The style pages are first built before the note has loaded and stay empty; once it is there
 * they are built again with the book and note, at the style shown.
 */
class DelayedRunnable implements Runnable {

    final BookNoteStyleActivity activity;

    DelayedRunnable(BookNoteStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.book == null) {
            return;
        }
        int current = activity.currentStyle;
        activity.pager.setAdapter(activity.pager.getAdapter());
        activity.pager.setCurrentItem(current);
    }
}
