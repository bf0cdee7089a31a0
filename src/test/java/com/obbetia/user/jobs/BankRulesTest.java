/*
 * Runs Robolectric tests against a stub server for bank rules that the bank job tests do not
 * reach: the picture captcha before a bank SMS, the window a verified code keeps bank actions
 * open, the checks on an income card, a photo with no recognisable number, an ID card photo that
 * was never uploaded, and an account that is selected and then deselected. Each test drives real
 * activities through the shared click, pick and wait helpers. It then checks toasts, dialogs,
 * field values and the server's request counts. The server and the login are set up fresh before
 * every test.
 */
package com.obbetia.user.jobs;

import static com.obbetia.user.AppTestSupport.DEMO_PHONE;
import static com.obbetia.user.AppTestSupport.idleUntil;
import static com.obbetia.user.AppTestSupport.layOut;
import static com.obbetia.user.jobs.BankJobsTest.addCardPhoto;
import static com.obbetia.user.jobs.BankJobsTest.chooseBranch;
import static com.obbetia.user.jobs.BankJobsTest.click;
import static com.obbetia.user.jobs.BankJobsTest.confirmCode;
import static com.obbetia.user.AppTestSupport.find;
import static com.obbetia.user.jobs.BankJobsTest.openBankSelect;
import static com.obbetia.user.jobs.BankJobsTest.openDetail;
import static com.obbetia.user.jobs.BankJobsTest.pick;
import static com.obbetia.user.jobs.BankJobsTest.pickFile;
import static com.obbetia.user.jobs.BankJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obbetia.stub.StubServer;
import com.obbetia.user.AppTestSupport;
import com.obbetia.user.R;
import com.obbetia.user.ui.my.MyBankDetailActivity;
import com.obbetia.user.ui.my.bean.MyAccountOrderBean;
import com.obbetia.user.ui.project_company.BankCardInfoActivity;
import com.obbetia.user.ui.project_company.ModifyBankCardInfoActivity;
import com.obbetia.user.ui.project_company.PublicInfoBankSelectActivity;
import com.obbetia.user.ui.project_company.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickUtil;
import unnamed.PhotoPicker;

/**
 * The rules the bank jobs rest on where no job test takes their path: the picture captcha before a
 * bank SMS and the window a verified code keeps bank actions open, the card checks of an income
 * account, a photo the recognition finds no number on, an ID card photo that was never uploaded and
 * an account picked and then deselected.
 */
@RunWith(RobolectricTestRunner.class)
public class BankRulesTest {

    /**
     * A new server is started before each test, so request counts and stored SMS codes never carry
     * over from one test to the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.storeLogin();
        // Resets the shared last-click time and the picker's static size settings, so values left
        // by another test do not carry into this one.
        ClickUtil.lastClickTime = 0;
        PhotoPicker.setMaxWidth(0);
        PhotoPicker.setMaxHeight(0);
    }

    @After
    public void tearDown() {
        // Runs any queued main-thread work while the server is still up, so late callbacks do not
        // hit a stopped server.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void bankSmsNeedsTheCaptchaAndAVerifiedCodeKeepsBankActionsOpen() {
        MyBankDetailActivity screen = openDetail(server, "中国工商银行");
        click(screen.tv_copy_num);
        // The send button is clicked right after the copy button, so the last-click time is reset
        // before the second click.
        ClickUtil.lastClickTime = 0;
        click(screen.verifyDialog.findViewById(R.id.own_send));
        idleUntil(screen.loadingDialog::isShowing);
        // Keeps the captcha key that is about to be refused, so the next wait can tell when a
        // fresh captcha has loaded.
        String refused = screen.picCode.imgKey;
        // the captcha is a sum of two digits from 1 to 9, never 0
        ((EditText) screen.loadingDialog.findViewById(R.id.own_code_input)).setText("0");
        click(screen.loadingDialog.findViewById(R.id.own_right));
        // Both conditions must hold: a wrong answer loads a new captcha key and leaves the dialog
        // open for another try.
        idleUntil(() -> !refused.equals(screen.picCode.imgKey) && screen.loadingDialog.isShowing());
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());
        // No SMS code is stored for the demo phone, so the wrong captcha sent nothing.
        assertNull(server.lastSmsCode(DEMO_PHONE));

        ((EditText) screen.loadingDialog.findViewById(R.id.own_code_input))
                .setText(server.captchaAnswer(screen.picCode.imgKey));
        click(screen.loadingDialog.findViewById(R.id.own_right));
        idleUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        confirmCode(screen.verifyDialog, server.lastSmsCode(DEMO_PHONE));
        // Waits for the card mode to reach 2. On the second screen the same mode comes with the
        // full card number.
        idleUntil(() -> screen.cardMode == 2);

        // while the verified code is valid a new screen shows the full number at once
        MyBankDetailActivity again = openDetail(server, "中国工商银行");
        idleUntil(() -> again.cardMode == 2);
        assertEquals("6222021202003456789", again.tv_bank_num.getText().toString());

        // and asking for another code sends none
        Intent change = new Intent(ApplicationProvider.getApplicationContext(), ModifyBankCardInfoActivity.class)
                .putExtra("bankId", "BA1002").putExtra("source", 0);
        // The modify screen opens on bank BA1002 with source 0 and has its form filled in, so the
        // send click gets past the form fields.
        ModifyBankCardInfoActivity modify = Robolectric.buildActivity(ModifyBankCardInfoActivity.class, change).setup().get();
        modify.et_phone.setText(DEMO_PHONE);
        modify.et_bank_num.setText("6228480012345678901");
        modify.tv_bank_name.setText("中国农业银行");
        modify.et_user_name.setText("王光明");
        ClickUtil.lastClickTime = 0;
        click(modify.tv_send_msg);
        idleUntil(() -> "验证码还在有效期内".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at the two requests made on the detail screen, so this send click
        // reached no SMS endpoint.
        assertEquals(2, server.requests("sms/bank").size());
        // The captcha dialog does not open either, because the still-valid code lets the screen
        // skip it.
        assertFalse(modify.picCodeDialog.isShowing());
    }

    @Test
    public void incomeCardNeedsARecognisedNumberNotUsedByOthersInTheOwnersName() throws Exception {
        Intent add = new Intent(ApplicationProvider.getApplicationContext(), BankCardInfoActivity.class)
                .putExtra("cardType", 1).putExtra("accountType", 2);
        BankCardInfoActivity card = Robolectric.buildActivity(BankCardInfoActivity.class, add).setup().get();
        // Waits until the bank list loaded from the stub holds all 8 banks, so the bank picker
        // used later can find its entry.
        idleUntil(() -> card.bankList.size() == 8);

        click(ownCardPhoto(card));
        // The blurry file gives no number, so the toast appears and the number field stays empty.
        pickFile(card, "模糊的照片");
        idleUntil(() -> "未识别到银行卡号，请上传清晰的银行卡正面照片".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", card.et_bank_num.getText().toString());

        // another owner's card, recognised from its photo
        addCardPhoto(card, card.rv_bank_photo, "6216 6101 0001 2345");
        // The recognised number loses its spaces: "6216 6101 0001 2345" becomes "6216610100012345"
        // in the field.
        idleUntil(() -> card.picPaths.size() == 1 && "6216610100012345".equals(card.et_bank_num.getText().toString()));
        click(card.tv_bank_name);
        pick(ShadowDialog.getLatestDialog(), "中国银行");
        chooseBranch(card, "中国银行杭州西湖支行");
        card.et_user_name.setText("王光明");
        card.et_phone.setText(DEMO_PHONE);
        click(card.tv_commit);
        // The tip shows and no modify request is sent, so the card already in use is refused
        // before anything reaches the server.
        idleUntil(() -> card.tv_msg_tip.getVisibility() == View.VISIBLE);
        assertEquals(0, server.requests("account/bank/modify").size());

        // a free card in another holder's name: the bank's verification refuses it
        card.et_bank_num.setText("6216610100099999");
        card.et_user_name.setText("张三");
        click(card.tv_commit);
        idleUntil(() -> card.tipDialog.isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertNotNull(find(tip.getWindow().getDecorView(), "银行卡校验失败：开户名与实名信息不一致"));
        // Exactly one modify request, this one, reaches the server. The server's holder-name check
        // fails, and the screen stays open for the user to correct the form.
        assertEquals(1, server.requests("account/bank/modify").size());
        assertFalse(card.isFinishing());
    }

    @Test
    public void idCardRecognitionRefusesAPhotoThatWasNeverUploaded() {
        MyAccountOrderBean order = new MyAccountOrderBean();
        order.guid = "ORD1003";
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), UserInfoActivity.class)
                .putExtra("MyAccountOrderBean", order);
        UserInfoActivity screen = Robolectric.buildActivity(UserInfoActivity.class, start).setup().get();
        // Sets photo type 1 directly, the type whose result the test reads back through
        // frontPicUrl.
        screen.photoType = 1;
        // Points at a file path the stub server never stored.
        screen.recognizeIdCard(server.baseUrl() + "files/999/idcard.jpg?v=999");
        idleUntil(() -> "文件不存在，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, neither the front picture URL nor the name field is filled.
        assertNull(screen.frontPicUrl);
        assertEquals("", screen.tvName.getText().toString());
    }

    @Test
    public void aDeselectedAccountIsNotBound() {
        PublicInfoBankSelectActivity screen = openBankSelect();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        layOut(list);
        // A second tap on the same row clears the selection. The list is laid out again between
        // taps so the row can be found after rebinding.
        click(row(list, "电子结算账户"));
        layOut(list);
        click(row(list, "电子结算账户"));
        click(screen.findViewById(R.id.tv_next));
        // Runs the posted work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先选择账户", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.requests("account/bank/bind").size());
    }

    /** The card-photo view of the form itself, not the photo list's add cell of the same id. */
    private static View ownCardPhoto(BankCardInfoActivity card) {
        // Scans only the direct children of the form that holds ll_sms and returns the first with
        // the photo id. A findViewById search could instead reach the list's add cell, which uses
        // the same id.
        ViewGroup form = (ViewGroup) card.ll_sms.getParent();
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i).getId() == R.id.iv_photo) {
                return form.getChildAt(i);
            }
        }
        // Fails the test outright if the form layout no longer holds the photo view at this level.
        throw new AssertionError("no card photo view");
    }
}
