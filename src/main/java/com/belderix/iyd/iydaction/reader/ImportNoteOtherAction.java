/*
 * Collects all of a book's notes into one string and posts it in a new ImportNoteOtherEvent. Notes
 * are TYPE 2 bookmark rows for the given book id, newest first. Each note is formatted as time,
 * original text and remark lines, the same layout ImportNoteLocalAction writes to a file. Here the
 * Chinese labels are fixed literals, not resources, and no file is involved.
 */
package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.note.ImportNoteOtherEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;

import de.greenrobot.dao.query.WhereCondition;

import java.text.DateFormat;
import java.util.List;

public class ImportNoteOtherAction extends BaseAction {

    public ImportNoteOtherAction(Context mIydApp) {
        super(mIydApp);


    }

    public void onEventBackgroundThread(ImportNoteOtherEvent event) {
        if (!event.isRequest()) {
            return;
        }
        List<Bookmark2> bookmarkList = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK).queryDataByWhereOrderDesc(new WhereCondition.StringCondition("BOOK_ID = " + event.id + " AND TYPE = 2"), BookmarkDao.Properties.Date);


        String context = "";

        // With no notes, the empty string is posted. A note that throws during formatting is
        // skipped, and the text built so far is kept.
        for (Bookmark2 bookmark : bookmarkList) {
            try {
                String datatime = DateFormat.getDateInstance(DateFormat.MEDIUM).format(bookmark.getDate());
                String original = bookmark.getContent();
                String note = bookmark.getRemark();
                // A null or empty remark becomes an empty note line.
                if (TextUtils.isEmpty(note)) {
                    note = "";
                }
                String datate = "笔记时间:" + datatime + "\n";
                String text = "原文：" + original + "\n";
                String pic = "笔记：" + note + "\n";
                String tem = datate + text + pic;
                context = context + tem;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        ImportNoteOtherEvent noteOtherEvent = new ImportNoteOtherEvent(context);
        mEventBus.post(noteOtherEvent);

    }
}
