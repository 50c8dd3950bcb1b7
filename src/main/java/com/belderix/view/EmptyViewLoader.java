/*
 * A ViewLoader whose three methods all do nothing, for places where a loader is required but
 * nothing should appear.
 */
package com.belderix.view;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

public class EmptyViewLoader implements ViewLoader {
    @Override
    public void showWithHandler(Activity fromActivity, ViewGroup targetHost, Token token, Handler handler) {

    }

    @Override
    public void show(Activity fromActivity, ViewGroup targetHost, Token token) {

    }

    @Override
    public void destroy() {

    }
}
