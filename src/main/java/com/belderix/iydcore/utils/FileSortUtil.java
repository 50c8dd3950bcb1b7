package com.belderix.iydcore.utils;

import com.belderix.iydcore.model.ImportFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Orders the file import list: folders first, then files, each by name ignoring case.
 */
public class FileSortUtil {

    /**
     * Returns a sorted copy; the given list is left as it is.
     */
    public static List<ImportFile> sort(List<ImportFile> files) {
        List<ImportFile> sorted = new ArrayList<ImportFile>(files);
        Collections.sort(sorted, new ImportFileComparator());
        return sorted;
    }
}
