/*
 * Robolectric tests that drive the bank-account screens end to end against a StubServer seeded
 * with logins, accounts, orders, banks and branches. setUp stores the demo login, so each test
 * starts signed in. Each test builds a screen from the intent the previous screen started and
 * waits with idleUntil for replies that arrive off the main thread. It then checks the screen's
 * fields and the request bodies the server recorded. The helpers at the end are shared by several
 * tests. click idles the main looper before each tap, row and text find list rows by the text they
 * show, and pickFile feeds chosen content to the photo picker through a content URI. chooseBranch
 * runs the branch search and hands its result back, while requestSms and confirmCode drive the
 * picture-captcha and SMS dialogs.
 */
package com.obbetia.user.jobs;

import static com.obbetia.user.AppTestSupport.DEMO_PHONE;
import static com.obbetia.user.AppTestSupport.find;
import static com.obbetia.user.AppTestSupport.idleUntil;
import static com.obbetia.user.AppTestSupport.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.luck.picture.lib.utils.DoubleUtils;
import com.obbetia.stub.StubServer;
import com.obbetia.user.AppTestSupport;
import com.obbetia.user.R;
import com.obbetia.user.ui.MainActivity;
import com.obbetia.user.ui.my.MyAccountActivity;
import com.obbetia.user.ui.my.MyAccountDetailActivity;
import com.obbetia.user.ui.my.MyAccountOrderActivity;
import com.obbetia.user.ui.my.MyBankDetailActivity;
import com.obbetia.user.ui.my.MyBankDownloadDetailActivity;
import com.obbetia.user.ui.my.MyBankUploadActivity;
import com.obbetia.user.ui.my.ModifyBankAccountActivity;
import com.obbetia.user.ui.my.MyOpenAccountActivity;
import com.obbetia.user.ui.my.bean.MyAccountOrderBean;
import com.obbetia.user.ui.project_company.BankCardInfoActivity;
import com.obbetia.user.baidu_auth.activity.FaceLivenessExpActivity;
import com.obbetia.user.ui.project_company.BankBranchSearchActivity;
import com.obbetia.user.ui.project_company.EBankProtocolActivity;
import com.obbetia.user.ui.project_company.ModifyBankCardInfoActivity;
import com.obbetia.user.ui.project_company.PublicInfoBankSelectActivity;
import com.obbetia.user.ui.project_company.UserPhotoActivity;
import com.obbetia.user.ui.project_company.UserInfoActivity;
import com.obbetia.user.ui.project_company.YueXiuSignUrlActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickUtil;
import unnamed.PhotoPicker;

/**
 * The bank-account jobs, each from the screen its user starts it on, against the backend
 * stand-in: accounts and their operations, the full card number behind captcha and SMS, changing
 * the bound card or payout account, the card photo and the certificate, log-off, opening an account
 * for an order (the ID card step, signing at the order's bank), changing a source-2 income card and
 * the face check of the e-bank account.
 */
@RunWith(RobolectricTestRunner.class)
public class BankJobsTest {

    /**
     * Started for each test and stopped in tearDown. The tests read its seeded captcha answers and
     * SMS codes, and the requests it recorded.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.storeLogin();
        ClickUtil.lastClickTime = 0;
        // The picker limits are set through static setters, so they are reset here before every
        // test.
        PhotoPicker.setMaxWidth(0);
        PhotoPicker.setMaxHeight(0);
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncing re-arm before the next test
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void accountsAreListedRefreshedAndTheirOperationsShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reaches the account list the way a user does: the "my" tab first, then the my-account
        // entry.
        click(main.findViewById(R.id.ll_my_view));
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.tv_my_account));
        // MainActivity can start other screens first, so started intents are taken one by one
        // until the account list's intent turns up. The loop stops at null, which the next
        // assertion catches.
        Intent open = shadowOf(main).getNextStartedActivity();
        while (open != null && !MyAccountActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(open);
        MyAccountActivity screen = Robolectric.buildActivity(MyAccountActivity.class, open).setup().get();
        // The demo login is seeded with three accounts.
        idleUntil(() -> screen.adapter.getItemCount() == 3);
        layOut(screen.recyclerView);
        View settlement = row(screen.recyclerView, "中国工商银行");
        // The list masks a card number to its first four and last four digits, with groups of
        // asterisks between them.
        assertEquals("6222 **** **** 6789", text(settlement, R.id.tv_account_num));
        View verifying = row(screen.recyclerView, "招商银行");
        // The account still being verified is the only one showing the refresh icon.
        assertEquals(View.VISIBLE, verifying.findViewById(R.id.iv_refresh).getVisibility());

        click(verifying.findViewById(R.id.iv_refresh));
        // Refreshing sends account/bank/verify for BA1003, the third account (index 2). The server
        // then reports it verified, with verifyStatus 0.
        idleUntil(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()) && screen.bankAccounts.get(2).verifyStatus == 0);
        assertTrue(server.requests("account/bank/verify").get(0).body.contains("BA1003"));
        // The refreshed rows are bound again, so the list is laid out again before its icon is
        // checked.
        layOut(screen.recyclerView);
        assertEquals(View.GONE, row(screen.recyclerView, "招商银行").findViewById(R.id.iv_refresh).getVisibility());

        // tvSave opens the account detail screen, which lists that account's operations. Two are
        // seeded, and the first costs 1560.00.
        click(screen.tvSave);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyAccountDetailActivity.class.getName(), next.getComponent().getClassName());
        MyAccountDetailActivity detail = Robolectric.buildActivity(MyAccountDetailActivity.class, next).setup().get();
        idleUntil(() -> detail.operations.size() == 2);
        assertEquals(View.GONE, detail.tvEmpty.getVisibility());
        assertEquals("1560.00", detail.operations.get(0).unitPrice);
    }

    @Test
    public void fullCardNumberIsShownAndCopiedAfterCaptchaAndSms() {
        MyBankDetailActivity screen = openDetail("中国工商银行");
        assertEquals("6222 **** **** 6789", screen.tv_bank_num.getText().toString());

        // The first tap on copy does not copy. It opens the SMS dialog, and requestSms gets one
        // sms/bank code sent through the captcha.
        click(screen.tv_copy_num);
        requestSms(screen.verifyDialog, screen.loadingDialog);
        assertEquals(1, server.requests("sms/bank").size());

        // A code the server did not send is refused with a toast, and the number stays masked.
        confirmCode(screen.verifyDialog, "000000");
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("6222 **** **** 6789", screen.tv_bank_num.getText().toString());

        // Tapping again reopens the dialog, and the code already sent is entered without asking
        // for a new one. cardMode 2 is the state that shows the whole number, with the button
        // turned into a copy button.
        click(screen.tv_copy_num);
        confirmCode(screen.verifyDialog, server.lastSmsCode(DEMO_PHONE));
        idleUntil(() -> screen.cardMode == 2);
        assertEquals("6222021202003456789", screen.tv_bank_num.getText().toString());
        assertEquals("复制卡号", screen.tv_copy_num.getText().toString());

        click(screen.tv_copy_num);
        // The copy goes to the system clipboard as its primary clip.
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222021202003456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boundCardIsChangedWithRecognisedNumberBranchAndSms() throws Exception {
        // The account list is opened first and kept, so the test can check that it reloads while
        // it sits behind the change screen.
        MyAccountActivity list = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        idleUntil(() -> list.adapter.getItemCount() == 3);
        MyBankDetailActivity detail = openDetail("中国建设银行");
        Intent change = new Intent(ApplicationProvider.getApplicationContext(), ModifyBankCardInfoActivity.class)
                .putExtra("bankId", "BA1002").putExtra("source", 0).putExtra("accountType", 2);
        ModifyBankCardInfoActivity screen = Robolectric.buildActivity(ModifyBankCardInfoActivity.class, change).setup().get();
        // Waits until all eight banks the server offers for this change have loaded.
        idleUntil(() -> screen.bankList.size() == 8);

        // The recognise-card button opens the picker. The picked content holds a bank name and a
        // spaced card number, and the recognised number is filled in without spaces.
        click(find(screen.getWindow().getDecorView(), "识别银行卡"));
        pickFile(screen, "中国农业银行 6228 4800 1234 5678 901");
        idleUntil(() -> "6228480012345678901".equals(screen.et_bank_num.getText().toString()));
        // The card photo is uploaded separately, and its path is added to picPaths.
        addCardPhoto(screen, screen.rv_bank_photo, "6228 4800 1234 5678 901");
        idleUntil(() -> screen.picPaths.size() == 1);

        // Picking the bank from the selection dialog sets the id the server gave it. Branch
        // selection must follow it, and the branch's id comes back through the search result.
        click(screen.tv_bank_name);
        pick(ShadowDialog.getLatestDialog(), "中国农业银行");
        assertEquals(2, screen.settleBankId);
        chooseBranch(screen, "中国农业银行杭州转塘支行");
        assertEquals("BR201", screen.branchId);

        screen.et_user_name.setText("王光明");
        screen.et_phone.setText(DEMO_PHONE);
        // Sending the SMS first asks for a picture code. The server's latest captcha answer passes
        // it.
        click(screen.tv_send_msg);
        idleUntil(screen.picCodeDialog::isShowing);
        ((EditText) screen.picCodeDialog.findViewById(R.id.own_code_input)).setText(server.lastCaptchaAnswer());
        click(screen.picCodeDialog.findViewById(R.id.own_right));
        idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));

        // The looper is idled after the code is typed, so anything the screen posts in response to
        // the input has run before commit.
        screen.et_code.setText(server.lastSmsCode(DEMO_PHONE));
        shadowOf(Looper.getMainLooper()).idle();
        click(screen.tv_commit);
        idleUntil(screen::isFinishing);
        assertEquals("更换账号成功", ShadowToast.getTextOfLatestToast());

        // the old card's detail closes; the account list, open behind, shows the new card
        assertTrue(detail.isFinishing());
        idleUntil(() -> list.bankAccounts.stream().anyMatch(a -> "中国农业银行".equals(a.bankName)));
        layOut(list.recyclerView);
        // The new card is masked the same way, first four and last four digits, and the replaced
        // card's row is gone.
        assertEquals("6228 **** **** 8901", text(row(list.recyclerView, "中国农业银行"), R.id.tv_account_num));
        assertNull(find(list.recyclerView, "中国建设银行"));
    }

    @Test
    public void cardPhotoIsUploadedAndCertificateSaved() throws Exception {
        // In the server's seed this account has no card photo yet, so its detail offers the photo
        // button.
        MyBankDetailActivity detail = openDetail("中国建设银行");
        assertEquals(View.VISIBLE, detail.tv_bank_photo.getVisibility());
        // The full number is revealed first, through captcha and SMS, as in the copy test.
        click(detail.tv_copy_num);
        requestSms(detail.verifyDialog, detail.loadingDialog);
        confirmCode(detail.verifyDialog, server.lastSmsCode(DEMO_PHONE));
        idleUntil(() -> detail.cardMode == 2);
        // the certificate shows the card's bank
        click(detail.tv_download_bank);
        MyBankDownloadDetailActivity logo = Robolectric.buildActivity(MyBankDownloadDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The certificate screen shows a logo chosen by the card's bank. The drawable must come
        // from the CCB logo resource.
        assertEquals(R.mipmap.bank_logo_ccb, shadowOf(logo.iv_bank.getDrawable()).getCreatedFromResId());

        click(detail.tv_bank_photo);
        Intent next = shadowOf(detail).getNextStartedActivity();
        // The upload screen takes a card photo and a branch. On commit it sends both in one
        // account/bank/photo request.
        MyBankUploadActivity upload = Robolectric.buildActivity(MyBankUploadActivity.class, next).setup().get();
        addCardPhoto(upload, upload.rv_bank_photo, "6217 0012 1001 2345 678");
        idleUntil(() -> upload.photoPaths.size() == 1);
        chooseBranch(upload, "中国建设银行杭州仁和支行");
        click(upload.tv_commit);
        idleUntil(upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String body = server.requests("account/bank/photo").get(0).body;
        // The request body must carry branch BR402 and the uploaded photo's path.
        assertTrue(body, body.contains("\"bankBranchId\":\"BR402\"") && body.contains(upload.photoPaths.get(0)));
        // the detail that still offered the photo closes, back to the reloaded account list
        assertTrue(detail.isFinishing());
        // A fresh detail for the same account no longer offers the photo button.
        assertEquals(View.GONE, openDetail("中国建设银行").tv_bank_photo.getVisibility());

        // Opened directly with only the account number, name and source 4. The branch text comes
        // from the server.
        Intent certificate = new Intent(ApplicationProvider.getApplicationContext(), MyBankDownloadDetailActivity.class)
                .putExtra("originalAccount", "6222021202003456789").putExtra("name", "王光明").putExtra("source", 4);
        MyBankDownloadDetailActivity screen = Robolectric.buildActivity(MyBankDownloadDetailActivity.class, certificate)
                .setup().get();
        // The number is grouped four, four, four and then the rest: 6222021202003456789 becomes
        // 6222 0212 0200 3456789.
        assertEquals("6222 0212 0200 3456789", screen.tv_bank_num.getText().toString());
        assertEquals("中国工商银行杭州保俶支行", screen.tv_bank_zhi.getText().toString());
        // Lays out the certificate view before saving it, so the saved view has a measured size.
        layOut(screen.rl_bank);
        click(screen.tv_download_bank);
        assertEquals("图片保存成功！", ShadowToast.getTextOfLatestToast());
        // Exactly one non-empty file lands in the app's pictures folder, and its name starts with
        // the settlement-account text.
        File[] saved = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("电子结算账户") && saved[0].length() > 0);
    }

    @Test
    public void logOffIsRefusedWhileOrdersAreOpenAndDoneWithSmsOtherwise() throws Exception {
        MyBankDetailActivity refused = openDetail("中国工商银行");
        // The first account has an open order. Log-off is refused with a warning dialog, and no
        // SMS is asked for.
        assertEquals(View.VISIBLE, refused.tv_logOff_bank.getVisibility());
        click(refused.tv_logOff_bank);
        idleUntil(() -> refused.orderWarningDialog != null && refused.orderWarningDialog.isShowing());
        assertEquals("当前账户存在未关闭的订单，请联系代理商关闭",
                text(refused.orderWarningDialog.getWindow().getDecorView(), R.id.own_message));
        assertFalse(refused.verifyDialog.isShowing());

        // Logs in as a second seeded owner, whose account the server lets log off.
        AppTestSupport.storeLogin("13900139000", "Test1234");
        MyBankDetailActivity screen = openDetail("中国银行");
        shadowOf(Looper.getMainLooper()).idle();
        click(screen.tv_logOff_bank);
        idleUntil(screen.verifyDialog::isShowing);
        // Log-off takes the same captcha and SMS steps, then closes the detail screen with a
        // success toast.
        requestSms(screen.verifyDialog, screen.loadingDialog);
        confirmCode(screen.verifyDialog, server.lastSmsCode("13900139000"));
        idleUntil(screen::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());

        MyAccountActivity list = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Each openDetail call built its own account list, so the third account/settle request
        // belongs to this list.
        idleUntil(() -> server.requests("account/settle").size() >= 3);
        // An empty list also looks the same before the answer arrives, so idleUntil has no
        // condition to wait on. A fixed half-second idle is used instead.
        settle();
        assertEquals(View.VISIBLE, list.tvEmpty.getVisibility());
        assertEquals(0, list.adapter.getItemCount());
    }

    @Test
    public void incomeAccountIsOpenedAndBoundToAnOrder() throws Exception {
        MyAccountActivity accounts = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // The orders entry on the account list leads to the orders that still need an account.
        click(accounts.findViewById(R.id.tv_order));
        MyAccountOrderActivity orders = Robolectric.buildActivity(MyAccountOrderActivity.class,
                shadowOf(accounts).getNextStartedActivity()).setup().get();
        idleUntil(() -> orders.orders.size() == 1);
        layOut(orders.recyclerView);
        // The only seeded order, ORD1003, opens the open-account screen with the owner's three
        // existing accounts.
        click(row(orders.recyclerView, "订单编号：ORD1003"));
        ActivityController<MyOpenAccountActivity> openController = Robolectric.buildActivity(MyOpenAccountActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup();
        MyOpenAccountActivity open = openController.get();
        idleUntil(() -> open.bankAccounts.size() == 3);
        assertEquals(View.VISIBLE, open.rl_bank_open.getVisibility());

        click(open.findViewById(R.id.tv_bAdd));
        Intent add = shadowOf(open).getNextStartedActivity();
        // The add button asks the card screen for card type 1, which this screen titles as the
        // income account.
        assertEquals(1, add.getIntExtra("cardType", 0));
        BankCardInfoActivity card = Robolectric.buildActivity(BankCardInfoActivity.class, add).setup().get();
        idleUntil(() -> card.bankList.size() == 8);
        assertEquals("收益账户", card.tvTitle.getText().toString());
        addCardPhoto(card, card.rv_bank_photo, "6212 2612 0200 1234 567");
        // Both the uploaded photo and the number recognised from the picked content have to
        // arrive.
        idleUntil(() -> card.picPaths.size() == 1 && card.et_bank_num.getText().length() > 0);
        assertEquals("6212261202001234567", card.et_bank_num.getText().toString());
        click(card.tv_bank_name);
        pick(ShadowDialog.getLatestDialog(), "中国工商银行");
        chooseBranch(card, "中国工商银行杭州西湖支行");
        card.et_user_name.setText("王光明");
        card.et_phone.setText(DEMO_PHONE);
        shadowOf(Looper.getMainLooper()).idle();
        click(card.tv_commit);
        idleUntil(card::isFinishing);
        assertEquals("填写成功", ShadowToast.getTextOfLatestToast());
        // Committing records one account/bank/used request and closes the card screen.
        assertEquals(1, server.requests("account/bank/used").size());

        // Pausing and resuming the open-account screen makes it load its accounts again, now four.
        openController.pause().resume();
        idleUntil(() -> open.bankAccounts.size() == 4);
        layOut(open.recyclerView);
        // The new account is picked by its masked number: 6212261202001234567 shows as 6212 ****
        // **** 4567.
        click(row(open.recyclerView, "6212 **** **** 4567"));
        shadowOf(Looper.getMainLooper()).idle();
        // The row tap just set the last-click time, so it is cleared so the tap on next is not
        // ignored.
        ClickUtil.lastClickTime = 0;
        click(open.tv_next);
        idleUntil(open::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        String body = server.requests("account/bank/bind").get(0).body;
        // The bind request pairs the order's guid with the account the screen selected.
        assertTrue(body, body.contains("\"orderGuid\":\"ORD1003\"") && body.contains(open.selectedAccountId));

        MyAccountOrderActivity after = Robolectric.buildActivity(MyAccountOrderActivity.class).setup().get();
        // The second account/orders request is this fresh list's. The first came from the orders
        // screen opened earlier.
        idleUntil(() -> server.requests("account/orders").size() == 2);
        // The order is bound and gone, but an empty list looks the same before the answer, so
        // settle waits a fixed time.
        settle();
        assertEquals(0, after.orders.size());
        assertEquals(View.VISIBLE, after.tvEmpty.getVisibility());
    }

    @Test
    public void refusedFaceLicenceStopsTheFacePath() {
        // Camera and storage are granted up front so no permission prompt intervenes.
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserPhotoActivity photo = Robolectric.buildActivity(UserPhotoActivity.class).setup().get();
        // Tapping next on the photo screen starts no other screen.
        click(photo.findViewById(R.id.tv_next));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(photo).getNextStartedActivity());

        PublicInfoBankSelectActivity screen = openBankSelect();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Saving with no account selected starts nothing.
        click(screen.findViewById(R.id.tv_save));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        layOut(list);
        // Selecting the settlement row and going on binds account BA1001 to the order and closes
        // the screen.
        click(row(list, "电子结算账户"));
        click(screen.findViewById(R.id.tv_next));
        idleUntil(screen::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("account/bank/bind").get(0).body.contains("\"bankAccountId\":\"BA1001\""));
    }

    @Test
    public void faceCheckLeadsThroughTheFourAgreementsToTheSettlementAccount() throws Exception {
        // An 8 by 8 JPEG is written into the app's files folder under the name the liveness screen
        // reads its capture from.
        File face = new File(ApplicationProvider.getApplicationContext().getFilesDir(), "sdk_face_capture.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", face);
        Intent liveness = new Intent(ApplicationProvider.getApplicationContext(), FaceLivenessExpActivity.class)
                .putExtra("orderGuid", "ORD1003");
        FaceLivenessExpActivity check = Robolectric.buildActivity(FaceLivenessExpActivity.class, liveness).setup().get();
        idleUntil(() -> shadowOf(check).peekNextStartedActivity() != null);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(EBankProtocolActivity.class.getName(), next.getComponent().getClassName());
        String faceImg = next.getStringExtra("faceImg");
        // The face request uploads the image, and the faceImg the next screen receives is the
        // value that request carried.
        assertTrue(server.requests("sign/face").get(0).body.contains(faceImg));

        EBankProtocolActivity protocol = Robolectric.buildActivity(EBankProtocolActivity.class, next).setup().get();
        // Four agreement pages, each loading its policy as it opens. The loop waits for each
        // request before the next tap, so the server records them in page order, with the page
        // counter reading n/4.
        for (int page = 2; page <= 4; page++) {
            click(protocol.tv_next);
            assertEquals(page + "/4", protocol.tv_num.getText().toString());
            int asked = page; // one request at a time, so the stand-in sees them in order
            idleUntil(() -> server.requests("app/policy").size() == asked);
        }
        click(protocol.tv_next);
        idleUntil(() -> server.requests("app/policy").size() == 4);
        StringBuilder types = new StringBuilder();
        for (StubServer.Received r : server.requests("app/policy")) {
            // Stripping every non-digit from a request body leaves only its policy type. The four
            // types must be asked for in the order 16, 15, 17, 18.
            types.append(r.body.replaceAll("\\D", "")).append(' ');
        }
        assertEquals("16 15 17 18 ", types.toString());
        // After the fourth page the card screen starts and carries the same faceImg. The back
        // button then finishes the agreements screen.
        Intent bind = shadowOf(protocol).getNextStartedActivity();
        assertEquals(BankCardInfoActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(faceImg, bind.getStringExtra("faceImg"));
        click(protocol.findViewById(R.id.ll_title_back));
        assertTrue(protocol.isFinishing());

        BankCardInfoActivity card = Robolectric.buildActivity(BankCardInfoActivity.class, bind).setup().get();
        // For this account type the server offers six banks and four jobs, and it pre-fills the
        // owner's name.
        idleUntil(() -> card.bankList.size() == 6 && card.jobList.size() == 4);
        assertEquals("电子结算账户", card.tvTitle.getText().toString());
        idleUntil(() -> "王光明".equals(card.et_user_name.getText().toString()));
        addCardPhoto(card, card.rv_bank_photo, "6222 0812 0200 7654 321");
        idleUntil(() -> card.picPaths.size() == 1 && card.et_bank_num.getText().length() > 0);
        click(card.tv_bank_name);
        pick(ShadowDialog.getLatestDialog(), "中国工商银行");
        chooseBranch(card, "中国工商银行杭州余杭支行");
        card.et_phone.setText(DEMO_PHONE);
        // On this screen sending the SMS needs no picture code: the send tap is followed directly
        // by the success toast.
        click(card.tv_send_msg);
        idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        card.et_code.setText(server.lastSmsCode(DEMO_PHONE));
        click(card.tv_commit);
        idleUntil(card::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        MyAccountActivity list = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // A fourth account now appears, masked as 6222 **** **** 4321.
        idleUntil(() -> list.adapter.getItemCount() == 4);
        layOut(list.recyclerView);
        assertNotNull(find(list.recyclerView, "6222 **** **** 4321"));
    }

    @Test
    public void idCardPhotosAreRecognisedAndConfirmedBeforeTheAccountIsOpened() throws Exception {
        AppTestSupport.storeLogin(SIGNING_OWNER, "Bank1234");
        // as the order's OW_PERSON to-do opens the screen
        MyAccountOrderBean order = new MyAccountOrderBean();
        order.guid = "ORD1301";
        order.source = 3;
        order.accountType = 2;
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), UserInfoActivity.class)
                .putExtra("MyAccountOrderBean", order);
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class, start).setup().get();
        // The screen fetches the owner's ID data from user/idcard. The name stays empty until a
        // front photo is recognised.
        idleUntil(() -> server.requests("user/idcard").size() == 1 && screen.accountBean != null);
        assertEquals("", screen.tvName.getText().toString());

        click(screen.ivFront);
        AppTestSupport.pickPicture(screen);
        // The front photo's recognition fills in the name and the ID number.
        idleUntil(() -> screen.frontPicUrl != null);
        assertEquals("赵开户", screen.tvName.getText().toString());
        assertEquals("330106198503033456", screen.tvIdCard.getText().toString());
        click(screen.ivBack);
        AppTestSupport.pickPicture(screen);
        idleUntil(() -> screen.backPicUrl != null);
        // The back photo is the second ocr/idcard request, and its body names the back picture's
        // address.
        assertTrue(server.requests("ocr/idcard").get(1).body.contains(screen.backPicUrl));

        screen.etAddress.setText("浙江省杭州市西湖区转塘街道双流村3号");
        // The start date is confirmed as the picker first shows it.
        click(screen.tvTimeStart);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(screen.tvTimeEnd);
        // Choosing the end date first opens idCardDialog, whose left button sets it to the
        // long-term text.
        click(screen.idCardDialog.findViewById(R.id.own_left));
        assertEquals("长期", screen.tvTimeEnd.getText().toString());
        // Next asks for confirmation in the same idCardDialog, and its right button submits the
        // form.
        click(screen.tvNext);
        click(screen.idCardDialog.findViewById(R.id.own_right));
        idleUntil(screen::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyOpenAccountActivity.class.getName(), next.getComponent().getClassName());
        // The open-account screen starts with the order marked complete (completeFlag 1).
        assertEquals(1, ((MyAccountOrderBean) next.getSerializableExtra("MyAccountOrderBean")).completeFlag);

        // Reopened from the "my" page with isFromMy, the screen shows what was just saved instead
        // of an empty form.
        UserInfoActivity mine = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent(start).putExtra("isFromMy", true)).setup().get();
        idleUntil(() -> "赵开户".equals(mine.tvName.getText().toString()));
        assertEquals("浙江省杭州市西湖区转塘街道双流村3号", mine.etAddress.getText().toString());
        assertEquals(screen.startDate, mine.tvTimeStart.getText().toString());
        assertEquals("长期", mine.tvTimeEnd.getText().toString());
    }

    @Test
    public void payoutAccountIsChangedWithTheCurrentOrdersBanksAndSms() {
        Intent change = new Intent(ApplicationProvider.getApplicationContext(), ModifyBankAccountActivity.class)
                .putExtra("bankId", "BA1002").putExtra("originalAccount", "6217001210012345678")
                .putExtra("originalBank", "中国建设银行");
        ModifyBankAccountActivity screen = Robolectric.buildActivity(ModifyBankAccountActivity.class, change).setup().get();
        idleUntil(() -> screen.bankList.size() == 8);
        // No orderGuid extra was given, so the station/point query carries an empty orderGuid.
        assertEquals("orderGuid=", server.requests("station/point").get(0).query);

        click(screen.tvSelectBank);
        pick(ShadowDialog.getLatestDialog(), "中国农业银行");
        screen.etAccount.setText("6228480012345678901");
        screen.et_phone.setText(DEMO_PHONE);
        // Submitting opens the SMS dialog. On this screen the captcha dialog is picCodeDialog.
        click(screen.findViewById(R.id.tv_submit));
        requestSms(screen.verifyDialog, screen.picCodeDialog);
        confirmCode(screen.verifyDialog, server.lastSmsCode(DEMO_PHONE));
        idleUntil(screen::isFinishing);
        assertEquals("更换账号成功", ShadowToast.getTextOfLatestToast());

        MyAccountActivity list = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        idleUntil(() -> list.adapter.getItemCount() == 3);
        layOut(list.recyclerView);
        // The new payout account replaces the old one in a list that still holds three accounts.
        assertEquals("6228 **** **** 8901", text(row(list.recyclerView, "中国农业银行"), R.id.tv_account_num));
        assertNull(find(list.recyclerView, "中国建设银行"));
    }

    @Test
    public void incomeCardOfASigningSourceIsChangedWithTheBanksSms() throws Exception {
        AppTestSupport.storeLogin(SIGNING_OWNER, "Bank1234");
        Intent change = new Intent(ApplicationProvider.getApplicationContext(), ModifyBankCardInfoActivity.class)
                .putExtra("bankId", "BA1301").putExtra("source", 2).putExtra("accountType", 2);
        ModifyBankCardInfoActivity screen = Robolectric.buildActivity(ModifyBankCardInfoActivity.class, change).setup().get();
        idleUntil(() -> screen.bankList.size() == 6 && "赵开户".equals(screen.et_user_name.getText().toString()));
        addCardPhoto(screen, screen.rv_bank_photo, "6228 4800 1234 5678 901");
        idleUntil(() -> screen.picPaths.size() == 1);
        screen.et_bank_num.setText("6228480012345678901");
        click(screen.tv_bank_name);
        pick(ShadowDialog.getLatestDialog(), "中国农业银行");
        chooseBranch(screen, "中国农业银行杭州转塘支行");
        screen.et_phone.setText(SIGNING_OWNER);
        click(screen.tv_send_msg);
        idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = server.requests("account/income/sms").get(0).body;
        // The bank's SMS request already carries the chosen branch as bindFirstBcId and the new
        // card as bindFirstCard.
        assertTrue(body, body.contains("\"bindFirstBcId\":\"BR201\"") && body.contains("\"bindFirstCard\":\"6228480012345678901\""));

        screen.et_code.setText(server.lastSmsCode(SIGNING_OWNER));
        click(screen.tv_commit);
        idleUntil(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        MyAccountActivity list = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // This owner has only the one changed account.
        idleUntil(() -> list.adapter.getItemCount() == 1);
        layOut(list.recyclerView);
        assertEquals("6228 **** **** 8901", text(row(list.recyclerView, "中国农业银行"), R.id.tv_account_num));
    }

    @Test
    public void settlementAccountOfASigningSourceIsOpenedBySigningAtTheBank() throws Exception {
        AppTestSupport.storeLogin(SIGNING_OWNER, "Bank1234");
        shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyAccountOrderActivity orders = Robolectric.buildActivity(MyAccountOrderActivity.class).setup().get();
        idleUntil(() -> orders.orders.size() == 1);
        layOut(orders.recyclerView);
        click(row(orders.recyclerView, "订单编号：ORD1301"));
        MyOpenAccountActivity open = Robolectric.buildActivity(MyOpenAccountActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        idleUntil(() -> open.accountBean != null);
        // For this order the eBank row is offered, not the bank row.
        assertEquals(View.VISIBLE, open.rl_eBank_open.getVisibility());

        click(open.tv_eBanding);
        idleUntil(() -> shadowOf(open).peekNextStartedActivity() != null);
        Intent next = shadowOf(open).getNextStartedActivity();
        assertEquals(YueXiuSignUrlActivity.class.getName(), next.getComponent().getClassName());
        YueXiuSignUrlActivity sign = Robolectric.buildActivity(YueXiuSignUrlActivity.class, next).setup().get();
        // The sign screen loads the bank's signing page into its web view.
        idleUntil(() -> shadowOf(sign.webView).getLastLoadedUrl() != null);
        // the owner signs on the bank's page
        String page = get(shadowOf(sign.webView).getLastLoadedUrl());
        assertTrue(get(page.substring(page.indexOf("href=\"") + 6, page.indexOf("\">确认签署"))).contains("签署成功"));

        // Five seconds of main-looper time let the screen ask for its sign status exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        idleUntil(() -> server.requests("yuexiu/sign/status").size() == 1);
        // After the status check it shows a progress dialog. Two more seconds finish the sign
        // screen, and the open-account screen swaps the eBank row for the bank row.
        idleUntil(() -> sign.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertTrue(sign.isFinishing());
        idleUntil(() -> open.rl_bank_open.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, open.rl_eBank_open.getVisibility());
    }

    // ---- helpers

    /** The seeded owner whose order's bank opens its settlement account by signing (source 3). */
    static final String SIGNING_OWNER = "13500135000";

    /** The text a GET of url (absolute, or under the stand-in) answers. */
    private String get(String url) throws java.io.IOException {
        // A url that does not start with http is taken as a path under the server's base URL. The
        // whole body is read as UTF-8.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                url.startsWith("http") ? url : server.baseUrl() + url).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Idles the main looper for half a second, long enough for an answer already sent to be shown. */
    static void settle() {
        // Runs for half a second of wall-clock time, idling the looper and yielding, so replies
        // from background threads get posted and handled.
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(500);
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** Taps view once the main looper is idle, so that ButterKnife's click debouncing has re-armed. */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        // performClick returns false when the view has no click listener, so the assertion also
        // catches a tap on a view that does nothing.
        assertTrue(view.performClick());
    }

    /** Taps the add cell of a Pic80Adapter list and picks a photo holding content. */
    static void addCardPhoto(Activity screen, RecyclerView photos, String content) throws Exception {
        layOut(photos);
        // While no photo has been added, the list's first child is its add cell.
        click(photos.getChildAt(0).findViewById(R.id.iv_photo));
        pickFile(screen, content);
    }

    /** Opens the branch search the screen starts, picks the branch and hands the answer back. */
    static void chooseBranch(Activity screen, String branch) {
        click(screen.findViewById(R.id.tv_bank_zhi_name));
        // The branch search is started for a result, so the tapped row's answer has to be handed
        // back by hand.
        ShadowActivity.IntentForResult search = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BankBranchSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        BankBranchSearchActivity branches = Robolectric.buildActivity(BankBranchSearchActivity.class, search.intent)
                .setup().get();
        // Waits until the searched branches have loaded before laying out and tapping.
        idleUntil(() -> branches.branchList.size() > 0);
        layOut(branches.recyclerView);
        click(row(branches.recyclerView, branch));
        assertTrue(branches.isFinishing());
        // The search's own result code and intent are delivered to the screen, as returning from
        // it would.
        shadowOf(screen).receiveResult(search.intent, shadowOf(branches).getResultCode(),
                shadowOf(branches).getResultIntent());
    }

    /** Lays out a selection dialog's list and taps the row showing text. */
    static void pick(Dialog dialog, String text) {
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        layOut(list);
        click(row(list, text));
    }

    /** Opens MyAccountActivity and taps the account row showing bankName. */
    private MyBankDetailActivity openDetail(String bankName) {
        // Delegates to the static version with this test's server.
        return openDetail(server, bankName);
    }

    /** Opens the settlement-account choice of order ORD1003 and waits for its one account. */
    static PublicInfoBankSelectActivity openBankSelect() {
        // bankType 1 selects the settlement-account choice, which has one account for ORD1003.
        Intent select = new Intent(ApplicationProvider.getApplicationContext(), PublicInfoBankSelectActivity.class)
                .putExtra("orderGuid", "ORD1003").putExtra("bankType", 1);
        PublicInfoBankSelectActivity screen = Robolectric.buildActivity(PublicInfoBankSelectActivity.class, select)
                .setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        return screen;
    }

    static MyBankDetailActivity openDetail(StubServer server, String bankName) {
        MyAccountActivity list = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Any loaded account suffices; the row is found by bank name.
        idleUntil(() -> list.adapter.getItemCount() > 0);
        layOut(list.recyclerView);
        click(row(list.recyclerView, bankName));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(MyBankDetailActivity.class.getName(), next.getComponent().getClassName());
        MyBankDetailActivity screen = Robolectric.buildActivity(MyBankDetailActivity.class, next).setup().get();
        // The detail asks auth/sms/status when it opens. Returning only after that request keeps
        // its answer from racing the test's first tap.
        idleUntil(() -> server.requests("auth/sms/status").size() > 0);
        return screen;
    }

    /** Taps the SMS dialog's send button, answers the picture captcha and waits for the SMS. */
    private void requestSms(Dialog smsDialog, Dialog captchaDialog) {
        assertTrue(smsDialog.isShowing());
        // The dialog's send button can come right after another tap, so the last-click time is
        // cleared first.
        ClickUtil.lastClickTime = 0;
        click(smsDialog.findViewById(R.id.own_send));
        idleUntil(captchaDialog::isShowing);
        ((EditText) captchaDialog.findViewById(R.id.own_code_input)).setText(server.lastCaptchaAnswer());
        click(captchaDialog.findViewById(R.id.own_right));
        // Done only once the captcha dialog has closed and the send toast has shown.
        idleUntil(() -> !captchaDialog.isShowing() && "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    static void confirmCode(Dialog smsDialog, String code) {
        // Types the code and confirms without waiting; callers wait for the outcome they expect.
        assertTrue(smsDialog.isShowing());
        ((EditText) smsDialog.findViewById(R.id.own_code_input)).setText(code);
        click(smsDialog.findViewById(R.id.own_right));
    }

    /** Picks a file holding content from the album the screen's photo picker offers. */
    static void pickFile(Activity screen, String content) throws Exception {
        // Grants both the newer media permissions and the older storage ones, so the picker asks
        // for nothing on any SDK level.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // the picker ignores a tap within 600 ms of its last one (a static double-tap guard on the
        // clock, which starts again with every test)
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // One hour before zero keeps every later clock reading more than 600 ms past it. A clock
        // at 0 gives a gap of 3,600,000 ms.
        last.setLong(null, -TimeUnit.HOURS.toMillis(1));
        // The chooser's second item opens the album.
        shadowOf(chooser).clickOnItem(1);
        idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        // nanoTime keeps each registered URI distinct across calls.
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        // The content's UTF-8 bytes become the stream the screen reads from that URI.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The row of list that shows text somewhere. */
    static View row(RecyclerView list, String text) {
        View found = find(list, text);
        assertNotNull("no row " + text, found);
        // Climbs from the matching text view to the list's direct child, which is the row itself.
        while (found.getParent() != list) {
            found = (View) found.getParent();
        }
        return found;
    }

    /**
     * Reads the text of the TextView with the given id inside the row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
