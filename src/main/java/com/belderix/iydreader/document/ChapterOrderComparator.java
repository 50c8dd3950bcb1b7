/*
 * Orders ChapterInfo objects by ascending playOrder, casting the raw Comparator arguments, so any
 * other type throws ClassCastException. Equal playOrder values compare as 0, and Collections.sort,
 * being stable, keeps those in their existing order.
 */
package com.belderix.iydreader.document;

import java.util.Comparator;

class ChapterOrderComparator implements Comparator {
        final EpubDocument documentModel;
        ChapterOrderComparator(EpubDocument documentModel) {
            this.documentModel = documentModel;
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByPlayOrder((BookDocument.ChapterInfo) lhs, (BookDocument.ChapterInfo) rhs);
        }
        public int compareByPlayOrder(BookDocument.ChapterInfo chapter1, BookDocument.ChapterInfo chapter2) {
            if (chapter1.playOrder > chapter2.playOrder) {
                return 1;
            } else if (chapter1.playOrder < chapter2.playOrder) {
                return -1;
            } else {
                return 0;
            }
        }
    }
