package com.belderix.iyd.iydaction.fileimport;

import android.content.Context;

import com.belderix.iydcore.event.fileimport.ScanRequestEvent;
import com.belderix.iydcore.event.fileimport.ScanResultEvent;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.app.BaseAction;

import java.util.List;

/**
 * The smart import's scan: every file of the asked types on the storage, answered with the paths
 * the shelf already holds.
 */
public class SearchByTypeAction extends BaseAction {

    public SearchByTypeAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ScanRequestEvent event) {
        if (!event.isRequest()) {
            return;
        }
        List<ImportFile> files = FileScanner.scan(FileScanner.storageRoot(), event.types, null);
        mEventBus.post(new ScanResultEvent(files, FileScanner.shelfPaths(mIydApp)));
    }
}
