/*
 * Closing click for the jump dialog. It dismisses the dialog, logs the click by the view's tag,
 * and then records a page view for the chapter manager using its item map.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonJumpClickListener implements View.OnClickListener {

    final CartoonJumpFragment fragment;

    CartoonJumpClickListener(CartoonJumpFragment cartoonjumpfragment) {
        fragment = cartoonjumpfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
        EventTracker.trackClick(fragment, fragment.getItemTag(
                Integer.valueOf(view.getId())));
        EventTracker.trackPage(
                fragment.chapterManager,
                fragment.chapterManager.getItemMap());
    }
}
