package com.belderix.iydcore.event.birthday;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Claims the birthday gift. The reply is tag 1 when the server granted it, tag 2 otherwise, with
 * the server's message.
 */
public class BirthdayGiftEvent extends BaseEvent {
    public String msg;

    public BirthdayGiftEvent() {
        tag = 0;
    }

    public BirthdayGiftEvent(boolean success, String msg) {
        tag = success ? SUCCESS : FAIL;
        this.msg = msg;
    }
}
