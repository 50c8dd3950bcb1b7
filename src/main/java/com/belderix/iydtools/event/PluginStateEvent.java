package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * State of a plugin (pluginName: "speak_plugin", "pdf_plugin", "wps_plugin") for the plugin
 * centre: action "start", "pause", "cancel", "progress" (with progress in percent), "failure",
 * "notInstall", "install" or "uninstall".
 */
public class PluginStateEvent extends BaseEvent {
    public String pluginName;
    public String action;
    public int progress;

    public PluginStateEvent(String pluginName, String action) {
        tag = 0;
        this.pluginName = pluginName;
        this.action = action;
    }

    public PluginStateEvent(String pluginName, String action, int progress) {
        this(pluginName, action);
        this.progress = progress;
    }
}
