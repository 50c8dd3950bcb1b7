/*
 * Turns the reply to the birthday pop-up request started by GetBirthdayPopAction into a
 * BirthdayPopEvent posted on that action's event bus. A network failure, an empty body or JSON
 * that fails to parse each post a failed event carrying the generic network-error string and an
 * empty gift message. A parsed reply posts success only when its flag field is "1".
 */
package com.belderix.iyd.iydaction.birthday;

import android.text.TextUtils;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.birthday.BirthdayPopEvent;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class BirthdayPopCallback extends NetCallback {

    final GetBirthdayPopAction action;

    BirthdayPopCallback(GetBirthdayPopAction action) {
        this.action = action;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        BirthdayPopEvent birthdayPopEventFail = new BirthdayPopEvent(false, action.mIydApp.getString(R.string.str_neterror_noreason), "");
        action.mEventBus.post(birthdayPopEventFail);
    }

    @Override
    public void onSuccess(int i, Response response, String s) {
        Logger.i("GetBirthdayPopAction", "onEventBackgroundThread onSuccess s=" + s);
        if (TextUtils.isEmpty(s)) {
            BirthdayPopEvent birthdayPopEventFail = new BirthdayPopEvent(false, action.mIydApp.getString(R.string.str_neterror_noreason), "");
            action.mEventBus.post(birthdayPopEventFail);
            return;
        }

        // The timestamp is saved once any non-empty body arrives and before parsing, so a reply
        // that then fails to parse or has a flag other than "1" still counts as fetched.
        PrefUtil.putLong(SPKey.GET_BIRTHDAY_POP, System.currentTimeMillis());

        try {
            JSONObject object = new JSONObject(s);
            String msg = object.optString("msg");
            String flag = object.optString("flag");
            String giftMsg = object.optString("giftmsg");
            // optString returns an empty string for a missing key, so an absent flag takes the
            // failure branch instead of throwing, and msg and giftmsg pass through on both
            // branches.
            if (flag.equals("1")) {
                BirthdayPopEvent birthdayPopEvent = new BirthdayPopEvent(true, msg, giftMsg);
                action.mEventBus.post(birthdayPopEvent);
            } else {
                BirthdayPopEvent birthdayPopEventFail = new BirthdayPopEvent(false, msg, giftMsg);
                action.mEventBus.post(birthdayPopEventFail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            BirthdayPopEvent birthdayPopEventFail = new BirthdayPopEvent(false, action.mIydApp.getString(R.string.str_neterror_noreason), "");
            action.mEventBus.post(birthdayPopEventFail);
        }
    }

}
