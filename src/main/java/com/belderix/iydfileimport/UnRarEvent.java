package com.belderix.iydfileimport;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Unpacks the archive inPath into the folder outPath.
 */
public class UnRarEvent extends BaseEvent {
    public String inPath;
    public String outPath;

    public UnRarEvent(String inPath, String outPath) {
        tag = 0;
        this.inPath = inPath;
        this.outPath = outPath;
    }
}
