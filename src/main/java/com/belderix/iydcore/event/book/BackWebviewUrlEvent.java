package com.belderix.iydcore.event.book;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks the server for the task-delivery url of the web view to go back to. It is posted as a
 * success (tag 1), which GetBackWebviewUrlAction acts on.
 */
public class BackWebviewUrlEvent extends BaseEvent {

    public BackWebviewUrlEvent() {
        tag = SUCCESS;
    }
}
