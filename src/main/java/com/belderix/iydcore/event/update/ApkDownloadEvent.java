package com.belderix.iydcore.event.update;

import com.belderix.iydcore.model.AppUpdateInfo;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Downloads the update apk described by updateInfo for the screen sourceClass. Replies: tag 5
 * progress (percent in progress), 1 done, 2 failed.
 */
public class ApkDownloadEvent extends BaseEvent {
    public Class<?> sourceClass;
    public AppUpdateInfo updateInfo;
    public boolean openAfterInstall;
    public boolean mandatory;
    public int progress;

    public ApkDownloadEvent(Class<?> sourceClass, AppUpdateInfo updateInfo, boolean openAfterInstall,
                            boolean mandatory) {
        tag = 0;
        this.sourceClass = sourceClass;
        this.updateInfo = updateInfo;
        this.openAfterInstall = openAfterInstall;
        this.mandatory = mandatory;
    }

    public boolean isProgress() {
        return tag == 5;
    }

    public boolean isFailure() {
        return tag == FAIL;
    }
}
