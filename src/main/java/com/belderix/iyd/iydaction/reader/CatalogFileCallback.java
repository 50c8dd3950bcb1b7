package com.belderix.iyd.iydaction.reader;

import com.belderix.iydcore.event.reader.CartoonCatalogEvent;
import com.belderix.iydcore.event.reader.CatalogLoadEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.model.BookInfo;
import com.belderix.iydtools.model.BookJsonParser;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.FileUtils;

import java.io.File;

import okhttp3.Response;

/**
 * Writes a book's chapter list from the server to the reader's catalog file and tells the reader
 * (text or cartoon) it is ready; an empty or failed answer is reported as a failure.
 */
class CatalogFileCallback extends NetCallback {
    final BaseAction action;
    final String bookId;
    final String path;
    final boolean cartoon;

    CatalogFileCallback(BaseAction action, String bookId, String path, boolean cartoon) {
        this.action = action;
        this.bookId = bookId;
        this.path = path;
        this.cartoon = cartoon;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        BookInfo book = BookJsonParser.parse(body);
        if (book.chapters.isEmpty()) {
            onFailure(statusCode, "no chapters", null);
            return;
        }
        book.bookId = bookId;
        new File(path).getParentFile().mkdirs();
        FileUtils.writeString(BookJsonParser.toJson(book), path);
        post(true);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        post(false);
    }

    private void post(boolean success) {
        if (cartoon) {
            action.mEventBus.post(new CartoonCatalogEvent(success, path, bookId));
        } else {
            action.mEventBus.post(new CatalogLoadEvent(success, path, bookId));
        }
    }
}
