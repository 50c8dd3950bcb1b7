/*
 * Turns a GoBookOrderEvent's JSON payload into a BookOrderPageEvent that asks for a webview
 * refresh. It pulls bookId, chapterId and uiInfo from the payload and re-packs them into a new
 * JSON string alongside fixed action fields.
 */
package com.belderix.iyd.iydaction.bookCity;

import android.content.Context;

import com.belderix.iydcore.event.bookcity.BookOrderPageEvent;
import com.belderix.iydcore.event.bookcity.GoBookOrderEvent;
import com.belderix.iydtools.app.BaseAction;

import org.json.JSONException;
import org.json.JSONObject;

public class GoBookOrderAction extends BaseAction {

    public GoBookOrderAction(Context context) {
        super(context);
    }

    public void onEventBackgroundThread(GoBookOrderEvent event) {
        String uiInfo = null;
        if (event.isValid()) {
            String bookId = null;
            String chapterId = null;
            // If the payload is not valid JSON, the exception is only logged. The event is still
            // posted, with null bookId, chapterId and uiInfo.
            try {
                JSONObject jsonObject = new JSONObject(event.data);
                bookId = jsonObject.optString("bookId");
                chapterId = jsonObject.optString("chapterId");
                jsonObject.optString("url");
                jsonObject.optString("packOrder");
                // For a missing key, optString yields an empty string, not null.
                uiInfo = jsonObject.optString("uiInfo");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            BookOrderPageEvent orderEvent = new BookOrderPageEvent();

            orderEvent.setBookId(bookId);
            orderEvent.setChapterId(chapterId);
            orderEvent.setRefreshWebview(true);

            // JSONObject.put with a null value removes the key. After a parse failure, the nulls
            // therefore leave uiInfo, bookId and chapterId out of the data string.
            JSONObject dataObject = new JSONObject();
            try {
                dataObject.put("firstPackAction", "read_book");
                dataObject.put("action", "refresh_reader");
                dataObject.put("webviewRefreshAction", true);
                dataObject.put("uiInfo", uiInfo);
                dataObject.put("bookId", bookId);
                dataObject.put("chapterId", chapterId);
            } catch (JSONException e) {
            }

            orderEvent.setData(dataObject.toString());

            mEventBus.post(orderEvent);
        }

    }

}
