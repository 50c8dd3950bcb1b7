/*
 * Visits zip entries to pick a cover image and read book metadata, writing the cover name into a
 * shared one-element array the caller reads afterwards. The first entry whose lowercased name
 * contains "cover" and ends in .png, .jpg or .jpeg wins. Its original-case name is stored so it
 * can be unpacked by exact name. An .opf entry seen before the cover has its non-empty title and
 * author copied into the Book. All entries after the cover, a later .opf included, are skipped.
 */
package com.belderix.iydreader.document;

import android.text.TextUtils;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydtools.util.ZipHelper;

import org.zeroturnaround.zip.ZipInfoCallback;

import java.util.zip.ZipEntry;

final class CoverMetaVisitor implements ZipInfoCallback {
        final String[] coverEntry;
        final String bookPath;
        final OpfParser metaParser;
        final Book book;

        CoverMetaVisitor(String[] coverEntry, String bookPath, OpfParser metaParser, Book book) {
            this.coverEntry = coverEntry;
            this.bookPath = bookPath;
            this.metaParser = metaParser;
            this.book = book;
        }

        @Override
        public void process(ZipEntry entry) {
            // stop once the first cover has been found
            if (coverEntry[0] != null) {
                return;
            }
            final String name = entry.getName();
            final String nameLower = name.toLowerCase();
            final boolean containsCover = nameLower.contains("cover");
            final boolean isImage = nameLower.endsWith(".png") || nameLower.endsWith(".jpg") || nameLower.endsWith(".jpeg");
            if (containsCover && isImage) {
                coverEntry[0] = name;
            } else if (nameLower.endsWith(".opf")) {
                String str = ZipHelper.readEntryText(bookPath, name);
                if (str != null){
                    final String bookName = metaParser.getTitle(str);
                    if (!TextUtils.isEmpty(bookName))
                        book.setBookName(bookName);
                    final String author = metaParser.getAuthor(str);
                    if (!TextUtils.isEmpty(author))
                        book.setAuthor(author);
                }
            }
        }
    }
