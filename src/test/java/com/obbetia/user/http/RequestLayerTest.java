/*
 * Checks how requests built by StringHttp reach a gateway and how HttpSubscriber reacts to the
 * answers. Before each test, a JDK HttpServer is started on the loopback address and its port is
 * written into the cache store. The server's handler records each request's path and accessToken
 * header into received. It answers with whatever status and answer currently hold, so each test
 * sets those two fields first. It then asserts on received, the cache store, started activities,
 * posted events or toasts. The call helper subscribes and pumps the main looper until the
 * subscriber has finished.
 */
package com.obbetia.user.http;

import static com.obbetia.user.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.http.modelbean.ModifyBankBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.http.util.StringHttp;
import com.obbetia.user.ui.login.LoginActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import unnamed.AccountEvent;
import unnamed.ImageLoader;

/**
 * The request layer as the screens join it: a StringHttp call goes through CWHttp to the gateway
 * the cache store names, with the stored token, and HttpSubscriber turns failed answers into a
 * sign-out, an AccountEvent or a toast. A local server on 127.0.0.1 plays the gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    private HttpServer server;
    /** What the server received: "path accessToken" per request. */
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    /**
     * Volatile because the test thread writes status and answer while the server's handler thread
     * reads them; by default every request gets 200 with the success code.
     */
    private volatile int status = 200;
    private volatile String answer = "{\"code\":\"SYS000000\",\"msg\":\"操作成功\"}";

    @Before
    public void startGateway() throws IOException {
        // Port 0 lets the system pick a free port, which is read back from getAddress() when the
        // gateway setting is written; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            // A request without the header records the text "null", since string concatenation
            // turns a null header into that word; the pictures test relies on this.
            received.add(ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("accessToken"));
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The length sent is the byte count of the UTF-8 answer, not its character count,
            // because the Chinese messages take several bytes per character.
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Every test therefore starts with the gateway setting naming this server, so calls reach
        // it unless a test changes or removes the setting.
        CWApplication.getCacheStore().putString(CWHttp.BASE_URL_KEY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopGateway() {
        server.stop(0);
    }

    @Test
    public void callCarriesTheStoredTokenToTheGatewaySetting() {
        CWApplication.getCacheStore().putString("user_access_token", "token-42");

        BaseBeans<?> result = (BaseBeans<?>) call(StringHttp.getInstance().getUserInfo());

        // Exactly one request arrived, to /user/info, carrying the stored token in its header.
        assertEquals(Collections.singletonList("/user/info token-42"), received);
        assertEquals("SYS000000", result.getCode());
    }

    @Test
    public void picturesCarryTheTokenToTheGatewayAlone() {
        CWApplication.getCacheStore().putString("user_access_token", "token-42");
        String gateway = CWApplication.getCacheStore().getString(CWHttp.BASE_URL_KEY);
        ImageView view = new ImageView(ApplicationProvider.getApplicationContext());
        ImageLoader.load(view.getContext(), gateway + "files/a.png", view);
        // ImageLoader loads in the background, so the test waits until the server has recorded the
        // first picture request.
        idleUntil(() -> received.size() == 1);
        // the same address once the gateway setting names another host
        CWApplication.getCacheStore().putString(CWHttp.BASE_URL_KEY, "http://127.0.0.1:1/");
        // The address still points at the local server, but the setting now names port 1, so this
        // request comes without the token and records null.
        ImageLoader.load(view.getContext(), gateway + "files/b.png", view);
        idleUntil(() -> received.size() == 2);

        assertEquals(Arrays.asList("/files/a.png token-42", "/files/b.png null"), received);
    }

    @Test
    public void withoutGatewaySettingTheDefaultGatewayIsAsked() throws IOException {
        CWHttp.getInstance().getSellApi(); // built for the local gateway, so removing it rebuilds the client
        CWApplication.getCacheStore().remove(CWHttp.BASE_URL_KEY);
        int closedPort;
        // Opening and at once closing a socket on port 0 yields a local port nothing listens on,
        // so any connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // Every connection goes to a closed local port, so nothing leaves this machine; the
        // selector sees the address (scheme, host, port) OkHttp is about to connect to.
        List<URI> asked = Collections.synchronizedList(new ArrayList<>());
        ProxySelector saved = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                // Each connection is routed through an HTTP proxy at that closed port, so the call
                // fails right after the selector has recorded the target.
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closedPort)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            call(StringHttp.getInstance().getUserInfo());
        } finally {
            // Restored in finally so later tests get the normal selector even if the call throws.
            ProxySelector.setDefault(saved);
        }

        assertFalse(asked.isEmpty());
        // With the setting removed, the first address asked for is CWHttp.DEFAULT_BASE_URL;
        // received stays empty because the local server was never reached.
        assertEquals(URI.create(CWHttp.DEFAULT_BASE_URL), asked.get(0));
        assertTrue(received.isEmpty());
    }

    @Test
    public void sessionCodeClearsTheLoginAndOpensLogin() {
        CWApplication.getCacheStore().putString("loginFlag", "1");
        CWApplication.getCacheStore().putString("user_access_token", "token-42");
        CWApplication.getCacheStore().putString("user_phone", "13800138000");
        // A 401 with code AUT000002 is expected to clear the login flag, token and phone to empty
        // strings, set is_first_install to "true", start LoginActivity and show no toast.
        status = 401;
        answer = "{\"code\":\"AUT000002\",\"msg\":\"登录已失效，请重新登录\"}";

        call(StringHttp.getInstance().getUserInfo());

        assertEquals("", CWApplication.getCacheStore().getString("loginFlag"));
        assertEquals("", CWApplication.getCacheStore().getString("user_access_token"));
        assertEquals("", CWApplication.getCacheStore().getString("user_phone"));
        assertEquals("true", CWApplication.getCacheStore().getString("is_first_install"));
        Intent next = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bankVerifyFailurePostsItsAccountEvent() {
        // A 400 with BANK_ACCOUNT_VERIFY_FAIL is expected to post an AccountEvent with flag13 set
        // and message13 holding the server's msg, and to show no toast.
        status = 400;
        answer = "{\"code\":\"BANK_ACCOUNT_VERIFY_FAIL\",\"msg\":\"银行账户校验失败\"}";
        Receiver receiver = new Receiver();
        // Registered only around the call and unregistered in finally, so the shared default bus
        // keeps no receiver from this test.
        EventBus.getDefault().register(receiver);
        try {
            call(StringHttp.getInstance().modifyBankAccount(new ModifyBankBean()));
        } finally {
            EventBus.getDefault().unregister(receiver);
        }

        assertNotNull(receiver.event);
        assertTrue(receiver.event.flag13);
        assertEquals("银行账户校验失败", receiver.event.message13);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notFoundToastsItsTextBeforeTheBody() {
        // For 404 the toast shows the client's own text, not the msg from the body.
        status = 404;
        answer = "{\"code\":\"SYS000404\",\"msg\":\"no such path\"}";

        call(StringHttp.getInstance().getUserInfo());

        assertEquals("请求无服务", ShadowToast.getTextOfLatestToast());
    }

    /** Receives the AccountEvent that HttpSubscriber posts. */
    public static class Receiver {
        /**
         * Stays null unless an AccountEvent is posted while the receiver is registered.
         */
        AccountEvent event;

        @Subscribe
        public void onEvent(AccountEvent e) {
            event = e;
        }
    }

    /**
     * Subscribes an HttpSubscriber, as the screens do, and idles the main looper until the answer
     * has been handled there (10 s at most). Returns what onNext got, or null after an error.
     */
    private static Object call(Observable<?> request) {
        // One-element arrays let the anonymous subscriber hand back values, since locals captured
        // by it must be effectively final.
        Object[] result = new Object[1];
        boolean[] done = new boolean[1];
        request.subscribe(new HttpSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                result[0] = o;
            }

            @Override
            public void onCompleted() {
                done[0] = true;
                super.onCompleted();
            }

            // Completion and error both end the wait; after an error onNext never ran, so the
            // method returns null.
            @Override
            public void onError(Throwable e) {
                done[0] = true;
                super.onError(e);
            }
        });
        // Each pass fails the test once 10 s have passed, runs what is queued on the main looper,
        // then sleeps 10 ms so the network threads can deliver.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done[0]) {
            assertTrue("no answer within 10 s", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result[0];
    }
}
