/*
 * Drives login through YunOS account single sign-on. login checks SSO support, puts the app key
 * and action on loginInfo and asks an SsoClient to authorize with authListener; YunosAuthListener
 * then fills loginInfo and calls callback. onActivityResult passes results on to that SsoClient,
 * and buildLoginParams sends the action and auth code.
 */
package com.belderix.iyduser.login;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.belderix.iydtools.ToastUtil;
import com.yunos.sdk.account.SsoClient;

import java.util.HashMap;
import java.util.Map;

public class YunosLogin implements LoginProvider {

    private Activity activity;
    LoginCallback callback;

    private SsoClient ssoClient = null;
    private boolean ssoSupported = false;

    LoginInfo loginInfo = new LoginInfo();

    // app key registered on the YunOS open platform
    private String appId = "YOUR_YUNOS_APP_KEY";

    public YunosLogin(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void login() {
        ssoSupported = SsoClient.isSsoSupport(activity);
        loginInfo.appId = appId;
        loginInfo.action = "yunos.action";
        if (ssoSupported) {
            this.ssoClient = new SsoClient(activity, appId, null);
            // A false return from authorizeSso is handled like missing SSO support: same
            // description, toast and failure report.
            if (!ssoClient.authorizeSso(authListener, 10)) {
                loginInfo.success = false;
                loginInfo.description = "您的系统不支持YunOS授权！";
                ToastUtil.showShort((Application) activity.getApplicationContext(), loginInfo.description);
                if (callback != null) {
                    callback.onLoginResult(loginInfo);
                }
            }
        } else {
            loginInfo.success = false;
            loginInfo.description = "您的系统不支持YunOS授权！";
            ToastUtil.showShort((Application) activity.getApplicationContext(), loginInfo.description);
            if (callback != null) {
                callback.onLoginResult(loginInfo);
            }
        }
    }

    @Override
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ssoClient stays null until login runs on an SSO-capable device, and results without data
        // are dropped.
        if (ssoClient != null && data != null) {
            ssoClient.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public Map<String, String> buildLoginParams(LoginInfo loginInfo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", loginInfo.action);
        // authCode is set only on the listener's success path; loginInfo is reused, so a later
        // failure keeps the earlier code.
        params.put("auth_code", loginInfo.authCode);
        return params;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean supportsSso() {
        return true;
    }

    /**
     * Field initialisers run before the constructor body, so this listener exists by the time
     * login uses it even though it is declared last.
     */
    private com.yunos.sdk.account.a_2 authListener = new YunosAuthListener(this);
}
