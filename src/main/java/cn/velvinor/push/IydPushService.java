/*
 * Keeps a WebSocket connection to the push server alive from a background service. Each start
 * command refreshes channel data and re-arms a five-second heartbeat on mHandler. Once a user id
 * is stored, it also builds or rebuilds the socket client. The connect itself runs when
 * ConnectHandler handles message 0, which PushSocketClient also schedules ten seconds after a
 * close. socketClient, connectHandler, mRunnable and destroyed are shared with PushSocketClient
 * and HeartbeatRunnable, and onDestroy clears the heartbeat, pending connects and the socket.
 */
package cn.velvinor.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.belderix.iydtools.PrefUtil;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.app.IydBaseService;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.ChannelUtils;
import com.belderix.iydtools.utils.Logger;
import com.belderix.iydtools.utils.RequestParams;

import java.net.URI;
import java.net.URISyntaxException;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONObject;

public class IydPushService extends IydBaseService {
    String TAG = IydPushService.class.getSimpleName();

    /**
     * Any exception from startService is printed and swallowed, so a receiver calling this never
     * fails on it.
     */
    public static void start(Context context) {
        Logger.i("IydPush", "start");
        try {
            context.startService(new Intent(context, IydPushService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.i("IydPush", "onBind");
        return null;
    }

    @Override
    public void onCreate() {
        Logger.i("IydPush", "onCreate");
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i("IydPush", "onStartCommand");
        PrefUtil.getString(SPKey.USER_ID, "");
        ChannelUtils.init(getBaseContext());
        ChannelUtils.refresh();
        ChannelUtils.update(getBaseContext());
        String msg = null;
        try {
            // The heartbeat payload is {"type":"pong"}; msg stays null only if building it throws.
            JSONObject json = new JSONObject();
            json.put("type", "pong");
            msg = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both are created on the first start command and reused afterwards. The heartbeat
        // runnable keeps the message built when it was first created.
        if (connectHandler == null) {
            connectHandler = new ConnectHandler();
        }
        if (mRunnable == null) {
            mRunnable = new HeartbeatRunnable(this, msg);
        }
        Logger.i("--qqmsg", msg);
        // Removing before posting keeps a single heartbeat chain even when the service is started
        // many times.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 5000);

        // Without a stored user id the heartbeat keeps running but no socket is built, and
        // sendMessage drops each beat.
        if (TextUtils.isEmpty(PrefUtil.getString(SPKey.USER_ID, ""))) {
            return super.onStartCommand(intent, flags, startId);
        }
        try {
            initSocketClient();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Logger.i("IydPush",
                "onDestroy");
        // Set first so that any reconnect message a closing socket posts after the removals below
        // is ignored by ConnectHandler.
        destroyed = true;
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        if (connectHandler != null) {
            connectHandler.removeCallbacksAndMessages(null);
        }
        if (socketClient != null) {
            socketClient.close();
            socketClient = null;
        }
        super.onDestroy();
    }

    WebSocketClient socketClient;

    /**
     * Builds the URL from the push.socket system property, or a built-in default, plus the query
     * from RequestParams.buildQuery. The two are joined with "&" when the base already holds a
     * "?", and with "?" otherwise.
     */
    private void initSocketClient() throws URISyntaxException {
        Logger.i("IydPush",
                "initSocketClient 11111 mWebSocketClient=" + socketClient);
        if (socketClient == null) {
            Logger.i("IydPush",
                    "initSocketClient 2222 ");
            String msmsg = RequestParams.buildQuery(mApp, "");
            String socketUrl = System.getProperty("push.socket", "ws://push.example:3104");
            String url;
            if (socketUrl.contains("?")) {
                url = socketUrl + "&" + msmsg;
            } else {
                url = socketUrl + "?" + msmsg;
            }
            Logger.i("IydPush",
                    "initSocketClient url= " + url);
            URI uri = new URI(url);
            // The client is only constructed here. The connect happens when ConnectHandler handles
            // message 0, and any pending 0 is removed first so only one is queued.
            socketClient = new PushSocketClient(this, uri);
            connectHandler.removeMessages(0);
            connectHandler.sendEmptyMessage(0);
        } else {
            Logger.i("IydPush",
                    "initSocketClient mWebSocketClient != null");
            String msmsg = RequestParams.buildQuery(mApp, "");
            String socketUrl = System.getProperty("push.socket", "ws://push.example:3104");
            String url;
            if (socketUrl.contains("?")) {
                url = socketUrl + "&" + msmsg;
            } else {
                url = socketUrl + "?" + msmsg;
            }
            URI uri = new URI(url);
            // Only when the rebuilt URL differs from the current client's is the old client closed
            // and dropped. The method then recurses once into the null branch to build a new one;
            // an unchanged URL keeps the current client.
            if (!uri.equals(socketClient.getURI())) {
                Logger.i("IydPush",
                        "initSocketClient mWebSocketClient != null 111111");
                socketClient.close();
                socketClient = null;
                initSocketClient();
            }
        }
        Logger.i("IydPush",
                "initSocketClient 3333 ");
    }

    ConnectHandler connectHandler;

    /** Set at destroy, so that a socket closing afterwards schedules no reconnect. */
    boolean destroyed;

    Runnable mRunnable;

    /**
     * Runs from ConnectHandler. With no client it builds one, which queues another message 0. With
     * a client it connects if the network is up, and otherwise retries in ten seconds.
     */
    private void connect() {
        Logger.i("IydPush",
                "connect()");
        try {
            if (socketClient == null) {
                initSocketClient();
            } else {
                if (NetworkUtils.isConnected(this)) {
                    socketClient.connect();
                } else { // offline: tried again later, as after a close
                    connectHandler.removeMessages(0);
                    connectHandler.sendEmptyMessageDelayed(0, 10000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The client is nulled in finally, so later calls see no socket even when close throws.
     */
    final void closeSocket() {
        try {
            socketClient.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            socketClient = null;
        }
    }

    final void sendMessage(String msg) {
        try {
            Logger.i("IydPush",
                    "sendMsgxxxxxx start" + msg);
            // With no client, or one that is not open, the message is dropped; nothing is queued.
            if (socketClient != null && socketClient.isOpen()) {
                Logger.i("IydPush",
                        "sendMsgxxxxxx");
                socketClient.send(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in onStartCommand on the service's main thread, so its messages run there. Message
     * 0, meaning connect, is the only one acted on.
     */
    class ConnectHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (!destroyed) {
                        connect();
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }
}
