package com.belderix.iydcore.event.fileimport;

import com.belderix.iydtools.app.BaseEvent;

import java.util.ArrayList;

/**
 * Opens the file import from the screen activityClass (the shelf's add-book menu); types are the
 * file types its smart import scans for.
 */
public class OpenFileImportEvent extends BaseEvent {
    public Class<?> activityClass;
    public ArrayList<String> types;

    public OpenFileImportEvent(Class<?> activityClass, ArrayList<String> types) {
        tag = 0;
        this.activityClass = activityClass;
        this.types = types;
    }
}
