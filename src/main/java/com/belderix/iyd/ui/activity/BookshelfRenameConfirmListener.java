/*
 * Confirms a bookshelf rename typed into an edit dialog. Empty input shows a tip and leaves the
 * dialog open. Any other text is saved to preferences under SHELF_NAME, passed to the activity,
 * confirmed with a toast, and the dialog is closed.
 */
package com.belderix.iyd.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydbookshelf.dialog.IydEditDialog;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;

class BookshelfRenameConfirmListener implements View.OnClickListener {

    final VenusActivity activity;
    final IydEditDialog dialog;

    BookshelfRenameConfirmListener(VenusActivity activity, IydEditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String text = dialog.getInputText().toString();
        // TextUtils.isEmpty rejects only null and zero-length text, so a name made only of spaces
        // is accepted and saved.
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showShort(activity.getApp(), activity.getResources().getString(R.string.str_bookshelf_name_null_tip));
        } else {
            PrefUtil.putString(SPKey.SHELF_NAME, text);
            activity.setShelfName(text);
            ToastUtil.showShort(activity.getApp(), activity.getResources().getString(R.string.str_bookshelf_edit_success));
            dialog.dismiss();
        }
    }

}
