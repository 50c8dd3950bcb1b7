package com.belderix.iydreader.menu;

import android.view.View;

import com.belderix.iydcore.event.download.BookDownloadEvent;
import com.belderix.iydcore.event.order.AllBookOrderEvent;

/**
 * Downloads the whole book through the order flow (which asks for payment where due).
 */
class DownloadAllClickListener implements View.OnClickListener {
    final MenuFragment menuFragment;

    DownloadAllClickListener(MenuFragment fragment) {
        menuFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        menuFragment.dismiss();
        menuFragment.mEvent.post(new AllBookOrderEvent(menuFragment.bookId,
                menuFragment.readerActivity.getThisClass().getName(), BookDownloadEvent.class.getName(), null));
    }
}
