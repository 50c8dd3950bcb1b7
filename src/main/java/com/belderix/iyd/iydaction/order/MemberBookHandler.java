package com.belderix.iyd.iydaction.order;

import com.belderix.iydtools.net.RequestHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Response;

/**
 * The member-book check (tag 205) of the ordered book: a member book is stored with the flagged
 * type (typeFlag). The order then asks for the book's information.
 */
class MemberBookHandler extends RequestHandler {

    final BookOrderAction.OrderOperate operate;

    MemberBookHandler(BookOrderAction.OrderOperate operate) {
        this.operate = operate;
    }

    @Override
    public void onSuccess(int statusCode, Response response, String body) {
        try {
            JSONArray data = new JSONObject(body).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                if (item.optString("resourceId").equals(operate.bookId)) {
                    operate.typeFlag = item.optBoolean("isMemberBook");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        operate.requestBookInfo();
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable throwable) {
        operate.postFailEvent(null);
    }
}
