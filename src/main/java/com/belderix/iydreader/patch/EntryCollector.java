package com.belderix.iydreader.patch;

import org.zeroturnaround.zip.ByteSource;
import org.zeroturnaround.zip.ZipEntryCallback;
import org.zeroturnaround.zip.ZipEntrySource;
import org.zeroturnaround.zip.commons.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;

/**
 * Keeps each file entry of an archive, with its bytes.
 */
class EntryCollector implements ZipEntryCallback {
    final List<ZipEntrySource> entries;

    EntryCollector(List<ZipEntrySource> entries) {
        this.entries = entries;
    }

    @Override
    public void process(InputStream in, ZipEntry entry) throws IOException {
        if (!entry.isDirectory()) {
            entries.add(new ByteSource(entry.getName(), IOUtils.toByteArray(in)));
        }
    }
}
