package cn.velvinor.comment;

import android.app.Activity;

/**
 * Closes a comment screen after the page it opened has come up.
 */
class FinishTask implements Runnable {

    final Activity activity;

    FinishTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
