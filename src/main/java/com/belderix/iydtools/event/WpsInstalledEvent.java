package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The WPS office app was installed. A screen that asked whether WPS is installed (mClsFrom) gets
 * the answer in installed, and opens or downloads WPS unless another screen handled it already
 * or the check was cancelled.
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
