package com.belderix.iydfileimport;

import android.content.Context;

import com.belderix.iydcore.model.ImportFile;

import java.util.List;
import java.util.Set;

/**
 * The folder list whose rows take the taps themselves (open a folder, unpack an archive, pick a
 * file), for key devices, where the list's item clicks come from the keys.
 */
public class FilteredImportFileAdapter extends ImportFileAdapter {

    public FilteredImportFileAdapter(MobileFileFragment fragment, List<ImportFile> files, Context context, Set<String> importedPaths) {
        super(files, context, importedPaths);
        rowListener = new ItemClickListener(fragment);
    }
}
