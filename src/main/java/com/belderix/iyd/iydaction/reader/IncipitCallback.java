package com.belderix.iyd.iydaction.reader;

import android.text.TextUtils;

import com.belderix.iydcore.dao.bookshelf.Book;
import com.belderix.iydcore.event.book.GetBookIncipitEvent;
import com.belderix.iydcore.event.book.ShareBookEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.FileUtils;
import com.belderix.iydtools.utils.StorageUtil;

import java.io.File;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Saves the incipit from the book info answer and hands the book to the reader share.
 */
class IncipitCallback extends NetCallback {
    final SaveAndShareAction action;
    final GetBookIncipitEvent event;

    IncipitCallback(SaveAndShareAction action, GetBookIncipitEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        String incipit;
        try {
            incipit = new JSONObject(body).getJSONObject("book").optString("incipit");
        } catch (Exception e) {
            onFailure(statusCode, e.getMessage(), e);
            return;
        }
        if (!TextUtils.isEmpty(incipit)) {
            String dir = StorageUtil.getBookInfoPath() + event.bookId + File.separator;
            FileUtils.createDir(dir);
            FileUtils.writeString(incipit, dir + "incript.txt");
        }
        Book book = action.findBook(event.bookId);
        if (book != null && "share_book".equals(event.ref)) {
            book.setIncipit(incipit);
            action.mEventBus.post(new ShareBookEvent(event.activityClass, book));
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        if ("share_book".equals(event.ref)) {
            ToastUtil.showShort(action.mIydApp, "分享失败，请稍后再试");
        }
    }
}
