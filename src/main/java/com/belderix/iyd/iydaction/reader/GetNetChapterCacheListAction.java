/*
 * Loads a book's cached chapter list from app storage and posts it back as a new
 * GetNetChapterListCacheListEvent, on a background thread. Only request events with a non-empty
 * bookId are acted on. The reply carries the parsed chapters and, in its bundle under
 * "lastModify", the cache file's modification time.
 */
package com.belderix.iyd.iydaction.reader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.chapter.GetNetChapterCacheListEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.model.BookInfo;
import com.belderix.iydtools.model.BookJsonParser;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

public class GetNetChapterCacheListAction extends BaseAction {

    public GetNetChapterCacheListAction(Context mIydApp) {
        super(mIydApp);
    }

    public void onEventBackgroundThread(GetNetChapterCacheListEvent event) {

        if (!event.isRequest()) {
            return;
        }
        Logger.i("GetNetChapterCa", "onEventBackgroundThread GetNetChapterCacheListEvent event.bookId=" + event.bookId);
        if (TextUtils.isEmpty(event.bookId)) return;

        BookInfo bookInfo = null;

        // The cache lives at data path + ".book/<bookId>/chapterList", the same file
        // GetNetChapterListAction reads and checks by date.
        String filePath = StorageUtil.getDataPath() + ".book" + File.separator + event.bookId + File.separator + "chapterList";

        // Stays 0 when the file is absent, so a reply with lastModify 0 means no cache was found.
        long lastModify = 0;
        String contentHtml = null;

        File downTempFile = new File(filePath);
        try {
            if (downTempFile.exists()) {
                lastModify = downTempFile.lastModified();
                contentHtml = FileUtils.readFile(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // contentHtml is still null here when the file is missing or its read threw, and parse is
        // handed that null.
        bookInfo = BookJsonParser.parse(contentHtml);
        Bundle bundle = new Bundle();
        bundle.putLong("lastModify", lastModify);
        GetNetChapterCacheListEvent getNetChapterCacheListEvent = new GetNetChapterCacheListEvent(event.bookId, bookInfo.chapters, bundle);
        mEventBus.post(getNetChapterCacheListEvent);
    }

}
