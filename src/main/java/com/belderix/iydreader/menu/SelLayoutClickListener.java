package com.belderix.iydreader.menu;

import android.view.View;

/**
 * Takes taps on the sheet itself, so they do not reach the root that closes it.
 */
class SelLayoutClickListener implements View.OnClickListener {
    final NoteImpotSelActivity activity;

    SelLayoutClickListener(NoteImpotSelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
