package com.belderix.iydcore.event.cancel;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted when the user cancels a download's loading dialog: stops the download of id.
 */
public class CancelDownloadEvent extends BaseEvent {
    public Class<?> sourceClass;
    public String id;

    public CancelDownloadEvent(Class<?> sourceClass, String id) {
        tag = 0;
        this.sourceClass = sourceClass;
        this.id = id;
    }
}
