package com.belderix.iydcore.event.fileimport;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;

/**
 * "Import all" of the file import: puts every file of the list that is not on the shelf yet on
 * the shelf; answered by an ImportResultEvent, or a NoBookFoundEvent when none was new.
 */
public class ImportAllEvent extends BaseEvent {
    public List<ImportFile> fileList;

    public ImportAllEvent(List<ImportFile> fileList) {
        tag = 0;
        this.fileList = fileList;
    }
}
