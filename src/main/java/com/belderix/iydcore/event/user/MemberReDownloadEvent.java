package com.belderix.iydcore.event.user;

import com.belderix.iydtools.app.BaseEvent;

/**
 * Once membership is confirmed, the member book bookId is deleted and downloaded again. It is
 * posted as a success (tag 1), which MemberReDownloadAction acts on.
 */
public class MemberReDownloadEvent extends BaseEvent {
    public String bookId;

    public MemberReDownloadEvent(String bookId) {
        tag = SUCCESS;
        this.bookId = bookId;
    }
}
