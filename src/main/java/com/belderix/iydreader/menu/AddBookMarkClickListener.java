/*
 * Adds a bookmark through the list fragment's bookMarkManager on each click. The clicked view
 * plays no part in it.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class AddBookMarkClickListener implements View.OnClickListener
{
    final MarkListFragment markListFragment;

    AddBookMarkClickListener(MarkListFragment fragment)
    {
        markListFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        markListFragment.bookMarkManager.addBookMark();
    }
}
