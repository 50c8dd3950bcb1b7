package com.belderix.iydbooknote;

import android.view.View;

import com.belderix.iydcore.model.MyHorizontalScrollView;

/**
 * A tapped thumbnail shows its style page.
 */
class ItemClickListener implements MyHorizontalScrollView.OnItemClickListener {

    final BookNoteStyleActivity activity;

    ItemClickListener(BookNoteStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        activity.pager.setCurrentItem(position);
    }
}
