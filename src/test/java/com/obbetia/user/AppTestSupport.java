package com.obbetia.user;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
        return behindGateway(StubServer.start());
    }

    /** The same with the seed data in dataDir (e.g. a changed copy of stubs/server/data). */
    public static StubServer startServer(java.nio.file.Path dataDir) {
        return behindGateway(StubServer.start(dataDir));
    }

    private static StubServer behindGateway(StubServer server) {
        resetClickGuards();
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

    /**
     * Answers the photo picker that the screen has just opened (PhotoPicker's chooser dialog): takes
     * "从相册选择" and lets the system album return a small JPEG as a content:// picture.
     */
    public static void pickPicture(android.app.Activity screen) throws java.io.IOException {
        java.io.File picture = new java.io.File(screen.getCacheDir(), "album_" + System.nanoTime() + ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB),
                "jpg", picture);
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // PictureSelector ignores a tap within 600 ms of its last one (a static double-tap guard
        // that outlives the test, while the clock starts again)
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        android.content.Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        android.net.Uri uri = android.net.Uri.parse("content://media/external/images/media/" + System.nanoTime());
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(picture);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(screen).receiveResult(album, android.app.Activity.RESULT_OK, new android.content.Intent().setData(uri));
    }

    /**
     * Re-enables ButterKnife's click debounce: it re-enables itself through a message on the main
     * looper, which is lost when a test ends right after a click, and then ignores every later click.
     */
    public static void resetClickGuards() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** Lays a view out at 1080 × 40000 px, tall enough that a list binds all its rows. */
    public static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 40000);
        return view;
    }

    /** The first TextView under view that shows exactly text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
