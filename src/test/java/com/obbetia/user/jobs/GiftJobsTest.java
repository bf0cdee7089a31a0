/*
 * Drives the gift appliance screens end to end under Robolectric against a stub server: each test
 * builds activities from the intents the previous screen started and checks text, dialogs, toasts
 * and the requests the server recorded. A test moves from one screen to the next by popping the
 * started intent with assertStarted and building that activity from it, so the order of the steps
 * is the user's path. idleUntil keeps the main looper running until server answers have landed,
 * and many checks therefore wait on a condition rather than asserting at once. The static helpers
 * at the end are shared with GiftRulesTest and InstallJobsTest.
 */
package com.obbetia.user.jobs;

import static com.obbetia.user.AppTestSupport.layOut;
import static com.obbetia.user.AppTestSupport.find;
import static com.obbetia.user.AppTestSupport.idleUntil;
import static com.obbetia.user.AppTestSupport.startServer;
import static com.obbetia.user.AppTestSupport.storeLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.obbetia.stub.StubServer;
import com.obbetia.user.R;
import com.obbetia.user.ui.MainActivity;
import com.obbetia.user.ui.home.activity.PowerStationInstallActivity;
import com.obbetia.user.ui.my.GiftDetailActivity;
import com.obbetia.user.ui.my.ModifyConsigneeActivity;
import com.obbetia.user.ui.my.MyDeliverGoodsListActivity;
import com.obbetia.user.ui.my.MyDeliverGoodsLogisticsActivity;
import com.obbetia.user.ui.my.MyGoodsHistoryActivity;
import com.obbetia.user.ui.my.MyGoodsListActivity;
import com.obbetia.user.ui.my.MyOrderListActivity;
import com.obbetia.user.ui.my.MySureGoodsListActivity;
import com.obbetia.user.ui.my.PdfPreviewActivity;
import com.obbetia.user.ui.my.WarrantyListActivity;
import com.obbetia.user.ui.widget.PicPreviewActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickUtil;

/**
 * The gift appliance jobs: choosing appliances within the order's budget, confirming them with a
 * second contact, an appliance's details, tracking deliveries and signing for them, the selection
 * history and warranty cards, and changing the consignee, through the screens and the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {

    /**
     * A fresh stub server for each test; its recorded requests are what the tests inspect by path.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts and the login is stored before any activity is built, since setting up
        // a screen here can send its first request at once.
        server = startServer();
        storeLogin();
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next test's startServer begins with its own.
        server.stop();
    }

    @Test
    public void choosingAppliancesStaysWithinTheBudgetAndUpdatesTheOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my_view).performClick();
        idleUntil(() -> main.myFragment != null && main.myFragment.getView() != null);
        main.myFragment.getView().findViewById(R.id.tv_my_gift).performClick();
        // The controller is kept, not just its activity, so the list can be paused and later
        // resumed to make it reload the orders.
        ActivityController<MyOrderListActivity> listController = Robolectric.buildActivity(MyOrderListActivity.class,
                assertStarted(main, MyOrderListActivity.class)).setup();
        MyOrderListActivity list = listController.get();
        // Waits for the three seeded orders; the row lookups below would fail on a half-filled
        // list.
        idleUntil(() -> list.orders.size() == 3);
        View order = row(list.recyclerView, "ORD1003");
        assertEquals("待选择家电", text(order, R.id.tv_status));
        assertEquals("3000元", text(order, R.id.tv_not));
        assertEquals("24.000KW", text(order, R.id.tv_inst_equ));
        order.performClick();
        Intent next = assertStarted(list, MyGoodsListActivity.class);
        // Pausing here lets the resume near the end of the test count as a return to the list.
        listController.pause();

        MyGoodsListActivity goods = Robolectric.buildActivity(MyGoodsListActivity.class, next).setup().get();
        idleUntil(() -> goods.goodsList.size() == 10);
        assertEquals("您可选总价不超过3000.0元的商品", goods.tvTotalPrice.getText().toString());
        // pulling up past the last row loads the second page
        assertTrue(goods.smartRefresh.autoLoadMore());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> goods.goodsList.size() == 12);
        // The first appliance/list request loaded page 1; the second must ask for page 2.
        assertTrue(server.requests("appliance/list").get(1).body.contains("\"pageNum\":2"));
        // row throws if no laid-out row shows this name, so this proves a second-page item reached
        // the list.
        row(goods.recyclerView, "飞利浦电吹风");
        // Budget 3000: the TV at 2400 is taken, leaving 600.
        choose(goods.recyclerView, 0, 1);                       // TV 2400
        // 2400 + 2600 = 5000 is over 3000, so the warning dialog appears and the air conditioner
        // stays at quantity 0.
        choose(goods.recyclerView, 1, 1);                       // air conditioner 2600: over
        assertEquals("所选超出您的装机容量，请选择其它家电", dialogText(ShadowDialog.getLatestDialog()));
        assertEquals(0, goods.goodsList.get(1).selectNum);
        assertEquals("2400.0元", goods.tvSelectPrice.getText().toString());
        // Two rice cookers at 300 give 600, bringing the total to exactly 3000, which is still
        // allowed.
        choose(goods.recyclerView, 5, 2);                       // rice cooker 300 x 2
        // Three pieces: one TV and two rice cookers.
        assertEquals("已选3件  共计：", goods.tvSelectNum.getText().toString());

        goods.tvSure.performClick();
        idleUntil(goods::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<StubServer.Received> sent = server.requests("appliance/select");
        assertEquals(1, sent.size());
        // Only ticked goods are sent, as id and count pairs: G01 is the TV in row 0 and G06 the
        // rice cooker in row 5; the refused air conditioner is absent. The body is the failure
        // message so a mismatch shows what was sent.
        assertTrue(sent.get(0).body,
                sent.get(0).body.contains("[{\"aiId\":\"G01\",\"num\":1},{\"aiId\":\"G06\",\"num\":2}]"));

        // Resuming the list sends a second order/list request, and the waits below look for the
        // order's new status in that answer.
        listController.resume();
        idleUntil(() -> server.requests("order/list").size() == 2);
        idleUntil(() -> "待确认家电".equals(text(row(list.recyclerView, "ORD1003"), R.id.tv_status)));

        // the selection waits as the order's to-do, which opens the confirmation screen
        PowerStationInstallActivity install = installPage("ORD1003");
        InstallJobsTest.todo(install, "待确认家电");
        // The confirmation screen is told which order to confirm through the orderGuid extra.
        assertEquals("ORD1003", assertStarted(install, MySureGoodsListActivity.class).getStringExtra("orderGuid"));
    }

    /**
     * The second contact's name is checked before anything is sent: a commit without it only
     * toasts and leaves appliance/confirm unrequested.
     */
    @Test
    public void confirmingTheSelectionNeedsASecondContact() {
        PowerStationInstallActivity install = installPage("ORD1002");
        InstallJobsTest.todo(install, "待确认家电");
        MySureGoodsListActivity sure = Robolectric.buildActivity(MySureGoodsListActivity.class,
                assertStarted(install, MySureGoodsListActivity.class)).setup().get();
        // onResume loads the details a second time: let that answer land before typing
        idleUntil(() -> server.requests("appliance/confirm/detail").size() == 2);
        idleUntil(() -> sure.appliances.size() == 2);
        // A real-time pause gives the second detail answer time to arrive; idling afterwards runs
        // it, so it cannot overwrite the contact typed below. An interrupt fails the test instead
        // of being swallowed.
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // 3800.00 is the total of the two selected appliances, with two decimals on this screen.
        assertEquals("3800.00元", sure.tvTotalPrice.getText().toString());
        assertEquals("王光明  13800138000", sure.tv_goods_person.getText().toString());
        assertEquals("浙江省杭州市余杭区仁和街道奉口村8号", sure.tv_goods_address.getText().toString());

        // Re-choosing reopens the goods list for the same order; the started intent is consumed so
        // it does not confuse later assertStarted calls.
        sure.tvReChoose.performClick();
        assertEquals("ORD1002", assertStarted(sure, MyGoodsListActivity.class).getStringExtra("orderGuid"));
        shadowOf(Looper.getMainLooper()).idle();

        sure.tv_commit.performClick();
        // own_right is the confirming button of the commit dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.own_right).performClick();
        assertEquals("请输入第二联系人姓名", ShadowToast.getTextOfLatestToast());
        // The empty check proves the missing name stopped the request and not just the toast.
        assertTrue(server.requests("appliance/confirm").isEmpty());

        sure.et_second_name.setText("李四");
        sure.et_second_phone.setText("13911112222");
        shadowOf(Looper.getMainLooper()).idle();
        sure.tv_commit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.own_right).performClick();
        // The screen finishes once the confirm answer arrives; the toast and the recorded body are
        // checked after that.
        idleUntil(sure::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("appliance/confirm").get(0).body.contains("\"secondContactPeopleName\":\"李四\""));
        // A fresh install page must now show the confirm to-do as done.
        assertEquals("已完成", InstallJobsTest.todoState(installPage("ORD1002"), "待确认家电"));

        // the confirmed appliances now wait for their shipment, with the second contact
        MyDeliverGoodsListActivity deliveries = openDeliveries("ORD1002");
        assertEquals("第二联系人：李四   13911112222",
                text(deliveries.getWindow().getDecorView(), R.id.tv_user_name_second));
        RecyclerView rows = deliveries.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("待发货", text(row(rows, "美的1.5匹变频空调"), R.id.tv_status));
        // The change-goods entry is shown while nothing is shipped yet.
        assertTrue(deliveries.findViewById(R.id.tv_change_goods).isShown());
    }

    /**
     * Opened directly with a gift id, the detail shows the price; the history test shows it hidden
     * when opened from a past selection.
     */
    @Test
    public void applianceDetailsShowItsFiguresAndPictures() {
        GiftDetailActivity detail = Robolectric.buildActivity(GiftDetailActivity.class,
                intent(GiftDetailActivity.class).putExtra("gift_id", "G01")).setup().get();
        // Waits for the two extra pictures, which come with the detail answer.
        idleUntil(() -> detail.otherPicUrls.size() == 2);
        assertEquals("海信55英寸4K智能电视", detail.tvName.getText().toString());
        assertEquals("￥2400.0", detail.tvPrice.getText().toString());
        assertEquals(View.VISIBLE, detail.tvPrice.getVisibility());
        assertEquals("品牌：海信", detail.tvBrand.getText().toString());
        assertEquals("型号：55E3F", detail.tvModel.getText().toString());
        assertEquals("尺寸：长1232(mm) x 宽87(mm) x  高716(mm)", detail.tvSize.getText().toString());

        // findViewHolderForAdapterPosition only finds bound rows, so the picture list is laid out
        // first.
        layOut(detail.recyclerView);
        detail.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = assertStarted(detail, PicPreviewActivity.class);
        PicPreviewActivity pictures = Robolectric.buildActivity(PicPreviewActivity.class, preview).setup().get();
        // The preview receives one URL: the tapped second picture, built from the server's base
        // URL.
        assertEquals(1, pictures.imageUrls.size());
        assertEquals(server.baseUrl() + "gift/image/G01-4.png", pictures.imageUrls.get(0));
    }

    /**
     * The delivery list has three rows in three states, and only the shipped row can be tracked
     * and signed for.
     */
    @Test
    public void deliveryIsTrackedAndSignedFor() throws Exception {
        // the installation page tells of the shipped appliance
        PowerStationInstallActivity install = Robolectric.buildActivity(PowerStationInstallActivity.class,
                intent(PowerStationInstallActivity.class).putExtra("guid", "ORD1001")).setup().get();
        // Opening the install page of a shipped order asks the server for a receipt reminder and
        // shows it in a dialog; both are awaited together because they arrive in that order.
        idleUntil(() -> server.requests("order/receipt/remind").size() == 1 && ShadowDialog.getLatestDialog() != null
                && "您的光伏家电已发货，请前往查看并确认收货".equals(dialogText(ShadowDialog.getLatestDialog())));
        // core_dialog_right is the confirming button of the shared dialog; here it opens the
        // delivery list.
        ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_right).performClick();
        MyDeliverGoodsListActivity screen = Robolectric.buildActivity(MyDeliverGoodsListActivity.class,
                assertStarted(install, MyDeliverGoodsListActivity.class)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        View shipped = row(rows, "海信55英寸4K智能电视");
        assertEquals("待收货", text(shipped, R.id.tv_status));
        assertEquals("待发货", text(row(rows, "苏泊尔4升电饭煲"), R.id.tv_status));
        assertEquals("已签收", text(row(rows, "美的落地电风扇"), R.id.tv_status));

        // installation and after-sales lines, the after-sales one dialled from its link
        TextView service = screen.findViewById(R.id.tv_phone_service);
        idleUntil(() -> service.getText().toString().contains("售后服务专线 400-820-8827，超出保修期维修请咨询 400-820-8825"));
        // Tapping the title expands the service section so the text is shown.
        screen.findViewById(R.id.ll_service_title).performClick();
        assertTrue(service.isShown());
        ClickableSpan[] links = ((Spanned) service.getText()).getSpans(0, service.getText().length(), ClickableSpan.class);
        // The first clickable span is the after-sales number; it is clicked by hand because a span
        // has no view of its own.
        links[0].onClick(service);
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("400-820-8827", dialogText(call));
        call.findViewById(R.id.core_dialog_right).performClick();
        // The dial intent is read from the application's shadow, which records starts from any
        // context, including the dialog's button.
        assertEquals("tel:400-820-8827", shadowOf(screen.getApplication()).getNextStartedActivity().getDataString());

        // the shipment's carrier, tracking number and steps
        shipped.findViewById(R.id.tv_logistics).performClick();
        MyDeliverGoodsLogisticsActivity logistics = Robolectric.buildActivity(MyDeliverGoodsLogisticsActivity.class,
                assertStarted(screen, MyDeliverGoodsLogisticsActivity.class)).setup().get();
        // The logistics screen joins carrier and tracking number with a colon, lists three
        // tracking steps and shows the second contact.
        assertEquals("顺丰速运：SF1234567890", logistics.tv_logistics.getText().toString());
        assertEquals(3, logistics.logisticsList.size());
        assertEquals("王小明 13700001111", logistics.tv_userName_second.getText().toString());
        logistics.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) logistics.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts only the tracking number on the clipboard.
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // signing for it
        shipped.findViewById(R.id.tv_details).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("已经收到光伏家电了吗？", dialogText(ask));
        ask.findViewById(R.id.core_dialog_right).performClick();
        // Confirming sends delivery/confirm, after which the row shows the signed state; the same
        // row view is looked up again because the list rebinds.
        idleUntil(() -> "已签收".equals(text(row(rows, "海信55英寸4K智能电视"), R.id.tv_status)));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // The delivery id goes in the query, not the body.
        assertEquals("deliverGuid=ORD1001-D1", server.requests("delivery/confirm").get(0).query);
    }

    @Test
    public void selectionHistoryAndWarrantyCardsOpenFromTheDeliveryList() throws Exception {
        MyDeliverGoodsListActivity screen = openDeliveries("ORD1001");
        // tv_save opens the selection history.
        screen.findViewById(R.id.tv_save).performClick();
        MyGoodsHistoryActivity history = Robolectric.buildActivity(MyGoodsHistoryActivity.class,
                assertStarted(screen, MyGoodsHistoryActivity.class)).setup().get();
        idleUntil(() -> history.historyList.size() == 2);
        // Two selections were made; the one chosen at this time lists three goods in its own
        // nested list.
        View latest = row(history.recyclerView, "选择时间：2025-04-10 16:12:00");
        RecyclerView chosen = latest.findViewById(R.id.rvGoods);
        assertEquals(3, chosen.getAdapter().getItemCount());
        row(chosen, "美的落地电风扇").performClick();
        Intent detail = assertStarted(history, GiftDetailActivity.class);
        // Tapping a good in the history opens its detail by gift id; here the fan, G09.
        assertEquals("G09", detail.getStringExtra("gift_id"));
        GiftDetailActivity gift = Robolectric.buildActivity(GiftDetailActivity.class, detail).setup().get();
        idleUntil(() -> gift.tvName.getText().length() > 0);
        // In contrast with the G01 detail opened directly, the price stays hidden here.
        assertEquals(View.GONE, gift.tvPrice.getVisibility());

        // Idling lets the delivery screen's pending work finish before checking that the download
        // entry shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.tv_download).isShown());
        screen.findViewById(R.id.tv_download).performClick();
        WarrantyListActivity cards = Robolectric.buildActivity(WarrantyListActivity.class,
                assertStarted(screen, WarrantyListActivity.class)).setup().get();
        // One warranty card; its URL is what the preview and the download use.
        idleUntil(() -> cards.adapter.getData().size() == 1);
        View card = row(cards.recyclerView, "美的落地电风扇质保卡");
        card.findViewById(R.id.tv_preview).performClick();
        assertEquals(cards.adapter.getData().get(0).url,
                assertStarted(cards, PdfPreviewActivity.class).getStringExtra("pdfPath"));

        card.findViewById(R.id.tv_download).performClick();
        // The download runs off the main looper, so the test waits for the success toast rather
        // than checking the file at once.
        idleUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // The file lands in the app's external Downloads directory, named after the card title
        // plus .pdf.
        File saved = new File(cards.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "美的落地电风扇质保卡.pdf");
        // ISO-8859-1 maps each byte to one char, so the first five chars are the PDF header bytes.
        assertTrue(new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1").startsWith("%PDF-"));
    }

    @Test
    public void changingTheConsigneeReloadsTheDeliveryList() {
        MyDeliverGoodsListActivity screen = openDeliveries("ORD1001");
        assertTrue(screen.findViewById(R.id.tv_change_address).isShown());
        screen.findViewById(R.id.tv_change_address).performClick();
        Intent edit = assertStarted(screen, ModifyConsigneeActivity.class);
        // isSecond tells the edit screen it is changing the consignee of a delivery, and the
        // commit goes to delivery/consignee/second.
        assertTrue(edit.getBooleanExtra("isSecond", false));
        ModifyConsigneeActivity modify = Robolectric.buildActivity(ModifyConsigneeActivity.class, edit).setup().get();
        assertEquals("王光明  13800138000", modify.tv_name_old.getText().toString());

        modify.etModifyName.setText("王大明");
        modify.etModifyPhone.setText("13822223333");
        modify.etModifyAddress.setText("18号");
        modify.etModifyNameSecond.setText("王小明");
        modify.etModifyPhoneSecond.setText("13700001111");
        modify.etAddressSelect.performClick();
        Dialog areas = ShadowDialog.getLatestDialog();
        // Each level of the area picker is loaded only after the level above is tapped, so the
        // list is fetched again and awaited before each tap.
        for (String name : new String[]{"浙江省", "杭州市", "西湖区", "转塘街道", "龙坞村"}) {
            RecyclerView level = areas.findViewById(R.id.recyclerview);
            idleUntil(() -> find(level, name) != null);
            row(level, name).performClick();
        }
        // Confirming joins the five chosen names with dashes into the address field.
        areas.findViewById(R.id.button_confirm).performClick();
        assertEquals("浙江省-杭州市-西湖区-转塘街道-龙坞村", modify.etAddressSelect.getText().toString());
        // ClickUtil.lastClickTime is static and outlives the dialog's taps; it is zeroed right
        // before the commit tap.
        ClickUtil.lastClickTime = 0;
        modify.tv_commit.performClick();
        idleUntil(modify::isFinishing);
        // The request carries the code of the last level chosen, not its name.
        assertTrue(server.requests("delivery/consignee/second").get(0).body.contains("\"village\":\"330106109201\""));

        View page = screen.getWindow().getDecorView();
        // The delivery screen reloads once the edit screen finishes; name and phone are joined by
        // three spaces, and the address joins the five levels and the detail with no separators.
        idleUntil(() -> text(page, R.id.tv_user_name).equals("王大明   13822223333"));
        assertEquals("浙江省杭州市西湖区转塘街道龙坞村18号", text(page, R.id.tv_user_address));
    }

    // ---- helpers

    static Intent intent(Class<? extends Activity> screen) {
        // Explicit intents from the application context, since each test builds its screens from
        // such intents.
        return new Intent(ApplicationProvider.getApplicationContext(), screen);
    }

    /** The installation page of orderGuid once its to-do list shows. */
    private static PowerStationInstallActivity installPage(String orderGuid) {
        PowerStationInstallActivity install = Robolectric.buildActivity(PowerStationInstallActivity.class,
                intent(PowerStationInstallActivity.class).putExtra("guid", orderGuid)).setup().get();
        // The to-do list can appear only after a layout pass, so each poll lays the page out again
        // before searching for the confirm to-do's label.
        idleUntil(() -> {
            InstallJobsTest.relayout(install);
            return InstallJobsTest.findText(install.getWindow().getDecorView(), "待确认家电") != null;
        });
        return install;
    }

    /** Opens the delivery list of orderGuid from its row in the order list. */
    private static MyDeliverGoodsListActivity openDeliveries(String orderGuid) {
        // A fresh order list is built each time; its row is found by the order id it shows.
        MyOrderListActivity orders = Robolectric.buildActivity(MyOrderListActivity.class).setup().get();
        idleUntil(() -> orders.orders.size() == 3);
        row(orders.recyclerView, orderGuid).performClick();
        MyDeliverGoodsListActivity screen = Robolectric.buildActivity(MyDeliverGoodsListActivity.class,
                assertStarted(orders, MyDeliverGoodsListActivity.class)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // The delivery list fills from a request, so at least one row is awaited before the screen
        // is returned.
        idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        return screen;
    }

    static Intent assertStarted(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity pops the intent, so one start can be asserted only once; a second
        // call for it fails with nothing started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Compares class names of the started component, so the check holds for any intent aimed
        // at that screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Sets the quantity of the goods row at position with its plus button, then ticks it. */
    static void choose(RecyclerView list, int position, int quantity) {
        // The plus button is tapped quantity times before the tick; with quantity 0 only the tick
        // is tapped.
        for (int i = 0; i < quantity; i++) {
            // Each tap can rebind the rows, so the list is laid out and the holder fetched again
            // before every tap; an unbound row would give a null holder.
            layOut(list);
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_add).performClick();
        }
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.select).performClick();
    }

    /** The row of list that shows text somewhere in it. */
    static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, so a row scrolled out of view is not found; the
        // first row that shows the text wins.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static String text(View row, int id) {
        // Throws a ClassCastException if the id is not a TextView, and a NullPointerException if
        // the row lacks it.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static String dialogText(Dialog dialog) {
        // Reads the message of the shared dialog layout, which every dialog checked here uses.
        return ((TextView) dialog.findViewById(R.id.core_dialog_content)).getText().toString();
    }
}
