package com.belderix.iydreader.patch;

import java.util.Comparator;

/**
 * Orders text chapters by their numbers.
 */
class ChapterNumberComparator implements Comparator<TextDiffPatcher.Chapter> {

    @Override
    public int compare(TextDiffPatcher.Chapter a, TextDiffPatcher.Chapter b) {
        return a.number < b.number ? -1 : a.number == b.number ? 0 : 1;
    }
}
