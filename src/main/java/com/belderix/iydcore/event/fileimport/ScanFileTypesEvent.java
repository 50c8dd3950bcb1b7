package com.belderix.iydcore.event.fileimport;

import com.belderix.iydtools.app.BaseEvent;

import java.util.ArrayList;

/**
 * Scans the phone for files of the given types (extensions) to import.
 */
public class ScanFileTypesEvent extends BaseEvent {
    public ArrayList<String> types;

    public ScanFileTypesEvent(ArrayList<String> types) {
        tag = 0;
        this.types = types;
    }
}
