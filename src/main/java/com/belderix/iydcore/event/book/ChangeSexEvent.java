package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Sends the gender the user chose (stored in the preferences) to the server. It is posted as a
 * success (tag 1), which ChangeSexAction acts on.
 */
public class ChangeSexEvent extends BaseEvent {

    public ChangeSexEvent() {
        tag = SUCCESS;
    }
}
