package com.belderix.iydfileimport;

import android.content.Context;

import com.belderix.iydcore.model.ImportFile;

import java.util.List;
import java.util.Set;

/**
 * The list of found files (search and smart import); shelfPaths marks those already on the
 * shelf.
 */
public class FileListAdapter extends ImportFileAdapter {

    public FileListAdapter(List<ImportFile> files, Context context, Set<String> shelfPaths) {
        super(files, context, shelfPaths);
    }

    public boolean hasSelectableFiles() {
        return hasSelectable();
    }

    public void setSelectedPaths(Set<String> shelfPaths) {
        setImportedPaths(shelfPaths);
    }
}
