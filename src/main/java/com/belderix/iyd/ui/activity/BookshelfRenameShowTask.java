/*
 * Runnable that shows the rename dialog and then fills in the current shelf name, the hint and the
 * title from string resources.
 */
package com.belderix.iyd.ui.activity;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydbookshelf.dialog.IydEditDialog;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

class BookshelfRenameShowTask implements Runnable {

    final VenusActivity activity;
    final IydEditDialog dialog;

    BookshelfRenameShowTask(VenusActivity activity, IydEditDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show();
        // The default name resource is used only when no SHELF_NAME has been saved yet, for
        // example before the first confirmed rename.
        String name = PrefUtil.getString(SPKey.SHELF_NAME, activity.getResources().getString(R.string.str_bookshelf_default_name));
        dialog.setEditText(name);
        dialog.setHint(activity.getResources().getString(R.string.str_bookshelf_name_hint));
        dialog.setTitle(activity.getResources().getString(R.string.str_bookshelf_rename));
    }

}
