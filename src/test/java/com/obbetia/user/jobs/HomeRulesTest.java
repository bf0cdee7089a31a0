/*
 * Runs the home-tab, message-tab and me-tab rules against a private copy of the seed data, so each
 * owner reaches the screens in one known state. setUp copies the seed files into a temporary
 * folder and rewrites four of them through edit and copy. It then starts StubServer on that folder
 * and stores the server's URL where the app's HTTP layer reads its base URL. Each test logs in
 * with storeLogin, builds MainActivity with Robolectric and polls with idleUntil until the
 * server's answers reach the UI. It then checks the chosen fragment, the started intents and the
 * requests the server recorded.
 */
package com.obbetia.user.jobs;

import static com.obbetia.user.AppTestSupport.idleUntil;
import static com.obbetia.user.AppTestSupport.storeLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbetia.stub.StubServer;
import com.obbetia.user.AppTestSupport;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.CWHttp;
import com.obbetia.user.ui.my.bean.MyAccountOrderBean;
import com.obbetia.user.ui.MainActivity;
import com.obbetia.user.ui.fragment.navigation.MessageChildFragment;
import com.obbetia.user.ui.fragment.navigation.PowerApplyFragment;
import com.obbetia.user.ui.fragment.navigation.PowerListFragment;
import com.obbetia.user.ui.fragment.navigation.PowerStationFragment;
import com.obbetia.user.ui.fragment.navigation.PowerStationInstallFragment;
import com.obbetia.user.ui.login.LoginActivity;
import com.obbetia.user.ui.order.OrderCloseActivity;
import com.obbetia.user.ui.power.AllPowerDescActivity;
import com.obbetia.user.ui.project_company.UserInfoActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules the home jobs rest on, against a copy of the seed data rearranged so that each owner is
 * in one state: the demo owner with two stations of exactly 10000 kWh, 13900139000 with one station
 * being installed, 13700137001 with one built station filed by the owner (filing method 1),
 * 13700137002 with a closed one and twelve station messages, 13700137003 with nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * Shared by the three accounts setUp adds; the demo owner logs in with its own password in the
     * tests that use it.
     */
    private static final String PASSWORD = "Test1234";

    /**
     * JUnit creates a fresh directory before each test and deletes it afterwards, so the edits
     * below never reach stubs/server/data itself.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Started at the end of setUp and stopped in tearDown; tests read its per-path request log to
     * know when an answer has arrived.
     */
    private StubServer server;

    @Before
    public void setUp() throws IOException {
        Path data = folder.getRoot().toPath();
        // The relative path resolves against the working directory, so the tests need to run where
        // stubs/server/data exists; only its top-level entries are copied, one file each.
        for (File f : new File("stubs/server/data").listFiles()) {
            Files.copy(f.toPath(), data.resolve(f.getName()));
        }
        edit(data, "accounts.json", accounts -> {
            // Adds three accounts; for example, i=1 gives id U1003, phone 13700137001 and name
            // 业主1, while i=3 gives U1005 and 13700137003, the owner left with no station.
            for (int i = 1; i <= 3; i++) {
                JsonObject a = new JsonObject();
                a.addProperty("id", "U100" + (2 + i));
                a.addProperty("phone", "1370013700" + i);
                a.addProperty("password", PASSWORD);
                a.addProperty("name", "业主" + i);
                accounts.getAsJsonArray().add(a);
            }
        });
        edit(data, "stations.json", stations -> {
            JsonArray list = stations.getAsJsonArray();
            JsonObject first = list.get(0).getAsJsonObject();
            JsonObject second = list.get(1).getAsJsonObject();
            // 3813.2 + 1186.8 and 3266.4 + 1733.6: 5000 kWh each
            first.addProperty("previousTotal", 3813.2);
            second.addProperty("previousTotal", 3266.4);
            // Hands the third seed station to U1002; together with the order moved below, this is
            // the owner the first test expects to land on the installation child with ORD1003.
            list.get(2).getAsJsonObject().addProperty("owner", "U1002");
            // A copy of the first station under a new id and order guid, owned by U1003
            // (13700137001): the built station whose order is marked as filed by the owner below.
            list.add(copy(first, "PS7301", "ORD7301", "U1003"));
            // Status 2 on this copy of the second station, owned by U1004 (13700137002), is what
            // the first test expects to send MainActivity to OrderCloseActivity instead of a home
            // child.
            JsonObject closed = copy(second, "PS7401", "ORD7401", "U1004");
            closed.addProperty("status", 2);
            list.add(closed);
        });
        edit(data, "orders.json", file -> {
            // Unlike the other files, orders.json is an object, so the array sits under its
            // "orders" key.
            JsonArray orders = file.getAsJsonObject().getAsJsonArray("orders");
            orders.get(2).getAsJsonObject().addProperty("owner", "U1002");
            // A null id keeps the copied order's id, so only guid and owner differ; filingMethod 1
            // is what makes the me tab's order entry open account opening for U1003.
            JsonObject selfFiled = copy(orders.get(0).getAsJsonObject(), null, "ORD7301", "U1003");
            selfFiled.addProperty("filingMethod", 1);
            orders.add(selfFiled);
            // The order for the closed station PS7401; it keeps the second order's fields apart
            // from guid and owner.
            orders.add(copy(orders.get(1).getAsJsonObject(), null, "ORD7401", "U1004"));
        });
        edit(data, "messages.json", messages -> {
            // Twelve type-1 messages for U1004, so at ten per page the first request returns 10
            // and the second returns the remaining 2; %02d pads i to two digits (3 becomes 03).
            for (int i = 1; i <= 12; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("id", 100 + i);
                m.addProperty("owner", "U1004");
                m.addProperty("msgType", 1);
                m.addProperty("status", 2);
                m.addProperty("createTime", String.format("2026-12-%02d 09:00:00", i));
                m.addProperty("title", "电站日报" + i);
                m.addProperty("message", "发电正常");
                messages.getAsJsonArray().add(m);
            }
        });
        AppTestSupport.resetClickGuards();
        // The data files are all rewritten before the server is given the folder.
        server = StubServer.start(data);
        // The port is only known once the server has started, so the base URL is written after
        // start; the app's later requests then go to this server.
        CWApplication.getCacheStore().putString(CWHttp.BASE_URL_KEY, server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeTabPicksTheChildForTheOwnersState() throws Exception {
        // Passing null clears loginFlag instead of storing a login.
        Fragment loggedOut = homeChild(null);
        assertTrue(loggedOut instanceof PowerApplyFragment);
        // applying while logged out: the prompt leads to the login screen
        loggedOut.getView().findViewById(R.id.ll_apply).performClick();
        // The login prompt is the latest dialog; its button is found by its label in the dialog's
        // decor view.
        AppTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "登录").performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(loggedOut.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // Drains the main looper's pending tasks from the logged-out activity before the next
        // helper call stores a login.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(homeChild("13700137003") instanceof PowerApplyFragment);
        assertTrue(homeChild("13900139000") instanceof PowerStationInstallFragment);
        // The installation child stores the owner's order guid under order_guid, the same key the
        // install screen's fragment is given in InstallJobsTest.
        assertEquals("ORD1003", CWApplication.getCacheStore().getString("order_guid"));

        Fragment built = homeChild("13700137001");
        assertTrue(built instanceof PowerStationFragment);
        assertEquals("PS7301", CWApplication.getCacheStore().getString("power_id"));
        PowerStationFragment station = (PowerStationFragment) built;
        // tvRunTime is filled from the station's detail answer, so waiting on it means the order
        // number and today's figure below come from the server, not the layout.
        idleUntil(() -> station.tvRunTime.getText().length() > 0);
        assertEquals("订单编号：ORD7301", station.tv_order_num.getText().toString());
        assertEquals("21.7", station.tvTodayDian.getText().toString());
        station.getView().findViewById(R.id.tv_power_desc).performClick();
        assertEquals(AllPowerDescActivity.class.getName(),
                shadowOf(station.getActivity()).getNextStartedActivity().getComponent().getClassName());

        storeLogin("13700137002", PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The closed station makes MainActivity start another screen instead of choosing a home
        // child, so the wait is on the next started activity.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent close = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderCloseActivity.class.getName(), close.getComponent().getClassName());
        assertEquals("ORD7401", close.getStringExtra("orderGuid"));
        assertNull(HomeJobsTest.homeChild(main));
    }

    @Test
    public void aTotalOfExactlyTenThousandIsShownUnscaled() throws Exception {
        storeLogin("13800138000", "Demo1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two stations at 5000 kWh each total exactly 10000; the wait covers both the list child
        // appearing and its money figure being filled.
        idleUntil(() -> HomeJobsTest.homeChild(main) instanceof PowerListFragment
                && ((PowerListFragment) HomeJobsTest.homeChild(main)).tv_money_power.getText().length() > 0);
        PowerListFragment list = (PowerListFragment) HomeJobsTest.homeChild(main);
        assertEquals("10000.0", list.tv_month_power.getText().toString());
        assertEquals("4200.0", list.tv_money_power.getText().toString());
    }

    @Test
    public void messagesComeTenAPageAndAnEmptyTypeShowsTheEmptyPage() throws Exception {
        storeLogin("13700137002", PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_message_view).performClick();
        // One message/list request per type; type 1 shows the first 10 of its 12 messages, and
        // type 2 only needs to exist.
        idleUntil(() -> page(main, 1) != null && page(main, 1).adapter.getItemCount() == 10 && page(main, 2) != null
                && server.requests("message/list").size() >= 2);
        MessageChildFragment station = page(main, 1);
        MessageChildFragment system = page(main, 2);
        // Type 2 has no messages, so the load layout's first child switches from the refresh list
        // to the empty page, which holds no smart_refresh.
        idleUntil(() -> system.loadService.getLoadLayout().getChildAt(0).findViewById(R.id.smart_refresh) == null);

        // more pages: loading more is on, and page 2 is appended; then it is off
        assertTrue(station.smartRefresh.autoLoadMore());
        // autoLoadMore only starts the load; two seconds of looper time let it fire the request,
        // whose answer brings the count to 10 + 2 = 12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> station.adapter.getItemCount() == 12);
        // The newest message/list request carries pageNum 2, proving the 12 came from an appended
        // second page and not a reload.
        assertTrue(server.requests("message/list").get(server.requests("message/list").size() - 1).body.contains("\"pageNum\":2"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Page 2 held only 2 of a possible 10, so loading more is switched off and a further
        // autoLoadMore call returns false.
        assertFalse(station.smartRefresh.autoLoadMore());
    }

    @Test
    public void meTabHidesTheEntriesTheStandInDoesNotEnable() throws Exception {
        storeLogin("13700137003", PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my_view).performClick();
        // Both entries are hidden only after the account's data has loaded, so the condition
        // itself is the wait; 业主3 is the name setUp gave U1005.
        idleUntil(() -> main.myFragment != null && main.myFragment.getView() != null
                && main.myFragment.getView().findViewById(R.id.tv_insurance_claims).getVisibility() == View.GONE
                && main.myFragment.getView().findViewById(R.id.tv_pay_info).getVisibility() == View.GONE);
        assertEquals("业主3", ((android.widget.TextView) main.myFragment.getView().findViewById(R.id.tv_user_name))
                .getText().toString());
    }

    @Test
    public void orderEntryOpensAccountOpeningOnlyForAnOrderTheOwnerFiled() throws Exception {
        storeLogin("13700137001", PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my_view).performClick();
        idleUntil(() -> main.myFragment != null && main.myFragment.getView() != null);
        View order = main.myFragment.getView().findViewById(R.id.ll_order);
        // the click counts once the order and the settlement accounts have loaded
        idleUntil(() -> {
            order.performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("isFromMy", false));
        // The bean passed on is the owner-filed order copied in setUp.
        assertEquals("ORD7301", ((MyAccountOrderBean) open.getSerializableExtra("MyAccountOrderBean")).guid);

        // the demo owner's first order was filed through the app (method 2): nothing opens
        storeLogin("13800138000", "Demo1234");
        MainActivity demo = Robolectric.buildActivity(MainActivity.class).setup().get();
        demo.findViewById(R.id.ll_my_view).performClick();
        // The baseline count makes the wait need a station/point answer for this activity, not one
        // left over from the first login.
        int answered = server.requests("station/point").size();
        idleUntil(() -> server.requests("station/point").size() > answered && server.requests("account/settle").size() > 1);
        // Half a second more of polling lets late answers land, so the empty result below comes
        // from filing method 2 and not from data still loading.
        long settle = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > settle);
        demo.myFragment.getView().findViewById(R.id.ll_order).performClick();
        assertNull(shadowOf(demo).getNextStartedActivity());
    }

    // ---- helpers

    /** The home tab's child for the owner of phone (null: logged out) once the stand-in answered. */
    private Fragment homeChild(String phone) throws Exception {
        // An empty loginFlag leaves the app logged out.
        if (phone == null) {
            CWApplication.getCacheStore().putString("loginFlag", "");
        } else {
            storeLogin(phone, PASSWORD);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home child is only added once the server has answered, so it is polled until it is
        // not null.
        idleUntil(() -> HomeJobsTest.homeChild(main) != null);
        return HomeJobsTest.homeChild(main);
    }

    /**
     * Returns the message tab's child of the given type once its adapter is set, or null while the
     * message fragment is not yet added or that child is not ready; callers poll it.
     */
    private static MessageChildFragment page(MainActivity main, int msgType) {
        if (main.messageFragment == null || !main.messageFragment.isAdded()) {
            return null;
        }
        for (Fragment f : main.messageFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof MessageChildFragment && ((MessageChildFragment) f).adapter != null
                    && ((MessageChildFragment) f).msgType == msgType) {
                return (MessageChildFragment) f;
            }
        }
        return null;
    }

    private static JsonObject copy(JsonObject o, String id, String guid, String owner) {
        // A deep copy, so changing the copy's id, guid or owner leaves the seed entry it came from
        // unchanged; a null id keeps the source's id.
        JsonObject c = o.deepCopy();
        if (id != null) {
            c.addProperty("id", id);
        }
        c.addProperty("guid", guid);
        c.addProperty("owner", owner);
        return c;
    }

    /**
     * Reads the file as UTF-8, lets change mutate the parsed tree in place and writes it back as
     * compact JSON; because the same root object is written, change must edit it rather than
     * replace it.
     */
    private static void edit(Path dir, String name, Consumer<JsonElement> change) throws IOException {
        Path file = dir.resolve(name);
        JsonElement json = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        change.accept(json);
        Files.write(file, json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
