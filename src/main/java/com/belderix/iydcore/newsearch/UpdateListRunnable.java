/*
 * Applies a new history list on the UI thread. It appends the list to historyData, gives it to the
 * adapter, makes the history views visible, refreshes the adapter and then adjusts the list view's
 * height.
 */
package com.belderix.iydcore.newsearch;

import android.view.View;

import com.belderix.iydtools.utils.ListViewUtils;
import com.belderix.iydtools.utils.Logger;

import java.util.List;

class UpdateListRunnable implements Runnable {
    final HistoryUpdateListener parent;
    final List list;
    UpdateListRunnable(HistoryUpdateListener parent, List list) {
        this.parent = parent;
        this.list = list;
    }

    @Override
    public void run() {
        parent.activity.historyData.addAll(list);
        parent.activity.adapter.setData(list);
        parent.activity.historyLayout.setVisibility(View.VISIBLE);
        parent.activity.historyList.setVisibility(View.VISIBLE);
        Logger.d("xxll", "list==" + list.size());
        parent.activity.adapter.notifyDataSetChanged();
        // The height is adjusted after notifyDataSetChanged so that the adjustment works from the
        // new rows.
        ListViewUtils.adjustHeight(parent.activity.historyList);
    }
}
