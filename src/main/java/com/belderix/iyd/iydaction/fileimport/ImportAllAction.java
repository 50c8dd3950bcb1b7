package com.belderix.iyd.iydaction.fileimport;

import android.content.Context;

import com.belderix.iydcore.event.fileimport.ImportAllEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * "Import all" of the file import: every listed file that is not on the shelf yet goes on it.
 */
public class ImportAllAction extends BaseAction {

    public ImportAllAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ImportAllEvent event) {
        if (event.isRequest()) {
            BookImporter.importFiles(this, event.fileList, null);
        }
    }
}
