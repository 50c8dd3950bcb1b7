package com.belderix.iyd.iydaction.bookCity;

import com.belderix.iydcore.event.book.BookRequestEvent;
import com.belderix.iydtools.net.NetCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Answers a China Mobile book request with the books the server recommends in its place
 * ({"books":[{bookId, bookName, bookAuthor, previewUrl}]}, the fields the recommendation page
 * shows); a failed request or answer is a failed reply without books.
 */
class RecommendBookCallback extends NetCallback {
    final CheckCMBookAction action;
    final BookRequestEvent request;

    RecommendBookCallback(CheckCMBookAction action, BookRequestEvent request) {
        this.action = action;
        this.request = request;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        List<Map<String, String>> books = null;
        try {
            JSONArray array = new JSONObject(body).getJSONArray("books");
            books = new ArrayList<Map<String, String>>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Map<String, String> book = new HashMap<String, String>();
                book.put("bookId", item.optString("bookId"));
                book.put("bookName", item.optString("bookName"));
                book.put("bookAuthor", item.optString("bookAuthor"));
                book.put("previewUrl", item.optString("previewUrl"));
                books.add(book);
            }
        } catch (Exception e) {
            books = null;
            e.printStackTrace();
        }
        action.mEventBus.post(new BookRequestEvent(request.cmBookId, request.sourceClass, books != null, books));
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        action.mEventBus.post(new BookRequestEvent(request.cmBookId, request.sourceClass, false, null));
    }
}
