package com.belderix.iydfileimport;

import android.content.Context;

import com.belderix.iydcore.model.ImportFile;

import java.util.List;
import java.util.Set;

/**
 * The search result list whose rows take the taps themselves.
 */
public class SearchAdapter extends FileListAdapter {

    public SearchAdapter(SearchFragment fragment, List<ImportFile> files, Context context, Set<String> shelfPaths) {
        super(files, context, shelfPaths);
        rowListener = new SearchItemClickListener(fragment);
    }
}
