package com.belderix.iydcore.event.fileimport;

import com.belderix.iydtools.app.BaseEvent;

import java.util.ArrayList;

/**
 * Asks the smart import for the phone's files of the given types; the answer is a
 * ScanResultEvent.
 */
public class ScanRequestEvent extends BaseEvent {
    public ArrayList<String> types;

    public ScanRequestEvent(ArrayList<String> types) {
        tag = 0;
        this.types = types;
    }
}
