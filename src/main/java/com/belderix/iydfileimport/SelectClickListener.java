package com.belderix.iydfileimport;

import android.view.View;

import com.belderix.iydcore.event.fileimport.ImportAllEvent;
import com.belderix.iydcore.event.fileimport.ImportSelectedEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.utils.EventTracker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The folder list's import button: puts the picked files on the shelf (all of them at once when
 * every file is picked); they are marked as imported here and on the smart import page.
 */
class SelectClickListener implements View.OnClickListener {

    final MobileFileFragment fragment;

    SelectClickListener(MobileFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        List<ImportFile> selected = fragment.adapter.getSelectedFiles();
        if (selected.isEmpty()) {
            return;
        }
        Set<String> paths = new HashSet<String>();
        for (ImportFile file : selected) {
            paths.add(file.path);
        }
        fragment.mActivity.showLoadingDialog(fragment.getString(R.string.str_importbooks_importing), false);
        if (fragment.adapter.isAllSelected()) {
            fragment.mEvent.post(new ImportAllEvent(selected));
        } else {
            fragment.mEvent.post(new ImportSelectedEvent(selected, paths));
        }
        fragment.bookPathSet.addAll(paths);
        fragment.adapter.clearSelection();
        fragment.updateSelectCount();
        fragment.updateSelectAllText();
        fragment.updateImportButton();
        fragment.returnResult();
        EventTracker.trackClick(fragment.getHostActivity(), fragment.getItemTag(v.getId()));
    }
}
