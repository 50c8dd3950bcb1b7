package com.belderix.iydcore.event.fileimport;

import com.belderix.iydcore.model.ImportFile;
import com.belderix.iydtools.app.BaseEvent;

import java.util.List;
import java.util.Set;

/**
 * Files found by a folder search of the file import, with the paths selected to import.
 */
public class SearchResultEvent extends BaseEvent {
    public List<ImportFile> fileList;
    public Set<String> selectedPaths;

    public SearchResultEvent(List<ImportFile> fileList, Set<String> selectedPaths) {
        tag = 1;
        this.fileList = fileList;
        this.selectedPaths = selectedPaths;
    }
}
