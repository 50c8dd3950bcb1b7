/*
 * Switches back to the built-in skin when clicked: applies the default theme file, marks its
 * progress view with state 4 and a used label, disables the state view so it cannot be triggered
 * again, and records the choice under id 11.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydtools.utils.EventTracker;

class DefaultSkinClickListener implements View.OnClickListener {
    final SkinStoreActivity activity;

    DefaultSkinClickListener(SkinStoreActivity skinStoreActivity) {
        this.activity = skinStoreActivity;
    }

    @Override
    public void onClick(View view) {
        EventTracker.track(activity, "SkinStoreActivity_use_11");
        this.activity.applySkin("default.iydthm", this.activity.getResources().getString(R.string.str_main_str_skin_defult), "0");
        this.activity.defaultProgressView.setStateText(4, this.activity.getResources().getString(R.string.str_main_str_skin_use), -6776680);
        this.activity.defaultStateView.setEnabled(false);
        this.activity.useSkin("11");
        EventTracker.trackPreference(SkinStoreActivity.class, "user", "template.preference", "skin.11", "1");
    }
}
