/*
 * Walks the service screens end to end under Robolectric against a StubServer: invitation and
 * reward withdrawal, fault declaration, feedback, insurance reports and claims, the PDF manual and
 * agreement, and screens that no route opens. Each test builds a screen with
 * Robolectric.buildActivity from the Intent the previous screen started, read back with shadowOf.
 * It taps with this file's click helper and waits with idleUntil on server request counts or view
 * state. Request bodies recorded by the server are then checked for the fields sent. setUp resets
 * ButterKnife's static tap guard and starts the server and login, and tearDown stops the server.
 * pickRow and find locate views by text or by span type.
 */
package com.obbetia.user.jobs;

import static com.obbetia.user.AppTestSupport.layOut;
import static com.obbetia.user.AppTestSupport.idleUntil;
import static com.obbetia.user.AppTestSupport.pickPicture;
import static com.obbetia.user.AppTestSupport.startServer;
import static com.obbetia.user.AppTestSupport.storeLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.obbetia.stub.StubServer;
import com.obbetia.user.AppTestSupport;
import com.obbetia.user.R;
import com.obbetia.user.baidu_auth.activity.FaceDetectExpActivity;
import com.obbetia.user.ui.MainActivity;
import com.obbetia.user.ui.activity.ActivitiesActivity;
import com.obbetia.user.ui.activity.ActivitiesSubmitActivity;
import com.obbetia.user.ui.insurance.activity.ApplyForClaimSettlementActivity;
import com.obbetia.user.ui.insurance.activity.InsuranceClaimsActivity;
import com.obbetia.user.ui.insurance.activity.InsuranceClaimsHistoryActivity;
import com.obbetia.user.ui.insurance.activity.InsuranceReportActivity;
import com.obbetia.user.ui.insurance.activity.PreviewPicsActivity;
import com.obbetia.user.ui.insurance.model.PicInfo;
import com.obbetia.user.ui.live.LiveDetailActivity;
import com.obbetia.user.ui.my.FaultDeclarationActivity;
import com.obbetia.user.ui.my.FaultListActivity;
import com.obbetia.user.ui.my.FeedBackActivity;
import com.obbetia.user.ui.my.LocalPdfActivity;
import com.obbetia.user.ui.my.LogoffAlertOneActivity;
import com.obbetia.user.ui.my.MyAwardActivity;
import com.obbetia.user.ui.my.MyFeedBackListActivity;
import com.obbetia.user.ui.my.MyInviteDescriptionActivity;
import com.obbetia.user.ui.my.MyInviteHistoryActivity;
import com.obbetia.user.ui.my.MyWithdrawSuccessActivity;
import com.obbetia.user.ui.widget.ViewActivity;
import com.obbetia.user.wxapi.WXEntryActivity;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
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
 * The service group's jobs: faults, feedback, insurance reports and claims, the product manual,
 * the invitation activity and the screens no route opens, each through its screens and the
 * backend stand-in. (The hotlines are dialled in HomeJobsTest and GiftJobsTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /**
     * A new server for each test, so request lists start empty.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // ButterKnife's guard is static: a tap left pending by an earlier test would swallow the first tap
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so setBoolean takes a null receiver.
        enabled.setBoolean(null, true);
        server = startServer();
        storeLogin();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void friendIsInvitedAndTheRewardWithdrawn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_my_view));
        // The tab's fragment and its view appear only after the looper runs, so the test waits for
        // both before looking inside it.
        idleUntil(() -> main.myFragment != null && main.myFragment.getView() != null);
        click(main.myFragment.getView().findViewById(R.id.ll_invitation));
        // peekNextStartedActivity waits without taking the Intent; getNextStartedActivity then
        // takes it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitiesActivity.class.getName(), next.getComponent().getClassName());

        ActivitiesActivity activate = Robolectric.buildActivity(ActivitiesActivity.class, next).setup().get();
        activate.et_code.setText("ABC123");
        click(activate.findViewById(R.id.tv_apply));
        // An unknown code gives only a toast and the screen stays. The valid code on the next tap
        // finishes it and opens the submit screen.
        idleUntil(() -> "激活码失效或不存在，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        activate.et_code.setText("YQ2026");
        click(activate.findViewById(R.id.tv_apply));
        idleUntil(activate::isFinishing);
        next = shadowOf(activate).getNextStartedActivity();
        assertEquals(ActivitiesSubmitActivity.class.getName(), next.getComponent().getClassName());

        ActivitiesSubmitActivity submit = Robolectric.buildActivity(ActivitiesSubmitActivity.class, next).setup().get();
        // The apply button's text changes once the screen's data has loaded, so it is used as the
        // ready signal.
        idleUntil(() -> "立刻参与".equals(submit.tv_apply.getText().toString()));
        // sharing needs WeChat, which this device does not have
        click(submit.iv_share);
        // Choosing the share option leads to the toast, because WeChat is not installed here.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_left));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        submit.et_name.setText("陈晓");
        submit.et_phone.setText("13912345678");
        click(submit.tv_get_code);
        idleUntil(() -> submit.picCodeDialog.isShowing());
        ((TextView) submit.picCodeDialog.findViewById(R.id.own_code_input)).setText(server.lastCaptchaAnswer());
        click(submit.picCodeDialog.findViewById(R.id.own_right));
        // Confirming the captcha must both close its dialog and make the server issue an SMS code
        // to that phone. The test waits for both.
        idleUntil(() -> server.lastSmsCode("13912345678") != null && !submit.picCodeDialog.isShowing());
        submit.et_code.setText(server.lastSmsCode("13912345678"));
        click(submit.tv_address);
        Dialog address = ShadowDialog.getLatestDialog();
        // Each pick at province, city or district level loads the next level through area/event.
        // So the request count is noted before the tap, and the loop waits for it to rise before
        // looking for the next row. The last pick, the town, is not waited on.
        for (String place : new String[]{"浙江省", "杭州市", "西湖区", "转塘街道"}) {
            int asked = server.requests("area/event").size();
            // Rows arrive after a reply, and find only sees laid-out views, so the decor view is
            // laid out again on every poll.
            idleUntil(() -> { layOut(address.getWindow().getDecorView());
                return AppTestSupport.find(address.getWindow().getDecorView(), place) != null; });
            pickRow(address, place);
            if (!"转塘街道".equals(place)) {
                idleUntil(() -> server.requests("area/event").size() > asked);
            }
        }
        click(address.findViewById(R.id.tv_sure));
        // The chosen levels are joined with hyphens in the address field.
        assertEquals("浙江省-杭州市-西湖区-转塘街道", submit.tv_address.getText().toString());
        click(submit.tv_apply);
        idleUntil(submit::isFinishing);
        String body = server.requests("invite/intent").get(0).body;
        // The body itself is the failure message, so a failing run shows what was sent.
        // submunicipal carries the town's code.
        assertTrue(body, body.contains("\"custName\":\"陈晓\"") && body.contains("\"submunicipal\":\"330106109\""));

        click(submit.tv_invite_record);
        MyInviteHistoryActivity history = Robolectric.buildActivity(MyInviteHistoryActivity.class,
                shadowOf(submit).getNextStartedActivity()).setup().get();
        // Waits for both the three records and the people count, since they may fill at different
        // times. The name just submitted comes first.
        idleUntil(() -> history.records.size() == 3 && "3人".equals(history.tv_invite_people.getText().toString()));
        assertEquals("陈晓", history.records.get(0).name);
        assertEquals("500.0元", history.tv_reward.getText().toString());

        click(history.ll_detail);
        MyAwardActivity award = Robolectric.buildActivity(MyAwardActivity.class,
                shadowOf(history).getNextStartedActivity()).setup().get();
        // The award screen shows the same amount as the history screen, without the unit.
        idleUntil(() -> "500.0".equals(award.tv_money.getText().toString()));
        click(award.tv_withdraw);
        idleUntil(award::isFinishing);
        assertEquals(MyWithdrawSuccessActivity.class.getName(),
                shadowOf(award).getNextStartedActivity().getComponent().getClassName());

        // Built by hand with the description extra, because the screen only shows the text it is
        // given.
        Intent rules = new Intent(ApplicationProvider.getApplicationContext(), MyInviteDescriptionActivity.class)
                .putExtra("description", "好友建站并网后发放奖励");
        MyInviteDescriptionActivity description = Robolectric.buildActivity(MyInviteDescriptionActivity.class, rules).setup().get();
        assertEquals("好友建站并网后发放奖励", description.tv_content.getText().toString());
    }

    @Test
    public void faultIsDeclaredWithTypeAndPhotoAndListed() throws Exception {
        FaultDeclarationActivity screen = Robolectric.buildActivity(FaultDeclarationActivity.class).setup().get();
        // Four question types load from the server before a type can be picked.
        idleUntil(() -> screen.childAdapter.getItemCount() == 4);

        screen.etDesc.setText("逆变器屏幕不亮");
        click(screen.tvSubmit);
        // Text alone is refused until a question type is chosen.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());

        layOut(screen.recyclerViewQuestion);
        click(AppTestSupport.find(screen.recyclerViewQuestion, "逆变器报警"));
        layOut(screen.recyclerViewPic);
        // The first cell of the photo list holds the add button.
        click(screen.recyclerViewPic.getChildAt(0).findViewById(R.id.iv_add_pic));
        pickPicture(screen);
        // An entry appears in picList before its upload finishes. Its fileUrl is read only once
        // UpdateType becomes 1.
        idleUntil(() -> screen.picList.size() == 1 && screen.picList.get(0).UpdateType == 1);
        String url = screen.picList.get(0).fileUrl;
        assertEquals(1, server.requests("file/upload").size());

        click(screen.tvSubmit);
        idleUntil(screen::isFinishing);
        String body = server.requests("fault/submit").get(0).body;
        // The request carries fpId, the uploaded URL and the typed description.
        assertTrue(body, body.contains("\"fpId\":\"2\"") && body.contains(url) && body.contains("逆变器屏幕不亮"));

        click(screen.findViewById(R.id.tv_save));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FaultListActivity.class.getName(), next.getComponent().getClassName());
        FaultListActivity list = Robolectric.buildActivity(FaultListActivity.class, next).setup().get();
        idleUntil(() -> list.dataList.size() == 1);
        layOut(list.recyclerView);
        assertNotNull(AppTestSupport.find(list.recyclerView, "逆变器报警"));
        assertNotNull(AppTestSupport.find(list.recyclerView, "待处理"));
        assertEquals(url, list.dataList.get(0).picList.get(0));

        // The list asks for page 1 first.
        assertTrue(server.requests("fault/list").get(0).body.contains("\"pageNum\":1"));
    }

    @Test
    public void faultScreenLeftWhileItsPhotoUploads() throws Exception {
        // The controller is kept so the screen can be driven through pause, stop and destroy.
        ActivityController<FaultDeclarationActivity> controller = Robolectric.buildActivity(FaultDeclarationActivity.class).setup();
        FaultDeclarationActivity screen = controller.get();
        layOut(screen.recyclerViewPic);
        click(screen.recyclerViewPic.getChildAt(0).findViewById(R.id.iv_add_pic));
        pickPicture(screen);
        // one main-thread task at a time, so the screen is left before the upload's answer is handled
        while (screen.picList.isEmpty()) {
            // Stops as soon as the picked photo enters the list, before the upload reply is
            // handled.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Destroys the screen while the upload is still open, so its reply arrives for a dead
        // screen.
        controller.pause().stop().destroy();

        // a throw on the main thread would end the app
        List<Throwable> crashes = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        // Thrown errors on this thread are collected instead of ending the run, and the previous
        // handler is restored in finally so later tests keep it.
        main.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            idleUntil(() -> server.requests("file/upload").size() == 1);
            // Idles for up to one second (1_000_000_000 ns) after the upload is seen, or until the
            // first error.
            long end = System.nanoTime() + 1_000_000_000L;
            while (crashes.isEmpty() && System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        // The collected errors are the failure message.
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void feedbackIsSentAndListedWithTheReply() {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        click(screen.findViewById(R.id.tv_submit));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // An empty feedback gives the toast and sends nothing.
        assertEquals(0, server.requests("feedback/submit").size());

        screen.etDesc.setText("希望增加发电量周报");
        // The counter shows typed characters over the limit: the text has 9 characters, so it
        // reads 9/200.
        assertEquals("9/200", screen.tvLength.getText().toString());
        click(screen.findViewById(R.id.tv_submit));
        idleUntil(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        click(screen.tvSave);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyFeedBackListActivity.class.getName(), next.getComponent().getClassName());
        MyFeedBackListActivity list = Robolectric.buildActivity(MyFeedBackListActivity.class, next).setup().get();
        idleUntil(() -> list.feedbackList.size() == 1);
        layOut(list.recyclerView);
        assertNotNull(AppTestSupport.find(list.recyclerView, "内容描述：希望增加发电量周报"));
        assertNotNull(AppTestSupport.find(list.recyclerView, "回复内容：您的意见已收到，客服会在三个工作日内处理，感谢您的反馈！"));
        // The empty view hides once one entry has loaded.
        assertEquals(View.GONE, list.tv_empty.getVisibility());
    }

    @Test
    public void incidentIsReportedAndShownInTheClaimsList() throws Exception {
        // Kept as a controller so it can be paused and resumed later to reload its list.
        ActivityController<InsuranceClaimsActivity> claimsScreen = Robolectric.buildActivity(InsuranceClaimsActivity.class).setup();
        InsuranceClaimsActivity claims = claimsScreen.get();
        idleUntil(() -> server.requests("claim/report/list").size() == 1);
        // With no reports yet, the empty view shows.
        idleUntil(() -> claims.cl_empty.getVisibility() == View.VISIBLE);
        click(claims.findViewById(R.id.tv_filing));
        Intent next = shadowOf(claims).getNextStartedActivity();
        assertEquals(InsuranceReportActivity.class.getName(), next.getComponent().getClassName());

        InsuranceReportActivity report = Robolectric.buildActivity(InsuranceReportActivity.class, next).setup().get();
        // The screen is ready only when its one station and all five accident reasons have loaded.
        idleUntil(() -> report.stationList.size() == 1 && report.reasonList != null && report.reasonList.size() == 5);
        click(report.findViewById(R.id.submit));
        assertEquals("请先选择电站~", ShadowToast.getTextOfLatestToast());

        click(report.tv_select_station);
        pickRow(ShadowDialog.getLatestDialog(), "浙江省杭州市西湖区转塘街道龙坞村12号-ORD1001");
        // Choosing a station fills stationCode only after a server check, so the test waits for
        // it.
        idleUntil(() -> "ORD1001".equals(report.stationCode));
        click(report.tvAccidentTime);
        click(AppTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        // The date dialog starts on today, so confirming it at once gives today's date in ISO
        // form.
        assertEquals(LocalDate.now().toString(), report.tvAccidentTime.getText().toString());
        click(report.tvAccidentReason);
        pickRow(ShadowDialog.getLatestDialog(), "冰雹");
        assertEquals("冰雹", report.tvAccidentReason.getText().toString());
        layOut(report.rvAccidentPic);
        click(report.rvAccidentPic.getChildAt(0).findViewById(R.id.iv_photo));
        pickPicture(report);
        idleUntil(() -> report.picPaths.size() == 1);
        report.et_remark.setText("冰雹砸裂两块组件");

        click(report.findViewById(R.id.submit));
        idleUntil(report::isFinishing);
        String body = server.requests("claim/report").get(0).body;
        // The reason is sent as a number, not as the shown text.
        assertTrue(body, body.contains("\"orderGuid\":\"ORD1001\"") && body.contains("\"accidentReason\":2")
                && body.contains(report.picPaths.get(0)) && body.contains("冰雹砸裂两块组件"));

        // a second report of the same station on the same day is refused when the station is chosen
        InsuranceReportActivity again = Robolectric.buildActivity(InsuranceReportActivity.class).setup().get();
        idleUntil(() -> again.stationList.size() == 1);
        click(again.tv_select_station);
        pickRow(ShadowDialog.getLatestDialog(), "浙江省杭州市西湖区转塘街道龙坞村12号-ORD1001");
        idleUntil(() -> "该电站今日已报备，请勿重复报备".equals(ShadowToast.getTextOfLatestToast()));
        // When the check refuses the station, stationCode is left null.
        assertEquals(null, again.stationCode);

        // Resuming is what reloads the claims list, which then shows the new report and hides the
        // empty view.
        claimsScreen.pause().resume();
        idleUntil(() -> claims.claimsList.size() == 1);
        layOut(claims.recyclerView);
        assertNotNull(AppTestSupport.find(claims.recyclerView, "电站地址：浙江省杭州市西湖区转塘街道龙坞村12号"));
        assertEquals(View.GONE, claims.cl_empty.getVisibility());
    }

    @Test
    public void claimIsFiledListedAndARejectedOneReopensForRectifying() throws Exception {
        InsuranceClaimsActivity claims = Robolectric.buildActivity(InsuranceClaimsActivity.class).setup().get();
        click(AppTestSupport.find(claims.getWindow().getDecorView(), "申请理赔"));
        Intent next = shadowOf(claims).getNextStartedActivity();
        assertEquals(ApplyForClaimSettlementActivity.class.getName(), next.getComponent().getClassName());
        ApplyForClaimSettlementActivity apply = Robolectric.buildActivity(ApplyForClaimSettlementActivity.class, next).setup().get();
        // Station, claim types and accident reasons all load separately. All three must be in
        // before the form is used.
        idleUntil(() -> apply.stationList.size() == 1 && apply.claimTypeList != null && apply.claimTypeList.size() == 4
                && apply.accidentReasonList != null && apply.accidentReasonList.size() == 5);

        click(apply.tv_select_station);
        pickRow(ShadowDialog.getLatestDialog(), "浙江省杭州市西湖区转塘街道龙坞村12号-ORD1001");
        idleUntil(() -> "ORD1001".equals(apply.orderGuid));
        click(apply.tvAccidentTime);
        click(AppTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(apply.tvAccidentReason);
        pickRow(ShadowDialog.getLatestDialog(), "雷击");
        click(apply.tvInfoTypeSelect);
        pickRow(ShadowDialog.getLatestDialog(), "自有财产损失");
        apply.etDamage.setText("院墙");
        // The two arrays pair up by index, so each photo list is checked against its own path
        // list.
        RecyclerView[] photoLists = {apply.rvOwnView, apply.rvOwnDamage, apply.rvOwnDetailed};
        List<?>[] pathLists = {apply.ownViewPaths, apply.ownDamagePaths, apply.ownDetailedPaths};
        for (int i = 0; i < photoLists.length; i++) {
            layOut(photoLists[i]);
            click(photoLists[i].getChildAt(0).findViewById(R.id.iv_photo));
            pickPicture(apply);
            List<?> paths = pathLists[i]; // each upload's answer lands before the next photo is picked
            idleUntil(() -> paths.size() == 1);
        }
        apply.etRemark.setText("雷击后院墙开裂");
        click(apply.findViewById(R.id.tv_commit));
        idleUntil(apply::isFinishing);
        String body = server.requests("claim/submit").get(0).body;
        // The photo path is compared without its query part, the text after "?".
        assertTrue(body, body.contains("\"claimType\":2") && body.contains("院墙") && body.contains("\"accidentReason\":3")
                && body.contains(apply.ownViewPaths.get(0).split("\\?")[0]));

        click(claims.findViewById(R.id.tv_save));
        InsuranceClaimsHistoryActivity history = Robolectric.buildActivity(InsuranceClaimsHistoryActivity.class,
                shadowOf(claims).getNextStartedActivity()).setup().get();
        // The history holds the claim just filed and one rejected claim. The rejected one is the
        // second row, which has the rectify button.
        idleUntil(() -> history.historyList.size() == 2);
        layOut(history.recyclerView);
        assertNotNull(AppTestSupport.find(history.recyclerView, "事故原因：雷击"));
        assertNotNull(AppTestSupport.find(history.recyclerView, "审核中"));
        assertNotNull(AppTestSupport.find(history.recyclerView, "全貌照片不清晰，请重新上传"));

        click(history.recyclerView.getChildAt(1).findViewById(R.id.btn_rectify));
        Intent rectify = shadowOf(history).getNextStartedActivity();
        // The rectify button opens the same form with isRectify set, and the form fills itself
        // from the rejected claim.
        assertTrue(rectify.getBooleanExtra("isRectify", false));
        ApplyForClaimSettlementActivity again = Robolectric.buildActivity(ApplyForClaimSettlementActivity.class, rectify).setup().get();
        idleUntil(() -> "围栏".equals(again.etDamage.getText().toString()));
        assertEquals("自有财产损失", again.tvInfoTypeSelect.getText().toString());
        assertEquals("台风刮倒围栏", again.etRemark.getText().toString());
        // Photos from the rejected claim come back too; only the overall photo is taken again
        // below.
        assertEquals(1, again.ownDamagePaths.size());

        // the unclear overall photo is taken again and the claim sent back for review
        layOut(again.rvOwnView);
        click(again.rvOwnView.getChildAt(0).findViewById(R.id.iv_photo));
        pickPicture(again);
        idleUntil(() -> again.ownViewPaths.size() == 1);
        ClickUtil.lastClickTime = 0;
        click(again.findViewById(R.id.tv_commit));
        idleUntil(again::isFinishing);
        String resent = server.requests("claim/submit").get(1).body;
        // The resent claim keeps its iciId, so it goes back as the same claim.
        assertTrue(resent, resent.contains("\"iciId\":\"ICI900\"") && resent.contains("围栏"));
        InsuranceClaimsHistoryActivity reviewed = Robolectric.buildActivity(InsuranceClaimsHistoryActivity.class).setup().get();
        idleUntil(() -> reviewed.historyList.size() == 2);
        // After resubmission the second entry no longer asks for rectification and is under review
        // again.
        assertEquals(0, reviewed.historyList.get(1).isNeedRectify);
        assertEquals("审核中", reviewed.historyList.get(1).householdClaimStatusName);
    }

    @Test
    public void unsentClaimKeepsItsPhotoAcrossTwoReopenings() throws Exception {
        Intent form = new Intent(ApplicationProvider.getApplicationContext(), ApplyForClaimSettlementActivity.class)
                .putExtra("isReport", false);
        ApplyForClaimSettlementActivity apply = Robolectric.buildActivity(ApplyForClaimSettlementActivity.class, form).setup().get();
        idleUntil(() -> apply.claimTypeList != null && apply.claimTypeList.size() == 4);
        click(apply.tvInfoTypeSelect);
        pickRow(ShadowDialog.getLatestDialog(), "自有财产损失");
        apply.etDamage.setText("院墙");
        layOut(apply.rvOwnView);
        click(apply.rvOwnView.getChildAt(0).findViewById(R.id.iv_photo));
        pickPicture(apply);
        idleUntil(() -> apply.ownViewPaths.size() == 1);

        // no remark is written; the form is left and opened again twice
        for (int i = 0; i < 2; i++) {
            // Each new instance must come back with the damage text and photo paths of the first,
            // though nothing was sent.
            ApplyForClaimSettlementActivity again = Robolectric.buildActivity(ApplyForClaimSettlementActivity.class, form).setup().get();
            assertEquals("院墙", again.etDamage.getText().toString());
            assertEquals(apply.ownViewPaths, again.ownViewPaths);
        }
    }

    @Test
    public void productManualAndLogOffAgreementOpenFromTheAssets() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_my_view));
        idleUntil(() -> main.myFragment != null && main.myFragment.getView() != null);
        click(main.myFragment.getView().findViewById(R.id.ll_product_manual));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalPdfActivity.class.getName(), next.getComponent().getClassName());
        LocalPdfActivity manual = Robolectric.buildActivity(LocalPdfActivity.class, next).setup().get();
        assertEquals("用户产品手册", manual.tvTitle.getText().toString());
        // Here the PDF view's text gives the file name and page count.
        assertEquals(1, manual.pdfview.getPageCount());
        assertEquals("product_manual.pdf\n共 1 页", manual.pdfview.getText().toString());

        LogoffAlertOneActivity logoff = Robolectric.buildActivity(LogoffAlertOneActivity.class).setup().get();
        assertEquals(1, logoff.pdfview.getPageCount());
        TextView link = find(logoff.getWindow().getDecorView(), ClickableSpan.class);
        ((Spanned) link.getText()).getSpans(0, link.getText().length(), ClickableSpan.class)[0].onClick(link);
        LocalPdfActivity agreement = Robolectric.buildActivity(LocalPdfActivity.class,
                shadowOf(logoff).getNextStartedActivity()).setup().get();
        assertEquals("账号注销协议", agreement.tvTitle.getText().toString());
        assertEquals(1, agreement.pdfview.getPageCount());
    }

    @Test
    public void screensNoRouteOpensShowWhatTheirCodeShows() {
        // The live screen stays open with no extras.
        assertFalse(Robolectric.buildActivity(LiveDetailActivity.class).setup().get().isFinishing());

        // the demo grid swaps the 4th and 6th item of each group of six
        ViewActivity grid = Robolectric.buildActivity(ViewActivity.class).setup().get();
        layOut(grid.recyclerView);
        assertEquals(12, grid.recyclerView.getAdapter().getItemCount());
        // Labels are checked at child indexes 3 and 5, the 4th and 6th cells of the first group of
        // six.
        assertNotNull(AppTestSupport.find(grid.recyclerView.getChildAt(3), "第5个item"));
        assertNotNull(AppTestSupport.find(grid.recyclerView.getChildAt(5), "第3个item"));

        // pictures open on the one asked for, each with its title
        ArrayList<PicInfo> pics = new ArrayList<>();
        pics.add(new PicInfo("受损照片-1", server.baseUrl() + "files/none-1.jpg"));
        pics.add(new PicInfo("受损照片-2", server.baseUrl() + "files/none-2.jpg"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PreviewPicsActivity.class)
                .putParcelableArrayListExtra("mUrls", pics).putExtra("currentUrl", pics.get(1).url);
        PreviewPicsActivity preview = Robolectric.buildActivity(PreviewPicsActivity.class, intent).setup().get();
        View pages = preview.findViewById(R.id.convenientBanner);
        layOut(pages);
        assertNotNull(AppTestSupport.find(pages, "受损照片-2"));
        // With no pictures given, the preview closes at once.
        assertTrue(Robolectric.buildActivity(PreviewPicsActivity.class).setup().get().isFinishing());

        // a face check that times out offers to retry or leave
        FaceDetectExpActivity face = Robolectric.buildActivity(FaceDetectExpActivity.class).setup().get();
        // A timeout result shows loadingDialog, and the exit choice below closes the screen.
        face.onDetectCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout, "", null, null);
        assertTrue(face.loadingDialog.isShowing());
        face.onDialogExit();
        assertTrue(face.isFinishing());

        // opened without a WeChat answer, the callback screen just stays
        assertFalse(Robolectric.buildActivity(WXEntryActivity.class).setup().get().isFinishing());
    }

    // ---- helpers

    /** Taps the row of the dialog's list that shows text. */
    static void pickRow(Dialog dialog, String text) {
        // The decor view is laid out first, because find only sees laid-out views.
        View root = dialog.getWindow().getDecorView();
        layOut(root);
        View row = AppTestSupport.find(root, text);
        assertNotNull("no row " + text, row);
        // Climbs from the matching text to the view whose parent is the RecyclerView, which is the
        // row that holds the click listener. The text must sit inside such a row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
    }

    /**
     * Taps view as a user would, past ClickUtil's double-tap guard, and lets the main looper run, as
     * ButterKnife's one-tap-per-frame guard needs.
     */
    static void click(View view) {
        // The guard is cleared before every tap, and idling afterwards runs whatever the tap
        // posted, so checks right after click see its effect.
        ClickUtil.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first TextView under view whose text carries a span of type. */
    static TextView find(View view, Class<?> type) {
        // Checks the view itself before its children and returns the first match in child order,
        // or null when none carries the span. Only text that is Spanned can qualify.
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) view).getText();
            if (text.getSpans(0, text.length(), type).length > 0) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
