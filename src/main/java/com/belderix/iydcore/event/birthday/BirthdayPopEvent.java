package com.belderix.iydcore.event.birthday;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Asks whether the birthday popup is to be shown. The reply is tag 1 or 2 with the popup's
 * message and the gift's message.
 */
public class BirthdayPopEvent extends BaseEvent {
    public String msg;
    public String giftMsg;

    public BirthdayPopEvent() {
        tag = 0;
    }

    public BirthdayPopEvent(boolean success, String msg, String giftMsg) {
        tag = success ? SUCCESS : FAIL;
        this.msg = msg;
        this.giftMsg = giftMsg;
    }
}
