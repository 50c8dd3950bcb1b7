/*
 * Asks the server which of a set of resource ids are member books and gathers the answer into a
 * shared map. The handler runs on the main thread, joins the ids into one comma-separated
 * parameter and hands the same map and event to MemberBookCallback. parseMemberBook refills that
 * map from a response. When offline, an empty map is posted at once.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;
import android.util.Log;

import com.belderix.iydcore.event.bookcity.MemberBookCheckEvent;
import com.belderix.iydtools.app.BaseAction;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IsMemberBookAction extends BaseAction {

    public IsMemberBookAction(Context context) {
        super(context);
    }

    public void onEventMainThread(MemberBookCheckEvent memberEvent) {
        if (memberEvent.isValid()) {

            final Map<String, Boolean> membersBooks = new HashMap<String, Boolean>();
            final String[] resourceIds = memberEvent.resourceIds;
            // A null or empty id list returns without posting any reply.
            if (resourceIds == null || resourceIds.length == 0) return;
            final int length = resourceIds.length;
            String resources = "";
            // Commas go only between ids, so {"a","b","c"} becomes "a,b,c".
            for (int i = 0; i < length; i++) {
                String s = resourceIds[i];
                if (i < length - 1)
                    s = s + ",";
                resources += s;
            }

            Map<String, String> params = new HashMap<String, String>();
            params.put("tag", "205");
            params.put("resourceIds", resources);

            if (NetworkUtils.isNetworkAvailable(mIydApp))
                mIydApp.getNetManager().request(ApiUrls.URL, MemberBookCheckEvent.class, "TAG_CHECK_MEMBER_BOOK", params, new MemberBookCallback(this, membersBooks, memberEvent));
            else {
                membersBooks.clear();
                mEventBus.post(new MemberBookCheckEvent(membersBooks, memberEvent.extra));
            }

        }
    }

    final void parseMemberBook(String result, final Map<String, Boolean> membersBooks) {

        Log.e("MemberBook", "////" + result);

        try {
            // Clearing first means each parse replaces the previous result. If parsing fails
            // partway, the map keeps only the entries read before the failure.
            membersBooks.clear();
            final JSONObject jsonObject = new JSONObject(result);
            final JSONArray jsonArray = jsonObject.getJSONArray("data");
            if (jsonArray == null || jsonArray.length() == 0) return;
            final int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                if (jsonObject1 == null)
                    continue;
                final String resourceId = jsonObject1.getString("resourceId");
                // getString and getBoolean throw on a missing or mistyped field, which ends the
                // loop there through the catch.
                final boolean isBag = jsonObject1.getBoolean("isMemberBook");
                membersBooks.put(resourceId, isBag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
