package com.belderix.iyduser.iydaction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.event.login.LoginEvent;
import com.belderix.iydcore.event.login.LoginRequestEvent;
import com.belderix.iydcore.event.user.QuickLoginEvent;
import com.belderix.iydcore.event.web.OpenSkinPageEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iyduser.login.LoginActivityUI;

/**
 * Opens the login screen over the screen that asks: the side menu's login (LoginEvent), a job
 * that needs a logged-in user (LoginRequestEvent) and a page's quick login (QuickLoginEvent).
 * The request's extras go to the login screen. A quick login may name a page to open once
 * logged in: the next successful login opens it over the screen that asked.
 */
public class OpenLoginAction extends BaseAction {

    private Class<?> jumpActivity;
    private String jumpUrl;

    public OpenLoginAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(LoginEvent event) {
        if (event.isCurrent()) {
            forgetJumpPage();
            openLogin(event.activityClass, event.bundle);
        } else if (event.isSuccess()) {
            openJumpPage();
        }
    }

    public void onEventBackgroundThread(LoginRequestEvent event) {
        if (event.isRequest()) {
            forgetJumpPage();
            openLogin(event.activityClass, event.bundle);
        }
    }

    /** A login asked for by another than the page: no page is opened after it. */
    private synchronized void forgetJumpPage() {
        jumpActivity = null;
        jumpUrl = null;
    }

    public void onEventBackgroundThread(QuickLoginEvent event) {
        if (!event.isRequest()) {
            return;
        }
        synchronized (this) {
            jumpActivity = TextUtils.isEmpty(event.jumpUrl) ? null : event.activityClass;
            jumpUrl = event.jumpUrl;
        }
        Bundle bundle = new Bundle();
        bundle.putString("jumpUrl", event.jumpUrl);
        openLogin(event.activityClass, bundle);
    }

    private void openLogin(Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(mIydApp, LoginActivityUI.class);
        mEventBus.post(new OpenActivityEvent(activityClass, intent));
    }

    private void openJumpPage() {
        Class<?> activityClass;
        String url;
        synchronized (this) {
            activityClass = jumpActivity;
            url = jumpUrl;
            jumpActivity = null;
            jumpUrl = null;
        }
        if (activityClass != null && !TextUtils.isEmpty(url)) {
            mEventBus.post(new OpenSkinPageEvent(activityClass, url, "quick_login"));
        }
    }
}
