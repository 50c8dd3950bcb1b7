/*
 * Toggles a bookmark on the current page from the reader menu: it closes the menu, deletes or adds
 * through the reader activity, then records the click.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

class BookMarkToggleClickListener implements View.OnClickListener {
    final CartoonMenuFragment menuFragment;

    BookMarkToggleClickListener(CartoonMenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Override
    public void onClick(View v) {
        menuFragment.hideMenu();
        // hasNote decides the direction: true deletes the current page's mark, false adds one.
        if (menuFragment.hasNote) {
            menuFragment.readerActivity.delCurrentPageBookMark();
        } else {
            menuFragment.readerActivity.addBookMark();
        }
        EventTracker.trackClick(menuFragment, menuFragment.getItemTag(R.id.menu_mark));
    }

}
