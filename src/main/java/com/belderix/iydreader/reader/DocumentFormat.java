package com.belderix.iydreader.reader;

/**
 * Document formats with their stylesheets: a file name looked for in the data directories, and a
 * built-in resource (0: the engine has none, it lays text out without CSS).
 */
public enum DocumentFormat {
    FB2("fb2.css");

    private final String cssName;

    DocumentFormat(String cssName) {
        this.cssName = cssName;
    }

    public int getCSSResourceId() {
        return 0;
    }

    public String getCssName() {
        return cssName;
    }
}
