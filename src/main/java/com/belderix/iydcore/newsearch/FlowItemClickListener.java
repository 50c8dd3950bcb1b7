/*
 * Click listener for flow items. It copies the clicked TextView's label into the view's tag, then
 * forwards the view to the item callback.
 */
package com.belderix.iydcore.newsearch;

import android.view.View;
import android.widget.TextView;

import com.belderix.iydtools.utils.Logger;

/**
 * Concrete click response implementation.
 */
class FlowItemClickListener implements View.OnClickListener {
    final FlowLayout flowLayout;
    final FlowLayout.ItemClickCallback itemClickCallback;

    FlowItemClickListener(FlowLayout flowLayout, FlowLayout.ItemClickCallback itemClickCallback) {
        this.flowLayout = flowLayout;
        this.itemClickCallback = itemClickCallback;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a TextView. Storing its text as the tag lets callbacks such as
        // FlowTagSearchListener read the label through getTag alone.
        v.setTag(((TextView) v).getText().toString());

        Logger.d("xxll", "((TextView) v).getText()==" + ((TextView) v).getText().toString());
        itemClickCallback.onItemClick(v);
    }
}
