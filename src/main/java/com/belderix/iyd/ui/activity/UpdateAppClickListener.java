/*
 * Handles clicks on the update screen. Every click is first tracked by its item tag, then the
 * install, back and close buttons are told apart by view id.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.utils.EventTracker;

class UpdateAppClickListener implements View.OnClickListener {

    final UpdateAppActivity activity;

    UpdateAppClickListener(UpdateAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackItemClick(activity, activity.getItemTag(v.getId()));

        if (v.getId() == R.id.update_app) {
            activity.installUpdate();

            EventTracker.trackClassEvent(activity.getThisClass(), "upgrade.user.confirm", activity.updateInfo.getPatchVersion());

            // A mandatory update keeps the screen open after installation is started.
            if (!activity.mandatory) {
                activity.finish();
            }
        } else if (v.getId() == R.id.update_back) {

            EventTracker.trackClassEvent(activity.getThisClass(), "upgrade.user.skip.version", activity.updateInfo.getPatchVersion());

            activity.finish();
            // Only the back button posts UpdateSkippedEvent, 200 ms after finishing. The close
            // button tracks the same skip but posts nothing.
            activity.mHandler.postDelayed(new UpdateAppEventTask(this), 200);
        } else if (v.getId() == R.id.update_title_close) {
            EventTracker.trackClassEvent(activity.getThisClass(), "upgrade.user.skip.version", activity.updateInfo.getPatchVersion());
            activity.finish();
        }
    }

}
