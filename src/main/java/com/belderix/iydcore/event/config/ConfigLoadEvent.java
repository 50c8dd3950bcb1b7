package com.belderix.iydcore.event.config;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Posted by the splash screen: loads the app's configuration from the server.
 */
public class ConfigLoadEvent extends BaseEvent {
}
