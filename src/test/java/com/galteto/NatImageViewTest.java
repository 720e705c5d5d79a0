/*
 * These tests exercise NatImageView against a local HTTP server that serves a 4x4 PNG at /ad.png
 * and a 404 for every other path. setImageURL answers asynchronously: the result arrives on the
 * main looper, goes to both listeners, and a failure also shows a toast. Tests poll until a
 * drawable or a toast appears. Each test gets a fresh server, stopped in @After.
 */
package com.galteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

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
        // The 4x4 size is what okImageIsShown checks through the decoded bitmap's width.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] image = png.toByteArray();
        // Port 0 lets the system pick a free loopback port; base is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean found = exchange.getRequestURI().getPath().equals("/ad.png");
                // A length of -1 tells HttpExchange the 404 response has no body.
                exchange.sendResponseHeaders(found ? 200 : 404, found ? image.length : -1);
                OutputStream body = exchange.getResponseBody();
                if (found) {
                    body.write(image);
                }
                // Closing the body stream completes the exchange even when nothing was written.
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

    /** Hears what NatImageView hands its listeners: the bitmap, or the failure's code. */
    private static class Heard implements NatImageView.ILoadResultListener, NatImageView.BLoadResultListener {
        Bitmap bitmap, bBitmap;
        int code, bCode;

        public void onLoadSuccess(Bitmap loaded) {
            bitmap = loaded;
        }

        public void onLoadFailure(int failure) {
            code = failure;
        }

        public void onBLoadSuccess(Bitmap loaded) {
            bBitmap = loaded;
        }

        public void onBLoadFailure(int failure) {
            bCode = failure;
        }
    }

    private static Heard listen(NatImageView view) {
        Heard heard = new Heard();
        view.setLoadResultListener(heard);
        view.setBLoadResultListener(heard);
        return heard;
    }

    /** Runs the main looper until the loader thread's answer has arrived, or 5 s have passed. */
    private static void awaitAnswer(NatImageView view) throws InterruptedException {
        // Up to 100 rounds of 50 ms each give the 5 s limit; the loop stops early once a drawable
        // or any toast exists.
        for (int i = 0; i < 100 && view.getDrawable() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void okImageIsShown() throws Exception {
        NatImageView view = new NatImageView(RuntimeEnvironment.getApplication());
        Heard heard = listen(view);
        view.setImageURL(base + "/ad.png");
        awaitAnswer(view);
        assertNotNull(view.getDrawable());
        assertNull(ShadowToast.getLatestToast());
        assertEquals(4, heard.bitmap.getWidth());
        // Both listeners receive the same Bitmap instance, not two decodes.
        assertSame(heard.bitmap, heard.bBitmap);
    }

    @Test
    public void otherStatusIsAServerError() throws Exception {
        NatImageView view = new NatImageView(RuntimeEnvironment.getApplication());
        Heard heard = listen(view);
        view.setImageURL(base + "/missing.png");
        awaitAnswer(view);
        // A 404 counts as a server error, which is distinct from a network error; no drawable is
        // set.
        assertEquals("服务器发生错误", ShadowToast.getTextOfLatestToast());
        assertNull(view.getDrawable());
        assertEquals(NatImageView.SERVER_ERROR, heard.code);
        assertEquals(NatImageView.SERVER_ERROR, heard.bCode);
    }

    @Test
    public void noUrlOrNoConnectionIsANetworkError() throws Exception {
        NatImageView view = new NatImageView(RuntimeEnvironment.getApplication());
        Heard heard = listen(view);
        // A null URL fails without any network wait, so a single idle delivers the toast and both
        // codes.
        view.setImageURL(null);
        ShadowLooper.idleMainLooper();
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals(NatImageView.NETWORK_ERROR, heard.code);
        assertEquals(NatImageView.NETWORK_ERROR, heard.bCode);

        // The earlier toast is cleared, otherwise awaitAnswer would stop at once on it.
        ShadowToast.reset();
        // With the server stopped, the connection is refused, which is reported as a network error
        // like the null URL.
        server.stop(0);
        view.setImageURL(base + "/ad.png");
        awaitAnswer(view);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }
}
