package cn.velvinor.comment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Closes the member dialog.
 */
class CloseMemberClickListener implements View.OnClickListener {

    final CommentMemberDialog dialog;

    CloseMemberClickListener(CommentMemberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(dialog.activity, dialog.getItemTag(v.getId()));
        dialog.dismiss();
    }
}
