package com.belderix.iydreader.menu;

import android.widget.CompoundButton;

import com.belderix.iydcore.book.BookBuyManager;
import com.belderix.iydcore.book.BookInfo;

/**
 * A book's automatic buying switch: off takes the book out of the list, on puts it back.
 */
class AutoBuyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final BuySettingFragment.BookAdapter adapter;
    final int position;

    AutoBuyCheckedListener(BuySettingFragment.BookAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        BookInfo book = (BookInfo) adapter.getItem(position);
        book.autoBuy = isChecked;
        if (isChecked) {
            new BookBuyManager().addBook(book);
        } else {
            new BookBuyManager().removeBook(book.bookId);
        }
    }
}
