package com.belderix.iydfileimport;

import android.content.Context;

import com.belderix.iydcore.model.ImportFile;

import java.util.List;
import java.util.Set;

/**
 * The smart import's list of the scanned book files.
 */
public class ZnFileListAdapter extends FileListAdapter {

    public ZnFileListAdapter(Context context, List<ImportFile> files, Set<String> shelfPaths) {
        super(files, context, shelfPaths);
    }
}
