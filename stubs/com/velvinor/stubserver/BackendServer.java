// Stand-in for the app's own backend hosts (API, forum comments, http billing, ping, CDN files).
package com.velvinor.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the app's own backend hosts (s/prerelease.main-site.example and the other URL
 * holders' hosts, the forum comment hosts, the http billing services, ping hosts and the CDN). The
 * app reaches it through the JVM proxy setting (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT),
 * so it receives absolute-form requests and dispatches on the path; answers come from
 * BackendState. Runs in-process (start/stop) or on its own: BackendServer [port].
 */
public class BackendServer {

    private static HttpServer server;
    /** Off the network (the phone's, see device.Device#network): every request fails unanswered. */
    public static volatile boolean unreachable;
    private static ExecutorService executor;

    /**
     * Starts a server with fresh state (billing unpaid) on 127.0.0.1; port 0 takes a free port.
     * Returns the bound port; while running, returns the running server's port.
     */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        BackendState.billingPaid = false;
        unreachable = false;
        BackendState state = new BackendState(new SeedData(SeedData.defaultDir()));
        HttpServer created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        created.createContext("/", new ExchangeHandler(state));
        executor = Executors.newCachedThreadPool(new DaemonThreadFactory());
        created.setExecutor(executor);
        created.start();
        server = created;
        return created.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("BackendServer on 127.0.0.1:" + port + " (use -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port + ")");
    }

    /** Routes one request by path to the state's answer. */
    static Reply route(BackendState s, Request r) {
        String p = r.path;
        if ("CONNECT".equals(r.method)) return Reply.text(405, "https is not served by the stand-in backend");
        if (p.equals("/1.0/mobile/r/user/register")) return s.register(r);
        if (p.equals("/mobile/reader/bs/userInfo")) return s.userInfo(r);
        if (p.equals("/mobile/reader/bs/account/getCaptcha")) return s.captcha(r);
        if (p.equals("/mobile/reader/bs/login/by/mobile")) return s.mobileLogin(r);
        if (p.equals("/mobile/reader/bs/user/login")) return s.passwordLogin(r);
        if (p.equals("/mobile/r/taskDelivery")) return s.taskDelivery(r);
        if (p.equals("/mobile/reader/bs/account/update/gender")) return s.updateGender(r);
        if (p.equals("/mobile/reader/bs/account/update/nickName") || p.equals("/mobile/reader/bs/account/update/birthday")
                || p.equals("/mobile/reader/bs/accountSetting")) return s.updateAccount(r);
        if (p.equals("/2.0/mobile/r/subscribeStatus")) return s.subscribeStatus(r);
        if (p.equals("/mobile/serverx/android/5.9") || p.equals("/2.0/mobile/r/checkMemberBookStatus")) return s.serverx(r);
        if (p.equals("/1.0/mobile/r/book/chapters")) return s.chapters(r);
        if (p.startsWith("/books/")) return s.chapterFile(r);
        if (p.equals("/mobile/r/purchase") || p.endsWith("/mobile/r/userSelectedPurchase")) return s.order(r);
        if (p.equals("/2.0/mobile/r/makeOrder")) return s.storeOrder(r);
        if (p.equals("/mobile/shopping/sp/pay/result")) return s.payResult(r);
        if (p.equals("/billing/services")) return s.billing(r);
        if (p.equals("/coupon/getusercouponlist")) return s.couponList(r);
        if (p.equals("/coupon/exchange-coupon")) return s.exchangeCoupon(r);
        if (p.equals("/mobile/r/reader/fonts")) return s.fonts(r);
        if (p.equals("/mobile/reader/bs/resource/operate/data")) return s.operateData(r);
        if (p.equals("/mobile/reader/bs/book/praiseOrCriticism")) return s.praise(r);
        if (p.equals("/mobile/reader/bs/book/recommend")) return s.recommendBooks(r);
        if (p.equals("/v2/index.php/Api/getBookinfoById")) return s.commentCount(r);
        if (p.equals("/v2/Api/get_comment_list")) return s.commentList(r);
        if (p.equals("/v2/Comment/do_AddComment")) return s.addComment(r, true);
        if (p.equals("/v2/Comment/add_comment")) return s.addComment(r, false);
        if (p.equals("/v2/Comment/SanweiCommentList")) return s.commentPage(r);
        if (p.equals("/mobile/reader/bs/search/keyword/list")) return s.searchKeywords(r);
        if (p.equals("/mobile/reader/bs/search/hot/words")) return s.hotWords(r);
        if (p.equals("/mobile/r/bl/keywordextend")) return s.keywordExtend(r);
        if (p.equals("/mobile/reader/bs/themelist")) return s.themes(r);
        if (p.equals("/1.0/mobile/r/sys/appUpdate")) return s.appUpdate(r);
        if (p.equals("/mobile/reader/notice")) return s.notices(r);
        if (p.equals("/activity/webview/birthday/attend/popup")) return s.birthdayPopup(r);
        if (p.equals("/activity/webview/birthday/attend/getpoint")) return s.birthdayPoints(r);
        if (p.equals("/mobile/reader/statistics")) return s.statistics(r);
        if (p.equals("/mobile/reader/sys/shareStatistics")) return s.shareStatistics(r);
        if (p.equals("/mobile/reader/bs/online/time")) return s.onlineTime(r);
        if (p.equals("/mobile/webview/upload/appinfo")) return s.appInfo(r);
        if (p.equals("/mobile/reader/bl/getbooklist")) return s.bookLists(r);
        if (p.equals("/mobile/reader/bl/savebooklist")) return s.saveBookList(r);
        if (p.equals("/mobile/reader/bl/editbooklistrelation")) return s.bookListRelation(r);
        if (p.equals("/mobile/r/bl/editbooklist") && "POST".equals(r.method)) return s.editBookList(r);
        if (p.equals("/mobile/reader/bl/deletebooklist")) return s.deleteBookList(r);
        if (p.equals("/mobile/reader/bs/booklist/collect")) return s.collectBookList(r);
        if (p.equals("/mobile/yingke/user/getOpenId")) return s.inkeOpenId(r);
        if (p.equals("/mobile/r/third/yingke/buy")) return s.inkeBuy(r);
        if (p.startsWith("/mobile/reader/bs/knowledge/")) return s.knowledge(r, p.substring("/mobile/reader/bs/knowledge/".length()));
        if (p.equals("/mobile/reader/bs/amusement/apps")) return s.amusementApps(r);
        if (p.equals("/mobile/reader/bs/amusement/reward")) return s.amusementReward(r);
        if (p.equals("/mobile/reader/bs/amusement/report")) return s.amusementReport(r);
        if (p.startsWith("/amusement/apk/")) return s.amusementApk(r);
        if (p.equals("/ping")) return Reply.text(200, "pong " + r.host + " " + System.currentTimeMillis());
        return s.staticFile(r);
    }

    /** One parsed request: method, host, path and the query, form, multipart or JSON parameters. */
    static final class Request {
        String method;
        String host;
        String path;
        String range;
        final Map<String, String> params = new HashMap<String, String>();

        /** The first non-empty parameter among the names. */
        String param(String... names) {
            for (String name : names) {
                String value = params.get(name);
                if (value != null && value.length() > 0) return value;
            }
            return null;
        }

        int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        /** The scheme and host the app addressed, for links in the answers. */
        String base() {
            return "http://" + host;
        }

        static Request read(HttpExchange exchange) throws IOException {
            Request r = new Request();
            r.method = exchange.getRequestMethod().toUpperCase();
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            r.host = hostHeader != null ? hostHeader : exchange.getRequestURI().getAuthority();
            r.path = exchange.getRequestURI().getPath();
            r.range = exchange.getRequestHeaders().getFirst("Range");
            parseForm(exchange.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0 && "gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
                body = readAll(new GZIPInputStream(new ByteArrayInputStream(body)));
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8);
            if (body.length == 0) {
                return r;
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, r.params);
            } else if (type.contains("json") || text.trim().startsWith("{")) {
                JsonElement json = JsonParser.parseString(text);
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                        JsonElement v = e.getValue();
                        r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else {
                parseForm(text, r.params);
            }
            return r;
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null) return;
            for (String pair : raw.split("&")) {
                if (pair.length() == 0) continue;
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** Text parts only; file parts are skipped. */
        private static void parseMultipart(byte[] body, String type, Map<String, String> into) {
            int at = type.indexOf("boundary=");
            if (at < 0) return;
            String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                int name = head.indexOf("name=\"");
                if (name < 0 || head.contains("filename=")) continue;
                String key = head.substring(name + 6, head.indexOf('"', name + 6));
                String value = part.substring(split + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                into.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** One answer: status, content type, body; files also answer byte ranges. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final boolean ranged;

        Reply(int status, String type, byte[] body, boolean ranged) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.ranged = ranged;
        }

        static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8), false);
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), false);
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), false);
        }

        static Reply file(byte[] data, String type) {
            return new Reply(200, type, data, true);
        }

        /** Sends the whole body, or for "Range: bytes=a-b" (also "a-", "-n") that part with 206; 416 past the end. */
        void send(HttpExchange exchange, Request r) throws IOException {
            int code = status;
            int start = 0;
            int end = body.length - 1;
            exchange.getResponseHeaders().set("Content-Type", type);
            if (ranged) {
                exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
                if (r.range != null && r.range.startsWith("bytes=")) {
                    String spec = r.range.substring(6).split(",")[0].trim();
                    int dash = spec.indexOf('-');
                    String from = spec.substring(0, dash).trim();
                    String to = spec.substring(dash + 1).trim();
                    if (from.length() == 0) {
                        start = Math.max(0, body.length - Integer.parseInt(to));
                    } else {
                        start = Integer.parseInt(from);
                        end = to.length() == 0 ? end : Math.min(end, Integer.parseInt(to));
                    }
                    if (start >= body.length || start > end) {
                        exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                        exchange.sendResponseHeaders(416, -1);
                        return;
                    }
                    code = 206;
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
                }
            }
            int length = end - start + 1;
            if ("HEAD".equals(r.method) || length == 0) {
                exchange.sendResponseHeaders(code, -1);
                return;
            }
            exchange.sendResponseHeaders(code, length);
            OutputStream out = exchange.getResponseBody();
            out.write(body, start, length);
            out.close();
        }
    }

    /** Reads, routes and answers each exchange; a failure answers 500 with its message. */
    static final class ExchangeHandler implements HttpHandler {
        private final BackendState state;

        ExchangeHandler(BackendState state) {
            this.state = state;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                if (unreachable) {
                    return;
                }
                Request request = Request.read(exchange);
                route(state, request).send(exchange, request);
            } catch (Exception e) {
                byte[] message = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(500, message.length);
                exchange.getResponseBody().write(message);
            } finally {
                exchange.close();
            }
        }
    }

    /** Worker threads that do not keep a test JVM alive. */
    static final class DaemonThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, "backend-stub");
            thread.setDaemon(true);
            return thread;
        }
    }
}
