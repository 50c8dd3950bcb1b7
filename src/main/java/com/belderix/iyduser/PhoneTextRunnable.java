/*
 * Shows the phone number stored under USER_PHONE in the activity's phone text view, or an empty
 * string when none is stored.
 */
package com.belderix.iyduser;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

class PhoneTextRunnable implements Runnable {

    final UserInfoCallback owner;

    PhoneTextRunnable(UserInfoCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.phoneText.setText(PrefUtil.getString(SPKey.USER_PHONE, ""));
    }
}
