package com.belderix.iyduser.iydaction;

import android.content.Context;
import android.text.TextUtils;

import com.belderix.iydcore.event.user.UserChangeEvent;
import com.belderix.iydcore.event.user.UserRegisterEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.RequestParams;
import com.belderix.iyduser.UserIdHelper;

import java.util.Map;

/**
 * Registers this installation as an anonymous user when no user id is stored (the splash screen,
 * and the main screen when it finds none). The server's user id is stored (UserIdHelper) and the
 * app changes to that user; the reply is tag 1, or 2 without a network or when the server gives
 * no id. With an id stored already the reply comes at once.
 */
public class RegisterUserAction extends BaseAction {

    private boolean registering;

    public RegisterUserAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(UserRegisterEvent event) {
        if (!event.isRequest()) {
            return;
        }
        if (!TextUtils.isEmpty(PrefUtil.getString(SPKey.USER_ID, null))) {
            postReply(UserRegisterEvent.SUCCESS);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(mIydApp)) {
            postReply(UserRegisterEvent.FAIL);
            return;
        }
        synchronized (this) {
            // A registration already under way answers every request that came meanwhile.
            if (registering) {
                return;
            }
            registering = true;
        }
        mIydApp.getHttpManager().request(ApiUrls.REGISTER_URL, UserRegisterEvent.class, "TAG_USER_REGISTER",
                registerParams(mIydApp), new RegisterCallback(this));
    }

    /**
     * The registration request: the common parameters of kind 8 and this installation's id.
     */
    static Map<String, String> registerParams(Context context) {
        Map<String, String> params = RequestParams.getCommonParams(context, 8);
        params.put("installId", RequestParams.getInstallId(context));
        return params;
    }

    final void onRegistered(String body) {
        synchronized (this) {
            registering = false;
        }
        String userId = UserIdHelper.resolveUserId(body);
        if (TextUtils.isEmpty(userId)) {
            postReply(UserRegisterEvent.FAIL);
            return;
        }
        mEventBus.post(new UserChangeEvent(userId, false));
        postReply(UserRegisterEvent.SUCCESS);
    }

    private void postReply(int tag) {
        UserRegisterEvent reply = new UserRegisterEvent();
        reply.tag = tag;
        mEventBus.post(reply);
    }
}
