package com.belderix.iydcore.event.plugin;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Downloads the PDF plugin (plugin center).
 */
public class DownloadPdfPluginEvent extends BaseEvent {
}
