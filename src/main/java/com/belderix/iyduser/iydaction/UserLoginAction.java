package com.belderix.iyduser.iydaction;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydcore.event.account.LoginResultEvent;
import com.belderix.iydcore.event.login.LoginEvent;
import com.belderix.iydcore.event.user.SwitchUserEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.event.OpenActivityEvent;
import com.belderix.iyduser.login.LoginActivity;

/**
 * Logs a user in. A platform login a page asks for (qq_login 100, wechat_login 101, weibo_login
 * 102, taobao_login 103) opens the platform login screen with that type. A switch to an account
 * (switch_user, whose page has stored the id and changed the user) finishes the login: the user
 * counts as logged in, and the screens hear of it (LoginEvent and LoginResultEvent, tag 1). A
 * switch without an account is a failed login (LoginResultEvent, tag 2).
 */
public class UserLoginAction extends BaseAction {

    public UserLoginAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(SwitchUserEvent event) {
        if (!event.isRequest()) {
            return;
        }
        if (event.loginType != 0) {
            Intent intent = new Intent();
            intent.putExtra("loginType", event.loginType);
            intent.setClass(mIydApp, LoginActivity.class);
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
            return;
        }
        LoginResultEvent result = new LoginResultEvent();
        if (TextUtils.isEmpty(event.userId)) {
            result.tag = LoginResultEvent.FAIL;
            mEventBus.post(result);
            return;
        }
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, true);
        LoginEvent login = new LoginEvent(event.activityClass);
        login.tag = LoginEvent.SUCCESS;
        login.userId = event.userId;
        login.isVisitor = false;
        mEventBus.post(login);
        result.tag = LoginResultEvent.SUCCESS;
        mEventBus.post(result);
    }
}
