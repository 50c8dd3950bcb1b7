package com.belderix.iydbooknote;

import android.content.Intent;
import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

/**
 * Shares the note as a card of the style shown: the share screen draws the card and offers it to
 * the share platforms.
 */
class ShareClickListener implements View.OnClickListener {

    final BookNoteStyleActivity activity;

    ShareClickListener(BookNoteStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.trackClick(activity, activity.getItemTag(v.getId()));
        Intent intent = new Intent(activity, BookNoteShareActivity.class);
        intent.putExtra("id", activity.id.longValue());
        intent.putExtra("bookMarkId", activity.bookMarkId.longValue());
        intent.putExtra(activity.styleTag, activity.currentStyle);
        activity.startActivity(intent);
        activity.finish();
    }
}
