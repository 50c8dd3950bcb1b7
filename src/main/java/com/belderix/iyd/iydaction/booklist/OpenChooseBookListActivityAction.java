package com.belderix.iyd.iydaction.booklist;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.booklist.AddBookListEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * "Add to book list": fetches the user's book lists and lets the user pick the one the books go
 * into, or start a new list with them.
 */
public class OpenChooseBookListActivityAction extends BaseAction {

    public OpenChooseBookListActivityAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(AddBookListEvent event) {
        if (!event.isRequest() || event.activity == null || event.bookIds == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        mIydApp.getHttpManager().get(ApiUrls.BOOK_LIST_URL, AddBookListEvent.class, "GET_BOOK_LISTS", params,
                new BookListsCallback(this, event));
    }

    /**
     * Puts the books into the book list bookListId.
     */
    final void addBooks(String bookListId, String[] bookIds) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("booklistId", bookListId);
        params.put("bookIds", TextUtils.join(",", bookIds));
        params.put("action", "add");
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        mIydApp.getHttpManager().post(ApiUrls.EDIT_BOOK_LIST_RELATION_URL, AddBookListEvent.class, "ADD_TO_BOOK_LIST",
                params, new BookListRequestCallback(mIydApp, "已加入书单"));
    }
}
