package com.belderix.iyduser.iydaction;

import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * The server's answer to a registration; a failed request registers nobody.
 */
class RegisterCallback extends NetCallback {

    final RegisterUserAction action;

    RegisterCallback(RegisterUserAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        action.onRegistered(body);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        action.onRegistered(null);
    }
}
