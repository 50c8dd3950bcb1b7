/*
 * Parses the full profile reply and caches it in preferences: account fields, grade and, when
 * present, points. Both "accountInfo" and "grade" are read with getJSONObject, so a reply missing
 * either throws before anything is stored, and the exception is only printed. After storing, only
 * the phone text view is refreshed, through a PhoneTextRunnable on the UI thread. Failures and
 * empty bodies are ignored.
 */
package com.belderix.iyduser;

import android.text.TextUtils;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import okhttp3.Response;

import org.json.JSONObject;

class UserInfoCallback extends NetCallback {

    final UserInfoActivity activity;

    UserInfoCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Response response, String content) {
        if (!TextUtils.isEmpty(content)) {
            Logger.e("UserInfoActivity", "---------华丽的分割线---------");
            try {
                JSONObject json = new JSONObject(content);
                JSONObject accountInfo = json.getJSONObject("accountInfo");
                String sign = accountInfo.optString("sign");
                String logoUrl = accountInfo.optString("logoUrl");
                String phone = accountInfo.optString("phone");
                String gender = accountInfo.optString("gender");
                String birthday = accountInfo.optString("birthday");
                String nickName = accountInfo.optString("nickName");

                JSONObject grade = json.getJSONObject("grade");
                String lv = grade.optString("lv");
                String name = grade.optString("name");

                // Logo and level are stored with the user id as a prefix. With userId "42",
                // logoUrl "a.png", lv "3" and name "Gold", they become "42a.png" and "42LV3Gold".
                PrefUtil.putString(SPKey.USER_LOGO, activity.userId + logoUrl);
                PrefUtil.putString(SPKey.USER_LEVEL, activity.userId + "LV" + lv + name);
                PrefUtil.putString(SPKey.USER_SIGN, sign);
                PrefUtil.putString(SPKey.USER_PHONE, phone);
                PrefUtil.putString(SPKey.USER_GENDER, gender);
                PrefUtil.putString(SPKey.USER_BIRTHDAY, birthday);
                // A missing or empty nickName stores an empty string, replacing any earlier
                // nickname instead of keeping it.
                if (!TextUtils.isEmpty(nickName)) {
                    PrefUtil.putString(SPKey.USER_NICK_NAME, nickName);
                } else {
                    PrefUtil.putString(SPKey.USER_NICK_NAME, "");
                }

                JSONObject integral = json.optJSONObject("integral");
                if (integral != null) {
                    String remain_integral = integral.optString("remain_integral");
                    String next_integral = integral.optString("nextNum");
                    // Points are stored as "remain/next"; for example, remain_integral 120 and
                    // nextNum 200 give "120/200". Without an "integral" object, the previously
                    // stored value is left as it was.
                    PrefUtil.putString(SPKey.USER_INTEGRAl, remain_integral + "/" + next_integral);
                }
                activity.runOnUiThread(new PhoneTextRunnable(this));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
