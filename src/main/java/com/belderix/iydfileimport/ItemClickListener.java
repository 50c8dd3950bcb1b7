package com.belderix.iydfileimport;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.utils.EventTracker;

import java.io.File;

/**
 * A tap in the folder list: a folder opens, an archive is unpacked beside itself and its folder
 * opened (see UnRarEvent), a book file is picked or unpicked.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private static final String[] ARCHIVE_TYPES = {".zip", ".rar", ".7z", ".gzip", ".gz"};

    final MobileFileFragment fragment;

    ItemClickListener(MobileFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImportFile file = fragment.adapter.getItem(position);
        if (!file.isFile) {
            fragment.needRefresh = true;
            if (fragment.unpackedBack) {
                // inside an unpacked archive every file is shown
                fragment.pendingPath = file.path;
                fragment.loadAllFiles(file.path);
            } else {
                fragment.loadDirectory(file.path);
            }
            fragment.adapter.clearSelection();
            fragment.updateSelectCount();
            fragment.updateSelectAllText();
        } else if (isArchive(file.name)) {
            String outPath = unpackPath(file.path);
            fragment.archivePath = file.path;
            fragment.archiveDir = new File(file.path).getParent();
            fragment.previousPath = outPath;
            fragment.pendingPath = outPath;
            fragment.fromUnpack = true;
            fragment.mActivity.showLoadingDialog(fragment.getString(R.string.str_zip), false);
            fragment.mEvent.post(new UnRarEvent(file.path, outPath));
        } else {
            fragment.adapter.toggle(file);
            fragment.updateSelectCount();
            fragment.updateSelectAllText();
        }
        EventTracker.trackClick(fragment.getHostActivity(), "file_import_item");
    }

    static boolean isArchive(String name) {
        String lower = name.toLowerCase();
        for (String type : ARCHIVE_TYPES) {
            if (lower.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The folder an archive is unpacked to: beside it, named as the archive without its type.
     */
    static String unpackPath(String archivePath) {
        int dot = archivePath.lastIndexOf('.');
        return dot > archivePath.lastIndexOf('/') ? archivePath.substring(0, dot) : archivePath + "_files";
    }
}
