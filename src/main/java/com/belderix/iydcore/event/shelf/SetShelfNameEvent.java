package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Renames the shelf to name. The reply (tag 1) carries the name as kept; tag 2 when it is empty.
 */
public class SetShelfNameEvent extends BaseEvent {
    public String name;

    public SetShelfNameEvent(String name) {
        tag = 0;
        this.name = name;
    }
}
