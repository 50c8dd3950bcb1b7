/*
 * Returns the user id, preferring one already stored in preferences and otherwise parsing it from
 * a JSON reply. An id is found only when the reply's "tag" is 8 and it holds a "senskyUser" object
 * with a non-empty "userId". In that case the id, an active-status flag and any non-empty SMS
 * channel fields are stored. Every other path returns null and writes nothing. The method is
 * synchronized on the class, so concurrent callers cannot parse and store at the same time.
 */
package com.belderix.iyduser;

import android.text.TextUtils;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;

import org.json.JSONObject;

public class UserIdHelper {

    public static synchronized String resolveUserId(String content) {
        String userId = PrefUtil.getString(SPKey.USER_ID, null);
        // A stored id returns at once, so the content is not parsed and this method never
        // overwrites an id already stored.
        if (userId != null)
            return userId;
        if (TextUtils.isEmpty(content))
            return null;

        JSONObject json = null;
        int activeStatus = 0;
        String smsTo = null;
        String smsContent = null;
        try {
            json = new JSONObject(content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        int tag = json.optInt("tag");
        // Only responses tagged 8 carry the user data
        if (tag == 8) {
            JSONObject senskyUser = json.optJSONObject("senskyUser");
            if (senskyUser != null) {
                userId = senskyUser.optString("userId");
            } else {
                userId = null;
            }
            activeStatus = json.optInt("activeStatus");
            JSONObject regChannel = json.optJSONObject("regChannel");
            if (regChannel != null) {
                smsTo = regChannel.optString("smsTo");
                smsContent = regChannel.optString("smsContent");
            }
        }

        if (TextUtils.isEmpty(userId)){
            userId = null;
        } else {
            PrefUtil.putString(SPKey.USER_ID, userId);
            // An activeStatus of 1 stores "true". Any other value, including a missing field read
            // as 0, stores "false".
            if (activeStatus == 1) {
                PrefUtil.putString(SPKey.ACTIVE_STATUS, "true");
            } else {
                PrefUtil.putString(SPKey.ACTIVE_STATUS, "false");
            }
            if (!TextUtils.isEmpty(smsTo)) {
                PrefUtil.putString(SPKey.TELNUMBER, smsTo);
            }
            if (!TextUtils.isEmpty(smsContent)) {
                PrefUtil.putString(SPKey.SMS_CONTENT, smsContent);
            }
        }
        return userId;
    }

}
