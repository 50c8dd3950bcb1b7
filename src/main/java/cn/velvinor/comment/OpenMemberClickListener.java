package cn.velvinor.comment;

import android.view.View;

import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.EventTracker;

/**
 * Opens the membership page from the member dialog.
 */
class OpenMemberClickListener implements View.OnClickListener {

    final CommentMemberDialog dialog;

    OpenMemberClickListener(CommentMemberDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(dialog.activity, dialog.getItemTag(v.getId()));
        dialog.activity.mEvent.post(new OpenSkinPageEvent(dialog.activity.getClass(), ApiUrls.APPLY_MEMBER_URL,
                dialog.activity.getClass().getName()));
        dialog.dismiss();
    }
}
