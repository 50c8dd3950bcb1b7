/*
 * A Runnable that postSuccess queues with a delay. When run, it builds an event through the
 * owner's createEvent and posts it with tag 1, plus the chapter index and total captured when it
 * was created. Nothing is posted if createEvent returns null.
 */
package com.belderix.iyd.actions;

import com.belderix.iydtools.app.IydBaseEvent;
import com.belderix.iydtools.utils.Logger;

class SuccessNotifier implements Runnable {

    final int index;
    final BookDownloader owner;
    final int total;

    SuccessNotifier(BookDownloader owner, int index, int total) {
        this.index = index;
        this.total = total;
        this.owner = owner;
    }

    @Override
    public void run() {
        Logger.d("dbg BookDownLoader sendSuccess");
        IydBaseEvent event = owner.createEvent(owner.eventClassName, owner.bookId, owner.eventClass);
        if (event != null) {
            event.tag = 1;
            event.index = index;
            event.chapterId = owner.chapterId;
            event.chapterCount = total;
            owner.app.getEventBus().post(event);
        }
    }

}
