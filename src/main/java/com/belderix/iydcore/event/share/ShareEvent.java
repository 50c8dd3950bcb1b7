package com.belderix.iydcore.event.share;

import com.belderix.iydcore.dao.share.ShareContent;
import com.belderix.iydtools.app.BaseEvent;

/**
 * Opens the share sheet for the screen activityClass with shareContent, or for the note
 * (bookmark) bookmarkId of the reader.
 */
public class ShareEvent extends BaseEvent {
    public Class<?> activityClass;
    public ShareContent shareContent;
    public long bookmarkId;

    public ShareEvent(Class<?> activityClass, ShareContent shareContent) {
        tag = 0;
        this.activityClass = activityClass;
        this.shareContent = shareContent;
    }

    public ShareEvent(Class<?> activityClass, long bookmarkId) {
        tag = 0;
        this.activityClass = activityClass;
        this.bookmarkId = bookmarkId;
    }
}
