package com.belderix.iydreader.patch;

import org.zeroturnaround.zip.ZipEntrySource;
import org.zeroturnaround.zip.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Merges a download of an EPUB-packaged book (.iyde) into the book file: every entry of the
 * download (its new chapters and its package files) is put into the book, replacing the entry of
 * the same name.
 */
public class NewFileMerger {

    private final File book;

    public NewFileMerger(File book) {
        this.book = book;
    }

    public void merge(String patchPath) {
        List<ZipEntrySource> entries = new ArrayList<ZipEntrySource>();
        ZipUtil.iterate(new File(patchPath), new EntryCollector(entries));
        ZipUtil.addOrReplaceEntries(book, entries.toArray(new ZipEntrySource[entries.size()]));
    }
}
