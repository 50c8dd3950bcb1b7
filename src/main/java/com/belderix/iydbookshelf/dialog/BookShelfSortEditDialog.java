/*
 * Edit dialog for naming a sort, wired at construction to a SortEditListener built from the dialog
 * and the activity.
 */
package com.belderix.iydbookshelf.dialog;

import android.view.View;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.dao.bookshelf.BookClassification;
import com.belderix.iydtools.app.IydBaseActivity;

public class BookShelfSortEditDialog extends IydEditDialog {

    BookClassification sort;

    public BookShelfSortEditDialog(IydBaseActivity activity) {
        super(activity);
        setOnConfirmListener(new SortEditListener(this, activity));
    }

    /**
     * A null sort clears the text and uses the first name hint; otherwise the sort's name is
     * prefilled and the second hint is used. The tip view is always hidden.
     */
    public void bindSort(BookClassification sort) {
        this.sort = sort;
        tipView.setVisibility(View.GONE);
        if (sort == null) {
            setEditText("");
            setHint(activity.getString(R.string.str_bookshelf_enter_Name));
        } else {
            setHint(activity.getString(R.string.str_bookshelf_enter_Name2));
            setEditText(sort.getName());
        }
    }
}
