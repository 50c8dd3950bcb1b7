/*
 * Routes an alert push item to one of two destinations by posting an event on the given bus. The
 * item's extra JSON decides the route. A position of reader_bottom builds a reader event from the
 * book id, the style and the text taken from the content JSON. Any other position, including a
 * missing one, posts the whole item as a popup event.
 */
package cn.velvinor.push;

import android.text.TextUtils;

import com.belderix.iydcore.event.push.PushPopupEvent;
import com.belderix.iydcore.event.reader.ReaderPushEvent;
import com.belderix.iydtools.data.IydPushItemData;
import com.belderix.iydtools.utils.Logger;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class AlertPushHandler {
    public void dispatchPush(IydPushItemData iydPushItemData, EventBus eventBus) {
        Logger.e("--pushdata", iydPushItemData.toString());
        String style = "";
        String position = "";
        String bookId = "-1";
        if (!TextUtils.isEmpty(iydPushItemData.extra)) {
            JSONObject object = null;
            try {
                object = new JSONObject(iydPushItemData.extra);
                style = object.optString("style");
                position = object.optString("position");
                // A missing book_id yields "-1". That is also the value kept when extra is empty
                // or fails to parse.
                bookId = object.optString("book_id", "-1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // A parse failure leaves position empty, so a missing or malformed extra always falls
        // through to the popup branch.
        if (!TextUtils.isEmpty(position) && position.equals("reader_bottom")) {
            JSONObject jsonObject = null;
            String content = null;
            try {
                jsonObject = new JSONObject(iydPushItemData.content);
                // The text field depends on the message type: description for news, content for
                // text. Any other type, or content that fails to parse, leaves content null, and
                // the reader event is still posted.
                if ("news".equals(iydPushItemData.msgType)) {
                    content = jsonObject.optString("description");
                } else if ("text".equals(iydPushItemData.msgType)) {
                    content = jsonObject.optString("content");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ReaderPushEvent pushBookEvent = new ReaderPushEvent(bookId, content, style);
            eventBus.post(pushBookEvent);
        } else {
            eventBus.post(new PushPopupEvent(iydPushItemData));
        }
    }
}
