package com.belderix.iydcore.event.home;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The second tab of the main screen was tapped.
 */
public class TabTwoClickEvent extends BaseEvent {
}
