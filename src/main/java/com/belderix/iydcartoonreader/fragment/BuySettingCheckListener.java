/*
 * Reacts to a toggle in the auto-buy settings list. It writes the new checked state into the entry
 * at this listener's row of the shared static BuySettingFragment.autoBuyList. It then mirrors that
 * state into a BookBuyManager, adding the whole entry or removing it by its bookId, and refreshes
 * the adapter.
 */
package com.belderix.iydcartoonreader.fragment;

import android.view.View;
import android.widget.CompoundButton;

import com.belderix.iydcore.book.BookBuyManager;

class BuySettingCheckListener implements CompoundButton.OnCheckedChangeListener {

    final com.belderix.iydcartoonreader.fragment.BuySettingFragment.SettingAdapter adapter;
    /**
     * The row index into autoBuyList, which the handler reads without a bounds check, so it must
     * stay valid for as long as the row's switch can fire.
     */
    final int position;

    BuySettingCheckListener(com.belderix.iydcartoonreader.fragment.BuySettingFragment.SettingAdapter adapter1, int position) {
        adapter = adapter1;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        if (com.belderix.iydcartoonreader.fragment.BuySettingFragment.autoBuyList != null && com.belderix.iydcartoonreader.fragment.BuySettingFragment.autoBuyList.size() != 0)
            BuySettingFragment.autoBuyList.get(position).checked = flag;
        // A new BookBuyManager is created on each toggle rather than kept in a field.
        BookBuyManager bookbuymanager = new BookBuyManager();
        if (BuySettingFragment.autoBuyList.get(position).checked)
            bookbuymanager.addBook(BuySettingFragment.autoBuyList.get(position));
        else
            bookbuymanager.removeBook(BuySettingFragment.autoBuyList.get(position).bookId);
        // Redraws the rows so each switch reflects the updated checked values.
        adapter.notifyDataSetChanged();
        // The empty layout shows once the list holds no books.
        if (BuySettingFragment.autoBuyList.size() <= 0)
            adapter.fragment.emptyLayout.setVisibility(View.VISIBLE);
    }
}
