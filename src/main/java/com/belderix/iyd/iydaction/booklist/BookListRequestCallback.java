package com.belderix.iyd.iydaction.booklist;

import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Tells the user how a book list change went: the server's flag 1 is success, any other answer
 * or no answer a failure (with the server's message when it gives one).
 */
class BookListRequestCallback extends NetCallback {
    final IydBaseApplication app;
    final String doneText;

    BookListRequestCallback(IydBaseApplication app, String doneText) {
        this.app = app;
        this.doneText = doneText;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        try {
            JSONObject json = new JSONObject(body);
            if (json.optInt("flag") == 1) {
                ToastUtil.showShort(app, doneText);
            } else {
                ToastUtil.showShort(app, json.optString("msg", "操作失败，请稍后再试"));
            }
        } catch (Exception e) {
            onFailure(statusCode, e.getMessage(), e);
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        ToastUtil.showShort(app, "操作失败，请稍后再试");
    }
}
