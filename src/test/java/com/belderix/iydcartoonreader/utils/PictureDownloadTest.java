package com.belderix.iydcartoonreader.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;

/**
 * A comic page's picture fetched by the page and by the chapter's prefetch at the same time.
 */
public class PictureDownloadTest {

    @Test
    public void aPictureFetchedTwiceAtOnceIsStoredWhole() throws Exception {
        byte[] picture = new byte[64 * 1024];
        for (int i = 0; i < picture.length; i++) {
            picture[i] = (byte) i;
        }
        // Both answers send half the picture, wait for each other, then the rest.
        CyclicBarrier halfway = new CyclicBarrier(2);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newFixedThreadPool(2));
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture, 0, picture.length / 2);
                out.flush();
                halfway.await();
                Thread.sleep(200);
                out.write(picture, picture.length / 2, picture.length / 2);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        server.start();
        try {
            File file = new File(Files.createTempDirectory("pics").toFile(), "1-1.png");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/1-1.png";
            ExecutorService loaders = Executors.newFixedThreadPool(2);
            Future<Boolean> page = loaders.submit(() -> CartoonReaderUtils.downloadPicture(url, file));
            Future<Boolean> prefetch = loaders.submit(() -> CartoonReaderUtils.downloadPicture(url, file));
            assertTrue(page.get());
            assertTrue(prefetch.get());
            assertArrayEquals(picture, Files.readAllBytes(file.toPath()));
        } finally {
            server.stop(0);
        }
    }
}
