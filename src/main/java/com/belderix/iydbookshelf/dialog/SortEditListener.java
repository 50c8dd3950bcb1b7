package com.belderix.iydbookshelf.dialog;

import android.text.TextUtils;
import android.view.View;

import com.belderix.iydbookshelf.R;
import com.belderix.iydcore.dao.SortActionType;
import com.belderix.iydcore.event.bookshelf.ShelfSortEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;

/**
 * OK of the classification name dialog: an empty name is refused with a toast (the dialog
 * stays); otherwise a new classification is added, or the bound one renamed (an unchanged name
 * changes nothing). The reply goes to the screen by its class name in extra.
 */
class SortEditListener implements View.OnClickListener {

    final BookShelfSortEditDialog dialog;
    final IydBaseActivity activity;

    SortEditListener(BookShelfSortEditDialog dialog, IydBaseActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String name = dialog.getInputText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(activity.getApp(), activity.getString(R.string.str_bookshelf_enter_Name));
            return;
        }
        ShelfSortEvent event = null;
        if (dialog.sort == null) {
            event = new ShelfSortEvent(0, SortActionType.ADD);
            event.setName(name);
        } else if (!name.equals(dialog.sort.getName())) {
            event = new ShelfSortEvent(0, SortActionType.UPDATE);
            event.setNewClassification(dialog.sort);
            event.setNewName(name);
            event.setId(dialog.sort.getId());
        }
        if (event != null) {
            event.setExtra(activity.getThisClass().getName());
            activity.getEventBus().post(event);
        }
        dialog.dismiss();
    }
}
