/*
 * Turns an OpenPopWebviewEvent request into an intent for CustomPopWebviewActivity that carries
 * the url, parent url, post data and ref.
 */
package com.belderix.iyd.iydaction;

import android.content.Context;
import android.content.Intent;

import com.belderix.iydcore.event.web.OpenPopWebviewEvent;
import com.belderix.iydcore.webview.CustomPopWebviewActivity;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;

public class OpenPopIydWebviewAction extends BaseAction {

    public OpenPopIydWebviewAction(Context context) {
        super(context);
    }

    public void onEventMainThread(OpenPopWebviewEvent event) {
        if (event.isRequest()) {
            Intent intent = new Intent();
            intent.putExtra("url", event.url);
            intent.putExtra("parentUrl", event.parentUrl);
            intent.putExtra("postData", event.postData);
            intent.putExtra("ref", event.ref);
            intent.setClass(mIydApp, CustomPopWebviewActivity.class);
            // The activity is not started here; the intent goes back onto the event bus as an
            // OpenActivityEvent with the original source, for its subscriber to launch.
            mEventBus.post(new OpenActivityEvent(event.source, intent));
        }
    }
}
