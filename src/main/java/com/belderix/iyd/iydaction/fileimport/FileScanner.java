package com.belderix.iyd.iydaction.fileimport;

import android.os.Environment;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.model.ImportFile;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.IydBaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The file import's look at the storage and the shelf: the files of some types under a folder
 * (hidden and app folders left out), and the files the shelf already holds.
 */
class FileScanner {

    /**
     * The storage folder the smart import scans.
     */
    static File storageRoot() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Files under dir whose extension is one of types (lower case, without the dot) and whose name
     * contains key (any name when key is empty).
     */
    static List<ImportFile> scan(File dir, List<String> types, String key) {
        List<ImportFile> found = new ArrayList<ImportFile>();
        collect(dir, types, key == null ? "" : key.toLowerCase(), found, 0);
        return found;
    }

    private static void collect(File dir, List<String> types, String key, List<ImportFile> found, int depth) {
        File[] files = dir.listFiles();
        // Deep trees are cut off, as the screens' own folder walk does with its ignored folders.
        if (files == null || depth > 8) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                if (!isIgnoredDir(name)) {
                    collect(file, types, key, found, depth + 1);
                }
            } else if (hasType(name, types) && name.toLowerCase().contains(key)) {
                found.add(toImportFile(file));
            }
        }
    }

    private static boolean isIgnoredDir(String name) {
        return name.startsWith(".") || name.endsWith(".iyd") || name.endsWith("BeldeRix2") || "IYD".equals(name);
    }

    private static boolean hasType(String name, List<String> types) {
        int dot = name.lastIndexOf('.');
        return dot > 0 && types != null && types.contains(name.substring(dot + 1).toLowerCase());
    }

    static ImportFile toImportFile(File file) {
        ImportFile importFile = new ImportFile();
        importFile.name = file.getName();
        importFile.path = file.getPath();
        importFile.size = file.length();
        importFile.lastModifyDate = file.lastModified();
        importFile.isFile = true;
        importFile.isSelected = false;
        importFile.bookTag = 1;
        return importFile;
    }

    /**
     * The file paths of the books on the shelf.
     */
    static Set<String> shelfPaths(IydBaseApplication app) {
        Set<String> paths = new HashSet<String>();
        List<Book> books = ((IydVenusApp) app).getDataManager().getData(DataType.BOOK).queryData();
        for (Book book : books) {
            if (!TextUtils.isEmpty(book.getFilePath())) {
                paths.add(book.getFilePath());
            }
        }
        return paths;
    }
}
