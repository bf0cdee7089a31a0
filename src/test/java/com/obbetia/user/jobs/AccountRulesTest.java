/*
 * Robolectric tests for the login, policy, registration, password, logout and update rules, each
 * run against a fresh StubServer. Each test builds one screen, taps it with the click helper from
 * AccountJobsTest and waits with idleUntil until the server's reply shows up. It then checks the
 * latest toast, the cached login entries, which screen started next and which requests the server
 * recorded. Most checks happen before any request is sent, so several tests confirm that the
 * server received nothing. setUp marks the policy as already shown, so only the test that removes
 * that flag sees the policy dialog.
 */
package com.obbetia.user.jobs;

import static com.obbetia.user.AppTestSupport.DEMO_PASSWORD;
import static com.obbetia.user.AppTestSupport.DEMO_PHONE;
import static com.obbetia.user.AppTestSupport.idleUntil;
import static com.obbetia.user.jobs.AccountJobsTest.NEW_PHONE;
import static com.obbetia.user.jobs.AccountJobsTest.answerCaptcha;
import static com.obbetia.user.jobs.AccountJobsTest.awaitStarted;
import static com.obbetia.user.jobs.AccountJobsTest.cache;
import static com.obbetia.user.jobs.AccountJobsTest.click;
import static com.obbetia.user.jobs.AccountJobsTest.encrypt;
import static com.obbetia.user.jobs.AccountJobsTest.nextStarted;
import static com.obbetia.user.jobs.AccountJobsTest.sendSmsCode;
import static com.obbetia.user.jobs.AccountJobsTest.withVersion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.obbetia.stub.StubServer;
import com.obbetia.user.AppTestSupport;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.ui.base.MyJsBridgeWebview;
import com.obbetia.user.ui.login.FindPwdActivity;
import com.obbetia.user.ui.login.InputBasicInfoActivity;
import com.obbetia.user.ui.login.LoginActivity;
import com.obbetia.user.ui.login.LoginPwdActivity;
import com.obbetia.user.ui.my.SettingActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickUtil;

/**
 * The rules the account jobs rest on, where no job test takes their path: the login form's checks
 * and a refused password, the policy refused twice, the picture code before the SMS code, the
 * password format, the registration's code errors, a logout the server does not answer, and an
 * update that is not forced.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * Started fresh for each test and stopped in tearDown. A test may stop it early so the app's
     * requests fail, or replace it with a differently configured server, which tearDown then
     * stops.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        // The last-click time is a static field, so it survives from one test to the next in the
        // same JVM. It is cleared here so the first tap of this test is not taken as a repeat of
        // an earlier tap.
        ClickUtil.lastClickTime = 0;
        // Marks the privacy policy as already shown, so LoginActivity opens straight to its form
        // without the policy dialog.
        CWApplication.getCacheStore().putString("is_first_show_policy", "true");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginFormIsCheckedBeforeTheServerWhichRefusesAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Each tap below gets past one more client-side check, in the order the form runs them:
        // empty phone, malformed phone, empty password, then the unticked agreement.
        click(login.tvLogin);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of a mobile number, so the format check refuses it. The
        // find-password link runs the same check and starts no screen.
        login.phone.setText("2380013800");
        click(login.tvLogin);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        click(login.tvFindPwd);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        login.phone.setText(DEMO_PHONE);
        click(login.tvLogin);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login.verifyCode.setText("Wrong1234");
        click(login.tvLogin);
        assertEquals("请阅读并勾选页面协议", ShadowToast.getTextOfLatestToast());
        // None of the refusals so far reached the server, because the user/login endpoint has
        // recorded no request.
        assertTrue(server.requests("user/login").isEmpty());

        // Once the agreement is ticked, the form passes and the request goes out. The server's
        // refusal of the wrong password comes back as a toast, no login flag is stored and no
        // screen starts.
        click(login.ivLoginSelect);
        click(login.tvLogin);
        idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", cache("loginFlag"));
        assertNull(nextStarted());
    }

    @Test
    public void refusingThePolicyTwiceEndsTheApp() {
        // Without the flag, setting up LoginActivity shows the static policyDialog.
        CWApplication.getCacheStore().remove("is_first_show_policy");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Refusing once does not quit. It opens a second dialog, whose right button offers to look
        // at the policy again.
        click(LoginActivity.policyDialog.findViewById(R.id.core_dialog_left));
        BaseDialog refused = (BaseDialog) ShadowDialog.getLatestDialog();
        assertEquals("再次查看", ((TextView) refused.findViewById(R.id.core_dialog_right)).getText().toString());

        // looking again brings the policy back and opens the agreement
        click(refused.findViewById(R.id.core_dialog_right));
        assertTrue(LoginActivity.policyDialog.isShowing());
        // The agreement opens in MyJsBridgeWebview, with its address passed as the load_url extra
        // and built on the server's base URL.
        assertEquals(server.baseUrl() + "h5/policy?type=10",
                awaitStarted(MyJsBridgeWebview.class).getStringExtra("load_url"));

        // Refusing a second time and then taking the second dialog's left button finishes the
        // login screen, and the policy flag stays empty.
        click(LoginActivity.policyDialog.findViewById(R.id.core_dialog_left));
        View exit = ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_left);
        exit.performClick();
        assertTrue(login.isFinishing());
        assertEquals("", cache("is_first_show_policy"));
    }

    @Test
    public void smsCodeIsSentOnlyForTheRightPictureCode() {
        // LoginPwdActivity sends the registration SMS. A tap on send first shows the picture-code
        // dialog, which is held in loadingDialog.
        LoginPwdActivity register = Robolectric.buildActivity(LoginPwdActivity.class).setup().get();
        register.tvPhone.setText(NEW_PHONE);
        click(register.tvSendVerify);
        idleUntil(register.loadingDialog::isShowing);
        // Confirming with an empty input is refused locally, with a toast.
        click(register.loadingDialog.findViewById(R.id.own_right));
        assertEquals("图形验证码不能为空", ShadowToast.getTextOfLatestToast());

        // imgKey identifies the picture being shown. Appending a digit to the server's answer for
        // that picture makes the answer wrong.
        String first = register.picCode.imgKey;
        ((TextView) register.loadingDialog.findViewById(R.id.own_code_input)).setText(server.captchaAnswer(first) + "1");
        click(register.loadingDialog.findViewById(R.id.own_right));
        // a wrong answer is refused, and a new picture code is shown
        idleUntil(() -> !first.equals(register.picCode.imgKey));
        // The one sms/send request was refused, so the server issued no SMS code for the phone.
        assertEquals(1, server.requests("sms/send").size());
        assertNull(server.lastSmsCode(NEW_PHONE));

        // answerCaptcha types the right answer for the new picture, and the server then issues a
        // code.
        answerCaptcha(server, register.loadingDialog);
        idleUntil(() -> server.lastSmsCode(NEW_PHONE) != null);
    }

    @Test
    public void newPasswordMustMixLettersAndDigits() {
        // Opens the reset screen for the demo phone. The format check under test runs on text
        // changes alone, without a tap.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FindPwdActivity.class)
                .putExtra("LOGIN_PHONE", DEMO_PHONE).putExtra("type", "1");
        FindPwdActivity reset = Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();
        reset.verifyCode.setText("123456");
        // Eight digits and no letter: the error shows and the confirm button stops taking clicks.
        reset.etPwd.setText("12345678");
        assertEquals(View.VISIBLE, reset.tvPwdeError.getVisibility());
        assertEquals("密码格式错误", reset.tvPwdeError.getText().toString());
        assertFalse(reset.tvLogin.isClickable());

        // A mix of letters and digits hides the error and makes the button clickable again.
        reset.etPwd.setText("Newpass99");
        assertEquals(View.GONE, reset.tvPwdeError.getVisibility());
        assertTrue(reset.tvLogin.isClickable());
    }

    @Test
    public void registrationCodeErrorsSendTheUserBackAndATakenPhoneStays() {
        // 000000 is not a code the server issued for the new phone. Submitting sends the user
        // back: the screen finishes and shows the expired-code toast.
        InputBasicInfoActivity noCode = basicInfo(NEW_PHONE, "000000");
        click(noCode.tvSubmit);
        idleUntil(noCode::isFinishing);
        assertEquals("验证码失效", ShadowToast.getTextOfLatestToast());

        // The demo phone is already registered. Even with a real code the server refuses the phone
        // itself, and the screen stays open without storing a login.
        InputBasicInfoActivity taken = basicInfo(DEMO_PHONE, sendSmsCode(server, DEMO_PHONE));
        click(taken.tvSubmit);
        idleUntil(() -> "用户手机号已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(taken.isFinishing());
        assertEquals("", cache("loginFlag"));
    }

    @Test
    public void logoutWithoutAnAnswerStillEndsTheLocalSession() throws Exception {
        // Stores a login so the logout has a session to clear.
        AppTestSupport.storeLogin();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The server is stopped before the tap, so the logout request fails with the network
        // toast. Even so, the login flag and access token are cleared and LoginActivity starts.
        server.stop();
        click(setting.findViewById(R.id.tv_logout));
        click(setting.exitDialog.findViewById(R.id.core_dialog_right));
        awaitStarted(LoginActivity.class);

        assertEquals("", cache("loginFlag"));
        assertEquals("", cache("user_access_token"));
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateThatIsNotForcedCanBePutOff() throws Exception {
        server.stop();
        // The replacement server is configured through withVersion(2, 0), which makes
        // SettingActivity show its update dialog once set up.
        server = AppTestSupport.startServer(withVersion(2, 0));
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idleUntil(() -> screen.dialog.isShowing());

        // The left button puts the update off by dismissing the dialog.
        click(screen.dialog.findViewById(R.id.core_dialog_left));
        assertFalse(screen.dialog.isShowing());
    }

    /**
     * Builds the basic-info step of registration the way the earlier step would start it. The
     * phone, the SMS code and the demo password encrypted by the shared helper go in as extras,
     * and the name and ID number are filled in, so a test only has to tap submit.
     */
    private InputBasicInfoActivity basicInfo(String phone, String code) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InputBasicInfoActivity.class)
                .putExtra("LOGIN_PHONE", phone)
                .putExtra("usercode", code)
                .putExtra("userpwd", encrypt(DEMO_PASSWORD));
        InputBasicInfoActivity info = Robolectric.buildActivity(InputBasicInfoActivity.class, intent).setup().get();
        info.etName.setText("赵晴");
        info.etId.setText("110101199003074514");
        return info;
    }
}
