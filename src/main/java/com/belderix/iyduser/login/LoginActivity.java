package com.belderix.iyduser.login;

import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydcore.event.user.SwitchUserEvent;
import com.belderix.iydcore.event.user.UserChangeEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iyduser.R;

import de.greenrobot.event.EventBus;

/**
 * Platform login (intent extra "loginType": 104 Xiaomi, 105 YunOS). The provider signs the user
 * in, the server login turns its answer into an account, and the account is switched to.
 * Platforms without a provider fail at once.
 */
public class LoginActivity extends IydBaseActivity {
    public static final int TYPE_XIAOMI = 104;
    public static final int TYPE_YUNOS = 105;
    /** How long to wait for the provider before giving up. */
    private static final long LOGIN_TIMEOUT = 60 * 1000;

    /** Set once a provider result is being processed; LoginFinishRunnable then leaves us open. */
    boolean loginStarted = false;
    int loginType;
    LoginProvider provider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isLoginScreen = true;
        super.onCreate(savedInstanceState);
        loginType = getIntent().getIntExtra("loginType", 0);
        provider = createProvider(loginType);
        if (provider == null) {
            ToastUtil.showShort(getApplication(), getResources().getString(R.string.str_logining_faild));
            finish();
            return;
        }
        provider.setCallback(new ProviderLoginCallback(this));
        provider.login();
        getMainHandler().postDelayed(new LoginFinishRunnable(this), LOGIN_TIMEOUT);
    }

    private LoginProvider createProvider(int type) {
        if (type == TYPE_XIAOMI) {
            return new XiaomiLogin(this);
        }
        if (type == TYPE_YUNOS) {
            return new YunosLogin(this);
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (provider != null) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (provider != null) {
            provider.onNewIntent(intent);
        }
    }

    /**
     * Sends the provider's answer to the server login; LoginResponseHandler reads the reply.
     */
    final void completeLogin(LoginInfo loginInfo) {
        mApp.getHttpManager().post(ApiUrls.USER_LOGIN_URL, LoginActivity.class, "TAG_THIRD_LOGIN",
                provider.buildLoginParams(loginInfo), new LoginResponseHandler(this));
    }

    /**
     * Switches to the account the server answered with and closes the screen.
     */
    final void loginWithUid(String loginUid) {
        switchAccount(mEvent, loginUid);
        finish();
    }

    /**
     * Switches to the account that logged in. Another account is changed to (its user info, shelf
     * and sync), as a page's switch_user does.
     */
    static void switchAccount(EventBus bus, String loginUid) {
        if (!loginUid.equals(PrefUtil.getString(SPKey.USER_ID, null))) {
            PrefUtil.putString(SPKey.USER_ID, loginUid);
            bus.post(new UserChangeEvent(loginUid, true));
        }
        bus.post(new SwitchUserEvent(loginUid));
    }

    @Override
    protected void onDestroy() {
        getMainHandler().removeCallbacksAndMessages(null);
        XiaomiLogin.cancelRunningTask();
        super.onDestroy();
    }
}
