package com.belderix.iydbookshelf.dialog;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.event.shelf.UpdateShelfBookEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.EventTracker;

/**
 * OK of the rename dialog of the book info: an empty name is refused with a toast (the dialog
 * stays); any other becomes the book's own name, written back to the shelf.
 */
class EditNameListener implements View.OnClickListener {

    final BookInfoDialog infoDialog;
    final IydEditDialog dialog;

    EditNameListener(BookInfoDialog infoDialog, IydEditDialog dialog) {
        this.infoDialog = infoDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = dialog.getInputText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(infoDialog.mActivity.getApp(),
                    infoDialog.activity.getString(R.string.str_bookshelf_change_bname_hint));
            return;
        }
        infoDialog.book.setCustomName(name);
        infoDialog.mActivity.getEventBus().post(new UpdateShelfBookEvent(infoDialog.book, infoDialog.mActivity.getThisClass()));
        EventTracker.trackEvent(infoDialog.activity, dialog.getItemTag(v.getId()));
        dialog.dismiss();
    }
}
