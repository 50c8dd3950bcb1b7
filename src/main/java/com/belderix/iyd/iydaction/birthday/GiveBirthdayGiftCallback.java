/*
 * Turns the reply to the birthday gift request into a BirthdayGiftEvent on the owning action's
 * bus. A network failure, an empty body or JSON that fails to parse each post a failed event with
 * the generic network-error string. Otherwise success depends on the flag field equalling "1", and
 * any non-empty server message is also shown as a short toast.
 */
package com.belderix.iyd.iydaction.birthday;

import android.text.TextUtils;

import com.velvinor.reader.BeldeRix.R;
import com.belderix.iydcore.event.birthday.BirthdayGiftEvent;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

class GiveBirthdayGiftCallback extends NetCallback {

    final GiveBirthdayGiftAction giftAction;

    GiveBirthdayGiftCallback(GiveBirthdayGiftAction action) {
        this.giftAction = action;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        BirthdayGiftEvent birthdayPopEventFail = new BirthdayGiftEvent(false, giftAction.mIydApp.getString(R.string.str_neterror_noreason));
        giftAction.mEventBus.post(birthdayPopEventFail);
    }

    @Override
    public void onSuccess(int i, Response response, String s) {
        Logger.i("GiveBirthdayGiftAction", "onEventBackgroundThread onSuccess s=" + s);
        if (TextUtils.isEmpty(s)) {
            BirthdayGiftEvent birthdayPopEventFail = new BirthdayGiftEvent(false, giftAction.mIydApp.getString(R.string.str_neterror_noreason));
            giftAction.mEventBus.post(birthdayPopEventFail);
            return;
        }

        try {
            JSONObject object = new JSONObject(s);
            String msg = object.optString("msg");
            String flag = object.optString("flag");
            // A missing flag reads as an empty string through optString and so counts as failure
            // rather than raising an error.
            if (flag.equals("1")) {
                BirthdayGiftEvent birthdayPopEvent = new BirthdayGiftEvent(true, msg);
                giftAction.mEventBus.post(birthdayPopEvent);
            } else {
                BirthdayGiftEvent birthdayPopEventFail = new BirthdayGiftEvent(false, msg);
                giftAction.mEventBus.post(birthdayPopEventFail);
            }

            // The toast follows the event for both success and failure replies; a missing msg
            // becomes an empty string and shows no toast.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showShort(giftAction.mIydApp, msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            BirthdayGiftEvent birthdayPopEventFail = new BirthdayGiftEvent(false, giftAction.mIydApp.getString(R.string.str_neterror_noreason));
            giftAction.mEventBus.post(birthdayPopEventFail);
        }
    }

}
