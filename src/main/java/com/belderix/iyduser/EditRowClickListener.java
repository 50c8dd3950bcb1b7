package com.belderix.iyduser;

import android.view.View;

/**
 * Opens the edit dialog of a profile row.
 */
class EditRowClickListener implements View.OnClickListener {
    final UserInfoActivity activity;
    final int layoutId;

    EditRowClickListener(UserInfoActivity activity, int layoutId) {
        this.activity = activity;
        this.layoutId = layoutId;
    }

    @Override
    public void onClick(View v) {
        activity.showEditDialog(layoutId);
    }
}
