/*
 * Fetches the Xiaomi user profile off the main thread and copies the nickname and icon URL from
 * its "data" object into the shared LoginInfo. It runs beside FetchOpenIdTask on the same
 * XiaomiLogin, and buildLoginParams later reads both fields.
 */
package com.belderix.iyduser.login;

import android.accounts.OperationCanceledException;
import android.os.AsyncTask;

import com.belderix.iydtools.utils.Logger;
import com.xiaomi.account.openauth.XMAuthericationException;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class FetchProfileTask extends AsyncTask<Void, Void, String> {

    final XiaomiLogin owner;

    FetchProfileTask(XiaomiLogin owner) {
        this.owner = owner;
    }

    @Override
    protected String doInBackground(Void... voids) {
        String result = null;
        try {
            // Waits on profileFuture, which XiaomiLogin.fetchProfile sets before execute; the
            // three caught exceptions leave the result null.
            result = owner.profileFuture.getResult();
            Logger.d("xxll222", result);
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
        // Nothing is posted here. A null result leaves the profile fields unset; the openId
        // path alone reports the outcome of the attempt.
        if (result != null) {
            try {
                JSONObject profile = new JSONObject(result);
                JSONObject jsonObject = profile.getJSONObject("data");
                Logger.d("xxll666", jsonObject.toString());
                owner.loginInfo.nickname = jsonObject.getString("miliaoNick");
                // The fields are written in order, so a reply with "miliaoNick" but no
                // "miliaoIcon" keeps the new nickname and leaves figureUrl as it was.
                owner.loginInfo.figureUrl = jsonObject.getString("miliaoIcon");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Logger.d("xxll222", "profile request failed");
        }
    }
}
