/*
 * Opens a book file as the BookDocument subclass that matches the type from FileUtils.getFileType.
 * It returns null for an empty path, a file still missing after one retry, or a type it does not
 * recognise.
 */
package com.belderix.iydreader.document;

import android.text.TextUtils;

import com.belderix.iydtools.utils.FileUtils;
import com.tencent.bugly.crashreport.BuglyLog;

import java.io.File;

public class DocumentFactory {

    public static BookDocument openDocument(String bookPath) {
        BookDocument documentModel = null;
        if (TextUtils.isEmpty(bookPath)) {
            BuglyLog.v("readerTH", "if (TextUtils.isEmpty(bookPath))");
        } else {
            File file = new File(bookPath);
            // A missing file gets one second chance: the calling thread sleeps two seconds and
            // checks again. An interruption is only logged, and the check still runs.
            if (!file.exists()) {
                try {
                    BuglyLog.v("readerTH", "Thread.sleep(2000)");
                    Thread.sleep(2000);
                    file = new File(bookPath);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
            if (file.exists()) {
                BuglyLog.v("readerTH", "if (file.exists())");
                String type = FileUtils.getFileType(bookPath);
                BuglyLog.v("readerTH", "type=" + type);
                if ("EPUB".equals(type)) {
                    documentModel = new EpubDocument(file);
                } else if ("TXT".equals(type)) {
                    documentModel = new TxtDocument(file);
                } else if ("IYDT".equals(type)) {
                    documentModel = new IydtDocument(file);
                } else if ("IYDE".equals(type)) {
                    documentModel = new IydeDocument(file);
                } else if ("UMD".equals(type)) {
                    documentModel = new UmdDocument(file);
                } else if ("PRC".equals(type) || "PDB".equals(type) || "MOBI".equals(type) && MobiUtils.isMobiFile(file)) {
                    documentModel = new MobiDocument(file);
                }
            }
            BuglyLog.v("readerTH", "docModel file.exists=" + file.exists() + "    file=" + file);

        }
        return documentModel;
    }


}
