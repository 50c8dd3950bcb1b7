package com.belderix.iydcore.event.fileimport;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;
import java.util.Set;

/**
 * "Import selected" of the file import: puts the files of the list whose paths the user selected
 * on the shelf; answered as ImportAllEvent is.
 */
public class ImportSelectedEvent extends BaseEvent {
    public List<ImportFile> fileList;
    public Set<String> selectedPaths;

    public ImportSelectedEvent(List<ImportFile> fileList, Set<String> selectedPaths) {
        tag = 0;
        this.fileList = fileList;
        this.selectedPaths = selectedPaths;
    }
}
