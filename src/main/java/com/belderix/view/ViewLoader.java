/*
 * Declares showing into a host ViewGroup from an Activity, given a Token and optionally a Handler,
 * plus destroy; EmptyViewLoader implements all three with empty bodies.
 */
package com.belderix.view;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

public interface ViewLoader {
    void show(Activity fromActivity, ViewGroup targetHost, Token token);

    void showWithHandler(Activity fromActivity, ViewGroup targetHost, Token token, Handler handler);

    void destroy();
}
