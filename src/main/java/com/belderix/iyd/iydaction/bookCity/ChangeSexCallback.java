package com.belderix.iyd.iydaction.bookCity;

import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import okhttp3.Response;

/**
 * The server's answer to the gender update is only logged; the choice stays in the preferences
 * either way.
 */
class ChangeSexCallback extends NetCallback {
    final ChangeSexAction action;

    ChangeSexCallback(ChangeSexAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        Logger.i("ChangeSex", "gender sent: " + body);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        Logger.i("ChangeSex", "gender not sent: " + message);
    }
}
