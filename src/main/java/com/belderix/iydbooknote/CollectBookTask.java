package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydcore.event.home.ToBookCityEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * The home button brings the main screen back at its book city.
 */
class CollectBookTask implements View.OnClickListener {

    final BookNoteListActivity activity;

    CollectBookTask(BookNoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, "iyd_home_btn");
        activity.mEvent.post(new ToBookCityEvent(activity.getClass()));
    }
}
