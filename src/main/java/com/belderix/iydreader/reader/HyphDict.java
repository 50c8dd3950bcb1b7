package com.belderix.iydreader.reader;

/**
 * Hyphenation dictionaries the settings can name ("crengine.hyphenation.dictionary.code").
 */
public enum HyphDict {
    ENGLISH
}
