package com.belderix.iyd.iydaction.reader;

import android.os.Bundle;

import com.belderix.iydcore.event.chapter.GetNetChapterListEvent;
import com.belderix.iydtools.model.BookInfo;
import com.belderix.iydtools.model.ChapterInfo;
import com.belderix.iydtools.model.FileRecord;
import com.belderix.iydtools.net.NetCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Answers a chapter list request from the server's reply: a full list replaces the cached one,
 * an incremental one is appended to it. The reply asks the screen to store the list (saveData).
 */
class GetNetChapterListCallback extends NetCallback {
    final GetNetChapterListAction action;
    final GetNetChapterListEvent event;
    final boolean isFinish;
    final FileRecord fileRecord;
    final String bookId;
    final BookInfo bookInfo;
    final boolean isAll;

    GetNetChapterListCallback(GetNetChapterListAction action, GetNetChapterListEvent event, boolean isFinish,
                              FileRecord fileRecord, String bookId, BookInfo bookInfo, boolean isAll) {
        this.action = action;
        this.event = event;
        this.isFinish = isFinish;
        this.fileRecord = fileRecord;
        this.bookId = bookId;
        this.bookInfo = bookInfo;
        this.isAll = isAll;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        action.printTime("GetNetChapterListCallback onSuccess");
        List<ChapterInfo> chapters = new ArrayList<ChapterInfo>();
        // An incremental reply holds only the chapters after the last cached one.
        if (!isAll) {
            chapters.addAll(bookInfo.chapters);
        }
        chapters.addAll(action.getChapterListFromNetData(body));
        // The server's isFinish wins over the caller's when the reply carries it.
        boolean finished = isFinish;
        try {
            finished = new JSONObject(body).optBoolean("isFinish", isFinish);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = action.getBundle(event);
        bundle.putBoolean("isFinish", finished);
        bundle.putLong("lastModify", System.currentTimeMillis());
        bundle.putBoolean("saveData", true);
        action.sendChapterListEvent(bookId, chapters, bundle);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        // With a cached list the screen keeps it; without one it shows its error view.
        if (bookInfo.chapters.size() > 0) {
            Bundle bundle = action.getBundle(event);
            bundle.putBoolean("isFinish", isFinish);
            bundle.putLong("lastModify", fileRecord.length);
            bundle.putBoolean("saveData", false);
            action.sendChapterListEvent(bookId, bookInfo.chapters, bundle);
        } else {
            GetNetChapterListEvent failed = new GetNetChapterListEvent(bookId, bookInfo.chapters, action.getBundle(event));
            failed.tag = GetNetChapterListEvent.FAIL;
            action.mEventBus.post(failed);
        }
    }
}
