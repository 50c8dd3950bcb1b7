package com.belderix.iyd.iydaction.bookCity;

import com.belderix.iydcore.event.book.ChapterLoadEvent;
import com.belderix.iydtools.net.NetCallback;

import org.json.JSONObject;

import okhttp3.Response;

/**
 * Answers the reader with the book's copyright (the book's "copyRight" in the server's book
 * information) for the chapter it is to fetch: a ChapterLoadEvent, tag 1; tag 2 when the request
 * or the answer failed.
 */
class BookCopyRightCallback extends NetCallback {
    final GetBookCopyRightAction action;
    final String bookId;
    final String chapterId;
    final boolean needRight;
    final String source;

    BookCopyRightCallback(GetBookCopyRightAction action, String bookId, String chapterId, boolean needRight,
                          String source) {
        this.action = action;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.needRight = needRight;
        this.source = source;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        ChapterLoadEvent reply = new ChapterLoadEvent();
        reply.chapterId = chapterId;
        // A chapter that needs the right comes through the order's download.
        reply.fromDownload = needRight;
        try {
            JSONObject book = new JSONObject(body).getJSONObject("book");
            reply.copyRight = book.optString("copyRight");
            reply.tag = 1;
        } catch (Exception e) {
            e.printStackTrace();
            reply.tag = 2;
        }
        action.mEventBus.post(reply);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        ChapterLoadEvent reply = new ChapterLoadEvent();
        reply.chapterId = chapterId;
        reply.tag = 2;
        action.mEventBus.post(reply);
    }
}
