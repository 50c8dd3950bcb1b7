package com.belderix.iydfileimport;

import android.view.View;

/**
 * "Not found" on the smart import: go look in the folders.
 */
class ZnNotFindClickListener implements View.OnClickListener {

    final ZNImportFileFragment fragment;

    ZnNotFindClickListener(ZNImportFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((IydFileImportResultActivity) fragment.getHostActivity()).folderButton.performClick();
    }
}
