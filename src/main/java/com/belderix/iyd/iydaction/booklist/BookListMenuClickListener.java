package com.belderix.iyd.iydaction.booklist;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.belderix.iydcore.event.collect.CollectEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.net.ApiUrls;

/**
 * Runs the picked entry of a book list's "more" menu.
 */
class BookListMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final OpenBookListMorePopAction action;
    final CollectEvent event;

    BookListMenuClickListener(OpenBookListMorePopAction action, CollectEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case OpenBookListMorePopAction.EDIT:
                OpenSkinPageEvent page = new OpenSkinPageEvent(event.activity.getThisClass(),
                        ApiUrls.EDIT_BOOK_LIST_URL + "?booklistId=" + event.position, "booklist_edit");
                page.booklistId = event.position;
                action.mEventBus.post(page);
                return true;
            case OpenBookListMorePopAction.DELETE:
                action.request(ApiUrls.DELETE_BOOK_LIST_URL, event.position, "书单已删除");
                return true;
            case OpenBookListMorePopAction.UNCOLLECT:
                action.request(ApiUrls.DELETE_BOOK_COLLECT_URL, event.position, "已取消收藏");
                return true;
            default:
                return false;
        }
    }
}
