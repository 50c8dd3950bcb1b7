package com.belderix.iydreader.menu;

import android.view.View;

/**
 * A tap outside the import sheet closes it.
 */
class RootLayoutClickListener implements View.OnClickListener {
    final NoteImpotSelActivity activity;

    RootLayoutClickListener(NoteImpotSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
