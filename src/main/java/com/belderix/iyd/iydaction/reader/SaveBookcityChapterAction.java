package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.chapter.SaveChapterListEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.model.BookJsonParser;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

/**
 * Stores the chapter list of a book-city book as its "chapterList" cache file, the file the
 * chapter list actions read back (BookJsonParser's JSON).
 */
public class SaveBookcityChapterAction extends BaseAction {

    public SaveBookcityChapterAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SaveChapterListEvent event) {
        if (!event.isRequest() || event.bookInfo == null || TextUtils.isEmpty(event.bookInfo.bookId)) {
            return;
        }
        String dir = StorageUtil.getDataPath() + ".book" + File.separator + event.bookInfo.bookId + File.separator;
        FileUtils.createDir(dir);
        FileUtils.writeString(BookJsonParser.toJson(event.bookInfo), dir + "chapterList");
    }
}
