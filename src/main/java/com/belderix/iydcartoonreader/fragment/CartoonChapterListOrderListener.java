/*
 * Toggles the chapter list between its two orders. It reverses the adapter's list in place, swaps
 * the label text and icon, and sets the fragment's reversed flag. It then re-marks the current
 * chapter and redraws the list.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;

import com.belderix.iydcartoonreader.R;
import com.belderix.iydtools.utils.EventTracker;

import java.util.Collections;

class CartoonChapterListOrderListener implements View.OnClickListener {

    final CartoonChapterListFragment fragment;

    CartoonChapterListOrderListener(CartoonChapterListFragment cartoonchapterlistfragment) {
        fragment = cartoonchapterlistfragment;
    }

    @Override
    public void onClick(View view) {
        // The label's current text decides the direction. When it equals the first literal, the
        // list becomes reversed and the label switches to the second literal; otherwise the
        // opposite happens.
        if (fragment.orderView.getText().toString().equals("\u5012\u5E8F")) {
            fragment.orderView.setText("\u6B63\u5E8F");
            fragment.reversed = true;
            fragment.orderImage.setImageResource(R.drawable.order_sequence);
            Collections.reverse(fragment.adapter.getList());
            // The current chapter is set again after the reverse because its index in the list has
            // changed.
            fragment.adapter.setCurrentChapter(fragment.chapterId);
            fragment.adapter.notifyDataSetChanged();
            EventTracker.trackClick(fragment, fragment.getItemTag("reverse", Integer.valueOf(view.getId())));
        } else {
            fragment.orderView.setText("\u5012\u5E8F");
            fragment.reversed = false;
            fragment.orderImage.setImageResource(R.drawable.order_reverse);
            Collections.reverse(fragment.adapter.getList());
            fragment.adapter.setCurrentChapter(fragment.chapterId);
            fragment.adapter.notifyDataSetChanged();
            // Only this branch scrolls. It adds the header count because ListView positions
            // include header rows: current index 5 with one header selects row 6.
            fragment.listView.setSelection(fragment.adapter.getCurrentPosition() + fragment.listView.getHeaderViewsCount());
            EventTracker.trackClick(fragment, fragment.getItemTag("sequence", Integer.valueOf(view.getId())));
        }
    }
}
