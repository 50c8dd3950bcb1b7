package com.belderix.iydbooknote;

/**
 * Closes the share screen once the share sheet has taken over.
 */
class CancelBindingTask implements Runnable {

    final BookNoteShareActivity activity;

    CancelBindingTask(BookNoteShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
