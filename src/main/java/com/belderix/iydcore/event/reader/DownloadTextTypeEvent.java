package com.belderix.iydcore.event.reader;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Download state of a font: 0 started, 5 progress (percent in progress), 1 done, 2 failed with
 * error.
 */
public class DownloadTextTypeEvent extends BaseEvent {
    public String fontId;
    public int progress;
    public String error;

    public boolean isStart() {
        return tag == REQUEST;
    }

    public boolean isProgress() {
        return tag == 5;
    }
}
