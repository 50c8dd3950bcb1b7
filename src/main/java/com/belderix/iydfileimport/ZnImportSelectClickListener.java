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
 * The smart import's import button: puts the picked files on the shelf (at once when every file
 * that can be picked is picked); they are marked as imported here and on the folder page.
 */
class ZnImportSelectClickListener implements View.OnClickListener {

    final ZNImportFileFragment fragment;

    ZnImportSelectClickListener(ZNImportFileFragment fragment) {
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
        fragment.iydActivity.showLoadingDialog(fragment.getString(R.string.str_importbooks_importing), false);
        if (fragment.adapter.isAllSelected()) {
            fragment.mEvent.post(new ImportAllEvent(selected));
        } else {
            fragment.mEvent.post(new ImportSelectedEvent(fragment.fileList, paths));
        }
        fragment.selectedPaths.addAll(paths);
        fragment.adapter.clearSelection();
        fragment.updateCount();
        fragment.updateSelectText();
        fragment.updateImportAllButton();
        fragment.sendResultToActivity();
        EventTracker.trackClick(fragment.getHostActivity(), fragment.getItemTag(v.getId()));
    }
}
