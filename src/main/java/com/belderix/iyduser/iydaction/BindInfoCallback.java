package com.belderix.iyduser.iydaction;

import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * The server's answer about the account's binding; a failed request is left alone.
 */
class BindInfoCallback extends NetCallback {

    final CheckUserBindAction action;

    BindInfoCallback(CheckUserBindAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        action.onBindInfo(body);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
    }
}
