/*
 * Handles taps on the book comment input: it shows the send control, clears the hint, reports the
 * click by its tag, and hides the soft keyboard on every second tap.
 */
package cn.velvinor.comment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.belderix.iydtools.utils.EventTracker;

class InputClickListener implements View.OnClickListener {

    final BookCommentActivity activity;

    InputClickListener(BookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendText.setVisibility(View.VISIBLE);
        activity.contentEdit.setHint("");

        EventTracker.trackClick(activity, activity.getItemTag(Integer.valueOf(view.getId())));
        // inputVisible starts true, so the first tap only flips it to false; the second tap hides
        // the keyboard and flips it back.
        if (!activity.inputVisible) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(),
                    0);
        }
        if (activity.inputVisible) {
            activity.inputVisible = false;
        } else {
            activity.inputVisible = true;
        }

    }

}
