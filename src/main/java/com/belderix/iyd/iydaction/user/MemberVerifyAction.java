/*
 * Checks the user's membership status. A request event with a user id sends a network query; when
 * offline, checkMemberLocal re-evaluates the cached membership and bag services against the device
 * clock instead. parseMemberInfo saves "RedDiamond" entries as MemberInfo and stores the other
 * services as a JSON array in preferences, each with its matching recommended product. Both the
 * online and offline paths store the check time under MEMBER_LAST_CHECK_TIME, in seconds.
 */
package com.belderix.iyd.iydaction.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydcore.event.user.MemberVerifyEvent;
import com.belderix.iydcore.model.MemberInfo;
import com.belderix.iydcore.utils.BagProductData;
import com.belderix.iydcore.utils.BagProductUtils;
import com.belderix.iydcore.utils.ModelUtils;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberVerifyAction extends BaseAction {

    public MemberVerifyAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(MemberVerifyEvent event) {
        if (!event.isRequest() || TextUtils.isEmpty(event.userId)) {
            return;
        }
        sendVerifyMember(event.userId);
    }

    private void sendVerifyMember(String userId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag", "166");
        params.put("user", userId);
        // The reply is delivered to a MemberVerifyCallback that holds this action.
        if (NetworkUtils.isNetworkAvailable(mIydApp)) {
            mIydApp.getNetManager().request(ApiUrls.SUBSCRIBE_STATUS_URL, MemberVerifyEvent.class, "TAG_CHECK_SUBSCRIPTION",
                    params, new MemberVerifyCallback(this));
        } else {
            checkMemberLocal();
        }

    }

    /**
     * Works in whole seconds. If the current time is earlier than the stored last check time,
     * membership is cleared and every bag service gets flag 0. Otherwise membership holds when
     * startDate <= now <= expireDate: with start 1000 and expire 2000, now 1500 is a member and
     * now 2001 is not.
     */
    final void checkMemberLocal() {
        boolean expired = false;
        MemberInfo memberInfo = ModelUtils.getMemberInfo();
        long now = System.currentTimeMillis() / 1000;
        if (now < PrefUtil.get(SPKey.MEMBER_LAST_CHECK_TIME, 0L)) {
            expired = true;
            memberInfo.isMember = false;
        } else {
            if (now >= memberInfo.startDate && now <= memberInfo.expireDate) {
                memberInfo.isMember = true;
            } else {
                memberInfo.isMember = false;
            }
        }
        ModelUtils.saveMemberInfo(memberInfo);
        JSONArray bagService = new JSONArray();
        String bagServiceStr = PrefUtil.get(SPKey.MEMBER_BAG_SERVICES, "");
        try {
            JSONArray list = new JSONArray(bagServiceStr);
            int length = list.length();
            for (int index = 0; index < length; index++) {
                JSONObject json = list.getJSONObject(index);
                long startDate = json.getLong("startDate");
                long expireDate = json.getLong("expireDate");
                int flag = json.getInt("flag");
                // A service stays active only if it was active before (flag 1) and now lies within
                // its window; an inactive one is never switched back on here.
                boolean isValid = flag == 1 && now >= startDate && now <= expireDate;
                json.put("flag", (expired ? 0 : (isValid ? 1 : 0)));
                bagService.put(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Saved even when nothing parsed, so an unreadable value is replaced by "[]"; the check
        // time then becomes now, the value the next offline check compares against.
        PrefUtil.put(SPKey.MEMBER_BAG_SERVICES, bagService.toString());
        PrefUtil.put(SPKey.MEMBER_LAST_CHECK_TIME, now);
    }

    /**
     * The reply must hold "timestamp" and a "data" array; if either is missing, the JSONException
     * skips all storing, but MemberVerifyEvent(false) is still posted. An empty response returns
     * before that post.
     */
    final void parseMemberInfo(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        Log.e("mkline", "parseMemberInfo data=" + response);
        try {
            JSONObject json = new JSONObject(response);
            Long timestamp = json.getLong("timestamp");

            JSONArray bagService = new JSONArray();
            JSONArray list = json.getJSONArray("data");
            JSONArray recommendObj = json.optJSONArray("recommendService");
            String bookBagUrl = json.optString("bookbagListUrl");
            List<BagProductData> recommendList = getBagProductData(recommendObj);
            // Stored only when the list parsed fully and is non-empty; otherwise the earlier
            // SUBSCRIBE_LIST value stays.
            if (recommendList != null && recommendList.size() != 0) {
                JSONArray array = BagProductUtils.toJsonArray(recommendList);
                if (array != null) {
                    PrefUtil.put(SPKey.SUBSCRIBE_LIST, array.toString());
                    Logger.i("bookbag", "bagArray = " + array.toString());
                }
            }
            int length = list.length();
            for (int index = 0; index < length; index++) {
                JSONObject member = list.getJSONObject(index);
                String serviceType = member.getString("serviceType");
                if ("RedDiamond".equals(serviceType)) {
                    MemberInfo memberInfo = new MemberInfo();
                    memberInfo.serviceType = serviceType;
                    int flag = member.getInt("flag");
                    // For a flag other than 1, dates are zeroed, so a later offline window test 0
                    // <= now <= 0 fails for any current time.
                    if (flag == 1) {
                        memberInfo.isMember = true;
                        memberInfo.startDate = member.getLong("startDate");
                        memberInfo.expireDate = member.getLong("expireDate");
                        memberInfo.checkTime = timestamp;
                    } else {
                        memberInfo.isMember = false;
                        memberInfo.startDate = 0;
                        memberInfo.expireDate = 0;
                        memberInfo.checkTime = 0;
                    }
                    JSONObject data = new JSONObject();
                    data.put("data", member);
                    memberInfo.dataJson = data.toString();
                    ModelUtils.saveMemberInfo(memberInfo);
                } else {
                    // Other service types get the first matching recommended product and the
                    // shared book bag list URL, each only when present.
                    JSONObject bagServiceInfo = getProductByServiceType(serviceType, recommendList);
                    if (bagServiceInfo != null) member.put("subscribeProduct", bagServiceInfo);
                    if (!TextUtils.isEmpty(bookBagUrl)) member.put("bookbagListUrl", bookBagUrl);
                    bagService.put(member);
                }
            }
            Logger.i("bookbag", "bag_service = " + bagService.toString());
            PrefUtil.put(SPKey.MEMBER_BAG_SERVICES, bagService.toString());
            // The server timestamp, not the device clock, becomes the last check time.
            PrefUtil.put(SPKey.MEMBER_LAST_CHECK_TIME, timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mEventBus.post(new MemberVerifyEvent(false));
    }

    /**
     * Returns null when the array is null or any entry is not a JSON object, never a partial list.
     */
    private List<BagProductData> getBagProductData(JSONArray json) {
        List<BagProductData> resultList = null;
        if (json != null) {
            try {
                // the list is only handed out once every entry has been parsed
                List<BagProductData> parsedList = new ArrayList<BagProductData>();
                for (int index = 0; index < json.length(); index++) {
                    BagProductData bagProductData = jsonToBagProductData(json.getJSONObject(index));
                    parsedList.add(bagProductData);
                }
                resultList = parsedList;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return resultList;
    }

    /**
     * The opt getters turn missing keys into 0 for numbers and "" for strings; a null argument
     * gives null.
     */
    public BagProductData jsonToBagProductData(JSONObject json) {
        BagProductData data = null;
        if (json == null) {
            data = null;
        } else {
            data = new BagProductData();
            data.pid = json.optInt("pid");
            data.pName = json.optString("pName");
            data.pcode = json.optString("pcode");
            data.pAlias = json.optString("pAlias");
            data.price = json.optInt("price");
            data.pType = json.optInt("pType");
            data.desc = json.optString("desc");
            data.state = json.optInt("state");
            data.cny = json.optInt("cny");
            data.cDate = json.optString("cDate");
            data.discount = json.optInt("discount");
            data.period = json.optInt("period");
            data.serviceType = json.optString("serviceType");
            data.serviceLevel = json.optInt("serviceLevel");
            data.bookbagUrl = json.optString("bookbagUrl");
        }
        return data;
    }

    /**
     * Returns the service JSON of the first product whose serviceType equals the given one. It
     * returns null for a blank type, a null or empty list, no match, or a failed conversion.
     */
    private JSONObject getProductByServiceType(String serviceType, List<BagProductData> list) {
        JSONObject object = null;
        if (TextUtils.isEmpty(serviceType) || list == null || list.size() == 0) {
            return object;
        }
        try {
            for (BagProductData data : list) {
                if (serviceType.equals(data.serviceType)) {
                    object = BagProductUtils.toServiceJson(data);
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return object;
    }
}
