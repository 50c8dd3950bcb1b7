package com.belderix.iydbooknote.iydaction;

import android.content.Context;
import android.content.Intent;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydbooknote.BookNoteStyleActivity;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.share.ShareEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

/**
 * The reader shares a note (a ShareEvent with the note's bookmark id and no content): the note is
 * looked up and the note card screen opens with its book and note ids, where the user picks a
 * card style and shares the card. A note that is gone is only reported with a toast.
 */
public class BookNoteShareAction extends BaseAction {

    public BookNoteShareAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(ShareEvent event) {
        if (!event.isRequest() || event.shareContent != null || event.bookmarkId <= 0) {
            return;
        }
        Bookmark2 bookmark = (Bookmark2) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK)
                .querySingleData(BookmarkDao.Properties.Id.eq(event.bookmarkId));
        if (bookmark == null || bookmark.getBookId() == null) {
            ToastUtil.showShort(mIydApp, "笔记不存在");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("id", bookmark.getBookId().longValue());
        intent.putExtra("bookMarkId", event.bookmarkId);
        intent.setClass(mIydApp, BookNoteStyleActivity.class);
        mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
    }
}
