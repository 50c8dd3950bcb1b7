package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydcore.model.MyHorizontalScrollView;

/**
 * Keeps the index of the first thumbnail in view as the strip scrolls.
 */
class ImageChangeListener implements MyHorizontalScrollView.CurrentImageChangeListener {

    final BookNoteStyleActivity activity;

    ImageChangeListener(BookNoteStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCurrentImgChanged(int position, View view) {
        activity.selectedIndex = position;
    }
}
