package com.belderix.iydtools.event;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted when WPS office reports that it closed the file it had open for the app.
 */
public class FileCloseEvent extends BaseEvent {
}
