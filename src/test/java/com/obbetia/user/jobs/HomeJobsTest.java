/*
 * Runs the home, station, income, message, push and "me" screens under Robolectric against a stub
 * server, checking their figures against the server's seeded data. Chart values are read from the
 * first data set of each chart and summed with the helpers below, and picker dialogs are answered
 * by tapping a row by its text. Tests wait with idleUntil on both the screen state and the count
 * of recorded requests, because a tab switch or year pick shows up first as a new request and only
 * later as redrawn data.
 */
package com.obbetia.user.jobs;

import static com.obbetia.user.AppTestSupport.layOut;
import static com.obbetia.user.AppTestSupport.find;
import static com.obbetia.user.AppTestSupport.idleUntil;
import static com.obbetia.user.AppTestSupport.startServer;
import static com.obbetia.user.AppTestSupport.storeLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.obbetia.stub.StubServer;
import com.obbetia.user.R;
import com.obbetia.user.ui.FlashActivity;
import com.obbetia.user.ui.MainActivity;
import com.obbetia.user.ui.fragment.navigation.MessageChildFragment;
import com.obbetia.user.ui.fragment.navigation.MyFragment;
import com.obbetia.user.ui.fragment.navigation.PowerListFragment;
import com.obbetia.user.ui.home.activity.PowerStationActivity;
import com.obbetia.user.ui.home.activity.PowerStationInstallActivity;
import com.obbetia.user.ui.login.LoginActivity;
import com.obbetia.user.ui.my.MyIncomeActivity;
import com.obbetia.user.ui.my.SettingActivity;
import com.obbetia.user.ui.power.AllPowerDescActivity;
import com.obbetia.user.ui.power.ShouyiDescActivity;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home group's jobs: the stations and their total, a station's generation and charts, income,
 * messages, push registration and the "me" tab, each through its screens and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * A fresh stub server for each test; stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts and the login is stored before any activity is built, since the
        // screens request data as they are set up.
        server = startServer();
        storeLogin();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void stationShowsItsFiguresChartsAndOrderNumber() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PowerStationActivity.class)
                .putExtra("guid", "ORD1001").putExtra("powerId", "PS1001");
        PowerStationActivity screen = Robolectric.buildActivity(PowerStationActivity.class, intent).setup().get();
        // The running-time text is filled from the station answer, so its being non-empty marks
        // that the figures have arrived.
        idleUntil(() -> screen.tvRunTime.getText().length() > 0);

        // the seed's last day (2026-12-16) is "today"; the station started on 2025-06-18
        assertEquals("21.7", screen.tvTodayDian.getText().toString());
        // The two dates are 546 days apart; the expected 547 counts the start day too.
        assertEquals("已经安全运行547天", screen.tvRunTime.getText().toString());
        assertTrue(screen.tvPowerStatus.getText().toString().endsWith("正常运行"));
        IDataSet hours = dataSet(screen.line_chart);
        assertEquals(24, hours.getEntryCount());
        // The 24 hourly points add up to the day's 21.7, within rounding.
        assertEquals(21.7, sum(hours), 0.05);

        // month tab: one point a day of the last month with data (December, from the 1st)
        screen.tv_month.performClick();
        // Waiting for a count other than 24 catches the moment the month data replaces the hours.
        idleUntil(() -> dataSet(screen.line_chart).getEntryCount() != 24);
        assertEquals(31, dataSet(screen.line_chart).getEntryCount());
        assertEquals(7.5, dataSet(screen.line_chart).getEntryForIndex(0).getY(), 0.001);
        // 31 daily points for December; their sum, 250.1, is also December's value in the year
        // chart below.
        assertEquals(250.1, sum(dataSet(screen.line_chart)), 0.05);

        // refresh redraws the hours: the day tab and its unit come back with them
        screen.findViewById(R.id.tv_refresh).performClick();
        // Refresh goes back to the day tab, and its unit returns with the 24 hours.
        idleUntil(() -> dataSet(screen.line_chart).getEntryCount() == 24);
        assertEquals("千瓦", screen.tv_unit.getText().toString());

        // year tab, then the picker's 2026: one point a month, November's sum in slot 11
        screen.tv_year.performClick();
        // The year tab sends the first monthly request; the picker then sends a second one for
        // 2026.
        idleUntil(() -> server.requests("station/power/monthly").size() == 1);
        screen.tv_select.performClick();
        pick(ShadowDialog.getLatestDialog(), "2026");
        idleUntil(() -> server.requests("station/power/monthly").size() == 2
                && dataSet(screen.line_chart).getEntryCount() == 12 && dataSet(screen.line_chart).getEntryForIndex(10).getY() > 0);
        assertEquals("2026年", screen.tv_select.getText().toString());
        assertTrue(server.requests("station/power/monthly").get(1).body.contains("\"year\":\"2026\""));
        // Entries are zero-based: index 10 is November, index 11 December.
        assertEquals(597.9, dataSet(screen.line_chart).getEntryForIndex(10).getY(), 0.01);
        assertEquals(250.1, dataSet(screen.line_chart).getEntryForIndex(11).getY(), 0.01);

        screen.tv_order_num.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the order number copies it to the clipboard.
        assertEquals("ORD1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.findViewById(R.id.tv_all_desc).performClick();
        assertEquals(AllPowerDescActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeTabListsTheStationsWithTheirTotalAndEachRowOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's list is a child fragment, so the wait covers its creation, the three
        // stations and the filled income text.
        idleUntil(() -> homeChild(main) instanceof PowerListFragment
                && ((PowerListFragment) homeChild(main)).adapter.getItemCount() == 3
                && ((PowerListFragment) homeChild(main)).tv_money_power.getText().length() > 0);
        PowerListFragment list = (PowerListFragment) homeChild(main);

        // 11063.3 + 7853.6 kWh is above 10000: shown in 万; the income, 0.42 a kWh, is not
        assertEquals("1.9万", list.tv_month_power.getText().toString());
        assertEquals("7945.1", list.tv_money_power.getText().toString());

        // Rows exist as children only after layout, which layOut runs and then returns the list.
        RecyclerView rows = layOut(list.recyclerView);
        rows.getChildAt(0).performClick();
        Intent built = shadowOf(main).getNextStartedActivity();
        assertEquals(PowerStationActivity.class.getName(), built.getComponent().getClassName());
        assertEquals("ORD1001", built.getStringExtra("guid"));
        assertEquals("PS1001", built.getStringExtra("powerId"));
        // Row 2 is ORD1003, still being installed, so it opens the install screen with only its
        // guid.
        rows.getChildAt(2).performClick();
        Intent installing = shadowOf(main).getNextStartedActivity();
        assertEquals(PowerStationInstallActivity.class.getName(), installing.getComponent().getClassName());
        assertEquals("ORD1003", installing.getStringExtra("guid"));
    }

    @Test
    public void generationDetailsChartAllStationsAndTheReportButtonOffersThePlatformPhone() {
        AllPowerDescActivity screen = Robolectric.buildActivity(AllPowerDescActivity.class).setup().get();
        idleUntil(() -> screen.lcDayView.getData() != null && screen.lcMonthView.getData() != null);
        // both stations summed: 7.5 + 32.9 on 1 December
        assertEquals(40.4, dataSet(screen.lcDayView).getEntryForIndex(0).getY(), 0.001);
        // The day chart has 31 points, one for each December day.
        assertEquals(31, dataSet(screen.lcDayView).getEntryCount());

        // a year without generation redraws empty bars, then 2026 its own
        screen.tvYear.performClick();
        pick(ShadowDialog.getLatestDialog(), "2025");
        // Picking 2025 sends the second monthly request; its November is awaited at zero, showing
        // the chart was redrawn with no generation.
        idleUntil(() -> server.requests("station/power/monthly").size() == 2
                && dataSet(screen.lcMonthView).getEntryForIndex(10).getY() == 0);
        screen.tvYear.performClick();
        pick(ShadowDialog.getLatestDialog(), "2026");
        idleUntil(() -> server.requests("station/power/monthly").size() == 3
                && dataSet(screen.lcMonthView).getEntryForIndex(10).getY() > 0);
        assertEquals("2026", screen.tvYear.getText().toString());
        // For 2026, November sums the two stations: 597.9 + 862.1 = 1460.0.
        assertEquals(597.9 + 862.1, dataSet(screen.lcMonthView).getEntryForIndex(10).getY(), 0.01);

        // The report button asks app/contact with type 1 and shows the returned number in a
        // dialog; the wait searches the dialog's whole view tree for it.
        screen.tvSave.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "400-820-8820") != null);
        assertTrue(server.requests("app/contact").get(0).body.contains("\"type\":1"));
        ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_right).performClick();
        Intent dial = shadowOf(screen.getApplication()).getNextStartedActivity();
        // Confirming dials with ACTION_DIAL and a tel: URI, read from the application's shadow.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-8820", dial.getData().toString());
    }

    @Test
    public void meTabIncomeEntryOpensMyIncomeWhichListsSettlementsByYear() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my_view).performClick();
        idleUntil(() -> main.myFragment != null && main.myFragment.getView() != null);
        main.myFragment.getView().findViewById(R.id.tv_my_income).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyIncomeActivity.class.getName(), next.getComponent().getClassName());

        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class, next).setup().get();
        // The adapter shows six rows: three months of two stations.
        idleUntil(() -> income.adapter.getItemCount() == 6);
        // October to December 2026 of two stations, 0.42 a kWh; all time includes the earlier totals
        assertEquals("1226.57", income.tvIncomeQuarter.getText().toString());
        assertEquals("1226.57", income.tvIncomeYear.getText().toString());
        assertEquals("7945.10", income.tvIncomeAll.getText().toString());
        assertTrue(server.requests("income/list").get(0).body.contains("\"year\":\"\""));

        income.tvSelectYear.performClick();
        pick(ShadowDialog.getLatestDialog(), "2026");
        // The pick must send a second income/list request; the list count is awaited separately
        // because the old six rows would satisfy it too early.
        idleUntil(() -> server.requests("income/list").size() == 2);
        idleUntil(() -> income.adapter.getItemCount() == 6);
        assertEquals("2026年", income.tvSelectYear.getText().toString());
        assertTrue(server.requests("income/list").get(1).body.contains("\"year\":\"2026\""));
        RecyclerView rows = layOut(income.recyclerView);
        assertNotNull(find(rows.getChildAt(0), "业务订单号  ORD1001"));
    }

    @Test
    public void incomeDetailsShowTotalsMonthsAndADaysDialog() {
        ShouyiDescActivity screen = Robolectric.buildActivity(ShouyiDescActivity.class).setup().get();
        // Three months are listed; 290.97 is the current month's income and 7945.1 the all-time
        // sum.
        idleUntil(() -> screen.childAdapter.getItemCount() == 3);
        assertEquals("290.97", screen.tvMontyMoney.getText().toString());
        assertEquals("7945.1", screen.tvYearMoney.getText().toString());
        assertEquals("2026", screen.tvYear.getText().toString());

        RecyclerView rows = layOut(screen.recyclerView);
        View december = find(rows, "2026年12月");
        assertNotNull(december);
        // find returns the view showing the text, which may be nested; climbing to the list's
        // direct child reaches the row that takes the click.
        while (december.getParent() != rows) {
            december = (View) december.getParent();
        }
        december.performClick();
        idleUntil(() -> server.requests("income/month").size() == 1 && ShadowDialog.getLatestDialog() != null);
        // The month's details are asked for by year and month in the query.
        assertEquals("year=2026&month=12", server.requests("income/month").get(0).query);
        Dialog days = ShadowDialog.getLatestDialog();
        assertEquals("2026年12月收益详情", ((TextView) days.findViewById(R.id.core_dialog_title)).getText().toString());
        RecyclerView dayRows = layOut(days.findViewById(R.id.core_dialog_list));
        // Sixteen days, the first to the sixteenth of December; day one is both stations' 40.4.
        assertEquals(16, dayRows.getAdapter().getItemCount());
        assertNotNull(find(dayRows.getChildAt(0), "40.4度"));

        // the bill of the settled months
        screen.ivMore.performClick();
        // The wait needs a dialog other than the days dialog, since that one is still the latest
        // until the bill arrives.
        idleUntil(() -> server.requests("contract/bill").size() == 1 && ShadowDialog.getLatestDialog() != days);
        Dialog bill = ShadowDialog.getLatestDialog();
        assertEquals("账单详情", ((TextView) bill.findViewById(R.id.core_dialog_title)).getText().toString());
        // 935.6 − 46.78 = 888.82; the fee is five percent of the rent.
        assertEquals("租金：935.6元\n运维费：46.78元\n合计：888.82元\n最近到账：2026-12-05  582.54元",
                ((TextView) bill.findViewById(R.id.core_dialog_content)).getText().toString());
    }

    @Test
    public void redDotFollowsUnreadMessagesAsTheyAreOpened() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The red dot shows once the unread check at start finds messages.
        idleUntil(() -> main.viewMessage.getVisibility() == View.VISIBLE);

        main.findViewById(R.id.ll_message_view).performClick();
        // Both message pages must exist and hold two messages each before any row is tapped.
        idleUntil(() -> messagePages(main)[0] != null && messagePages(main)[1] != null
                && messagePages(main)[0].adapter.getItemCount() == 2 && messagePages(main)[1].adapter.getItemCount() == 2);
        MessageChildFragment system = messagePages(main)[0];
        MessageChildFragment station = messagePages(main)[1];
        // msgType 2 is what messagePages files under the system page.
        assertEquals(2, system.msgType);

        // the newest system message (id 3) is unread: opening it marks it read on the stand-in
        View row = layOut(system.recyclerView).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_read_br).getVisibility());
        // The count before the tap lets the wait detect the unread check that follows reading a
        // message.
        int asked = server.requests("message/unread").size();
        row.performClick();
        idleUntil(() -> server.requests("message/unread").size() > asked);
        assertEquals("id=3", server.requests("message/read").get(0).query);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_read_br).getVisibility());
        // One unread message is left on the other page, so the dot stays.
        assertEquals(View.VISIBLE, main.viewMessage.getVisibility());

        // the last unread one: the dot goes
        layOut(station.recyclerView).getChildAt(0).performClick();
        // Reading the last unread message hides the dot entirely (GONE, not INVISIBLE).
        idleUntil(() -> main.viewMessage.getVisibility() == View.GONE);
        assertEquals("id=1", server.requests("message/read").get(1).query);
    }

    @Test
    public void pushMessageExtraOpensTheMessageTab() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FlashActivity.class)
                .putExtra("getui_push_message", "{\"msgType\":1}");
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class, intent).setup().get();
        // 1.5 seconds of looper time lets the splash screen start the main screen, whose intent
        // carries the push extra on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(flash).getNextStartedActivity()).setup().get();
        idleUntil(() -> main.messageFragment != null && main.messageFragment.isVisible());
        assertEquals(1, main.currentTab);
        // The message tab is shown, and the home tab either was never made or is hidden.
        assertTrue(main.homeFragment == null || main.homeFragment.isHidden());
    }

    @Test
    public void pushIsRegisteredUnderTheOwnersAliasAndDroppedOnLogout() {
        // Push registration state is read from the preferences file named by JPushInterface.PREFS.
        SharedPreferences push = ApplicationProvider.getApplicationContext()
                .getSharedPreferences(JPushInterface.PREFS, Context.MODE_PRIVATE);
        Robolectric.buildActivity(MainActivity.class).setup();
        idleUntil(() -> push.contains("alias"));
        // The alias is OWNER_ followed by the stored login's phone.
        assertEquals("OWNER_13800138000", push.getString("alias", null));
        // The default true makes a missing key fail this check.
        assertFalse(push.getBoolean("stopped", true));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_right).performClick();
        // Logout removes the alias and sets stopped; its default false makes a missing key fail.
        idleUntil(() -> !push.contains("alias"));
        assertTrue(push.getBoolean("stopped", false));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void meTabShowsTheOwnerTheEnabledEntriesAndThePlatformPhone() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my_view).performClick();
        // The owner entries depend on the pay/show and claim/enabled answers, so both are awaited
        // with the view.
        idleUntil(() -> main.myFragment != null && main.myFragment.getView() != null
                && server.requests("pay/show").size() >= 1 && server.requests("claim/enabled").size() >= 1);
        View me = main.myFragment.getView();
        idleUntil(() -> "王光明".equals(((TextView) me.findViewById(R.id.tv_user_name)).getText().toString()));
        // PS1001 is insured; ORD1003 still waits for its full payment
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_insurance_claims).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_pay_info).getVisibility());

        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = me.findViewById(R.id.smart_refresh);
        // The count before the pull lets the wait tell the refresh's requests from the first
        // load's.
        int checked = server.requests("claim/enabled").size();
        refresh.autoRefresh();
        // Two seconds of looper time let the refresh animation start the reload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> server.requests("claim/enabled").size() > checked && server.requests("station/point").size() >= 2);

        me.findViewById(R.id.tv_contact).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "400-820-8820") != null);
    }

    // ---- helpers

    static Fragment homeChild(MainActivity main) {
        // Null until the home tab exists; otherwise the child fragment currently in its content
        // frame, which may still be null.
        return main.homeFragment == null ? null
                : main.homeFragment.getChildFragmentManager().findFragmentById(R.id.fl_home_content);
    }

    /** The message tab's two pages, system then station messages (null until created). */
    private static MessageChildFragment[] messagePages(MainActivity main) {
        // Index 0 holds the page with msgType 2, index 1 any other; fragments without an adapter
        // yet are left out, so a slot can stay null.
        MessageChildFragment[] pages = new MessageChildFragment[2];
        if (main.messageFragment != null && main.messageFragment.isAdded()) {
            for (Fragment f : main.messageFragment.getChildFragmentManager().getFragments()) {
                if (f instanceof MessageChildFragment && ((MessageChildFragment) f).adapter != null) {
                    pages[((MessageChildFragment) f).msgType == 2 ? 0 : 1] = (MessageChildFragment) f;
                }
            }
        }
        return pages;
    }

    private static IDataSet dataSet(Chart<?> chart) {
        // Fails with a message when the chart has not been given data yet.
        assertNotNull("the chart has no data", chart.getData());
        // Only the first data set is read; each chart checked here draws one.
        return (IDataSet) chart.getData().getDataSets().get(0);
    }

    private static double sum(IDataSet set) {
        // Adds the y of every entry in index order; an empty set gives 0.
        double sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getY();
        }
        return sum;
    }

    /** Lays out the dialog's list and taps the row showing text. */
    static void pick(Dialog dialog, String text) {
        // The list is laid out first so its rows exist to search.
        RecyclerView list = layOut(dialog.findViewById(R.id.core_dialog_list));
        View row = find(list, text);
        assertNotNull("no row " + text, row);
        // Climbs from the matching view to the list's direct child, the row that takes the click.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

}
