package com.obbetia.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.stub.StubServer;
import com.obbetia.user.http.CWHttp;
import com.obbetia.user.http.modelbean.RegistBean;
import com.obbetia.user.http.util.StringHttp;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import rx.Subscriber;
import unnamed.CryptoKeys;
import unnamed.PhoneUtil;

/**
 * What the job tests share: the backend stand-in behind the app's gateway setting, a login stored the way
 * LoginActivity stores it, and waiting on the main looper for answers that arrive on OkHttp's threads.
 */
public final class AppTestSupport {

    public static final String DEMO_PHONE = "13800138000";
    public static final String DEMO_PASSWORD = "Demo1234";

    private AppTestSupport() {
    }

    /** Starts the backend stand-in and points the app's gateway setting at it. */
    public static StubServer startServer() {
        StubServer server = StubServer.start();
        CWApplication.getCacheStore().putString(CWHttp.BASE_URL_KEY, server.baseUrl());
        return server;
    }

    /** The same with the seed data in dataDir (e.g. a changed copy of stubs/server/data). */
    public static StubServer startServer(java.nio.file.Path dataDir) {
        StubServer server = StubServer.start(dataDir);
        CWApplication.getCacheStore().putString(CWHttp.BASE_URL_KEY, server.baseUrl());
        return server;
    }

    /** Logs the demo owner in through StringHttp and stores the session keys as LoginActivity does. */
    public static void storeLogin() throws Exception {
        storeLogin(DEMO_PHONE, DEMO_PASSWORD);
    }

    public static void storeLogin(String phone, String password) throws Exception {
        String signature = PhoneUtil.encrypt(ApplicationProvider.getApplicationContext(), password, CryptoKeys.ALTERNATE_KEY);
        AtomicReference<BaseBeans<RegistBean.DataBean>> answer = new AtomicReference<>();
        StringHttp.getInstance().toLogin(1, phone, signature).subscribe(new Subscriber<BaseBeans<RegistBean.DataBean>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError("login failed", e);
            }

            @Override
            public void onNext(BaseBeans<RegistBean.DataBean> beans) {
                answer.set(beans);
            }
        });
        idleUntil(() -> answer.get() != null);
        CWApplication.getCacheStore().putString("loginFlag", "true");
        CWApplication.getCacheStore().putString("user_phone", phone);
        CWApplication.getCacheStore().putString("user_access_token", answer.get().data.accessToken);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
