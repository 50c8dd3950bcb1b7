package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * WPS office is to be installed for a screen, or was installed. When an office book is opened
 * without WPS, the screen that opened it (mClsFrom) is asked with installed set: it offers the
 * WPS apk, download or plugin centre unless another screen handled it already or the ask was
 * cancelled. IydWpsReceiver posts the event bare when WPS was installed.
 */
public class WpsInstalledEvent extends BaseEvent {
    public Class<?> mClsFrom;
    public boolean installed;
    public boolean handled;
    public boolean canceled;

    public boolean isInstalled() {
        return installed;
    }

    public boolean isHandled() {
        return handled;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
