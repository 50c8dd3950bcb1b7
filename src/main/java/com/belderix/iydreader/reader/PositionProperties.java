package com.belderix.iydreader.reader;

/**
 * Where a position lies in the laid-out chapter: its page, the page count and the page's text.
 */
public class PositionProperties {
    public int pageNumber;
    public int pageCount;
    public String pageText;
}
