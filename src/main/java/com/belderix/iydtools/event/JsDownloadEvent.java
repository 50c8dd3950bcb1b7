package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * JS download_file: downloads the apk at url and stores it under the app's package name.
 */
public class JsDownloadEvent extends BaseEvent {
    String url;
    String packageName;

    public JsDownloadEvent(String url, String packageName) {
        tag = 0;
        this.url = url;
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return "JsDownloadEvent{url=" + url + ", packageName=" + packageName + "}";
    }
}
