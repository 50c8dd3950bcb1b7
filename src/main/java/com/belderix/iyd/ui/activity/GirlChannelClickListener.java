/*
 * Mirrors the male channel handler for the female channel: it stores channel code 2 and "female"
 * under the same preference keys, swaps the images, and posts the shelf and choice refresh events.
 */
package com.belderix.iyd.ui.activity;

import android.view.View;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.choice.RefreshChoiceEvent;
import com.belderix.iydcore.event.shelf.InitShelfEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.EventTracker;

class GirlChannelClickListener implements View.OnClickListener {

    final IydLogoActivity activity;

    GirlChannelClickListener(IydLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showingChoice = false;
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        activity.femaleImageView.setImageResource(R.drawable.female_sel);
        activity.maleImageView.setImageResource(R.drawable.main_choice_male_sel);
        PrefUtil.putInt(SPKey.ENTRY_BOY_GIRL_CHANNEL, 2);
        PrefUtil.putString(SPKey.USER_INFO_SEX, "female");
        PrefUtil.putString(SPKey.CHOICE_MALE_FEAMEL, "female");

        activity.mEvent.post(new InitShelfEvent());
        activity.mEvent.post(new RefreshChoiceEvent());
        // The male image is disabled only after both events are posted, so the female choice
        // cannot be followed by a male tap.
        activity.maleImageView.setEnabled(false);
    }
}
