package com.belderix.iydbooknote;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.bookmark.BookmarkUpdateEvent;
import com.belderix.iyddata.data.DataType;

import java.util.Date;

/**
 * Saves the edited remark on the note (its update time becomes now) and returns RESULT_OK with
 * "bookmarkId" and "remark" to the screen that opened the editor.
 */
class EnsureClickListener implements View.OnClickListener {

    final BookNoteEditActivity activity;

    EnsureClickListener(BookNoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String remark = activity.remarkEditText.getText().toString();
        Bookmark2 note = (Bookmark2) activity.mApp.getDataManager().getData(DataType.BOOKMARK)
                .querySingleData(BookmarkDao.Properties.Id.eq(activity.id));
        if (note != null) {
            note.setRemark(remark);
            note.setDate(new Date());
            activity.mEvent.post(new BookmarkUpdateEvent(activity.getClass(), note));
        }
        Intent intent = new Intent();
        intent.putExtra("bookmarkId", activity.id);
        intent.putExtra("remark", remark);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
