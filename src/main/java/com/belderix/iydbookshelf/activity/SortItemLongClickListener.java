/*
 * Long-pressing a sort item logs its position and, outside choose mode, opens the edit view for
 * that sort and its books.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydcore.model.ShelfItemModel;
import com.belderix.iydtools.utils.EventTracker;

class SortItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final SortShelfActivity activity;

    SortItemLongClickListener(SortShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ShelfItemModel itemModel = activity.sortAdapter.getShelfItem(position);
        EventTracker.trackEvent(activity, "long_click_sort" + position);
        BookClassification sort = itemModel.classification;
        // Ids 0 and DEFAULT_SORT_ID never open the editor; returning true consumes the long press
        // either way, so Android fires no click after it.
        if (!activity.chooseMode && sort.getId() != 0l && sort.getId() != SortShelfActivity.DEFAULT_SORT_ID) {
            activity.showSortEdit(sort, itemModel.books);
        }
        return true;
    }

}
