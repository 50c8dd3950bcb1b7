/*
 * Waits on the Xiaomi authorization future off the main thread and routes the outcome on the main
 * thread. A XiaomiOAuthResults result is stored on the owner and its token, expiry and app id
 * copied into LoginInfo before the profile and open id fetches start. A caught exception reports
 * failure straight to the callback, and a null result with no exception posts AuthFailureNotifier
 * instead.
 */
package com.belderix.iyduser.login;

import android.accounts.OperationCanceledException;
import android.os.AsyncTask;

import com.belderix.iydtools.utils.Logger;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

import java.io.IOException;

class XiaomiAuthTask extends AsyncTask {

    final XiaomiLogin owner;
    final XiaomiOAuthFuture future;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask runs these in order, so the
     * value is visible there.
     */
    Exception exception;

    XiaomiAuthTask(XiaomiLogin owner, XiaomiOAuthFuture future) {
        this.owner = owner;
        this.future = future;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast holds because runAuthTask calls execute(new Void[0]), and that array is what
        // arrives here.
        return fetchResult((Void[]) objects);
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before the background wait starts, so the dialog is up for the
        // whole authorization.
        owner.activity.showLoadingDialog("正在加载，请稍候...", true);
    }

    protected Object fetchResult(Void... params) {
        try {
            return future.getResult();
        } catch (IOException e) {
            exception = e;
        } catch (OperationCanceledException e) {
            exception = e;
        } catch (XMAuthericationException e) {
            exception = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (result != null) {
            if (result instanceof XiaomiOAuthResults) {
                owner.oauthResults = (XiaomiOAuthResults) result;
                owner.loginInfo.accessToken = owner.oauthResults.getAccessToken();
                owner.loginInfo.expiresIn = owner.oauthResults.getExpiresIn();
                owner.loginInfo.appId = String.valueOf(XiaomiLogin.appId);
            }
            Logger.d("xxll", owner.oauthResults.toString());
            owner.fetchProfile();
            owner.fetchOpenId();
        } else if (exception != null) {
            owner.loginInfo.success = false;
            owner.callback.onLoginResult(owner.loginInfo);
            Logger.d("xxll", exception.toString());
        } else {
            owner.activity.getMainHandler().post(new AuthFailureNotifier(this));
        }
    }

}
