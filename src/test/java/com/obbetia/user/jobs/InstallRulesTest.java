/*
 * Drives the installation screens under Robolectric against a fresh StubServer to check the rules
 * behind them: the station-type cascade resetting later rows, the address form's checks in their
 * order, the notices raised by server replies, and the sign-status polling stopping once signed.
 * setUp starts the server and stores a login before each test, and tearDown stops it. Screens are
 * opened with InstallJobsTest's start helper. The await helper waits until the server has seen a
 * given number of requests on a path, then keeps running the main looper so the app handles the
 * reply.
 */
package com.obbetia.user.jobs;

import static com.obbetia.user.AppTestSupport.idleUntil;
import static com.obbetia.user.jobs.InstallJobsTest.area;
import static com.obbetia.user.jobs.InstallJobsTest.click;
import static com.obbetia.user.jobs.InstallJobsTest.dialogText;
import static com.obbetia.user.jobs.InstallJobsTest.next;
import static com.obbetia.user.jobs.InstallJobsTest.pick;
import static com.obbetia.user.jobs.InstallJobsTest.relayout;
import static com.obbetia.user.jobs.InstallJobsTest.start;
import static com.obbetia.user.jobs.InstallJobsTest.stationTypeRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obbetia.stub.StubServer;
import com.obbetia.user.AppTestSupport;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.AgentInfoBean;
import com.obbetia.user.http.modelbean.CreateOrderBean;
import com.obbetia.user.ui.SSQSignUrlActivity;
import com.obbetia.user.ui.order.PayOrderActivity;
import com.obbetia.user.ui.order.SelectTheTypeOfStationActivity;
import com.obbetia.user.ui.power.GFProductActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickUtil;

/**
 * The rules the installation jobs rest on that the job tests do not take: the station-type
 * cascade, the address form's checks, the notices the stand-in's codes raise, the end of the
 * sign-status polling.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallRulesTest {

    /**
     * Recreated for every test, so request counts per path start at zero in each test and grow
     * across one test.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.storeLogin(InstallJobsTest.OWNER, InstallJobsTest.PASSWORD);
        // ClickUtil keeps its last tap time in a static field, so it is cleared here; otherwise a
        // tap from an earlier test could make the first tap here look like a double tap.
        ClickUtil.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * n counts every request on path since setUp, so a second wait on the same path passes 2. Once
     * the request is seen, the looper is idled for 300 ms of wall time, because the reply reaches
     * the main thread only after the server has logged the request.
     */
    private void await(String path, int n) {
        idleUntil(() -> server.requests(path).size() >= n);
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Serialized to a JSON string, the form the screen takes in its "agentInfo" extra.
     */
    private static String agentJson() {
        AgentInfoBean agent = new AgentInfoBean();
        agent.id = "AE2001";
        agent.acId = 301;
        agent.name = "周师傅";
        agent.acName = "西湖光伏服务站";
        return new Gson().toJson(agent);
    }

    /**
     * The region codes nest, each starting with the one above it: 330000, then 330100, 330106,
     * 330106109 and 330106109201. Only the house number changes between tests.
     */
    private static CreateOrderBean stationInfo(String houseNumber) {
        CreateOrderBean b = new CreateOrderBean();
        b.agentId = "301";
        b.aeId = "AE2001";
        b.province = "330000";
        b.city = "330100";
        b.district = "330106";
        b.town = "330106109";
        b.village = "330106109201";
        b.houseNumber = houseNumber;
        b.knowProfitType = 1;
        return b;
    }

    /**
     * Sends acId and the station info as extras and waits for the first station-config request. It
     * then re-lays out the screen so that pick and stationTypeRow can find rows by their labels.
     */
    private SelectTheTypeOfStationActivity stationTypes(String houseNumber) {
        SelectTheTypeOfStationActivity types = start(SelectTheTypeOfStationActivity.class,
                new Intent().putExtra("acId", "301").putExtra("stationInfo", stationInfo(houseNumber)));
        await("area/station-config", 1);
        relayout(types);
        return types;
    }

    @Test
    public void changingAnEarlierStationTypeDropsTheLaterChoices() {
        SelectTheTypeOfStationActivity types = stationTypes("36号");
        pick(types, "品牌", "示例光伏");
        pick(types, "房屋类型", "平顶房");
        pick(types, "运营年限", "25年");
        // The confirm button shows only after brand, house type and years have all been picked.
        assertEquals(View.VISIBLE, types.findViewById(R.id.confirm_button).getVisibility());

        // Changing the first row, the brand, must drop the years row and anything else chosen
        // under the old brand.
        pick(types, "品牌", "阳光光伏");
        // brand 2 sells one house type and one mode, then two business modes to choose from
        assertEquals("全款模式", ((TextView) stationTypeRow(types, "模式类型").findViewById(R.id.item_card)).getText().toString());
        assertTrue(stationTypeRow(types, "业务模式") != null);
        assertNull(stationTypeRow(types, "运营年限"));
        assertNull(stationTypeRow(types, "备案方式"));
        // The new business-mode row is still unchosen, so confirm is hidden again.
        assertEquals(View.GONE, types.findViewById(R.id.confirm_button).getVisibility());
        // Four rows remain (brand, house type, mode, business mode), yet the progress reads 3/7:
        // the open business-mode row is not counted as done.
        assertEquals(4, types.configList.size());
        assertEquals("3/7", ((com.obbetia.user.widget.CustomHorizontalProgress) types.findViewById(R.id.progress_bar))
                .binding.textView.getText().toString());
    }

    @Test
    public void anAddressWithAnOrderInProgressShowsTheServersNotice() {
        SelectTheTypeOfStationActivity types = stationTypes("21号");
        pick(types, "品牌", "示例光伏");
        pick(types, "房屋类型", "平顶房");
        pick(types, "运营年限", "20年");
        click(types.findViewById(R.id.confirm_button));
        await("order/create", 1);
        // Only the start and end of the notice are checked.
        idleUntil(() -> dialogText() != null && dialogText().startsWith("该地址已有进行中的电站订单"));
        assertTrue(dialogText().endsWith("如有疑问，请联系相关业务人员"));
        // The notice leaves the screen open, so the same choices can be sent again.
        assertFalse(types.isFinishing());
        // the submit button works again
        click(types.findViewById(R.id.confirm_button));
        // A second order/create request proves the button was not left disabled after the refusal.
        await("order/create", 2);
    }

    /** Opens the address dialog and picks 浙江省 杭州市 余杭区. */
    private void pickDistrict(PayOrderActivity form) {
        // Each pick at level 0, 1 or 2 asks for the next level's regions, which is why the region
        // count climbs 1, 2, 3. After the district, the next request goes to area/v2/town instead.
        click(form.selectAddress);
        await("area/v2/region", 1);
        form.addressDialog.itemClick(0, area("330000", "浙江省"));
        await("area/v2/region", 2);
        form.addressDialog.itemClick(1, area("330100", "杭州市"));
        await("area/v2/region", 3);
        form.addressDialog.itemClick(2, area("330110", "余杭区"));
        await("area/v2/town", 1);
    }

    /** Picks 仁和街道 奉口村 in the open address dialog and confirms it. */
    private void pickVillage(PayOrderActivity form) {
        // The town pick at level 3 loads villages. The village pick at level 4 needs no further
        // request before confirm.
        form.addressDialog.itemClick(3, area("330110005", "仁和街道"));
        await("area/v2/village", 1);
        form.addressDialog.itemClick(4, area("330110005203", "奉口村"));
        click(form.addressDialog.findViewById(R.id.button_confirm));
    }

    /** Taps submit a second after the last tap: the form drops double taps. */
    private static void submit(PayOrderActivity form) throws InterruptedException {
        // Real time must pass, not looper time. The form ignores taps that come within a second of
        // the last one, so 1100 ms clears it.
        Thread.sleep(1100);
        click(form.tvToPay);
    }

    @Test
    public void theAddressFormNeedsAHouseNumberAndAVillageAndADistrictWithProducts() throws Exception {
        // The contact stored here is quoted at the end of the no-products notice checked below.
        CWApplication.getCacheStore().putString("platform_contact", "400-800-8888");
        PayOrderActivity form = start(PayOrderActivity.class, new Intent().putExtra("agentInfo", agentJson()));
        // The checks run in order: house number first, then installation address, then the town
        // inside the dialog.
        submit(form);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        form.etAllAddress.setText("8号");
        submit(form);
        assertEquals("请选择电站安装地址", ShadowToast.getTextOfLatestToast());

        pickDistrict(form);
        // Confirming with only a district chosen raises the town toast and keeps the dialog open,
        // so pickVillage can go on in it.
        click(form.addressDialog.findViewById(R.id.button_confirm));
        assertEquals("请选择乡镇", ShadowToast.getTextOfLatestToast());
        pickVillage(form);

        submit(form);
        // A complete address triggers the station-config request. Its empty answer brings the
        // notice instead of a next screen, so next(form) is null.
        await("area/station-config", 1);
        assertEquals("此县区暂无销售产品，请联系业务人员解决或致电客服  400-800-8888", dialogText());
        assertNull(next(form));
    }

    @Test
    public void theAddressFormWithoutAnAgentSaysSoOnSubmit() throws Exception {
        // No agentInfo extra is given, so the address is valid and only the missing agent is left
        // to be reported.
        PayOrderActivity form = start(PayOrderActivity.class, new Intent());
        form.etAllAddress.setText("8号");
        pickDistrict(form);
        pickVillage(form);

        submit(form);
        assertEquals("代理商信息不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aProductSwitchPastTheContractStageShowsTheExitNotice() {
        // The commit button asks for confirmation first. Only after tv_confirm is product/select
        // sent, and the server's refusal arrives as a dialog whose right button closes the screen.
        GFProductActivity products = start(GFProductActivity.class, new Intent().putExtra("fpAttribute", 1));
        await("product/options", 1);
        click(products.findViewById(R.id.tv_commit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        await("product/select", 1);
        idleUntil(() -> "您的订单已进入签约阶段，无法切换光伏产品".equals(dialogText()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_right));
        assertTrue(products.isFinishing());
    }

    @Test
    public void signStatusPollingStopsOnceSigned() throws Exception {
        // Poll times are advanced with looper time: 5 s brings the first sign/status request and
        // another 6 s the second, while the order is still unsigned and the screen stays open.
        SSQSignUrlActivity sign = start(SSQSignUrlActivity.class, new Intent()
                .putExtra("orderGuid", "ORD3001").putExtra("ssqSignUrl", server.baseUrl() + "sign/page?token=x"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        await("sign/status", 1);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        await("sign/status", 2);
        assertFalse(sign.isFinishing());

        // signed meanwhile on the page of a fresh sign URL
        String url = server.baseUrl() + "sign/url?orderGuid=ORD3001";
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // Sends the login token that storeLogin cached, under the accessToken header.
        c.setRequestProperty("accessToken", CWApplication.getCacheStore().getString("user_access_token"));
        String page = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        // Takes the text between "token=" and the next quote. The +6 skips the six characters of
        // "token=", so a page holding token=abc" yields abc.
        String token = page.substring(page.indexOf("token=") + 6, page.indexOf('"', page.indexOf("token=")));
        // Confirming that token marks the order signed on the server, outside the app.
        new java.net.URL(server.baseUrl() + "sign/page/confirm?token=" + token).openStream().close();

        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        await("sign/status", 3);
        // The third poll sees the signed status. Twenty more seconds of looper time bring no
        // fourth request, so polling has stopped and the screen finishes.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, server.requests("sign/status").size());
        assertTrue(sign.isFinishing());
    }
}
