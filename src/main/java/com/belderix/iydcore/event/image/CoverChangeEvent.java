package com.belderix.iydcore.event.image;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Changes the cover of a shelf book: the request (from the screen sourceClass, transferData the
 * JSON of the book) opens the picture picker of kind type; the picker answers with the path of
 * the new cover (tag 1) or none (tag 2) and the same transferData.
 */
public class CoverChangeEvent extends BaseEvent {
    public Class<?> sourceClass;
    public String transferData;
    public int type;
    public String path;

    public CoverChangeEvent(Class<?> sourceClass, String transferData, int type) {
        tag = 0;
        this.sourceClass = sourceClass;
        this.transferData = transferData;
        this.type = type;
    }

    public CoverChangeEvent(boolean success, String path, String transferData) {
        tag = success ? SUCCESS : FAIL;
        this.path = path;
        this.transferData = transferData;
    }
}
