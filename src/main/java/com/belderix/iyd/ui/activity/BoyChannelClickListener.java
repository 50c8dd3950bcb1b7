/*
 * Handles a tap on the male channel choice. It records the click and shows both choice images in
 * their selected look. It stores channel code 1 and "male" under the two sex preference keys. It
 * then posts events to rebuild the shelf and refresh the choice content.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.choice.RefreshChoiceEvent;
import com.belderix.iydcore.event.shelf.InitShelfEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class BoyChannelClickListener implements View.OnClickListener {

    final IydLogoActivity activity;

    BoyChannelClickListener(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showingChoice = false;
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.maleImageView.setImageResource(R.drawable.male_sel);
        activity.femaleImageView.setImageResource(R.drawable.main_choice_female_sel);
        PrefUtil.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 1);
        PrefUtil.putString(SPKey.USER_INFO_SEX, "male");
        PrefUtil.putString(SPKey.CHOICE_MALE_FEAMEL, "male");

        activity.mEvent.post(new InitShelfEvent());
        // Disabling the female image blocks a second, conflicting choice after this one; the shelf
        // event is posted before this and the refresh event after.
        activity.femaleImageView.setEnabled(false);
        activity.mEvent.post(new RefreshChoiceEvent());
    }
}
