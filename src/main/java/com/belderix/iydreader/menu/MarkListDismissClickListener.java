/*
 * Dismisses the bookmark popup on any click without deleting anything or changing the selection.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class MarkListDismissClickListener implements View.OnClickListener
{
    final MarkListFragment markListFragment;

    MarkListDismissClickListener(MarkListFragment fragment)
    {
        markListFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        markListFragment.bookMarkPopup.dismiss();
    }
}
