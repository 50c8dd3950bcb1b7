package com.belderix.iydfileimport;

import android.content.Context;

import com.belderix.iydcore.model.ImportFile;

import java.util.List;
import java.util.Set;

/**
 * The smart import's list whose rows take the taps themselves.
 */
public class ZnSearchAdapter extends ZnFileListAdapter {

    public ZnSearchAdapter(ZNImportFileFragment fragment, Context context, List<ImportFile> files, Set<String> shelfPaths) {
        super(context, files, shelfPaths);
        rowListener = new ZnItemClickListener(fragment);
    }
}
