package com.belderix.iydtools.utils;

import com.velvinor.reader.BeldeRix.R;

/**
 * Resources picked per build.
 */
public class ResConfig {

    private static final ResConfig INSTANCE = new ResConfig();

    /**
     * The text shared with a book note, with a placeholder for the book name.
     */
    public final int shareTextResId = R.string.str_booknote_share_text;

    public static ResConfig getInstance() {
        return INSTANCE;
    }
}
