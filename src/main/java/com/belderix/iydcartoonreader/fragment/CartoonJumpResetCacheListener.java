/*
 * Dismisses the jump dialog and tells the chapter manager to notify its adapters, then logs the
 * click by the tapped view's tag.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonJumpResetCacheListener implements View.OnClickListener {

    final CartoonJumpFragment fragment;

    CartoonJumpResetCacheListener(CartoonJumpFragment cartoonjumpfragment) {
        fragment = cartoonjumpfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
        fragment.chapterManager.notifyAdapters();
        EventTracker.trackClick(fragment, fragment.getItemTag(
                Integer.valueOf(view.getId())));
    }
}
