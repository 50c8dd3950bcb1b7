package com.belderix.iydreader.menu;

import com.belderix.iydreader.R;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseApplication;

import okhttp3.Response;

/**
 * Tells the reader whether the error report arrived.
 */
class SendErrorCallback extends com.belderix.iydtools.net.NetCallback {
    final IydBaseApplication app;

    SendErrorCallback(IydBaseApplication app) {
        this.app = app;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        ToastUtil.showShort(app, app.getString(R.string.str_send_error_success));
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        ToastUtil.showShort(app, app.getString(R.string.str_send_error_fail));
    }
}
