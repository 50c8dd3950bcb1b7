package com.belderix.iydcore.utils;

import com.belderix.iydcore.model.ImportFile;

import java.util.Comparator;

/**
 * Folders before files, then by name ignoring case.
 */
class ImportFileComparator implements Comparator<ImportFile> {

    @Override
    public int compare(ImportFile a, ImportFile b) {
        if (a.isFile != b.isFile) {
            return a.isFile ? 1 : -1;
        }
        return a.name.compareToIgnoreCase(b.name);
    }
}
