package com.belderix.iydreader.document;

import java.io.File;

/**
 * A book bought online and downloaded as an EPUB package (.iyde), read like an EPUB book.
 */
public class IydeDocument extends EpubDocument {

    public IydeDocument(File file) {
        super(file);
    }
}
