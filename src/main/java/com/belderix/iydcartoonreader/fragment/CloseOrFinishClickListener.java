/*
 * Handles the menu's close button in one of two ways, chosen by isBookPay on the reader activity.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcore.event.book.CloseBookEvent;
import com.belderix.iydtools.utils.EventTracker;

class CloseOrFinishClickListener implements View.OnClickListener {
    final CartoonMenuFragment menuFragment;

    CloseOrFinishClickListener(CartoonMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        // Without a reader activity nothing is closed, but the click is still recorded.
        if (null != menuFragment.readerActivity) {
            if (menuFragment.readerActivity.isBookPay()) {
                menuFragment.readerActivity.finish();
            } else {
                // Otherwise the menu is hidden and a CloseBookEvent carrying the activity's id is
                // posted through mEvent instead of finishing the activity.
                menuFragment.hideMenu();
                menuFragment.mEvent.post(new CloseBookEvent(menuFragment.readerActivity.getId()));
            }
        }
        EventTracker.trackClick(menuFragment, menuFragment.getItemTag(v.getId()));
    }

}
