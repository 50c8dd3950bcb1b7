package com.belderix.iydcore.event.choice;

import com.belderix.iydtools.app.BaseEvent;

/**
 * The boys' or girls' channel was chosen on first start.
 */
public class RefreshChoiceEvent extends BaseEvent {
}
