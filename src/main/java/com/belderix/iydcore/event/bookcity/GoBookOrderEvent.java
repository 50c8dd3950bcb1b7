package com.belderix.iydcore.event.bookcity;

import com.belderix.iydtools.app.BaseEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS go_bookorder: opens the order page of a book from chapterId on, for the screen named by
 * clsName; callbackName names the screen the result goes back to. data is the same as JSON
 * ("bookId", "chapterId").
 */
public class GoBookOrderEvent extends BaseEvent {
    public String bookId;
    public String chapterId;
    public String clsName;
    public String callbackName;
    public String data;

    public GoBookOrderEvent(String bookId, String chapterId, String clsName, String callbackName) {
        tag = 0;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.clsName = clsName;
        this.callbackName = callbackName;
        JSONObject json = new JSONObject();
        try {
            json.put("bookId", bookId);
            json.put("chapterId", chapterId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data = json.toString();
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }
}
