/*
 * WebSocket client owned by IydPushService. It logs in on open, turns each received message into a
 * push item and hands it to the handler for its show type. Each handled statusbar, alert or toast
 * item is answered with a response carrying its msgid, and is recorded with EventTracker when that
 * id is non-empty. Errors close the socket through the service, and the close callback queues a
 * reconnect ten seconds later.
 */
package cn.velvinor.push;

import android.text.TextUtils;

import com.belderix.iydcore.event.push.PushUtils;
import com.belderix.iydtools.data.IydPushItemData;
import com.belderix.iydtools.utils.EventTracker;
import com.belderix.iydtools.utils.Logger;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

class PushSocketClient extends WebSocketClient {
    final IydPushService service;

    PushSocketClient(IydPushService service, URI uri) {
        super(uri);
        this.service = service;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Logger.i("IydPush", "opened connection");

        try {
            JSONObject json = new JSONObject();
            json.put("type", "login");
            // The login goes out through the service's current client, so it is dropped if that
            // field no longer holds an open socket.
            service.sendMessage(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMessage(String message) {
        Logger.i("IydPush", "received:" + message);
        IydPushItemData data = null;
        try {
            // Messages that parse to null, or that carry any other show type, are neither handled
            // nor acknowledged.
            data = PushUtils.parsePushData(message);
            Logger.i("IydPush",
                    "received IydPushItemData data=" + data);
            if (data != null) {
                if ("statusbar".equals(data.showType)) {
                    // Each message gets a fresh PushNotification, since that class keeps per-item
                    // state in its fields.
                    PushNotification pushNotification = new PushNotification();
                    pushNotification.handleData(service.mApp, data);
                    JSONObject json = new JSONObject();
                    json.put("msgid", data.msgId);
                    json.put("msg", "SUCC");
                    json.put("type", "response");
                    Logger.i("IydPush",
                            "received  json=" + json);
                    // The response goes out on this client right after the hand-off; for a picture
                    // notification it is sent before the image has loaded.
                    send(json.toString());
                    if (!TextUtils.isEmpty(data.msgId)) {
                        EventTracker.track("client.received", data.msgId, service.TAG);
                    }
                } else if ("alert".equals(data.showType)) {
                    // Alert items go to the service's event bus, which shows them as a popup or in
                    // the reader.
                    new AlertPushHandler().dispatchPush(data, service.mEvent);
                    JSONObject json = new JSONObject();
                    json.put("msgid", data.msgId);
                    json.put("msg", "SUCC");
                    json.put("type", "response");
                    Logger.i("IydPush",
                            "received  json=" + json);
                    send(json.toString());
                    if (!TextUtils.isEmpty(data.msgId)) {
                        EventTracker.track("client.received", data.msgId, service.TAG);
                    }
                } else if ("toast".equals(data.showType)) {
                    // Toast items show only while the app is in the foreground, but they are
                    // acknowledged either way.
                    new ToastPushHandler().showToast(service.mApp, data);
                    JSONObject json = new JSONObject();
                    json.put("msgid", data.msgId);
                    json.put("msg", "SUCC");
                    json.put("type", "response");
                    Logger.i("IydPush",
                            "received  json=" + json);
                    send(json.toString());
                    if (!TextUtils.isEmpty(data.msgId)) {
                        EventTracker.track("client.received", data.msgId, service.TAG);
                    }
                }
            }
        } catch (Exception e) {
            // An exception in a handler or while building the reply skips the rest of that
            // message's steps, including the acknowledgement if it had not yet been sent.
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logger.i("IydPush",
                "Connection closed by " + (remote ? "remote peer" : "us") + ", info=" + reason);
        // A client that is no longer the service's current one is ignored. Closing an old client
        // during a rebuild therefore neither nulls nor reconnects the new one.
        if (service.socketClient != null && service.socketClient != this) {
            return; // a socket already replaced by another user's (initSocketClient)
        }
        // With the field cleared, connect() builds a fresh client from the current URL when
        // message 0 fires ten seconds later.
        service.socketClient = null;
        service.connectHandler.removeMessages(0);
        service.connectHandler.sendEmptyMessageDelayed(0, 10000);
    }

    @Override
    public void onError(Exception ex) {
        Logger.i("IydPush",
                "error:" + ex);
        // closeSocket nulls service.socketClient. Whether the close callback comes during or after
        // close, the check in onClose passes and a reconnect is queued.
        service.closeSocket();
    }
}
