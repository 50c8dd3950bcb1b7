package com.belderix.iydbooknote;

import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.newsearch.NewSearchActivity;

/**
 * The search button opens the search screen.
 */
class IsAuthorizeTask implements View.OnClickListener {

    final BookNoteListActivity activity;

    IsAuthorizeTask(BookNoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NewSearchActivity.class));
    }
}
