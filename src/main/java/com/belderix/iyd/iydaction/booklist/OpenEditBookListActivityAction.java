package com.belderix.iyd.iydaction.booklist;

import android.content.Context;

import com.belderix.iydcore.event.booklist.GetBooksListEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

/**
 * Opens one of the user's own book lists in the web screen, in its publish mode, whose menu
 * edits or deletes the list.
 */
public class OpenEditBookListActivityAction extends BaseAction {

    public OpenEditBookListActivityAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetBooksListEvent event) {
        if (event.isRequest() && "true".equals(event.isMyBookList)) {
            OpenSkinPageEvent page = new OpenSkinPageEvent(event.activityClass,
                    ApiUrls.BOOK_LIST_INFO_URL + "booklistId=" + event.bookListId, "booklist_publish_list");
            page.booklistId = event.bookListId;
            mEventBus.post(page);
        }
    }
}
