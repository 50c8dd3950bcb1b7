/*
 * Finds a cover image inside a zipped book, caches it as a JPEG and points the Book's cover URI at
 * that file. A CoverMetaVisitor walks the zip entries and writes the chosen entry name into a
 * one-element array, which the code then reads back. As a side effect it copies title and author
 * from an .opf entry into the Book. No URI is set when the book is null, its file is missing or no
 * cover entry is found. Name and author may still have changed in that case.
 */
package com.belderix.iydreader.document;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.utils.BookFileUtils;
import com.belderix.iydtools.utils.BitmapUtils;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.util.ZipHelper;
import org.zeroturnaround.zip.ZipUtil;
import org.zeroturnaround.zip.commons.IOUtils;

import java.io.File;
import java.io.FileOutputStream;

public class CoverExtractor {

    static public void extractCover(Book book, int width, int height){
        if (book == null) {
            return;
        }

        final OpfParser metaParser = new OpfParser();

        final String bookPath = book.getFilePath();
        final File file = new File(bookPath);
        if (!file.exists()) {
            return;
        }
        final String[] cover = new String[1];
        ZipHelper.forEachEntry(bookPath, new CoverMetaVisitor(cover, bookPath, metaParser, book));

        if (TextUtils.isEmpty(cover[0])) {
            return;
        }

        String coverFilePath = BookFileUtils.getBookCacheDir(bookPath) + "cover.cover";
        final File coverFile = new File(coverFilePath);
        // An existing cached cover is reused whatever width and height are asked for.
        if (coverFile.exists()) {
            book.setCoverUri("file:///" + coverFilePath);
        }else{
            byte entry[] = null;
            if (file.exists()) {
                entry = ZipUtil.unpackEntry(file, cover[0]);
            }
            if(entry != null){
                Bitmap b = null;
                // The bitmap returned by BitmapUtils.decodeSampledBytes for the requested size is
                // written as JPEG at quality 75.
                b = BitmapUtils.decodeSampledBytes(entry, width, height);

                FileUtils.deleteIfExists(coverFilePath);
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(coverFile);
                    b.compress(Bitmap.CompressFormat.JPEG, 75, out);
                    out.close();
                    b.recycle();
                } catch (Exception e) {
                    // On any failure, including a null bitmap, the partial file is removed and the
                    // method returns without setting the URI; finally still closes the stream.
                    IOUtils.closeQuietly(out);
                    FileUtils.deleteIfExists(coverFilePath);
                    return;
                } finally {
                    IOUtils.closeQuietly(out);
                }
                book.setCoverUri("file:///" + coverFilePath);
            }
        }
    }
}
