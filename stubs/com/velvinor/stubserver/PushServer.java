// Stand-in for the app's own push socket server (ws://push.example:3104, cn.velvinor.push).
package com.velvinor.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * Stand-in for the app's push socket server: a WebSocket server on 127.0.0.1. A client connects
 * with the common query (user_id=...), sends {"type":"login"}, a {"type":"pong"} heartbeat (answered
 * with {"type":"pong"}) and {"msgid","msg":"SUCC","type":"response"} for each message it got. Messages
 * (the seed's stubs/seed/push.txt, then what push() is given) wait until acknowledged: each login
 * gets all unacknowledged ones, so a client that reconnects gets what it missed. The app is pointed
 * here with the system property push.socket=ws://127.0.0.1:PORT (printed by main).
 */
public class PushServer {

    private static Endpoint server;

    /**
     * Starts a server on 127.0.0.1 with the seed's messages pending; port 0 takes a free port.
     * Returns the bound port; while running, returns the running server's port.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getPort();
        }
        Endpoint created = new Endpoint(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        for (String[] row : SeedData.readTable(new File(SeedData.defaultDir(), "push.txt"))) {
            created.pending.put(row[0], message(row[0], row[1], row[2], row[3], row.length > 4 ? row[4] : "", row.length > 5 ? row[5] : "default"));
        }
        created.start();
        try {
            created.started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        server = created;
        return created.getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("PushServer on 127.0.0.1:" + port + " (use -Dpush.socket=ws://127.0.0.1:" + port + ")");
    }

    /**
     * Sends a message to the logged-in clients and keeps it until one acknowledges it. content and
     * extra are JSON text (extra may be ""); showType is statusbar, alert or toast; msgType news or text.
     */
    public static void push(String msgId, String showType, String msgType, String content, String extra) {
        String message = message(msgId, showType, msgType, content, extra, "default");
        synchronized (server) {
            server.pending.put(msgId, message);
            for (WebSocket conn : server.loggedIn) {
                conn.send(message);
            }
        }
    }

    /** The user ids of the logins so far, one per login. */
    public static List<String> logins() {
        synchronized (server) {
            return new ArrayList<String>(server.logins);
        }
    }

    /** The msgids the clients acknowledged, in order. */
    public static List<String> acknowledged() {
        synchronized (server) {
            return new ArrayList<String>(server.acknowledged);
        }
    }

    /** How many heartbeats the clients sent. */
    public static int pongs() {
        synchronized (server) {
            return server.pongs;
        }
    }

    /** Drops the logged-in connections (as a server restart would); the clients are to reconnect. */
    public static void dropConnections() {
        for (WebSocket conn : server.getConnections()) {
            conn.close();
        }
    }

    static String message(String msgId, String showType, String msgType, String content, String extra, String channel) {
        JsonObject json = new JsonObject();
        json.addProperty("msgid", msgId);
        json.addProperty("show_type", showType);
        json.addProperty("msg_type", msgType);
        json.addProperty("content", content);
        json.addProperty("extra", extra);
        json.addProperty("channel", channel);
        return json.toString();
    }

    /**
     * The WebSocket end: logins, heartbeats, acknowledgements and the messages waiting for them.
     */
    static final class Endpoint extends WebSocketServer {

        private final CountDownLatch started = new CountDownLatch(1);
        /** Messages not yet acknowledged, by msgid, in the order they came. */
        private final Map<String, String> pending = new LinkedHashMap<String, String>();
        private final List<WebSocket> loggedIn = new ArrayList<WebSocket>();
        private final List<String> logins = new ArrayList<String>();
        private final List<String> acknowledged = new ArrayList<String>();
        private int pongs;

        Endpoint(InetSocketAddress address) {
            super(address);
            setReuseAddr(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.setAttachment(userOf(handshake.getResourceDescriptor()));
        }

        @Override
        public synchronized void onMessage(WebSocket conn, String text) {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            String type = json.has("type") ? json.get("type").getAsString() : "";
            if ("login".equals(type)) {
                loggedIn.add(conn);
                logins.add((String) conn.getAttachment());
                JsonObject reply = new JsonObject();
                reply.addProperty("type", "login");
                reply.addProperty("msg", "SUCC");
                conn.send(reply.toString());
                for (String message : pending.values()) {
                    conn.send(message);
                }
            } else if ("pong".equals(type)) {
                pongs++;
                JsonObject reply = new JsonObject();
                reply.addProperty("type", "pong");
                conn.send(reply.toString());
            } else if ("response".equals(type) && json.has("msgid")) {
                String msgId = json.get("msgid").getAsString();
                if (pending.remove(msgId) != null) {
                    acknowledged.add(msgId);
                }
            }
        }

        @Override
        public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
            loggedIn.remove(conn);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        /** The user_id query parameter of the path the client connected to ("" without one). */
        private static String userOf(String path) {
            String query = URI.create(path).getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    if (pair.startsWith("user_id=")) {
                        return pair.substring("user_id=".length());
                    }
                }
            }
            return "";
        }
    }
}
