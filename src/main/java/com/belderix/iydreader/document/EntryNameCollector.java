/*
 * Adds every zip entry name to the EpubDocument's zipEntryNames, which must already exist. It
 * keeps the first name ending in ".opf" (case-sensitive) as opfPath.
 */
package com.belderix.iydreader.document;

import org.zeroturnaround.zip.ZipInfoCallback;

import java.util.zip.ZipEntry;

class EntryNameCollector implements ZipInfoCallback {
        final EpubDocument documentModel;

        EntryNameCollector(EpubDocument documentModel) {
            this.documentModel = documentModel;
        }

        @Override
        public void process(ZipEntry entry) {
            String name = entry.getName();
            documentModel.zipEntryNames.add(name);
            if (documentModel.opfPath == null && name.endsWith(".opf")) {
                documentModel.opfPath = name;
            }
        }
    }
