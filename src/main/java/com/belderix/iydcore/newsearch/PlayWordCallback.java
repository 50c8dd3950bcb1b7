/*
 * Handles the play-word response. It caches the raw JSON in preferences, turns each
 * "keywordextend" entry into a SearchData appended to the caller's list, and then publishes that
 * list as the shared search data in SearchUtils. Network failures are ignored.
 */
package com.belderix.iydcore.newsearch;

import android.text.TextUtils;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.NetCallback;
import com.belderix.iydtools.utils.Logger;

import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// get play words data here
final class PlayWordCallback extends NetCallback {
    final IydBaseActivity activity;
    final List list;
    PlayWordCallback(IydBaseActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onFailure(int code, String message, Throwable e) {
    }

    @Override
    public void onSuccess(int ret, Response response, String str) {
        JSONArray jsonArray;
        try {
            JSONObject jsobject = new JSONObject(str);
            //save Shared
            if (!TextUtils.isEmpty(PrefUtil.get(SPKey.SEARCH_PLAY_WORD, ""))) {
                PrefUtil.remove(activity, String.valueOf(SPKey.SEARCH_PLAY_WORD));
            }
            // The body has already parsed as a JSON object at this point, so only a parseable
            // response replaces the cached copy, even one without "keywordextend".
            PrefUtil.put(SPKey.SEARCH_PLAY_WORD, str);
            jsonArray = jsobject.getJSONArray("keywordextend");
            for (int i = 0; i < jsonArray.length(); i++) {
                SearchData sd = new SearchData();
                JSONObject jb = jsonArray.getJSONObject(i);
                sd.bookname = jb.getString("keyword");
                sd.type = jb.getString("type");
                sd.url = jb.getString("url");
                list.add(sd);
                Logger.d("xxll", "data.toString()==" + sd.toString());
            }
            // Reached only when every entry parsed. A missing key throws first, leaving the list
            // partly filled but not published.
            SearchUtils.setSearchDataList(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
