package com.belderix.iyd.iydaction.fileimport;

import android.content.Context;

import com.belderix.iydcore.event.fileimport.ImportSelectedEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * "Import selected" of the file import: the listed files the user selected go on the shelf.
 */
public class ImportSelectedAction extends BaseAction {

    public ImportSelectedAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ImportSelectedEvent event) {
        if (event.isRequest()) {
            BookImporter.importFiles(this, event.fileList, event.selectedPaths);
        }
    }
}
