package com.galteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class NatImageViewTest {
    private HttpServer server;
    private String base;

    @Before
    public void serve() throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] image = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean found = exchange.getRequestURI().getPath().equals("/ad.png");
                exchange.sendResponseHeaders(found ? 200 : 404, found ? image.length : -1);
                OutputStream body = exchange.getResponseBody();
                if (found) {
                    body.write(image);
                }
                body.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Runs the main looper until the loader thread's answer has arrived, or 5 s have passed. */
    private static void awaitAnswer(NatImageView view) throws InterruptedException {
        for (int i = 0; i < 100 && view.getDrawable() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void okImageIsShown() throws Exception {
        NatImageView view = new NatImageView(RuntimeEnvironment.getApplication());
        view.setImageURL(base + "/ad.png");
        awaitAnswer(view);
        assertNotNull(view.getDrawable());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void otherStatusIsAServerError() throws Exception {
        NatImageView view = new NatImageView(RuntimeEnvironment.getApplication());
        view.setImageURL(base + "/missing.png");
        awaitAnswer(view);
        assertEquals("服务器发生错误", ShadowToast.getTextOfLatestToast());
        assertNull(view.getDrawable());
    }

    @Test
    public void noUrlOrNoConnectionIsANetworkError() throws Exception {
        NatImageView view = new NatImageView(RuntimeEnvironment.getApplication());
        view.setImageURL(null);
        ShadowLooper.idleMainLooper();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        server.stop(0);
        view.setImageURL(base + "/ad.png");
        awaitAnswer(view);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }
}
