package com.velvinor.amusement.ui;

import android.view.View;

/**
 * Confirms deleting the selected download: the delete goes to the activity's AppDeleteEvent
 * handler, and the pop and the delete bar close.
 */
class CancelClickListener implements View.OnClickListener {
    final AmusementDownloadActivity activity;

    CancelClickListener(AmusementDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmPop.dismiss();
        activity.deleteLayout.setVisibility(View.GONE);
        activity.showLoadingDialog("正在删除...", false);
        activity.mEvent.post(activity.new AppDeleteEvent(activity.deleteLocalFile));
    }
}
