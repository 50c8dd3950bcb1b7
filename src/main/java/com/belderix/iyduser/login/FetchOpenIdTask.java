/*
 * Fetches the Xiaomi open id off the main thread and reports the outcome of the whole Xiaomi
 * login. doInBackground waits on owner.openIdFuture, which XiaomiLogin.fetchOpenId sets before
 * execute; onPostExecute parses the reply, stores openId and the action tag in the shared
 * LoginInfo and posts a success or failure notifier to the main handler. Each of the three caught
 * exceptions becomes a null result and so a failure.
 */
package com.belderix.iyduser.login;

import android.accounts.OperationCanceledException;
import android.os.AsyncTask;

import com.belderix.iydtools.utils.Logger;
import com.xiaomi.account.openauth.XMAuthericationException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class FetchOpenIdTask extends AsyncTask<Void, Void, String> {

    final XiaomiLogin owner;

    FetchOpenIdTask(XiaomiLogin owner) {
        this.owner = owner;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String result = null;
        try {
            // getResult waits until the reply arrives, which is why this call sits in
            // doInBackground and not on the main thread.
            result = owner.openIdFuture.getResult();
            Logger.d("xxll333", result);
        } catch (OperationCanceledException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (XMAuthericationException e1) {
            e1.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            try {
                JSONObject profile = new JSONObject(result);
                // Expects a "data" object containing "openId". If either is missing, JSONException
                // is printed and failure is posted.
                JSONObject jsonObject = profile.getJSONObject("data");
                Logger.d("xxll5555", jsonObject.toString());
                owner.loginInfo.openId = jsonObject.getString("openId");
                // This is the value XiaomiLogin.buildLoginParams sends as "type".
                owner.loginInfo.action = "xiaomi.action";
                // For a body like {"data":{"openId":"abc"}}, openId becomes "abc" and the success
                // notifier runs in a later main-thread message, setting success to true before
                // calling back.
                owner.activity.getMainHandler().post(new OpenIdSuccessNotifier(this));
            } catch (JSONException e) {
                e.printStackTrace();
                owner.activity.getMainHandler().post(new OpenIdFailureNotifier(this));
            }

        } else {
            owner.activity.getMainHandler().post(new OpenIdFailureNotifier(this));
        }
    }
}
