/*
 * Closes the catalog dialog that hosts the chapter list and asks the activity to open batch
 * download with argument 0. It then logs the click with the chapter list class as the tracked
 * page.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydtools.utils.EventTracker;

class CartoonChapterListHideListener implements View.OnClickListener {

    final CartoonChapterListFragment fragment;

    CartoonChapterListHideListener(CartoonChapterListFragment cartoonchapterlistfragment) {
        fragment = cartoonchapterlistfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.catalogFragment.dismiss();
        fragment.activity.openBatchDownload(0);
        EventTracker.trackClick(CartoonChapterListFragment.class, fragment.getItemTag(Integer.valueOf(view.getId())));
    }
}
