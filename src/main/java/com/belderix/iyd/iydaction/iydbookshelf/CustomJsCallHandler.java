package com.belderix.iyd.iydaction.iydbookshelf;

import com.belderix.iydcore.event.search.SearchBookEvent;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iydtools.net.NetCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import okhttp3.Response;

/**
 * Takes the server's search results ({"list":[{keyword, type, url}]}) into datas, then lets the
 * action put the matching shelf books in front and answer. A failed request still answers with
 * the shelf's matches.
 */
class CustomJsCallHandler extends NetCallback {
    final GetSearchBookResultAction action;
    final SearchBookEvent event;
    final List<SearchData> datas;

    CustomJsCallHandler(GetSearchBookResultAction action, SearchBookEvent event, List<SearchData> datas) {
        this.action = action;
        this.event = event;
        this.datas = datas;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        try {
            JSONArray list = new JSONObject(body).optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                SearchData data = new SearchData();
                data.bookname = item.optString("keyword");
                data.type = item.optString("type");
                data.url = item.optString("url");
                datas.add(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        action.getShelfBooks(event, datas, event.keyword);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        action.getShelfBooks(event, datas, event.keyword);
    }
}
