/*
 * Closes the owning fragment's submenu on any click and ignores which view was clicked; the
 * listener keeps only the fragment reference.
 */
package com.belderix.iydreader.menu;

import android.view.View;

class AdReaderClickListener implements View.OnClickListener
{
    final AdReaderFragment adReaderFragment;

    AdReaderClickListener(AdReaderFragment fragment)
    {
        adReaderFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        adReaderFragment.hideSubMenu();
    }
}
