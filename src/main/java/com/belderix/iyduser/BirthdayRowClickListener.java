package com.belderix.iyduser;

import android.view.View;

/**
 * Opens the birthday picker.
 */
class BirthdayRowClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    BirthdayRowClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBirthdayPicker();
    }
}
