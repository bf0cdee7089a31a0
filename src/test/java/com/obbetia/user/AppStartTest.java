/*
 * Tests a cold start with a stored login, using Robolectric and a stub server that is started
 * before and stopped after each test. The splash screen's clock is advanced until it starts
 * MainActivity. That activity is built from the captured intent, and the test waits until the home
 * tab's list fragment holds three stations. It then lays the list out and reads the shown names in
 * order.
 */
package com.obbetia.user;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obbetia.stub.StubServer;
import com.obbetia.user.ui.FlashActivity;
import com.obbetia.user.ui.MainActivity;
import com.obbetia.user.ui.fragment.navigation.PowerListFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start with a stored login: FlashActivity opens MainActivity after its delay, and its home tab
 * shows the owner's stations from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private StubServer server;

    @Before
    public void setUp() {
        // startServer also writes the server's URL into the app's gateway setting, so every
        // request in the test reaches it.
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withStoredLoginTheSplashOpensMainShowingTheOwnersStations() throws Exception {
        AppTestSupport.storeLogin();
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
        // Advances the main looper's fake clock by 1500 ms and runs the messages due by then.
        // Those must include the splash's start of the next screen, or getNextStartedActivity
        // returns null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(flash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so MainActivity gets exactly the extras the splash
        // passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The station list arrives asynchronously. This polls the looper until the adapter holds 3
        // items, failing after ten seconds.
        AppTestSupport.idleUntil(() -> {
            Fragment child = main.homeFragment.getChildFragmentManager().findFragmentById(R.id.fl_home_content);
            return child instanceof PowerListFragment && ((PowerListFragment) child).adapter.getItemCount() == 3;
        });
        RecyclerView list = ((PowerListFragment) main.homeFragment.getChildFragmentManager()
                .findFragmentById(R.id.fl_home_content)).recyclerView;
        // A RecyclerView only creates row views after measure and layout. 4000 px of height leaves
        // room for all three rows to become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // Expects exactly these three names, top to bottom.
        assertEquals(Arrays.asList("龙坞村12号", "奉口村8号", "长埭村3号"), names);
    }
}
