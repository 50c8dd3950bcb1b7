package com.belderix.iydbookshelf.fragment;

import com.belderix.iydbookshelf.R;
import com.belderix.iydbookshelf.dialog.BookShelfConfirmDialog;
import com.belderix.iydcore.event.shelf.DeleteBooksEvent;
import com.belderix.iydtools.utils.EventTracker;

/**
 * OK of the shelf's delete question: the books go (with their files when checked), a loading
 * dialog stays up until the shelf hears they are gone.
 */
class ShelfDeleteConfirmListener implements BookShelfConfirmDialog.ConfirmListener {

    final BookShelfFragment fragment;

    ShelfDeleteConfirmListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        BookShelfConfirmDialog dialog = fragment.mConfirmDialog;
        dialog.dismiss();
        fragment.mEvent.post(new DeleteBooksEvent(dialog.getBooks(), dialog.isChecked(), fragment.mIydActivity.getThisClass()));
        fragment.mIydActivity.showLoadingDialog(fragment.getString(R.string.str_bookshelf_de_wait), false);
        EventTracker.trackEvent(fragment.mIydActivity, "del_book_confirmDialog");
    }

    @Override
    public void onCancel() {
    }
}
