/*
 * Robolectric tests for FileDownloader and LoadingDialog2, backed by a JDK HttpServer on a free
 * loopback port. setUp serves a PDF and a 404, stores the server's address as the base URL along
 * with an access token, and registers the test on the default EventBus so onDownload collects
 * every PdfDownloadEvent. The checks read events right after download returns, so they expect the
 * event to have been posted by then. tearDown unregisters the test and stops the server.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.obbetia.user.CWApplication;
import com.obbetia.user.http.CWHttp;
import com.obbetia.user.R;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules the signing and verification jobs rest on: the agreement download reports its outcome
 * as a PdfDownloadEvent, and the picture-code dialog hands the typed code back.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogsRulesTest {

    /**
     * Bytes served as the agreement; the saved file must match them byte for byte.
     */
    private static final byte[] PDF = "%PDF-1.4 agreement".getBytes(StandardCharsets.US_ASCII);

    private final Context context = ApplicationProvider.getApplicationContext();
    private final List<PdfDownloadEvent> events = new ArrayList<>();
    /**
     * accessToken header of each agreement request, in arrival order.
     */
    private final List<String> tokens = new ArrayList<>();
    private HttpServer server;

    /**
     * EventBus's default posting mode delivers on the posting thread, adding to events before post
     * returns.
     */
    @Subscribe
    public void onDownload(PdfDownloadEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/agreement.pdf", exchange -> {
            tokens.add(exchange.getRequestHeaders().getFirst("accessToken"));
            exchange.sendResponseHeaders(200, PDF.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PDF);
            }
        });
        server.createContext("/missing.pdf", exchange -> {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // Base URL and token go into the cache store before any download reads them.
        CWApplication.getCacheStore().putString(CWHttp.BASE_URL_KEY, url("/"));
        CWApplication.getCacheStore().putString("user_access_token", "token-1");
        // Registered last, once the state a download needs is in place.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * A successful download posts one event with status "true" and the saved path, which ends in
     * the title plus .pdf, holds the served bytes and was fetched with the stored token.
     */
    @Test
    public void downloadSavesThePdfWithTheTokenAndPostsItsPath() throws Exception {
        FileDownloader.getInstance(context).download(url("/agreement.pdf"), "张三设计综合服务协议");

        assertEquals(1, events.size());
        assertEquals("true", events.get(0).status);
        assertTrue(events.get(0).filePath.endsWith("张三设计综合服务协议.pdf"));
        assertArrayEquals(PDF, Files.readAllBytes(Paths.get(events.get(0).filePath)));
        assertEquals("token-1", tokens.get(0));
    }

    /**
     * A 404 still posts exactly one event, with status "false" and no path.
     */
    @Test
    public void failedDownloadPostsFalseWithoutAFile() {
        FileDownloader.getInstance(context).download(url("/missing.pdf"), "合同");

        assertEquals(1, events.size());
        assertEquals("false", events.get(0).status);
        assertNull(events.get(0).filePath);
    }

    /**
     * Confirm passes the trimmed code to the first callback and leaves the dialog open; only the
     * captcha picture calls the refresh listener.
     */
    @Test
    public void picCodeDialogHandsBackTheTypedCodeAndAsksForANewPicture() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog2 dialog = new LoadingDialog2(activity);
        List<String> codes = new ArrayList<>();
        boolean[] refreshed = {false};

        dialog.showPicCode(Bitmap.createBitmap(80, 30, Bitmap.Config.ARGB_8888), codes::add, v -> refreshed[0] = true);
        ((EditText) dialog.findViewById(R.id.own_code_input)).setText(" a7K2 ");
        dialog.findViewById(R.id.own_right).performClick();

        assertEquals(1, codes.size());
        assertEquals("a7K2", codes.get(0));
        // The caller decides when to close it.
        assertTrue(dialog.isShowing());
        assertFalse(refreshed[0]);
        dialog.findViewById(R.id.own_captcha).performClick();
        assertTrue(refreshed[0]);
    }
}
