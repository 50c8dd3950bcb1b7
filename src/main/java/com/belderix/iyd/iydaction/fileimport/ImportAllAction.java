package com.belderix.iyd.iydaction.fileimport;

import android.content.Context;

import com.belderix.iydcore.event.fileimport.ScanResultEvent;
import com.belderix.iydtools.app.BaseAction;

/**
 * "Import all" of the smart import: the scan's list sent back as a request (tag 0) puts every
 * file of it that is not on the shelf yet on the shelf.
 */
public class ImportAllAction extends BaseAction {

    public ImportAllAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ScanResultEvent event) {
        if (event.isRequest()) {
            BookImporter.importFiles(this, event.fileList, null);
        }
    }
}
