/*
 * Parses the JSON body of the user-info request and caches the profile in preferences through
 * PrefUtil, then posts a UserInfoEvent on the GetUserInfoAction's event bus. The accountInfo and
 * grade objects are required, while integral is optional. The logo URL is stored with logoPrefix
 * in front of it. An empty body, a parse error or a request failure leaves the stored values as
 * they were.
 */
package com.belderix.iyd.iydaction.user;

import android.text.TextUtils;

import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.net.NetCallback;

import okhttp3.Response;

import org.json.JSONObject;

class UserInfoResponseHandler extends NetCallback {
    final GetUserInfoAction action;
    final String logoPrefix;

    UserInfoResponseHandler(GetUserInfoAction action, String logoPrefix) {
        this.action = action;
        this.logoPrefix = logoPrefix;
    }

    @Override
    public void onSuccess(int code, Response response, String result) {
        // An empty or null body is ignored, so nothing is stored and no event is posted.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // getJSONObject throws when accountInfo or grade is missing, and every PrefUtil
                // write comes after both lookups, so such a body stores nothing.
                JSONObject accountInfoObject = jsonObject.getJSONObject("accountInfo");
                String sign = accountInfoObject.optString("sign");
                String logoUrl = accountInfoObject.optString("logoUrl");
                String phone = accountInfoObject.optString("phone");
                String gender = accountInfoObject.optString("gender");
                String birthday = accountInfoObject.optString("birthday");
                String nickName = accountInfoObject.optString("nickName");
                JSONObject gradeObject = jsonObject.getJSONObject("grade");
                String level = gradeObject.optString("lv");
                String name = gradeObject.optString("name");
                Logger.d("xxll", "account==" + accountInfoObject);
                // A logoUrl of "a.png" is stored as logoPrefix + "a.png"; a missing logoUrl stores
                // logoPrefix alone.
                PrefUtil.putString(SPKey.USER_LOGO, logoPrefix + logoUrl);
                PrefUtil.putString(SPKey.USER_LEVEL, logoPrefix + "LV" + level + name);
                PrefUtil.putString(SPKey.USER_SIGN, sign);
                PrefUtil.putString(SPKey.USER_PHONE, phone);
                PrefUtil.putString(SPKey.USER_GENDER, gender);
                PrefUtil.putString(SPKey.USER_BIRTHDAY, birthday);
                // optString gives "" for a missing nickName, so in both cases the key ends up
                // holding a string and never keeps an older nick name.
                if (!TextUtils.isEmpty(nickName)) {
                    PrefUtil.putString(SPKey.USER_NICK_NAME, nickName);
                } else {
                    PrefUtil.putString(SPKey.USER_NICK_NAME, "");
                }

                JSONObject jo_integral = jsonObject.optJSONObject("integral");

                // optString gives "" for a missing key, so remain_integral 120 and nextNum 500
                // give "120/500", and both missing give "/". Without integral nothing is stored.
                if (jo_integral != null) {
                    String integral = jo_integral.optString("remain_integral") + "/"
                            + jo_integral.optString("nextNum");

                    PrefUtil.putString(SPKey.USER_INTEGRAl, integral);
                }

                com.belderix.iydcore.event.user.UserInfoEvent event = new com.belderix.iydcore.event.user.UserInfoEvent(
                        true);

                // The event is posted only after every preference write, so subscribers that read
                // the preferences see the new values.
                action.mEventBus.post(event);
            } catch (Exception e) {
                // A JSON error here skips the event; any values already written stay stored.
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures are ignored: the cached profile is kept and no UserInfoEvent is posted.
     */
    @Override
    public void onFailure(int code, String result, Throwable e) {

    }
}
