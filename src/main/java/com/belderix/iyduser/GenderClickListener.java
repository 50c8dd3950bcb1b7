package com.belderix.iyduser;

import android.view.View;

/**
 * Sends the gender of the tapped button.
 */
class GenderClickListener implements View.OnClickListener {
    final UserInfoActivity activity;
    final String gender;

    GenderClickListener(UserInfoActivity activity, String gender) {
        this.activity = activity;
        this.gender = gender;
    }

    @Override
    public void onClick(View v) {
        activity.updateGender(gender);
    }
}
