package com.belderix.iyd.iydaction.bookCity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belderix.iydcore.event.book.BackWebviewUrlEvent;
import com.belderix.iydcore.webview.CustomWebviewActivity;
import com.belderix.iydtools.app.IydBaseApplication;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * The task-delivery answer opens the url it names over the web page that asked; an answer
 * without a url opens nothing. The answer comes from a local server standing in for the task
 * service (the stand-in backend knows no user on this request, so it never names a task).
 */
@RunWith(RobolectricTestRunner.class)
public class BackWebviewUrlTest {

    HttpServer server;
    volatile String answer;
    volatile int answered;

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void deliveredUrlOpensOverTheAskingPage() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mobile/r/taskDelivery", new Answer());
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        IydBaseApplication app = (IydBaseApplication) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CustomWebviewActivity.class);
        intent.putExtra("url", "http://s.main-site.example/mobile/reader/bs/task");
        CustomWebviewActivity page = Robolectric.buildActivity(CustomWebviewActivity.class, intent).setup().get();

        answer = "{\"flag\":1}";
        app.getEventBus().post(new BackWebviewUrlEvent());
        for (int i = 0; i < 1000 && answered == 0; i++) {
            Thread.sleep(10);
        }
        assertNull(nextStarted(page, 50));
        answer = "{\"url\":\"http://s.main-site.example/task/next\"}";
        app.getEventBus().post(new BackWebviewUrlEvent());
        Intent next = nextStarted(page, 1000);
        assertEquals("http://s.main-site.example/task/next", next.getStringExtra("url"));
        assertEquals("back_webview", next.getStringExtra("ref"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The next activity the page starts within about steps * 10 ms, or null. */
    private static Intent nextStarted(CustomWebviewActivity page, int steps) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < steps && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(page).getNextStartedActivity();
            if (next == null) {
                Thread.sleep(10);
            }
        }
        return next;
    }

    /** Answers the task-delivery request with the test's current answer. */
    class Answer implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] body = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
            answered++;
        }
    }
}
