/*
 * Routes a tap on a sort-list item to one of three actions, chosen by the item's classification
 * and the activity's choose mode, and logs a tracking event keyed by position.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.model.ShelfItemModel;
import com.belderix.iydtools.utils.EventTracker;

class SortItemClickListener implements AdapterView.OnItemClickListener {

    final SortShelfActivity activity;

    SortItemClickListener(SortShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ShelfItemModel itemModel = activity.sortAdapter.getShelfItem(position);
        BookClassification sort = itemModel.classification;
        // The DEFAULT_SORT_ID entry is tested first, so it opens the add dialog even in choose
        // mode; the keys differ, so position 2 logs click_sort_2 here but click_sort2 in the last
        // branch.
        if (sort.getId() == SortShelfActivity.DEFAULT_SORT_ID) {
            activity.showAddSortDialog();
            EventTracker.trackEvent(activity,
                    "click_sort_" + position);
        } else if (activity.chooseMode) {
            activity.chooseSort(sort);
            EventTracker.trackEvent(activity,
                    "choose_sort" + position);
        } else {
            activity.openSortDetail(itemModel);
            EventTracker.trackEvent(activity,
                    "click_sort" + position);
        }
    }

}
