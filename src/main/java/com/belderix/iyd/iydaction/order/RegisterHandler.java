package com.belderix.iyd.iydaction.order;

import android.text.TextUtils;

import com.belderix.iydtools.net.RequestHandler;
import com.belderix.iyduser.UserIdHelper;

import okhttp3.Response;

/**
 * Registration made by an order when no user id is stored: the server's id is stored and the
 * order goes on with the member-book check; without an id the order fails.
 */
class RegisterHandler extends RequestHandler {

    final BookOrderAction.OrderOperate operate;

    RegisterHandler(BookOrderAction.OrderOperate operate) {
        this.operate = operate;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        if (TextUtils.isEmpty(UserIdHelper.resolveUserId(body))) {
            operate.postFailEvent(null);
        } else {
            operate.requestMemberBookInfo();
        }
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        operate.postFailEvent(null);
    }
}
