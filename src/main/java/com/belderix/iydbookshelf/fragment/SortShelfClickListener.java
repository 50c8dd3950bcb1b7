/*
 * Opens the shelf sorting screen for the one book held by the fragment's book selector. It passes
 * that book's id as a one-element long array under "book_list".
 */
package com.belderix.iydbookshelf.fragment;

import android.content.Intent;
import android.view.View;

import com.belderix.iydbookshelf.activity.SortShelfActivity;

class SortShelfClickListener implements View.OnClickListener {
    final BookShelfFragment fragment;

    SortShelfClickListener(BookShelfFragment bookShelfFragment) {
        fragment=bookShelfFragment;
    }

    @Override
    public void onClick(View v) {
        long[] books = {fragment.mBookSelector.getBook().getId()};
        Intent intent = new Intent(fragment.mIydActivity, SortShelfActivity.class);
        intent.putExtra("book_list", books);
        fragment.mIydActivity.startActivity(intent);
    }
}
