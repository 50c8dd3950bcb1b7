package com.belderix.iyd.iydaction.booklist;

import android.content.Context;

import com.belderix.iydcore.event.booklist.CreateBookListEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

/**
 * Opens the book list editor of the web screen empty, to create a new book list.
 */
public class OpenCreatBookListActivityAction extends BaseAction {

    public OpenCreatBookListActivityAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(CreateBookListEvent event) {
        if (event.isRequest()) {
            mEventBus.post(new OpenSkinPageEvent(event.activityClass, ApiUrls.EDIT_BOOK_LIST_URL, event.ref));
        }
    }
}
