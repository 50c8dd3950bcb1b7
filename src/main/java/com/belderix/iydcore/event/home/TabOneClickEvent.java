package com.belderix.iydcore.event.home;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The first tab of the main screen was tapped.
 */
public class TabOneClickEvent extends BaseEvent {
}
