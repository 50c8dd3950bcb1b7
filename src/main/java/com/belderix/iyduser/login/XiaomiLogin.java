/*
 * Drives login through the Xiaomi account SDK. login builds an authorization future and hands it
 * to XiaomiAuthTask; when results arrive, the task calls fetchProfile and then fetchOpenId, each
 * starting its own AsyncTask that fills the shared loginInfo, and the open id task reports the
 * outcome to callback. buildLoginParams then turns that LoginInfo into request parameters, and the
 * static runningTask lets cancelRunningTask cancel the most recently started task.
 */
package com.belderix.iyduser.login;

import android.content.Intent;
import android.os.AsyncTask;

import com.belderix.iydtools.AppConfig;
import com.belderix.iydtools.app.IydBaseActivity;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.util.HashMap;
import java.util.Map;

public class XiaomiLogin implements LoginProvider {

    IydBaseActivity activity;
    LoginCallback callback;

    /**
     * Set by XiaomiAuthTask before fetchProfile and fetchOpenId run; both read its token, so
     * neither may be called earlier.
     */
    XiaomiOAuthResults oauthResults;

    /**
     * One LoginInfo serves every attempt on this instance, so values from an earlier attempt
     * remain until overwritten.
     */
    LoginInfo loginInfo = new LoginInfo();
    public final static Long appId = AppConfig.getXiaomiAppId();

    /**
     * Static and overwritten by each start, so after both fetches begin only the open id task can
     * be cancelled.
     */
    private static AsyncTask runningTask;
    XiaomiOAuthFuture<String> openIdFuture;
    XiaomiOAuthFuture<String> profileFuture;

    public XiaomiLogin(IydBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void login() {
        XiaomiOAuthorize self = new XiaomiOAuthorize();
        self.J(appId).jh("https://www.baidu.com").c(loginScopes());
        XiaomiOAuthFuture<XiaomiOAuthResults> future = self
                .j(activity);
        runAuthTask(future);
    }

    private static int[] loginScopes() {
        return new int[] {
                1, 3
        };
    }

    @Override
    public void setCallback(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public Map<String, String> buildLoginParams(LoginInfo loginInfo) {
        // HashMap accepts null values, so a field never set, such as nickname after a failed
        // profile fetch, goes in as null.
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", loginInfo.action);
        params.put("app_key", loginInfo.appId);
        params.put("access_token", loginInfo.accessToken);
        params.put("expire_in", loginInfo.expiresIn);
        params.put("open_id", loginInfo.openId);
        params.put("nick_name", loginInfo.nickname);
        params.put("figure_url", loginInfo.figureUrl);
        return params;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean supportsSso() {
        return false;
    }

    private <V> void runAuthTask(XiaomiOAuthFuture<V> oauthFuture) {
        runningTask = new XiaomiAuthTask(this, oauthFuture).execute(new Void[0]);
    }

    /**
     * 异步任务获取openId
     */
    final void fetchOpenId() {
        XiaomiOAuthorize self = new XiaomiOAuthorize();
        openIdFuture = self.a(activity, appId, "/user/openidV2", oauthResults.getAccessToken(),
                oauthResults.IS(), oauthResults.IT());
        runningTask = new FetchOpenIdTask(this).execute();
    }

    /**
     * 异步任务获取用户信息
     */
    final void fetchProfile() {
        XiaomiOAuthorize self = new XiaomiOAuthorize();
        profileFuture = self.a(activity, appId, "/user/profile", oauthResults.getAccessToken(),
                oauthResults.IS(), oauthResults.IT());
        runningTask = new FetchProfileTask(this).execute();
    }

    public static void cancelRunningTask() {
        if (runningTask != null && !runningTask.isCancelled()) {
            // cancel(false) does not interrupt a doInBackground already waiting on a future;
            // AsyncTask then calls onCancelled instead of onPostExecute, so that task posts no
            // notifier.
            runningTask.cancel(false);
        }
    }
}
