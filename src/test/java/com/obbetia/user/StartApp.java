package com.obbetia.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obbetia.stub.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command of the README, not a test of the normal run (surefire excludes it; the Maven
 * profile "start" runs it alone): starts the backend stand-in, points the gateway setting at it,
 * launches the manifest's launcher activity as the host does, lets the splash route run and prints
 * the screen that opens. With -Dstart.login=true the demo owner logs in first, as LoginActivity
 * stores a login. settle() serves the tests as well.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            if (Boolean.getBoolean("start.login")) {
                AppTestSupport.storeLogin();
            }
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            assertNotNull("no launcher activity in the manifest", launch);
            Activity screen = launch(launch);
            settle(server, 1000);
            // the splash route and whatever the opened screen starts in turn
            for (Intent next; (next = nextStarted(screen)) != null; ) {
                screen = launch(next);
                settle(server, 1000);
            }
            System.out.println(describe(screen));
        } finally {
            server.stop();
        }
    }

    /** Idles the main looper in 100 ms steps until done holds or timeoutMs of real time pass. */
    private static boolean idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app started, or null. */
    private static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Lets delays (the splash) run and the stand-in's answers arrive: idles until the stand-in has
     * received no new request for quietMs, at most 20 seconds.
     */
    public static void settle(StubServer server, long quietMs) throws InterruptedException {
        int[] seen = {-1};
        long[] since = {System.currentTimeMillis()};
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> {
            int n = server.requests().size();
            if (n != seen[0]) {
                seen[0] = n;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > quietMs;
        }, 20_000);
    }

    /** The activity, its shown fragments, its visible texts and those of shown dialogs. */
    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("screen: ").append(activity.getClass().getName()).append('\n');
        if (activity instanceof FragmentActivity) {
            List<String> names = new ArrayList<>();
            shownFragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), names);
            if (!names.isEmpty()) {
                out.append("fragments: ").append(String.join(" > ", names)).append('\n');
            }
        }
        out.append("texts:\n");
        texts(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append("dialog ").append(dialog.getClass().getSimpleName()).append(":\n");
                texts(dialog.getWindow().getDecorView(), out);
            }
        }
        return out.toString();
    }

    private static void shownFragments(List<Fragment> fragments, List<String> names) {
        for (Fragment f : fragments) {
            if (f.isVisible()) {
                names.add(f.getClass().getSimpleName());
                shownFragments(f.getChildFragmentManager().getFragments(), names);
            }
        }
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            if (!TextUtils.isEmpty(tv.getText())) {
                out.append("  ").append(tv.getText().toString().replace('\n', ' ')).append('\n');
            } else if (view instanceof EditText && !TextUtils.isEmpty(tv.getHint())) {
                out.append("  [").append(tv.getHint()).append("]\n");
            }
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // every row, as scrolling shows them one after the other
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null) {
                    StringBuilder cells = new StringBuilder();
                    texts(row.itemView, cells);
                    out.append("  row ").append(i + 1).append(": ")
                            .append(cells.toString().trim().replaceAll("\\s*\n\\s*", " | ")).append('\n');
                }
            }
            list.scrollToPosition(0);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
