/*
 * Exports a book's notes to a text file under the external "notebook" folder and posts the file's
 * path. Notes are bookmark rows of TYPE 2 for the given book id, newest first. Each note becomes
 * three labelled lines: time, quoted text and remark, with labels from string resources. If no
 * shelf book has that id, an empty path is posted instead.
 */
package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.text.TextUtils;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.dao.bookshelf.BookDao;
import com.belderix.iydcore.dao.bookshelf.Bookmark2;
import com.belderix.iydcore.dao.bookshelf.BookmarkDao;
import com.belderix.iydcore.event.note.ImportNoteLocalEvent;
import com.belderix.iyddata.data.DataType;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import de.greenrobot.dao.query.WhereCondition;

import java.io.File;
import java.text.DateFormat;
import java.util.List;

public class ImportNoteLocalAction extends BaseAction {

    public ImportNoteLocalAction(Context mIydApp) {
        super(mIydApp);
    }

    public void onEventBackgroundThread(ImportNoteLocalEvent event) {
        if (!event.isRequest()) {
            return;
        }
        pirntLog("onEventBackgroundThread 1111111");
        // The notes query runs before the book lookup. It filters BOOK_ID on event.id, the same
        // value used as the Book primary key below.
        List<Bookmark2> bookmarkList = ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOKMARK).queryDataByWhereOrderDesc(new WhereCondition.StringCondition("BOOK_ID = " + event.id + " AND TYPE = 2"), BookmarkDao.Properties.Date);


        Book book = (Book) ((IydVenusApp) mIydApp).getDataManager().getData(DataType.BOOK).querySingleData(BookDao.Properties.Id.eq(event.id));
        if (book == null) {
            // An empty path in the reply signals that the book was not found.
            mEventBus.post(new ImportNoteLocalEvent(""));
            return;
        }


        // Characters not allowed in file names are each replaced with "_": backslash, slash,
        // colon, *, ?, double quote, <, >, | and control characters. For example, "A/B?" becomes
        // "A_B_", then the note label and ".txt" are added.
        String filePath = StorageUtil.getExternalPath() + "notebook" + File.separator + book.getBookName().replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_") + mIydApp.getResources().getString(R.string.str_booknote_list_note) + ".txt";
        pirntLog("onEventBackgroundThread filePath=" + filePath);

        File file = new File(filePath);
        // The old export is removed first because entries are appended below. Without this, a
        // second export would add after the first one.
        if (file.exists()) {
            file.delete();
        }

        pirntLog("onEventBackgroundThread bookmarkList size=" + bookmarkList.size());
        // Each note is appended on its own, so a note that throws (for example while formatting
        // its date) is logged and skipped while the rest are still written.
        for (Bookmark2 bookmark : bookmarkList) {
            try {
                String datatime = DateFormat.getDateInstance(DateFormat.MEDIUM).format(bookmark.getDate());
                String context = bookmark.getContent();
                String note = bookmark.getRemark();
                // A null or empty remark is written as an empty note line, not as "null".
                if (TextUtils.isEmpty(note)) {
                    note = "";
                }
                String dt = mIydApp.getResources().getString(R.string.str_booknote_time) + datatime + "\n";
                String text = mIydApp.getResources().getString(R.string.str_booknote_atrical) + context + "\n";
                String pic = mIydApp.getResources().getString(R.string.str_booknote_list_note) + note + "\n";
                String content = dt + text + pic;
                FileUtils.appendFile(content, filePath);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        pirntLog("onEventBackgroundThread 222222");
        // The path is posted even when there were no notes to write.
        ImportNoteLocalEvent importNoteLocalEvent = new ImportNoteLocalEvent(filePath);
        mEventBus.post(importNoteLocalEvent);


    }

    private void pirntLog(String content) {
        Logger.i("INLA", content);
    }

}
