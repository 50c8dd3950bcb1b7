package com.belderix.iydreader.document;

import java.io.File;

/**
 * A book bought online and downloaded as text (.iydt): its chapters follow each other in one text
 * file, each starting with its title line, so it reads as a text book.
 */
public class IydtDocument extends TxtDocument {

    public IydtDocument(File file) {
        super(file);
    }
}
