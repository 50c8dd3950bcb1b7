package com.belderix.iyd.iydaction.booklist;

import android.content.Context;
import android.widget.PopupMenu;

import com.belderix.iydcore.event.collect.CollectEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;

import java.util.HashMap;
import java.util.Map;

/**
 * The "more" menu of a book list page, under its top-right button: the user's own list (collect
 * entry shown) can be edited or deleted, a collected list dropped from the collection.
 */
public class OpenBookListMorePopAction extends BaseAction {

    static final int EDIT = 1;
    static final int DELETE = 2;
    static final int UNCOLLECT = 3;

    public OpenBookListMorePopAction(Context context) {
        super(context);
    }

    public void onEventMainThread(CollectEvent event) {
        if (!event.isRequest() || event.activity == null || event.anchor == null) {
            return;
        }
        PopupMenu menu = new PopupMenu(event.activity, event.anchor);
        if (event.showCollect) {
            menu.getMenu().add(0, EDIT, 0, "编辑书单");
            menu.getMenu().add(0, DELETE, 1, "删除书单");
        } else {
            menu.getMenu().add(0, UNCOLLECT, 0, "取消收藏");
        }
        menu.setOnMenuItemClickListener(new BookListMenuClickListener(this, event));
        menu.show();
    }

    /**
     * Asks the server to delete the list or drop it from the collection.
     */
    final void request(String url, int bookListId, String doneText) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("booklistId", String.valueOf(bookListId));
        params.put("user", PrefUtil.getString(SPKey.USER_ID, ""));
        mIydApp.getHttpManager().post(url, CollectEvent.class, "BOOKLIST_" + bookListId, params,
                new BookListRequestCallback(mIydApp, doneText));
    }
}
