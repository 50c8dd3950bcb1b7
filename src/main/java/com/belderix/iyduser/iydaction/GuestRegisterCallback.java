package com.belderix.iyduser.iydaction;

import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

/**
 * The server's answer when a logout asks for the installation's anonymous user again.
 */
class GuestRegisterCallback extends NetCallback {

    final UserLogoutAction action;

    GuestRegisterCallback(UserLogoutAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        action.onGuestRegistered(body);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        action.onGuestRegistered(null);
    }
}
