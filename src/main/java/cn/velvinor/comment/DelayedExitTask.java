package cn.velvinor.comment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Puts away the keyboard the comment screen left open when it closed.
 */
class DelayedExitTask implements Runnable {

    final CommentActivity activity;

    DelayedExitTask(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
    }
}
