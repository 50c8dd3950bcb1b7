/*
 * Static helpers for the search screen. Both new searches and history taps save the keyword and
 * URL to the history, then open CustomWebviewActivity with the URL and keyword as extras. History
 * is kept in preferences as a JSON array of one-entry maps and is pushed to a single static
 * listener after each change. Play words are fetched through PlayWordCallback, which fills the
 * shared searchDataList that getRadomIndex picks from.
 */
package com.belderix.iydcore.newsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.iydcore.R;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtil;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.Base64Util;
import com.belderix.iydtools.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search component分布调用， 用来模块化功能代码
 */
public class SearchUtils {

    /**
     * Only one listener is held. setHistoryListener replaces any earlier one, and null stops the
     * updates.
     */
    static SearchHistoryCallback historyListener = null;
    static List<SearchData> searchDataList = null;

    /**
     * 搜索关键词并打开搜索结果
     *
     * @param context 上下文
     * @param word    要搜索的标题名
     */
    public static void search(Context context, String word) {
        // A null or empty word does nothing. A whitespace-only word shows a toast, which needs the
        // context to be an IydBaseActivity.
        if (!TextUtils.isEmpty(word)) {
            String infotrack_key = word.trim();
            if (TextUtils.isEmpty(infotrack_key)) {
                ToastUtil.showShort(((IydBaseActivity) context).getApp(), context.getString(R.string.str_serarch_input));
            } else {
                // The trimmed keyword is Base64-encoded with flag 2 and then URL-encoded before it
                // is appended to the search endpoint.
                String urlString = ApiUrls.BOOKSTORE_SEARCH_URL + StringUtils.urlEncode(Base64Util.encode(infotrack_key, 2));

                saveSearchHistory(infotrack_key, urlString);
                Logger.d("xxll", "url==" + urlString);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSearch", true);
                bundle.putString("url", urlString);
                bundle.putString("searchKeyWord", infotrack_key);
                intent.putExtras(bundle);
                intent.setClass(context, CustomWebviewActivity.class);
                context.startActivity(intent);
            }
        }
    }


    /**
     * 搜索历史点击后打开搜索结果
     *
     * @param context 上下文
     * @param url     要搜索的请求地址
     * @param word    要搜索的关键词
     */
    public static void openSearchResult(Context context, String url, String word) {
        // Unlike search, this uses the URL as given and does not trim or check the word.
        saveSearchHistory(word, url);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isSearch", true);
        bundle.putString("searchKeyWord", word);
        intent.putExtras(bundle);
        intent.setClass(context, CustomWebviewActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each map becomes one JSON object, in list order. An empty list yields "[]", and a key that
     * cannot be put is skipped silently.
     */
    public static String toJson(List<Map<String, String>> list) {
        JSONArray arr = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            Iterator<Map.Entry<String, String>> iterator = list.get(i).entrySet().iterator();
            JSONObject json = new JSONObject();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                try {
                    json.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                }
            }
            arr.put(json);
        }
        return arr.toString();
    }

    /**
     * Reverses toJson. If the text stops being valid JSON partway through, the maps parsed before
     * the error are still returned, and a string that cannot be parsed at all gives an empty list.
     */
    public static List<Map<String, String>> parseJson(String json) {
        List<Map<String, String>> parsed = new ArrayList<Map<String, String>>();
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject object = arr.getJSONObject(i);
                Map<String, String> map = new HashMap<String, String>();
                JSONArray names = object.names();
                if (names != null) {
                    for (int j = 0; j < names.length(); j++) {
                        String key = names.getString(j);
                        String value = object.getString(key);
                        map.put(key, value);
                    }
                }
                parsed.add(map);
            }
        } catch (JSONException e) {
        }
        return parsed;
    }

    /**
     * Saves the keyword and its url to the search history list (at most 10 entries).
     *
     * @param word 关键字
     * @param url  请求地址
     */
    public static void saveSearchHistory(String word, String url) {
        Logger.d("xielei", "keyword==" + word);
        Logger.d("xielei", "url==" + url);
        String originData = PrefUtil.get(SPKey.SEARCH_HISTORY, "");
        Map<String, String> history = new HashMap<String, String>();
        List<Map<String, String>> string2List = null;
        if (!originData.equals("") && originData != null) {
            string2List = parseJson(originData);
        } else {
            string2List = new ArrayList<Map<String, String>>();
        }
        // Drops each stored entry whose keyword equals word, so a repeated search moves to the end
        // instead of appearing twice.
        if (string2List != null && string2List.size() > 0) {
            for (int i = 0; i < string2List.size(); i++) {
                for (String key : string2List.get(i).keySet()) {
                    if (key.equals(word)) {
                        string2List.remove(i);
                    }
                }
            }
        }
        history.put(word, url);
        if (!string2List.contains(history)) {
            string2List.add(history);
            // The oldest entry sits at index 0, so an eleventh entry pushes out the first one
            // stored.
            if (string2List.size() > 10) {
                string2List.remove(0);
            }
            Logger.d("xielei", "string2List.size()==" + string2List.size());
            String addData = SearchUtils.toJson(string2List);
            PrefUtil.put(SPKey.SEARCH_HISTORY, addData);
            // The listener receives the same list that was just saved, with the newest entry last.
            if (historyListener != null) {
                historyListener.onUpdate(string2List);
            }
            Logger.d("xxll", "updateHistory=" + historyListener);
        }
    }

    public static void setHistoryListener(SearchHistoryCallback listener) {
        historyListener = listener;
    }


    /**
     * Load special play words from net.
     *
     * @param activity IYDActivity
     */
    public static List<SearchData> loadPlayWords(IydBaseActivity activity) {
        final List<SearchData> list = new ArrayList<SearchData>();
        // The callback appends into this same list object, so the returned list gains entries only
        // once the response succeeds.
        activity.getApp().getNetManager().request(ApiUrls.KEYWORD_EXTEND_URL, activity.getThisClass(), "playword", new PlayWordCallback(activity, list));
        return list;
    }

    public static List<SearchData> getSearchDataList() {
        return searchDataList;
    }

    /**
     * Setter
     */
    public static void setSearchDataList(List<SearchData> list) {
        // Called by PlayWordCallback once parsing succeeds. The list is stored as the same shared
        // object.
        searchDataList = list;
    }


    /**
     * 从客户端缓存的list当中,得到随机Index
     */
    public static int getRadomIndex() {
        int index = -1;
        if (getSearchDataList() != null && !getSearchDataList().isEmpty()) {
            int listsize = getSearchDataList().size();
            // Example: with 7 entries, a random value of 523.4 truncates to 523, and 523 % 7 is 5;
            // the result is always below the size. Empty or unset data gives -1.
            double randomNumber = Math.random() * 1000;
            int temp = (int) randomNumber;
            index = temp % listsize;
        }
        return index;
    }


}
