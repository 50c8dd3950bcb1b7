package com.belderix.iyd.iydaction.booklist;

import android.content.Context;

import com.belderix.iydcore.event.booklist.GetBooksListEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

/**
 * Opens the books of someone else's book list in the web screen, in its collection mode (its
 * menu can drop the list from the user's collection).
 */
public class OpenGetBookListBooksActivityAction extends BaseAction {

    public OpenGetBookListBooksActivityAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GetBooksListEvent event) {
        if (event.isRequest() && !"true".equals(event.isMyBookList)) {
            OpenSkinPageEvent page = new OpenSkinPageEvent(event.activityClass,
                    ApiUrls.BOOK_LIST_INFO_URL + "booklistId=" + event.bookListId, "booklist_collection_list");
            page.booklistId = event.bookListId;
            mEventBus.post(page);
        }
    }
}
