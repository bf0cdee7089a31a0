package com.obbetia.user.jobs;

import static com.obbetia.user.AppTestSupport.layOut;
import static com.obbetia.user.AppTestSupport.DEMO_PASSWORD;
import static com.obbetia.user.AppTestSupport.DEMO_PHONE;
import static com.obbetia.user.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.stub.StubServer;
import com.obbetia.user.AppTestSupport;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.CWHttp;
import com.obbetia.user.http.modelbean.PicCodeBean;
import com.obbetia.user.http.modelbean.SendSMSBean;
import com.obbetia.user.http.util.StringHttp;
import com.obbetia.user.ui.FlashActivity;
import com.obbetia.user.ui.MainActivity;
import com.obbetia.user.ui.base.MyJsBridgeWebview;
import com.obbetia.user.ui.login.ChangeActivity;
import com.obbetia.user.ui.login.FindPwdActivity;
import com.obbetia.user.ui.login.InputBasicInfoActivity;
import com.obbetia.user.ui.login.LoginActivity;
import com.obbetia.user.ui.login.LoginPwdActivity;
import com.obbetia.user.ui.login.RegisterErrorShowActivity;
import com.obbetia.user.ui.my.CancelReasonActivity;
import com.obbetia.user.ui.my.LogoffAlertOneActivity;
import com.obbetia.user.ui.my.LogoffAlertTwoActivity;
import com.obbetia.user.ui.my.ModifyPhoneActivity;
import com.obbetia.user.ui.my.SettingActivity;
import com.obbetia.user.ui.widget.BaseDialog;
import com.obbetia.view.settingsdialog.SettingsDialog;
import com.obbetia.view.settingsdialog.SettingsItem;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import rx.Observable;
import unnamed.ClickUtil;
import unnamed.CryptoKeys;
import unnamed.LoadingDialog2;
import unnamed.PhoneUtil;

/**
 * The start, sign-in and account jobs, each from the screen its user starts it on, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Replaced in aHigherServerVersionPromptsTheUpdateOnResume by a server with other seed data;
     * tearDown then stops that one.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
        // A static value, so it is reset before every test rather than carrying over from the
        // previous one.
        ClickUtil.lastClickTime = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void openingTheAppHandsTheLaunchExtrasToLogin() {
        Intent launch = new Intent(ApplicationProvider.getApplicationContext(), FlashActivity.class)
                .putExtra("loginType", "2")
                .putExtra("pakeagename", "com.partner.app")
                .putExtra("intentActivity", "PowerStationActivity")
                .putExtra("param", "ps-1");
        FlashActivity flash = Robolectric.buildActivity(FlashActivity.class, launch).setup().get();
        // At 1400 ms of the splash nothing has been started yet.
        ShadowLooper.idleMainLooper(1400, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(flash).peekNextStartedActivity());
        // The next 100 ms bring the total to 1500 ms, by which the splash has started the login
        // screen with the four launch extras copied over.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("loginType"));
        assertEquals("com.partner.app", next.getStringExtra("pakeagename"));
        assertEquals("PowerStationActivity", next.getStringExtra("intentActivity"));
        assertEquals("ps-1", next.getStringExtra("param"));
        assertTrue(flash.isFinishing());
    }

    @Test
    public void leavingDuringTheSplashOpensNoPage() {
        ActivityController<FlashActivity> flash = Robolectric.buildActivity(FlashActivity.class).setup();
        // Back is pressed and the activity destroyed before the splash delay ends; idling past it
        // afterwards must start nothing.
        flash.get().onBackPressed();
        flash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        assertNull(nextStarted());
    }

    @Test
    public void loggingInStoresTheSessionAndOpensHomeWithTheExtras() {
        // With the policy already agreed, LoginActivity shows no policy dialog (see the policy
        // test), so the login fields can be used at once.
        CWApplication.getCacheStore().putString("is_first_show_policy", "true");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LoginActivity.class)
                .putExtra("loginType", "2")
                .putExtra("param", "ps-1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        login.phone.setText(DEMO_PHONE);
        login.verifyCode.setText(DEMO_PASSWORD);
        click(login.ivLoginSelect);
        click(login.tvLogin);
        // Intents started before MainActivity are dropped while waiting for it.
        Intent main = awaitStarted(MainActivity.class);

        assertEquals("2", main.getStringExtra("loginType"));
        assertEquals("ps-1", main.getStringExtra("param"));
        assertEquals("true", cache("loginFlag"));
        assertEquals(DEMO_PHONE, cache("user_phone"));
        assertFalse(cache("user_access_token").isEmpty());
        assertEquals("王光明", cache("user_name"));
        assertEquals("U1001", cache("user_id"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // the password left the app encrypted; the stand-in opened it with the gateway's key
        String body = server.requests("user/login").get(0).body;
        assertFalse(body.contains(DEMO_PASSWORD));
        // Logging in fetches the user info exactly once.
        assertEquals(1, server.requests("user/info").size());
        assertTrue(login.isFinishing());
    }

    @Test
    public void browsingWithoutLoginSendsMessageAndMeTabsToLogin() {
        CWApplication.getCacheStore().putString("is_first_show_policy", "true");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The tv_main entry opens MainActivity without a login; the message and me tabs of that
        // screen then each start LoginActivity.
        click(login.findViewById(R.id.tv_main));
        Intent skip = nextStarted();
        assertEquals(MainActivity.class.getName(), skip.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, skip).setup().get();
        click(main.findViewById(R.id.ll_message_view));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main.findViewById(R.id.ll_my_view));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void policyDialogOpensTheAgreementAndAgreeingIsRemembered() {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        // Only set on the first start, when is_first_show_policy has not been stored yet.
        BaseDialog policy = LoginActivity.policyDialog;
        assertTrue(policy.isShowing());

        click(policy.findViewById(R.id.core_dialog_user_agreement));
        Intent page = awaitStarted(MyJsBridgeWebview.class);
        assertEquals(server.baseUrl() + "h5/policy?type=10", page.getStringExtra("load_url"));
        assertEquals("用户服务协议", page.getStringExtra("load_url_title"));

        click(policy.findViewById(R.id.core_dialog_right));
        assertFalse(policy.isShowing());
        assertEquals("true", cache("is_first_show_policy"));
        // The first activity is destroyed before the second is built, because policyDialog is
        // static and the second start must leave it null.
        first.pause().stop().destroy();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull(LoginActivity.policyDialog);
    }

    @Test
    public void registeringCreatesTheAccountAndLogsIn() {
        CWApplication.getCacheStore().putString("is_first_show_policy", "true");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.tvToPasswordLogin);
        LoginPwdActivity register = Robolectric.buildActivity(LoginPwdActivity.class, nextStarted()).setup().get();
        register.tvPhone.setText(NEW_PHONE);
        click(register.tvSendVerify);
        answerCaptcha(server, register.loadingDialog);
        idleUntil(() -> !register.loadingDialog.isShowing());
        register.verifyCode.setText(server.lastSmsCode(NEW_PHONE));
        register.etPwd.setText("Sun12345");
        click(register.ivLoginSelect);
        click(register.tvToNext);

        Intent next = awaitStarted(InputBasicInfoActivity.class);
        assertEquals(NEW_PHONE, next.getStringExtra("LOGIN_PHONE"));
        // The password is handed on in its sent form, not as typed.
        assertNotEquals("Sun12345", next.getStringExtra("userpwd"));
        InputBasicInfoActivity info = Robolectric.buildActivity(InputBasicInfoActivity.class, next).setup().get();
        info.etName.setText("赵晴");
        // Typed with spaces; the register body checked below holds the ID number without them, and
        // the ID is not kept in the cache.
        info.etId.setText("110101 199003 074514");
        click(info.tvSubmit);
        awaitStarted(MainActivity.class);

        assertEquals("true", cache("loginFlag"));
        assertEquals(NEW_PHONE, cache("user_phone"));
        assertEquals("", cache("user_id_card"));
        assertTrue(login.isFinishing());
        assertTrue(register.isFinishing());
        assertTrue(server.requests("user/register").get(0).body.contains("\"idCard\":\"110101199003074514\""));
        // The new account accepts the registered phone and password.
        assertEquals("SYS000000", loginCode(NEW_PHONE, "Sun12345"));
    }

    @Test
    public void registrationRefusedByTheServerLeadsToTheReasonPage() {
        // The SMS code and encrypted password are prepared directly, so the test can open the
        // details screen without the earlier registration steps.
        String code = sendSmsCode(server, NEW_PHONE);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InputBasicInfoActivity.class)
                .putExtra("LOGIN_PHONE", NEW_PHONE)
                .putExtra("usercode", code)
                .putExtra("userpwd", encrypt("Sun12345"));
        InputBasicInfoActivity info = Robolectric.buildActivity(InputBasicInfoActivity.class, intent).setup().get();
        info.etName.setText("赵晴");
        info.etId.setText(DEMO_ID_CARD);
        click(info.tvSubmit);
        idleUntil(() -> info.errorDialog != null && info.errorDialog.isShowing());

        assertEquals("该身份证号已注册其他账号",
                ((TextView) info.errorDialog.findViewById(R.id.core_dialog_content)).getText().toString());
        click(info.errorDialog.findViewById(R.id.core_dialog_right));
        assertEquals(RegisterErrorShowActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A refused registration leaves no login stored.
        assertEquals("", cache("loginFlag"));
    }

    @Test
    public void resettingThePasswordLetsTheOwnerLogInWithTheNewOne() {
        CWApplication.getCacheStore().putString("is_first_show_policy", "true");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phone.setText(DEMO_PHONE);
        click(login.tvFindPwd);
        Intent intent = nextStarted();
        // The phone typed on the login screen is handed to the reset screen.
        assertEquals(DEMO_PHONE, intent.getStringExtra("LOGIN_PHONE"));

        FindPwdActivity reset = Robolectric.buildActivity(FindPwdActivity.class, intent).setup().get();
        click(reset.tvSendVerify);
        answerCaptcha(server, reset.picCodeDialog);
        idleUntil(() -> !reset.picCodeDialog.isShowing());
        reset.verifyCode.setText(server.lastSmsCode(DEMO_PHONE));
        reset.etPwd.setText("Newpass99");
        // Toggling the password view marks the icon selected.
        click(reset.ivPwdType);
        assertTrue(reset.ivPwdType.isSelected());
        click(reset.tvLogin);
        idleUntil(() -> reset.dialog2 != null && reset.dialog2.isShowing());
        assertEquals("密码修改成功", ((TextView) reset.dialog2.findViewById(R.id.core_dialog_content)).getText().toString());
        // Cancelling the success dialog and idling lets the screen finish itself.
        reset.dialog2.cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(reset.isFinishing());
        assertEquals("SYS000000", loginCode(DEMO_PHONE, "Newpass99"));
        // After the reset the new password works and the old one is rejected with AUT000001.
        assertEquals("AUT000001", loginCode(DEMO_PHONE, DEMO_PASSWORD));
    }

    @Test
    public void loggingOutEndsTheSessionAndOpensLogin() throws Exception {
        AppTestSupport.storeLogin();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.tv_logout));
        // The logout needs the confirmation in exitDialog; its right button sends the request.
        click(setting.exitDialog.findViewById(R.id.core_dialog_right));
        awaitStarted(LoginActivity.class);

        assertEquals(1, server.requests("user/logout").size());
        assertEquals("", cache("loginFlag"));
        assertEquals("", cache("user_access_token"));
        // is_first_show_policy stays "true" after logout, so the policy dialog does not come back.
        assertEquals("true", cache("is_first_show_policy"));
        assertTrue(pushStopped());
        assertTrue(setting.isFinishing());
        // the gateway setting outlives the log-out: logging in again reaches the stand-in
        assertEquals("SYS000000", loginCode(DEMO_PHONE, DEMO_PASSWORD));
    }

    @Test
    public void changingThePhoneMovesTheAccountAndAsksForANewLogin() throws Exception {
        AppTestSupport.storeLogin();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.tv_modify_phone));
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class, nextStarted()).setup().get();
        // The screen shows the stored phone of the session that storeLogin wrote.
        assertEquals("当前手机号：" + DEMO_PHONE, modify.binding.tvCurrentPhone.getText().toString());

        modify.binding.etNewPhone.setText(NEW_PHONE);
        click(modify.binding.tvGetCode);
        answerCaptcha(server, modify.loadingDialog);
        idleUntil(() -> !modify.loadingDialog.isShowing());
        modify.binding.etVerifyCode.setText(server.lastSmsCode(NEW_PHONE));
        click(modify.binding.tvCommit);
        // After the change the commit button's text switches to the login prompt; the session is
        // cleared by then.
        idleUntil(() -> "去登录".contentEquals(modify.binding.tvCommit.getText()));

        assertEquals("", cache("user_access_token"));
        assertTrue(pushStopped());
        click(modify.binding.tvCommit);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The account now answers to the new phone with the old password and no longer to the old
        // phone.
        assertEquals("SYS000000", loginCode(NEW_PHONE, DEMO_PASSWORD));
        assertEquals("AUT000001", loginCode(DEMO_PHONE, DEMO_PASSWORD));
    }

    @Test
    public void loggingOffClosesTheAccountForTheChosenReasons() throws Exception {
        AppTestSupport.storeLogin();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.tv_logoff));
        LogoffAlertOneActivity alert = Robolectric.buildActivity(LogoffAlertOneActivity.class, nextStarted()).setup().get();
        click(alert.tvNext);

        CancelReasonActivity reasons = Robolectric.buildActivity(CancelReasonActivity.class, nextStarted()).setup().get();
        idleUntil(() -> reasons.adapter.getData().size() == 5);
        // Rows exist as child views only after a layout pass, so the list is laid out before its
        // children are clicked.
        layOut(reasons.recyclerView);
        click(reasons.recyclerView.getChildAt(0));
        // Rows 0 and 2 are chosen; the close request body below carries hdId 1 and hdId 3 for
        // them, and the confirm screen receives a list of two.
        click(reasons.recyclerView.getChildAt(2));
        click(reasons.findViewById(R.id.tv_next));

        LogoffAlertTwoActivity confirm = Robolectric.buildActivity(LogoffAlertTwoActivity.class, nextStarted()).setup().get();
        assertEquals(2, confirm.logoffList.size());
        click(confirm.ivLogoffSelect);
        click(confirm.tvNext);
        idleUntil(() -> confirm.firstDialog.isShowing());
        click(confirm.firstDialog.findViewById(R.id.own_right));
        awaitStarted(LoginActivity.class);
        // Only one LoginActivity start may follow the confirmation.
        assertNull("the login screen opens once", nextStarted());

        String body = server.requests("user/close").get(0).body;
        assertTrue(body, body.contains("\"hdId\":1") && body.contains("\"hdId\":3"));
        assertEquals("", cache("loginFlag"));
        assertEquals("", cache("user_access_token"));
        // The closed account can no longer log in.
        assertEquals("AUT000001", loginCode(DEMO_PHONE, DEMO_PASSWORD));
    }

    @Test
    public void aHigherServerVersionPromptsTheUpdateOnResume() throws Exception {
        SettingActivity current = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idleUntil(() -> server.requests("app/version").size() == 1);
        // With the seed data's version the version answer leaves the update dialog hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(current.dialog.isShowing());
        server.stop();

        server = AppTestSupport.startServer(withVersion(2, 1));
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idleUntil(() -> screen.dialog.isShowing());
        // The title carries the name withVersion writes, code 2 giving "2.0".
        assertEquals("发现新版本 2.0",
                ((TextView) screen.dialog.findViewById(R.id.core_dialog_title)).getText().toString());
        // With isForce 1 the dialog's left button is hidden.
        assertEquals(View.GONE, screen.dialog.findViewById(R.id.core_dialog_left).getVisibility());
    }

    @Test
    public void losingTheNetworkShowsTheErrorPageUntilItComesBack() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup frame = screen.loadService.getLoadLayout();
        // Child 0 of the load layout is the screen's content; a different child there means
        // another page is shown in its place.
        View content = frame.getChildAt(0);
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(cm);

        // Mobile up and Wi-Fi down still counts as connected, so the content stays.
        setNetwork(network, ConnectivityManager.TYPE_MOBILE, true);
        setNetwork(network, ConnectivityManager.TYPE_WIFI, false);
        broadcastConnectivity();
        assertSame(content, frame.getChildAt(0));

        setNetwork(network, ConnectivityManager.TYPE_MOBILE, false);
        broadcastConnectivity();
        // With both networks down the content is replaced and a toast is shown; bringing Wi-Fi
        // back restores the same content view.
        assertNotSame(content, frame.getChildAt(0));
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());

        setNetwork(network, ConnectivityManager.TYPE_WIFI, true);
        broadcastConnectivity();
        assertSame(content, frame.getChildAt(0));
    }

    @Test
    public void debugMenuSwitchesTheGatewayTheRequestsGoTo() {
        // The flag is set before the activity is created so the screen offers the floating debug
        // button.
        ApplicationProvider.getApplicationContext().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(screen.floatButton);
        SettingsDialog menu = (SettingsDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < menu.binding.container.getChildCount(); i++) {
            SettingsItem item = (SettingsItem) menu.binding.container.getChildAt(i);
            // The menu item is found by its title among the container's children, as the menu
            // holds no separate reference to it.
            if ("切换网络".contentEquals(item.titleView.getText())) {
                click(item.titleView);
            }
        }
        Intent intent = awaitStarted(ChangeActivity.class);

        // A different setting is stored first so the check below shows that the OK button wrote
        // the typed URL.
        CWApplication.getCacheStore().putString(CWHttp.BASE_URL_KEY, "http://127.0.0.1:9/");
        ChangeActivity change = Robolectric.buildActivity(ChangeActivity.class, intent).setup().get();
        change.etUrl.setText(server.baseUrl());
        click(change.tvOk);
        assertTrue(change.isFinishing());
        assertEquals(server.baseUrl(), cache(CWHttp.BASE_URL_KEY));
        click(screen.findViewById(R.id.tv_privacy_policy));
        Intent page = awaitStarted(MyJsBridgeWebview.class);
        // The privacy link then uses the gateway just chosen, with type=1.
        assertEquals(server.baseUrl() + "h5/policy?type=1", page.getStringExtra("load_url"));
    }

    // ---------------------------------------------------------------- helpers

    static final String NEW_PHONE = "13700137000";
    /** The demo owner's ID number, already registered. */
    private static final String DEMO_ID_CARD = "330106199001011234";

    /** Types the stand-in's answer into the picture-code dialog once it shows, and confirms. */
    static void answerCaptcha(StubServer server, LoadingDialog2 dialog) {
        // The dialog shows only after the picture code has arrived, so the test waits for it
        // before typing.
        idleUntil(dialog::isShowing);
        ((EditText) dialog.findViewById(R.id.own_code_input)).setText(server.lastCaptchaAnswer());
        click(dialog.findViewById(R.id.own_right));
    }

    /** Has the stand-in send an SMS code to phone through the app's own requests; returns it. */
    static String sendSmsCode(StubServer server, String phone) {
        BaseBeans<PicCodeBean> captcha = await(StringHttp.getInstance().getVerifyCodeCalculate());
        SendSMSBean bean = new SendSMSBean();
        bean.phone = phone;
        bean.verifyCodeObj = new SendSMSBean.VerifyCodeObj();
        bean.verifyCodeObj.key = captcha.getData().imgKey;
        bean.verifyCodeObj.verifyCode = server.captchaAnswer(captcha.getData().imgKey);
        await(StringHttp.getInstance().toSendSmsCode(bean));
        return server.lastSmsCode(phone);
    }

    /** The stand-in's answer code to a login with phone and password. */
    static String loginCode(String phone, String password) {
        // Reaches the gateway setting without any screen; the code tells success (SYS000000) from
        // a rejected login (AUT000001).
        return await(StringHttp.getInstance().toLogin(1, phone, encrypt(password))).getCode();
    }

    /** The password as the app sends it to a gateway other than the default one. */
    static String encrypt(String password) {
        try {
            // Any failure becomes an AssertionError, so a test cannot go on with an unencrypted
            // value.
            return PhoneUtil.encrypt(ApplicationProvider.getApplicationContext(), password, CryptoKeys.ALTERNATE_KEY);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Subscribes and idles until the answer has arrived on the main thread. */
    private static <T> T await(Observable<T> request) {
        // An error in the request fails the test; otherwise the wait ends once a non-null answer
        // has been set.
        AtomicReference<T> answer = new AtomicReference<>();
        request.subscribe(answer::set, e -> {
            throw new AssertionError(e);
        });
        idleUntil(() -> answer.get() != null);
        return answer.get();
    }

    /** A copy of the stand-in's seed data whose published app version is code (isForce as given). */
    static Path withVersion(int code, int isForce) throws IOException {
        // Each call copies the files of stubs/server/data, a path relative to the working
        // directory, into a new temporary directory, so the seed data itself is never changed.
        Path dir = Files.createTempDirectory("stub-data");
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("stubs/server/data"))) {
            for (Path f : files) {
                Files.copy(f, dir.resolve(f.getFileName()));
            }
        }
        JsonObject app = JsonParser.parseString(new String(Files.readAllBytes(dir.resolve("app.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject version = app.getAsJsonObject("version");
        // Only the version object of app.json is changed: code, isForce, and a name made from the
        // code, for example code 2 giving "2.0".
        version.addProperty("code", code);
        version.addProperty("isForce", isForce);
        version.addProperty("name", code + ".0");
        Files.write(dir.resolve("app.json"), app.toString().getBytes(StandardCharsets.UTF_8));
        return dir;
    }

    private static boolean pushStopped() {
        // Reads the push library's own preferences; a missing "stopped" entry counts as not
        // stopped.
        return ApplicationProvider.getApplicationContext()
                .getSharedPreferences(JPushInterface.PREFS, Context.MODE_PRIVATE).getBoolean("stopped", false);
    }

    private static void setNetwork(ShadowConnectivityManager network, int type, boolean connected) {
        // The detailed state and state always match the connected flag; the type is passed through
        // and the network is marked available.
        network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    private static void broadcastConnectivity() {
        // Idling after the broadcast lets the registered receivers run before the test looks at
        // the screen.
        ApplicationProvider.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String cache(String key) {
        // The assertions treat an empty string as a cleared entry.
        return CWApplication.getCacheStore().getString(key);
    }

    /** Clicks and runs what the click posted (ButterKnife re-enables clicks on the next frame). */
    static void click(View view) {
        // Fails when the view has no click listener, since performClick returns false then.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent nextStarted() {
        // Each call removes and returns the oldest intent started through the application, or null
        // if there is none.
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    /** Idles until an activity of that class is started; the intents started before it are dropped. */
    static Intent awaitStarted(Class<? extends Activity> target) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            // Each poll drains the started intents, dropping the ones of other classes; if the
            // wait times out, the method returns null.
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(target.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
