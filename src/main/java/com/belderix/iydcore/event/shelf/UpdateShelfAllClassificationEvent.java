package com.belderix.iydcore.event.shelf;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Puts the books of classifications that no longer exist back under all books. The reply (tag 1)
 * carries how many moved in count.
 */
public class UpdateShelfAllClassificationEvent extends BaseEvent {
    public int count;

    public UpdateShelfAllClassificationEvent() {
        tag = 0;
    }
}
