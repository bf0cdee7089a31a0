/*
 * Drives the installation jobs through their own screens against StubServer, as the owner that
 * setUp logs in. Each test starts the screen under test directly with start and taps with click,
 * which clears ClickUtil's last tap time and idles the main looper. next follows the intents that
 * taps start. awaitRequests waits on the server's per-path request counts before asserting, and
 * InstallService.of(server) reads the order state the server kept. The helpers find rows by their
 * text, answer the app's two dialog kinds, and lay views out at a fixed size, because RecyclerView
 * rows only exist after layout.
 */
package com.obbetia.user.jobs;

import static com.obbetia.user.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.obbetia.stub.InstallService;
import com.obbetia.stub.StubServer;
import com.obbetia.user.AppTestSupport;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.AddressBean;
import com.obbetia.user.ui.MainActivity;
import com.obbetia.user.ui.SSQSignUrlActivity;
import com.obbetia.user.ui.fragment.navigation.PowerListFragment;
import com.obbetia.user.ui.home.activity.PowerStationInstallActivity;
import com.obbetia.user.ui.my.ApplyForInstallActivity;
import com.obbetia.user.ui.my.MyContractActivity;
import com.obbetia.user.ui.my.OrderCloseApplyActivity;
import com.obbetia.user.ui.my.OrderCloseListActivity;
import com.obbetia.user.ui.my.PdfPreviewActivity;
import com.obbetia.user.ui.order.OrderCloseActivity;
import com.obbetia.user.ui.order.PayInstallMoneyActivity;
import com.obbetia.user.ui.order.PayOrderActivity;
import com.obbetia.user.ui.order.ProtocolPreviewActivity;
import com.obbetia.user.ui.order.SelectTheTypeOfStationActivity;
import com.obbetia.user.ui.power.BindSuccessActivity;
import com.obbetia.user.ui.power.DeviceDetailActivity;
import com.obbetia.user.ui.power.PreviewPicActivity;
import com.obbetia.user.ui.power.VideoActivity;
import com.obbetia.user.wxapi.WXPayEntryActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickUtil;

/**
 * The installation jobs, each from the screen its user starts it on, against the backend
 * stand-in: the owner 13600136000 has an order at the contract stage (ORD3001), one whose goods
 * are on the way (ORD3002) and a closed one (ORD3003).
 */
@RunWith(RobolectricTestRunner.class)
public class InstallJobsTest {

    /**
     * The owner whose three seed orders (contract stage, goods in transit, closed) every test
     * works on.
     */
    static final String OWNER = "13600136000";
    static final String PASSWORD = "Install88";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so request counts in awaitRequests start from zero.
        server = AppTestSupport.startServer();
        AppTestSupport.storeLogin(OWNER, PASSWORD);
        // CAMERA and MANAGE_EXTERNAL_STORAGE are granted up front, so screens that check them go
        // straight on instead of asking.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // the all-files access the downloads ask for is granted on this device
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("external");
        // Cleared here and before every tap in click, so the previous tap's time cannot block the
        // next one.
        ClickUtil.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs only the main-looper tasks due now; delayed work such as polling needs idleMainLooper
     * with a duration.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        ClickUtil.lastClickTime = 0;
        view.performClick();
        idle();
    }

    /**
     * Robolectric removes the intent it returns, so each call yields the next started activity or
     * null; peekNextStartedActivity is used where the intent must stay.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The text of the latest BaseDialog's message. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has been shown or the latest one has no BaseDialog content view, so
        // waits can poll it safely.
        TextView content = d == null ? null : d.findViewById(R.id.core_dialog_content);
        return content == null ? null : content.getText().toString();
    }

    /** Waits until the stand-in has answered n requests on path and the main looper is idle. */
    void awaitRequests(String path, int n) {
        try {
            // On timeout the error lists every recorded request and the latest toast, which shows
            // whether the app called another path or failed before calling.
            idleUntil(() -> server.requests(path).size() >= n);
        } catch (AssertionError e) {
            throw new AssertionError("no " + path + " #" + n + " in " + server.requests() + " toast " + ShadowToast.getTextOfLatestToast(), e);
        }
        // After the count is reached, the looper keeps being idled for 300 ms of wall time, so the
        // UI work the answer posts has run when the caller asserts.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            idle();
        }
    }

    /** The row of the station-type list titled type. */
    static View stationTypeRow(SelectTheTypeOfStationActivity activity, String type) {
        // Only laid-out rows are children of the list, so callers run relayout first; the result
        // is null when no row carries that label.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (type.equals(((TextView) row.findViewById(R.id.item_label)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** Taps option in the row titled type, opening the row's options first when a choice hides them. */
    static void pick(SelectTheTypeOfStationActivity activity, String type, String option) {
        View row = stationTypeRow(activity, type);
        RecyclerView options = row.findViewById(R.id.recyclerView);
        // A choice elsewhere can collapse a row; tapping its left header opens the options again.
        if (options.getVisibility() != View.VISIBLE) {
            click(row.findViewById(R.id.item_line_left));
        }
        // The inner list is measured 1080 wide and at most 2000 high, then laid out, so its option
        // rows exist to be searched.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1080, options.getMeasuredHeight());
        for (int i = 0; i < options.getChildCount(); i++) {
            View item = options.getChildAt(i);
            if (option.equals(((TextView) item.findViewById(R.id.label_view)).getText().toString())) {
                click(item);
                // A choice can show, hide or fill other rows, so the whole screen is laid out
                // again before the next pick.
                relayout(activity);
                return;
            }
        }
        // Reached only when no option in the row carries the label; a missing type row instead
        // fails earlier with a NullPointerException.
        throw new AssertionError("no option " + option + " in " + type);
    }

    static void relayout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Lays the window out at exactly 1080 by 1920, then idles, so RecyclerViews create their
        // visible rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle();
    }

    /** Address dialog level picks, as its list rows report them. */
    static AddressBean area(String code, String name) {
        // The address dialog's itemClick takes one of these per level, holding only a code and a
        // name.
        AddressBean b = new AddressBean();
        b.code = code;
        b.name = name;
        return b;
    }

    /** The address form, filled from the agent chain down to the village of district. */
    PayOrderActivity addressForm(String districtCode, String districtName, String townCode, String townName,
            String villageCode, String villageName) {
        // Walks the agent route: scan, bind, video, then the order form, with each screen started
        // from the intent the previous one fired.
        ApplyForInstallActivity apply = start(ApplyForInstallActivity.class, new Intent());
        click(apply.findViewById(R.id.tv_scan));
        Intent scan = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // the scanner stand-in: the agent's code is typed and confirmed
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        EditText input = null;
        ViewGroup root = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            // Keeps the last EditText among the content root's direct children; the confirm tap
            // goes to the root's last child.
            if (root.getChildAt(i) instanceof EditText) {
                input = (EditText) root.getChildAt(i);
            }
        }
        input.setText("AGENT-AE2001");
        root.getChildAt(root.getChildCount() - 1).performClick();
        // Robolectric does not deliver the scan result on its own, so the capture screen's result
        // is handed back to the apply screen by hand.
        shadowOf(apply).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The agent's confirm dialog appears only after the code is looked up, so the wait is on
        // its text naming the agent.
        idleUntil(() -> dialogText() != null && dialogText().contains("周师傅"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_right));

        Intent bind = next(apply);
        assertEquals(BindSuccessActivity.class.getName(), bind.getComponent().getClassName());
        BindSuccessActivity bound = start(BindSuccessActivity.class, bind);
        click(bound.findViewById(R.id.tv_submit));
        VideoActivity video = start(VideoActivity.class, next(bound));
        assertEquals("代理商：周师傅", video.tvName.getText().toString());
        click(video.findViewById(R.id.tv_next));
        PayOrderActivity form = start(PayOrderActivity.class, next(video));
        assertEquals("西湖光伏服务站", form.tvCName.getText().toString());

        click(form.selectAddress);
        // Each level's pick triggers the next level's load: three region loads (top, province,
        // city), then one town and one village load, each awaited before the next pick.
        awaitRequests("area/v2/region", 1);
        form.addressDialog.itemClick(0, area("330000", "浙江省"));
        awaitRequests("area/v2/region", 2);
        form.addressDialog.itemClick(1, area("330100", "杭州市"));
        awaitRequests("area/v2/region", 3);
        form.addressDialog.itemClick(2, area(districtCode, districtName));
        awaitRequests("area/v2/town", 1);
        form.addressDialog.itemClick(3, area(townCode, townName));
        awaitRequests("area/v2/village", 1);
        form.addressDialog.itemClick(4, area(villageCode, villageName));
        click(form.addressDialog.findViewById(R.id.button_confirm));
        return form;
    }

    /** The station list the home tab shows, or null while it shows another child. */
    static PowerListFragment homeList(MainActivity main) {
        androidx.fragment.app.Fragment child = HomeJobsTest.homeChild(main);
        return child instanceof PowerListFragment ? (PowerListFragment) child : null;
    }

    @Test
    public void applyingThroughTheAgentsQrCodeCreatesAnOrderTheHomeTabLists() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // The owner's three seed orders are listed before applying, so the later count of 4 means
        // exactly one new order.
        idleUntil(() -> homeList(main) != null && homeList(main).powerList.size() == 3);
        PayOrderActivity form = addressForm("330106", "西湖区", "330106109", "转塘街道", "330106109201", "龙坞村");
        assertEquals("浙江省-杭州市-西湖区-转塘街道-龙坞村", form.selectAddress.getText().toString());
        form.etAllAddress.setText("36号");
        click(form.radioDanbao);
        // A real 8-by-8 PNG is written so the upload receives a decodable image file.
        java.io.File proof = java.io.File.createTempFile("proof", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", proof);
        form.uploadPicture(proof.getPath());
        idleUntil(() -> form.proofPicUri != null);

        click(form.tvToPay);
        // The form loads the station config to decide whether to open the type screen; the type
        // screen then loads it again itself.
        awaitRequests("area/station-config", 1);
        Intent typeIntent = next(form);
        assertEquals(SelectTheTypeOfStationActivity.class.getName(), typeIntent.getComponent().getClassName());
        SelectTheTypeOfStationActivity types = start(SelectTheTypeOfStationActivity.class, typeIntent);
        awaitRequests("area/station-config", 2);
        relayout(types);

        pick(types, "品牌", "示例光伏");
        pick(types, "房屋类型", "平顶房");
        // one mode and one business mode: chosen without a tap; the years need one
        assertEquals("租赁模式", ((TextView) stationTypeRow(types, "模式类型").findViewById(R.id.item_card)).getText().toString());
        pick(types, "运营年限", "20年");
        assertEquals("APP实勘及档案补录", ((TextView) stationTypeRow(types, "备案方式").findViewById(R.id.item_card)).getText().toString());
        assertEquals(View.VISIBLE, types.findViewById(R.id.confirm_button).getVisibility());
        // six steps: the single business mode is no step of its own
        assertEquals("6/6", ((com.obbetia.user.widget.CustomHorizontalProgress) types.findViewById(R.id.progress_bar))
                .binding.textView.getText().toString());

        click(types.findViewById(R.id.confirm_button));
        // The type screen and the form both finish after the order is created; the body checks
        // cover fields from the scan, the address, the form and the type screen, plus an uploaded
        // file path.
        awaitRequests("order/create", 1);
        assertTrue(types.isFinishing());
        assertTrue("the address form closes with the station-type screen", form.isFinishing());
        String body = server.requests("order/create").get(0).body;
        assertTrue(body, body.contains("\"aeId\":\"AE2001\"") && body.contains("\"village\":\"330106109201\"")
                && body.contains("\"houseNumber\":\"36号\"") && body.contains("\"knowProfitType\":2")
                && body.contains("\"rentYear\":\"20\"") && body.contains("\"filingMethod\":\"2\"") && body.contains("/files/"));

        // the home tab, open behind, lists the new order at the survey stage without a pull
        idleUntil(() -> homeList(main).powerList.size() == 4);
        // ORD3101 is the guid the test expects the server to give the new order; the address the
        // server stored ends with the picked village and the typed house number.
        assertEquals("屋顶勘测", homeList(main).powerList.stream().filter(s -> "ORD3101".equals(s.guid)).findFirst().get().householdPointName);
        assertTrue(InstallService.of(server).order("ORD3101").get("address").getAsString().endsWith("龙坞村36号"));
    }

    @Test
    public void followingAnInstallationShowsStagesTodosSurveyDesignAndDevices() {
        PowerStationInstallActivity install = start(PowerStationInstallActivity.class,
                new Intent().putExtra("guid", "ORD3001"));
        // The to-do answer is awaited as the point when the page has its data; 7 stages and 9
        // to-dos are ORD3001's seed values.
        awaitRequests("order/backlog", 1);
        assertEquals("合同签约", ((TextView) install.findViewById(R.id.tv_point_title)).getText().toString());
        assertEquals("订单编号：ORD3001", ((TextView) install.findViewById(R.id.tv_order_num)).getText().toString());
        assertEquals("待签署", ((TextView) install.findViewById(R.id.tv_sign_state)).getText().toString());
        RecyclerView stages = install.findViewById(R.id.recyclerView);
        assertEquals(7, stages.getAdapter().getItemCount());
        RecyclerView todos = install.findViewById(R.id.recyclerView_backlog);
        assertEquals(9, todos.getAdapter().getItemCount());

        // Tapping the order number copies the bare guid, without the label the view shows.
        click(install.findViewById(R.id.tv_order_num));
        ClipboardManager clipboard = (ClipboardManager) install.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ORD3001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(install.findViewById(R.id.tv_look_survey));
        Intent survey = next(install);
        // Type 1 makes the preview load survey pictures; the drawings preview below loads from
        // station/design instead.
        assertEquals("1", survey.getStringExtra("type"));
        PreviewPicActivity surveyPics = start(PreviewPicActivity.class, survey);
        awaitRequests("station/survey/pics", 1);
        assertEquals(2, pages(surveyPics.banner));

        click(install.findViewById(R.id.tv_look1));
        PreviewPicActivity drawings = start(PreviewPicActivity.class, next(install));
        awaitRequests("station/design", 1);
        assertEquals(1, pages(drawings.banner));

        click(install.findViewById(R.id.tv_look2));
        DeviceDetailActivity devices = start(DeviceDetailActivity.class, next(install));
        awaitRequests("station/design", 2);
        assertEquals(3, devices.rvInvoice.getAdapter().getItemCount());

        // pull to refresh loads the chain again
        int loads = server.requests("station/points").size();
        ((SmartRefreshLayout) install.findViewById(R.id.smartRefresh)).autoRefresh();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        awaitRequests("station/points", loads + 1);

        click(install.findViewById(R.id.tv_back));
        assertTrue(install.isFinishing());
    }

    /** A GET on the stand-in with the stored session, as the app's downloads and a browser make it. */
    String get(String url) throws Exception {
        // Relative paths get the server's base URL; the stored access token goes in the
        // accessToken header so session-bound pages answer as for the app.
        HttpURLConnection c = (HttpURLConnection) new URL(url.startsWith("http") ? url : server.baseUrl() + url).openConnection();
        c.setRequestProperty("accessToken", CWApplication.getCacheStore().getString("user_access_token"));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The first TextView under root showing text. */
    static TextView findText(View root, String text) {
        // Depth-first in child order; only a view that is shown and whose text equals text exactly
        // can match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The child of parentId (a row container; 0: any list) that holds the view showing text. */
    static View rowWith(Activity activity, int parentId, String text) {
        TextView t = findText(activity.getWindow().getDecorView(), text);
        View v = t;
        // Climbs from the text's view until its parent has parentId, or with 0 until its parent is
        // a RecyclerView; with neither, it stops at the topmost view with a View parent.
        while (v != null && v.getParent() instanceof View && ((View) v.getParent()).getId() != parentId
                && !(parentId == 0 && v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        // Fails here when no shown view carries the text, because findText then returned null.
        assertNotNull("no row with " + text, v);
        return v;
    }

    /** Sends the latest LoadingDialog2's code field and right button. */
    static void answerOwnDialog(String code) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.own_code_input)).setText(code);
        click(d.findViewById(R.id.own_right));
    }

    static String ownDialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when there is no dialog or the latest one has no own_message view.
        TextView m = d == null ? null : d.findViewById(R.id.own_message);
        return m == null ? null : m.getText().toString();
    }

    @Test
    public void signingAContractPollsTheStatusUntilSignedThenMyContractsPreviewsAndResigns() throws Exception {
        PowerStationInstallActivity install = start(PowerStationInstallActivity.class,
                new Intent().putExtra("guid", "ORD3001"));
        awaitRequests("order/backlog", 1);
        click(install.findViewById(R.id.tv_sign));
        awaitRequests("sign/url", 1);
        assertEquals(SSQSignUrlActivity.class.getName(), next(install).getComponent().getClassName());

        // the company variant of the contract: agree, then sign on the page
        java.io.File pdf = java.io.File.createTempFile("contract", ".pdf");
        // The contract bytes come from the server the way the app would download them, and the
        // company screen gets the saved file's path.
        java.nio.file.Files.write(pdf.toPath(), get("contract/pdf?orderGuid=ORD3001&type=1").getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
        com.obbetia.user.ui.order.ProtocolCompanyActivity company = start(com.obbetia.user.ui.order.ProtocolCompanyActivity.class,
                new Intent().putExtra("orderGuid", "ORD3001").putExtra("pdfPath", pdf.getPath()));
        click(company.findViewById(R.id.tv_sign));
        // The sign tap is refused until the agreement box is ticked.
        assertEquals("请阅读并勾选页面协议", ShadowToast.getTextOfLatestToast());
        click(company.findViewById(R.id.tv_sign_select));
        click(company.findViewById(R.id.tv_sign));
        awaitRequests("sign/url", 2);
        Intent signIntent = next(company);
        SSQSignUrlActivity sign = start(SSQSignUrlActivity.class, signIntent);

        // Five seconds of looper time let the status poll fire once; the contract is still
        // unsigned, so the signing screen stays open.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        awaitRequests("sign/status", 1);
        assertFalse(sign.isFinishing());

        // the owner signs on the page the URL opens
        String page = get(signIntent.getStringExtra("ssqSignUrl"));
        // The confirm link is the last href before the confirm label; requesting it signs on the
        // server as the owner's browser would.
        String confirm = page.substring(page.indexOf("href=\"") + 6, page.indexOf("\">确认签署"));
        assertTrue(get(confirm).contains("签署成功"));

        // Six seconds reach the next poll, which now reports signed; two more seconds let the
        // signing screen and the contract screen close.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        awaitRequests("sign/status", 2);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(sign.isFinishing());
        assertTrue("signResult closes the contract screen", company.isFinishing());
        // the installation page, open behind, shows the contract signed without a pull
        idleUntil(() -> "已签署".equals(((TextView) install.findViewById(R.id.tv_sign_state)).getText().toString()));
        // Signed state 2 is what the server now holds for the order's sign point.
        assertEquals(2, InstallService.of(server).order("ORD3001").getAsJsonObject("signPoint").get("isbSignStatus").getAsInt());

        MyContractActivity contracts = start(MyContractActivity.class, new Intent());
        awaitRequests("contract/list", 1);
        relayout(contracts);
        View lease = rowWith(contracts, R.id.llContracts, "户用光伏租赁合同");
        assertEquals("已签署", ((TextView) lease.findViewById(R.id.tvContractStatus)).getText().toString());
        click(lease);
        Intent previewIntent = next(contracts);
        assertEquals(PdfPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        PdfPreviewActivity preview = start(PdfPreviewActivity.class, previewIntent);
        // The preview downloads the PDF itself; a page count of 1 shows it was rendered.
        awaitRequests("contract/pdf", 1);
        idleUntil(() -> preview.pdfView.getPageCount() == 1);

        View service = rowWith(contracts, R.id.llContracts, "设计综合服务协议");
        assertEquals("待签署", ((TextView) service.findViewById(R.id.tvContractStatus)).getText().toString());
        click(service.findViewById(R.id.tvReSign));
        awaitRequests("yuexiu/sign/url", 1);
        Intent resign = next(contracts);
        assertEquals(SSQSignUrlActivity.class.getName(), resign.getComponent().getClassName());
        // The re-sign link asks a different signing endpoint and marks the screen with signType 1.
        assertEquals(1, resign.getIntExtra("signType", 0));
    }

    @Test
    public void payingTheFeeNeedsTheSignedContractAndAPaidWechatResult() throws Exception {
        // The pay screen takes the order's point information as a raw JSON extra, so it is fetched
        // from the server as the app would receive it.
        String info = get("station/point?orderGuid=ORD3001");
        PayInstallMoneyActivity pay = start(PayInstallMoneyActivity.class, new Intent().putExtra("install_orderinfo", info));
        awaitRequests("pay/channels", 1);
        assertEquals("3000.00", pay.tvMoney.getText().toString());
        assertEquals(View.VISIBLE, pay.tvWechat.getVisibility());

        // the contract is still to be signed: it is downloaded and opened, and paying is refused
        awaitRequests("contract/pdf", 1);
        idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent previewIntent = next(pay);
        assertEquals(ProtocolPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());
        click(pay.tvToPay);
        assertEquals("请先同意本协议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("pay/install/wechat/order").isEmpty());

        ProtocolPreviewActivity preview = start(ProtocolPreviewActivity.class, previewIntent);
        assertEquals(1, preview.pdfview.getPageCount());
        click(preview.tvOk);
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        click(codeDialog.findViewById(R.id.core_dialog_get_code));
        awaitRequests("captcha/image", 1);
        // The server reports the last captcha answer and the last SMS code it issued, standing in
        // for the owner reading them.
        answerOwnDialog(server.lastCaptchaAnswer());
        awaitRequests("sms/sign", 1);
        ((EditText) codeDialog.findViewById(R.id.core_dialog_code)).setText(server.lastSmsCode(OWNER));
        click(codeDialog.findViewById(R.id.core_dialog_right));
        awaitRequests("sms/verify", 1);
        assertTrue(preview.isFinishing());
        // The SMS check is what sets canPay and closes the preview.
        assertTrue(pay.canPay);

        // Alipay, the channel chosen first: its SDK answers unpaid here and nothing is submitted
        click(pay.tvToPay);
        awaitRequests("pay/install/alipay/order", 1);
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests("pay/install/alipay/check").isEmpty());

        click(pay.tvWechat);
        click(pay.tvToPay);
        awaitRequests("pay/install/wechat/order", 1);
        // WeChat is not on the device under test: nothing is paid
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        // The WeChat order was created on the server, so its serial number is kept for the result
        // check even though WeChat cannot open.
        assertNotNull(pay.serialNumber);

        // WeChat's callback reports success, but the platform says unpaid
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, new Intent());
        // errCode 0 is WeChat's success code, so the app asks the server whether the serial is
        // paid rather than trusting the callback.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        entry.onResp(resp);
        awaitRequests("pay/install/wechat/check", 1);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());

        // paid (test code alone stands for the payment platform)
        InstallService.of(server).markPaid(pay.serialNumber);
        // A second entry screen repeats the same success callback, now after the server has marked
        // the serial paid.
        WXPayEntryActivity again = start(WXPayEntryActivity.class, new Intent());
        again.onResp(resp);
        awaitRequests("pay/install/wechat/check", 2);
        assertEquals(1, InstallService.of(server).order("ORD3001").getAsJsonObject("serviceFee").get("serviceFeeStatus").getAsInt());
        // The pay screen closes one second after a confirmed payment.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(pay.isFinishing());
    }

    @Test
    public void closingAnOrderThenCancellingItAndTheClosedOrdersScreen() throws Exception {
        OrderCloseListActivity list = start(OrderCloseListActivity.class, new Intent());
        awaitRequests("station/list", 1);
        relayout(list);
        // The goods-in-transit order cannot be closed by the owner; the dialog says so and no
        // screen opens.
        click(rowWith(list, 0, "订单编号：ORD3002"));
        awaitRequests("order/detail", 1);
        assertEquals("当前节点关单需联系您的代理商发起关单", ownDialogText());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.own_right));

        click(rowWith(list, 0, "订单编号：ORD3001"));
        awaitRequests("order/detail", 2);
        Intent applyIntent = next(list);
        // The contract-stage order opens the close form with its guid.
        assertEquals("ORD3001", applyIntent.getStringExtra("orderGuid"));
        OrderCloseApplyActivity apply = start(OrderCloseApplyActivity.class, applyIntent);
        awaitRequests("order/close/detail", 1);
        click(apply.findViewById(R.id.tv_submit));
        // An empty reason is refused before any request is made.
        assertEquals("请您填写停止电站建设的原因", ShadowToast.getTextOfLatestToast());
        apply.etContent.setText("家中屋顶需要翻修");
        click(apply.findViewById(R.id.tv_submit));
        awaitRequests("order/close/apply", 1);
        assertEquals("申请提交成功", ShadowToast.getTextOfLatestToast());
        Intent closeIntent = next(apply);
        assertEquals(OrderCloseActivity.class.getName(), closeIntent.getComponent().getClassName());
        // The close request leaves a close entry with order status 3 on the server, and the screen
        // moves on to the pending-close view.
        assertEquals(3, InstallService.of(server).order("ORD3001").getAsJsonObject("close").get("orderStatus").getAsInt());

        OrderCloseActivity closing = start(OrderCloseActivity.class, closeIntent);
        awaitRequests("order/close/detail", 2);
        assertEquals("订单待关闭", closing.tvTitle.getText().toString());
        assertEquals("取消关闭订单", closing.tvAgainApplication.getText().toString());
        click(closing.tvAgainApplication);
        awaitRequests("order/close/cancel", 1);
        assertEquals("取消申请成功", ShadowToast.getTextOfLatestToast());
        // Cancelling removes the close entry from the server's order entirely.
        assertFalse(InstallService.of(server).order("ORD3001").has("close"));

        // from=1 opens the view of an already closed order, whose button starts a new application
        // instead of cancelling.
        OrderCloseActivity closed = start(OrderCloseActivity.class, new Intent().putExtra("orderGuid", "ORD3003").putExtra("from", 1));
        awaitRequests("order/close/detail", 3);
        assertEquals("订单关闭", closed.tvTitle.getText().toString());
        assertEquals("备注：屋顶产权变更", closed.tvReason.getText().toString());
        click(closed.tvAgainApplication);
        assertEquals(ApplyForInstallActivity.class.getName(), next(closed).getComponent().getClassName());
        click(closed.tvExitLogin);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_right));
        awaitRequests("user/logout", 1);
    }

    @Test
    public void thePackageListAndTheNodeStatusOpenWithTheirExtras() {
        com.obbetia.user.ui.order.TaocanListActivity packages = start(com.obbetia.user.ui.order.TaocanListActivity.class,
                new Intent().putExtra("orderGuid", "ORD3001"));
        awaitRequests("package/list", 1);
        assertEquals(2, packages.adapter.getItemCount());
        // The request's query is exactly orderGuid=ORD3001, so stripping the key leaves only the
        // guid.
        assertEquals("ORD3001", server.requests("package/list").get(0).query.replace("orderGuid=", ""));

        com.obbetia.user.ui.power.CurrentNodeStatusActivity node = start(com.obbetia.user.ui.power.CurrentNodeStatusActivity.class,
                new Intent().putExtra("POSITION", 0));
        assertEquals("已完成意向金支付", node.tvNodeType.getText().toString());
        // its five steps are listed; a done step opens nothing
        AppTestSupport.layOut(node.recyclerView);
        assertEquals(5, node.recyclerView.getChildCount());
        click(node.recyclerView.getChildAt(0));
    }

    /** Taps the action of the to-do row named typeName on the installation screen. */
    static void todo(Activity activity, String typeName) {
        // The layout is refreshed first so the row exists; the to-do is found by its name in any
        // list, and its first text view is the action.
        relayout(activity);
        click(rowWith(activity, 0, typeName).findViewById(R.id.firstTextView));
    }

    static String todoState(Activity activity, String typeName) {
        relayout(activity);
        // The second text view of the same row holds the to-do's state text.
        return ((TextView) rowWith(activity, 0, typeName).findViewById(R.id.secondTextView)).getText().toString();
    }

    @Test
    public void confirmingThatTheGoodsArrivedMovesTheOrderToInstallation() {
        PowerStationInstallActivity install = start(PowerStationInstallActivity.class,
                new Intent().putExtra("guid", "ORD3002"));
        awaitRequests("order/backlog", 1);
        assertEquals("货物运输", ((TextView) install.findViewById(R.id.tv_point_title)).getText().toString());
        TextView arrived = install.findViewById(R.id.tv_logistics_sure);
        assertEquals("确认到货", arrived.getText().toString());

        click(arrived);
        awaitRequests("order/goods/confirm", 1);
        awaitRequests("order/backlog", 2);
        assertEquals("电站安装", ((TextView) install.findViewById(R.id.tv_point_title)).getText().toString());
        // Confirming arrival moves the server's order to point 8, and the reloaded to-do list
        // shows the installation stage title.
        assertEquals(8, InstallService.of(server).order("ORD3002").get("householdPoint").getAsInt());
    }

    @Test
    public void eachTodoItemOpensItsScreenAndADoneItemShowsOnTheRefreshedList() throws Exception {
        PowerStationInstallActivity install = start(PowerStationInstallActivity.class,
                new Intent().putExtra("guid", "ORD3001"));
        awaitRequests("order/backlog", 1);

        todo(install, "用户信息");
        Intent person = next(install);
        assertEquals(com.obbetia.user.ui.project_company.UserInfoActivity.class.getName(), person.getComponent().getClassName());
        assertNotNull(person.getSerializableExtra("MyAccountOrderBean"));

        todo(install, "待支付全款");
        assertEquals(com.obbetia.user.ui.my.PayInfoActivity.class.getName(), next(install).getComponent().getClassName());

        todo(install, "共签人信息");
        Intent cosigner = next(install);
        assertEquals(com.obbetia.user.ui.project_company.CocontractorActivity.class.getName(), cosigner.getComponent().getClassName());
        assertEquals("ORD3001", cosigner.getStringExtra("orderGuid"));
        // the co-signer: both sides of the ID card, a proof, the name, number and phone
        com.obbetia.user.ui.project_company.CocontractorActivity co = start(com.obbetia.user.ui.project_company.CocontractorActivity.class, cosigner);
        click(co.iv_front);
        AppTestSupport.pickPicture(co);
        idleUntil(() -> co.frontPicUrl != null);
        click(co.iv_back);
        AppTestSupport.pickPicture(co);
        idleUntil(() -> co.backPicUrl != null);
        // The first slot of the proof photo list opens the picker; each picked file's upload must
        // finish before the next step.
        click(AppTestSupport.layOut(co.rv_photo).getChildAt(0).findViewById(R.id.iv_photo));
        AppTestSupport.pickPicture(co);
        idleUntil(() -> co.picUrls.size() == 1);
        co.et_name.setText("张小安");
        co.et_phone.setText("13911113333");
        click(co.tv_submit);
        awaitRequests("order/cocontractor", 1);
        assertTrue(co.isFinishing());

        todo(install, "紧急联系人");
        com.obbetia.user.ui.home.activity.ContactInfoActivity contact = start(com.obbetia.user.ui.home.activity.ContactInfoActivity.class, next(install));
        contact.etName.setText("张大安");
        contact.etPhone.setText("13911114444");
        click(contact.tvCommit);
        awaitRequests("user/emergency-contact", 1);
        assertTrue(contact.isFinishing());

        // 公户信息: none filled in yet, so a new one is added, then picked from the list it reloads
        todo(install, "公户信息");
        com.obbetia.user.ui.project_company.PublicInfoSelectActivity select = start(com.obbetia.user.ui.project_company.PublicInfoSelectActivity.class, next(install));
        awaitRequests("company/info/list", 1);
        click(select.tv_next);
        com.obbetia.user.ui.project_company.PublicInfoActivity form = start(com.obbetia.user.ui.project_company.PublicInfoActivity.class, next(select));
        awaitRequests("dict/items", 1);
        form.et_name.setText("张安装");
        form.et_phone.setText("13600136000");
        form.et_public_name.setText("龙坞村村民委员会");
        form.et_public_num.setText("54330106MF0000001X");
        click(form.tv_public_type);
        // The type list is a dialog; its row is picked by label with ServiceJobsTest's helper.
        ServiceJobsTest.pickRow(ShadowDialog.getLatestDialog(), "村民委员会");
        click(form.findViewById(R.id.ll_add_pic));
        AppTestSupport.pickPicture(form);
        idleUntil(() -> form.businessLicenseUri != null);
        click(form.tv_next);
        // The form asks for confirmation before sending the company information.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.own_right));
        awaitRequests("company/info", 1);
        assertTrue(form.isFinishing());
        // Closing the form makes the select screen load its list again, so the new record can be
        // picked and bound.
        awaitRequests("company/info/list", 2);
        click(AppTestSupport.layOut(select.recyclerView).getChildAt(0));
        click(select.tv_next);
        awaitRequests("company/info/bind", 1);
        assertEquals(com.obbetia.user.ui.my.MyOpenAccountActivity.class.getName(), next(select).getComponent().getClassName());
        todo(install, "待确认家电");
        Intent appliances = next(install);
        assertEquals(com.obbetia.user.ui.my.MySureGoodsListActivity.class.getName(), appliances.getComponent().getClassName());
        assertEquals("ORD3001", appliances.getStringExtra("orderGuid"));

        // the credit check of this company type runs in a WeChat mini-program: a hint only
        todo(install, "信用认证");
        assertTrue(ownDialogText().contains("小程序"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.own_right));

        // giving up the gift is confirmed, then the list is loaded again with the item done
        todo(install, "变更礼品通知");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.own_right));
        awaitRequests("gift/change/confirm", 1);
        awaitRequests("order/backlog", 2);
        // These four are the to-dos this test completed; the message names each one that fails.
        for (String done : new String[]{"变更礼品通知", "共签人信息", "紧急联系人", "公户信息"}) {
            assertEquals(done, "已完成", todoState(install, done));
        }
    }

    @Test
    public void signingTheAuthorizationLetterUploadsTheDrawnSignatureAndDoesTheTodo() throws Exception {
        PowerStationInstallActivity install = start(PowerStationInstallActivity.class,
                new Intent().putExtra("guid", "ORD3001"));
        awaitRequests("order/backlog", 1);
        todo(install, "信息使用授权书");
        awaitRequests("contract/pdf", 1);
        idleUntil(() -> shadowOf(install).peekNextStartedActivity() != null);
        Intent empowerIntent = next(install);
        assertEquals(com.obbetia.user.ui.project_company.SignEmpowerActivity.class.getName(),
                empowerIntent.getComponent().getClassName());
        com.obbetia.user.ui.project_company.SignEmpowerActivity empower =
                start(com.obbetia.user.ui.project_company.SignEmpowerActivity.class, empowerIntent);
        // The letter's PDF was downloaded before the screen opened, so it already has one page.
        assertEquals(1, empower.pdfview.getPageCount());
        click(empower.findViewById(R.id.tv_sign));
        com.obbetia.user.ui.project_company.SignatureActivity signature =
                start(com.obbetia.user.ui.project_company.SignatureActivity.class, next(empower));
        assertEquals("ORD3001", signature.orderGuid);

        click(signature.findViewById(R.id.tv_save));
        // Saving an empty pad is refused with a prompt.
        assertEquals("请签署您的姓名", ShadowToast.getTextOfLatestToast());
        // a stroke drawn on the pad
        View pad = signature.signatureView;
        // The pad is given a real 600-by-300 size so the touch points fall inside it; down, move
        // and up share one down time and form one stroke.
        pad.layout(0, 0, 600, 300);
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 40, 150, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 300, 120, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 560, 160, 0));
        click(signature.findViewById(R.id.tv_save));
        awaitRequests("file/upload", 1);
        awaitRequests("sign/hand", 1);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(signature.isFinishing());
        assertTrue("the letter's screen closes with the signature", empower.isFinishing());
        awaitRequests("order/backlog", 2);
        assertEquals("the installation page shows the to-do done", "已完成", todoState(install, "信息使用授权书"));
        // The letter is the first to-do in the server's order; state 2 and the stored picture URL
        // equal to what the signature screen uploaded show the signing reached the server.
        JsonObject letter = InstallService.of(server).order("ORD3001").getAsJsonArray("backlog").get(0).getAsJsonObject();
        assertEquals(2, letter.get("state").getAsInt());
        assertEquals(signature.uploadUri, letter.get("signPic").getAsString());
    }

    @Test
    public void paymentInformationShowsThePaidFeesAndTheTransferAccount() {
        com.obbetia.user.ui.my.PayInfoActivity info = start(com.obbetia.user.ui.my.PayInfoActivity.class, new Intent());
        awaitRequests("pay/account", 1);
        awaitRequests("pay/records", 1);
        relayout(info);
        // ORD3002's fee is paid, ORD3001's is not
        assertEquals("¥5000.00", ((TextView) info.findViewById(R.id.tv_pay_total_content)).getText().toString());
        // The row is found by a text view showing exactly the order number without its prefix.
        assertEquals("已完成", ((TextView) rowWith(info, 0, "3002").findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("待支付", ((TextView) rowWith(info, 0, "3001").findViewById(R.id.tvStatus)).getText().toString());
        assertEquals("中国工商银行杭州西湖支行", ((TextView) info.findViewById(R.id.tv_account_bank_content)).getText().toString());
    }

    @Test
    public void theHomeTabsInstallationPageReloadsWhenATodoIsDone() {
        // The fragment reads the order guid from the cache store, so it is set before the fragment
        // is added.
        CWApplication.getCacheStore().putString("order_guid", "ORD3001");
        // A bare FragmentActivity hosts the fragment alone, so every to-do load counted below
        // comes from this fragment.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new com.obbetia.user.ui.fragment.navigation.PowerStationInstallFragment()).commitNow();
        awaitRequests("order/backlog", 1);
        assertEquals("合同签约", ((TextView) host.findViewById(R.id.tv_point_title)).getText().toString());
        assertEquals(9, ((RecyclerView) host.findViewById(R.id.recyclerView_backlog)).getAdapter().getItemCount());

        // the co-signer to-do is submitted (CocontractorActivity's event): the page loads again
        unnamed.AccountEvent done = new unnamed.AccountEvent();
        done.backlogUpdated = true;
        org.greenrobot.eventbus.EventBus.getDefault().post(done);
        awaitRequests("order/backlog", 2);
        // a contract signed on SSQSignUrlActivity: the page loads again
        unnamed.AccountEvent signed = new unnamed.AccountEvent();
        signed.signResult = "SIGN_SUCCESS";
        org.greenrobot.eventbus.EventBus.getDefault().post(signed);
        awaitRequests("order/backlog", 3);
    }

    static int pages(View banner) {
        // Searches depth-first and returns the item count of the first RecyclerView found; -1
        // means no RecyclerView sits under the banner, and that value also lets the search
        // continue with the next child.
        if (banner instanceof RecyclerView) {
            return ((RecyclerView) banner).getAdapter().getItemCount();
        }
        if (banner instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) banner).getChildCount(); i++) {
                int n = pages(((ViewGroup) banner).getChildAt(i));
                if (n >= 0) {
                    return n;
                }
            }
        }
        return -1;
    }
}
