package com.belderix.iyduser.iydaction;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.login.LoginStateEvent;
import com.belderix.iydcore.event.user.UserChangeEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iyduser.UserIdHelper;

/**
 * Logs the user out (the settings' logout): the login and the account's details are forgotten,
 * and the installation goes back to its anonymous user, which the server gives again for this
 * installation. The app then changes to that user, the logged-out account's shelf and sync data
 * wiped. The reply (tag 1, logged out) comes once the anonymous user is back; tag 2 when the
 * server could not be asked (the account stays logged in).
 */
public class UserLogoutAction extends BaseAction {

    /** The account's id, kept again when the server could not be asked. */
    private String loggedInUserId;

    public UserLogoutAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(LoginStateEvent event) {
        if (!event.isCurrent()) {
            return;
        }
        if (!PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false)) {
            postReply(LoginStateEvent.SUCCESS);
            return;
        }
        loggedInUserId = PrefUtil.getString(SPKey.USER_ID, "");
        // A null value removes the entry, so the registration below asks for the anonymous id.
        PrefUtil.putString(SPKey.USER_ID, null);
        mIydApp.getHttpManager().request(ApiUrls.REGISTER_URL, LoginStateEvent.class, "TAG_USER_LOGOUT",
                RegisterUserAction.registerParams(mIydApp), new GuestRegisterCallback(this));
    }

    final void onGuestRegistered(String body) {
        String userId = UserIdHelper.resolveUserId(body);
        if (TextUtils.isEmpty(userId)) {
            PrefUtil.putString(SPKey.USER_ID, loggedInUserId);
            postReply(LoginStateEvent.FAIL);
            return;
        }
        PrefUtil.putBoolean(SPKey.IS_LOGIN_USER, false);
        PrefUtil.putString(SPKey.USER_LOGO, "");
        PrefUtil.putString(SPKey.USER_LEVEL, "");
        PrefUtil.putString(SPKey.USER_SIGN, "");
        PrefUtil.putString(SPKey.USER_PHONE, "");
        PrefUtil.putString(SPKey.USER_GENDER, "");
        PrefUtil.putString(SPKey.USER_BIRTHDAY, "");
        PrefUtil.putString(SPKey.USER_NICK_NAME, "");
        PrefUtil.putString(SPKey.USER_INTEGRAl, "");
        mEventBus.post(new UserChangeEvent(userId, true));
        postReply(LoginStateEvent.SUCCESS);
    }

    private void postReply(int tag) {
        LoginStateEvent reply = new LoginStateEvent();
        reply.tag = tag;
        reply.loggedIn = PrefUtil.getBoolean(SPKey.IS_LOGIN_USER, false);
        mEventBus.post(reply);
    }
}
