package com.belderix.iydreader.util;

import android.text.TextUtils;

public class NoteUtils {

    /**
     * True when both records name the same place: the same book, chapter, start position and type.
     */
    public static boolean isSameNote(NoteRecord a, NoteRecord b) {
        return a != null && b != null && a.bookmarkId == b.bookmarkId && a.type == b.type
                && TextUtils.equals(a.chapterId, b.chapterId) && TextUtils.equals(a.startPos, b.startPos);
    }
}
