package com.belderix.iydcore.event.plugin;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Downloads the speak (read-aloud) plugin, from the plugin center or from the screen
 * activityClass that asks for the plugin named plugin. It is posted as a success (tag 1), which
 * DownLoadListenBookPluginAction acts on.
 */
public class DownloadSpeakPluginEvent extends BaseEvent {
    public Class<?> activityClass;
    public String plugin;

    public DownloadSpeakPluginEvent() {
        tag = SUCCESS;
    }

    public DownloadSpeakPluginEvent(Class<?> activityClass, String plugin) {
        tag = SUCCESS;
        this.activityClass = activityClass;
        this.plugin = plugin;
    }
}
