package com.belderix.iydtools.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belderix.iydtools.app.DownloadManager;
import com.belderix.iydtools.app.IydBaseApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/** The app's HTTP manager against a local server: form post, get with a query, a resumed download, a failure, a cancel. */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    static final byte[] FILE = "0123456789abcdefghij".getBytes();

    HttpServer server;
    String base;
    String lastRange;
    final CountDownLatch letGo = new CountDownLatch(1);
    DownloadManager manager;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", new EchoHandler());
        server.createContext("/file", new FileHandler());
        server.createContext("/hold", exchange -> {
            try {
                letGo.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // answered at once
            }
            new EchoHandler().handle(exchange);
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        manager = ((IydBaseApplication) RuntimeEnvironment.getApplication()).getHttpClient();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void formPostSendsTheParameters() throws Exception {
        TextResult result = new TextResult();
        manager.post(base + "/echo", HttpLayerTest.class, "post", params("a", "1"), result);
        await(result.done);
        assertEquals(200, result.code);
        assertEquals("POST  a=1", result.body);
    }

    @Test
    public void getSendsTheParametersAsQuery() throws Exception {
        TextResult result = new TextResult();
        manager.get(base + "/echo", HttpLayerTest.class, "get", params("k", "v"), result);
        await(result.done);
        assertEquals("GET k=v ", result.body);
        assertTrue(!manager.isDownloading("get"));
    }

    @Test
    public void downloadResumesFromTheCacheFile() throws Exception {
        FileResult result = resumedDownload("/file", "book.txt");
        assertEquals(206, result.code);
        assertTrue(!new File(RuntimeEnvironment.getApplication().getCacheDir(), "book.txt.iydCache").exists());
    }

    /** A server or CDN that ignores the Range answers 200 with the whole file, which the download starts over. */
    @Test
    public void aDownloadAnsweredWholeToItsRangeCountsItsProgressFromTheStart() throws Exception {
        server.createContext("/whole", exchange -> {
            lastRange = exchange.getRequestHeaders().getFirst("Range");
            exchange.sendResponseHeaders(200, FILE.length);
            OutputStream out = exchange.getResponseBody();
            out.write(FILE);
            out.close();
        });
        FileResult result = resumedDownload("/whole", "whole.txt");
        assertEquals(FILE.length + "/" + FILE.length, result.progress);
    }

    @Test
    public void httpErrorReachesOnFailure() throws Exception {
        TextResult result = new TextResult();
        manager.get(base + "/missing", HttpLayerTest.class, "missing", null, result);
        await(result.done);
        assertEquals(404, result.code);
        assertEquals("下载失败(404)", result.body);
    }

    /** The reader cancels a book's chapter download and at once orders another under the book's tag. */
    @Test
    public void cancelFreesTheTagAtOnceAndTheNextRequestKeepsIt() throws Exception {
        TextResult cancelled = new TextResult();
        manager.get(base + "/hold", HttpLayerTest.class, "book", null, cancelled);
        manager.cancel("book");
        assertTrue(!manager.isDownloading("book"));
        TextResult next = new TextResult();
        manager.get(base + "/hold", HttpLayerTest.class, "book", null, next);
        // the cancelled request's end, reported on the main thread, leaves the next one known
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(manager.isDownloading("book"));
        letGo.countDown();
        await(next.done);
        assertEquals(200, next.code);
        assertTrue(!manager.isDownloading("book"));
        // a cancel is no failure: nothing is reported to the cancelled request
        assertEquals(1, cancelled.done.getCount());
    }

    /** The reader's menu asks for the book's comment count under the tag of the book's download. */
    @Test
    public void aRequestUnderADownloadsTagLeavesTheDownloadKnown() throws Exception {
        FileResult download = new FileResult(new File(RuntimeEnvironment.getApplication().getCacheDir(), "held.txt").getAbsolutePath());
        manager.download(base + "/hold", HttpLayerTest.class, "book", download);
        TextResult count = new TextResult();
        manager.get(base + "/echo", HttpLayerTest.class, "book", null, count);
        await(count.done);
        assertTrue(manager.isDownloading("book"));
        letGo.countDown();
        await(download.done);
        assertTrue(!manager.isDownloading("book"));
    }

    void await(CountDownLatch done) throws InterruptedException {
        for (int i = 0; i < 1000 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(10, TimeUnit.MILLISECONDS);
        }
        assertEquals("no answer", 0, done.getCount());
    }

    static Map<String, String> params(String key, String value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put(key, value);
        return params;
    }

    /** Downloads path to name with the file's first 8 bytes already in its cache file; the file comes whole. */
    private FileResult resumedDownload(String path, String name) throws Exception {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream cache = new FileOutputStream(target.getAbsolutePath() + ".iydCache");
        cache.write(FILE, 0, 8);
        cache.close();
        FileResult result = new FileResult(target.getAbsolutePath());
        manager.download(base + path, HttpLayerTest.class, name, result);
        await(result.done);
        assertEquals("bytes=8-", lastRange);
        assertArrayEquals(FILE, Files.readAllBytes(target.toPath()));
        return result;
    }

    static class TextResult extends NetCallback {
        final CountDownLatch done = new CountDownLatch(1);
        int code;
        String body;

        @Override
        public void onSuccess(int statusCode, Response response, String body) {
            this.code = statusCode;
            this.body = body;
            done.countDown();
        }

        @Override
        public void onFailure(int statusCode, String message, Throwable throwable) {
            this.code = statusCode;
            this.body = message;
            done.countDown();
        }
    }

    static class FileResult extends DownloadCallback {
        final CountDownLatch done = new CountDownLatch(1);
        int code;
        String progress;

        FileResult(String path) {
            super(path, true, "book");
        }

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
            progress = bytesWritten + "/" + totalSize;
        }

        @Override
        public void onSuccess(int statusCode, Response response, File file) {
            this.code = statusCode;
            done.countDown();
        }

        @Override
        public void onFailure(int statusCode, String message, Throwable throwable) {
            this.code = statusCode;
            done.countDown();
        }
    }

    /** Answers "METHOD query body". */
    static class EchoHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            String query = exchange.getRequestURI().getRawQuery();
            byte[] answer = (exchange.getRequestMethod() + " " + (query == null ? "" : query) + " " + body).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
        }
    }

    /** Serves FILE, from the start of a "bytes=N-" range when one is asked for. */
    class FileHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            lastRange = exchange.getRequestHeaders().getFirst("Range");
            int from = lastRange == null ? 0 : Integer.parseInt(lastRange.substring(6, lastRange.length() - 1));
            if (from > 0) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (FILE.length - 1) + "/" + FILE.length);
            }
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, FILE.length - from);
            OutputStream out = exchange.getResponseBody();
            out.write(FILE, from, FILE.length - from);
            out.close();
        }
    }
}
