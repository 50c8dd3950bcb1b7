package cn.velvinor.comment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belderix.iydtools.utils.EventTracker;

/**
 * A tap on the comment box brings up the keyboard.
 */
class CommentInputClickListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentInputClickListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.contentEdit, 0);
    }
}
