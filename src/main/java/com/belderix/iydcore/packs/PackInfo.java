package com.belderix.iydcore.packs;

/**
 * What is remembered of a book's chapter packs: the section (pack) last ordered, which lets the
 * next pack order go straight to the pay confirmation.
 */
public class PackInfo {
    public String section;
}
