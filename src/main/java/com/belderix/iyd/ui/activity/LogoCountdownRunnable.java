package com.belderix.iyd.ui.activity;

import android.view.View;

import com.velvinor.reader.BeldeRix.R;

/**
 * One second of the skip countdown has passed. With time left the skip button shows it and the
 * next tick is scheduled; at zero the countdown ends and the splash goes on.
 */
class LogoCountdownRunnable implements Runnable {

    final IydLogoActivity activity;
    final int remainSeconds;

    LogoCountdownRunnable(IydLogoActivity activity, int remainSeconds) {
        this.activity = activity;
        this.remainSeconds = remainSeconds;
    }

    @Override
    public void run() {
        // A tap on the ad or the skip button has already ended the countdown.
        if (!activity.mIsRemainingTime || activity.isFinishing()) {
            return;
        }
        int left = remainSeconds - 1;
        if (left > 0) {
            activity.remainTimeText.setText(activity.getString(R.string.str_main_str_logo_ad_jump) + " " + left);
            activity.scheduleCountdown(left);
        } else {
            activity.mIsRemainingTime = false;
            ((View) activity.remainTimeText.getParent()).setVisibility(View.GONE);
            activity.mIsWaitShowAd = false;
            activity.finishInitIfReady();
        }
    }
}
