package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks for a user id when none is stored yet (main screen, network back).
 */
public class FetchUserIdEvent extends BaseEvent {
}
