package com.belderix.iyd.iydaction.fileimport;

import android.content.Context;

import com.belderix.iydcore.event.fileimport.SearchResultEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * "Import selected" of the file import: a request (tag 0) with the listed files and the paths the
 * user selected puts those on the shelf.
 */
public class ImportSelectedAction extends BaseAction {

    public ImportSelectedAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SearchResultEvent event) {
        if (event.isRequest()) {
            BookImporter.importFiles(this, event.fileList, event.selectedPaths);
        }
    }
}
