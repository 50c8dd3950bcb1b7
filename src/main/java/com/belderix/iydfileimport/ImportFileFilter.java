package com.belderix.iydfileimport;

import com.belderix.iydcore.model.ImportFile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Puts the import list in the order the user chose in the order menu (SPKey.LOCAL_BOOK): 0 by
 * name, 1 by size (largest first), 2 by date (newest first); folders always come first.
 */
public class ImportFileFilter {

    private final List<ImportFile> files;

    public ImportFileFilter(List<ImportFile> files) {
        this.files = files;
    }

    /**
     * A sorted copy; the given list is left as it is.
     */
    public List<ImportFile> filter(int type) {
        List<ImportFile> sorted = new ArrayList<ImportFile>(files);
        Collections.sort(sorted, new OrderComparator(type));
        return sorted;
    }

    private static class OrderComparator implements Comparator<ImportFile> {

        private final int type;

        OrderComparator(int type) {
            this.type = type;
        }

        @Override
        public int compare(ImportFile a, ImportFile b) {
            if (a.isFile != b.isFile) {
                return a.isFile ? 1 : -1;
            }
            int order = 0;
            if (type == 1) {
                order = Long.compare(b.size, a.size);
            } else if (type == 2) {
                order = Long.compare(b.lastModifyDate, a.lastModifyDate);
            }
            return order != 0 ? order : String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name);
        }
    }
}
