/*
 * Handles taps on the back image of StorePayActivity. When data is shown and the exit fragment
 * isn't open yet, it opens StorePayExitFragment and blocks leaving for 200 ms through
 * ExitFlagResetTask; otherwise it logs the click and defers to onBackPressed.
 */
package com.belderix.iydpay.recharge.store;

import android.os.Bundle;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class StorePayBackClickListener implements View.OnClickListener {
    final StorePayActivity activity;

    StorePayBackClickListener(StorePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.errorLayout.getVisibility() == View.GONE && activity.storeInfo != null) {
            final Bundle bun = new Bundle();
            if (activity.storeInfo.exitHelp != null) {
                bun.putString("exit_help", activity.storeInfo.exitHelp);
            }
            if (activity.getSupportFragmentManager().findFragmentByTag(StorePayExitFragment.class.getName()) == null) {
                activity.showIydFragment(
                        StorePayExitFragment.class,
                        StorePayExitFragment.class.getName(), true, bun,
                        android.R.anim.fade_in, android.R.anim.fade_out);
                activity.exitAllowed = false;
                activity.mHandler.postDelayed(new ExitFlagResetTask(this), 200);
                return;
            }
        }
        // onBackPressed applies its own exitAllowed check, so a tap within the 200 ms window is
        // tracked but doesn't leave.
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.onBackPressed();
    }
}
