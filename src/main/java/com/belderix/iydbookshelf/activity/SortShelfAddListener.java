/*
 * Adds the book held by the activity's book manager dialog to a sort, wrapping it in a one-element
 * list for addBooksToSort.
 */
package com.belderix.iydbookshelf.activity;

import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Book;

import java.util.ArrayList;
import java.util.List;

class SortShelfAddListener implements View.OnClickListener {

    final SortShelfActivity activity;

    SortShelfAddListener(SortShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<Book> list = new ArrayList<Book>();
        list.add(activity.bookManagerDialog.getBook());
        activity.addBooksToSort(list);
    }

}
