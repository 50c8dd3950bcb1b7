package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydcore.event.home.ToBookCityEvent;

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
        activity.mEvent.post(new ToBookCityEvent(activity.getClass()));
    }
}
