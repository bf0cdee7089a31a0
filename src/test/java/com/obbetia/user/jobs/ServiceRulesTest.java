/*
 * Robolectric tests that drive the insurance claim form, its routine-claim second step, the PDF
 * document picker, two description fields and the award withdrawal against a stub server. Each
 * test logs in, builds activities, taps views through the shared click and pickRow helpers, waits
 * with idleUntil and then checks toasts, view visibility, started intents and the requests the
 * server recorded. setUp re-arms both tap guards before any test taps, since either guard drops a
 * tap that follows another too quickly. The claim form keeps a draft, so a second openClaimForm in
 * one test sees the first form's choices.
 */
package com.obbetia.user.jobs;

import static com.obbetia.user.AppTestSupport.idleUntil;
import static com.obbetia.user.AppTestSupport.startServer;
import static com.obbetia.user.AppTestSupport.storeLogin;
import static com.obbetia.user.jobs.ServiceJobsTest.click;
import static com.obbetia.user.AppTestSupport.find;
import static com.obbetia.user.AppTestSupport.layOut;
import static com.obbetia.user.jobs.ServiceJobsTest.pickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import butterknife.internal.DebouncingOnClickListener;

import com.obbetia.stub.StubServer;
import com.obbetia.user.R;
import com.obbetia.user.ui.insurance.activity.ApplyForClaimSettlementActivity;
import com.obbetia.user.ui.insurance.activity.ClaimRoutineComponentsActivity;
import com.obbetia.user.ui.insurance.model.InsuranceClaimInfo;
import com.obbetia.user.ui.my.FaultDeclarationActivity;
import com.obbetia.user.ui.my.FeedBackActivity;
import com.obbetia.user.ui.my.MyAccountActivity;
import com.obbetia.user.ui.my.MyAwardActivity;
import com.obbetia.user.ui.my.PdfPreviewActivity;
import com.obbetia.user.ui.pdf.PDFSearchActivity;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ClickUtil;

/**
 * The rules the service jobs rest on that their job tests do not take: the claim type choosing the
 * documents asked for, the claim draft, the routine claim's second step closing the form, the
 * claim templates, the text limits and a withdrawal without an income account.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {

    /**
     * Stub backend started in setUp and stopped in tearDown; requests(path) returns what it
     * received on that path, so tests can count submits and read their bodies.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Butterknife's DebouncingOnClickListener keeps a static enabled flag that a click clears
        // until a posted runnable sets it again; forcing it true here keeps a click left over from
        // an earlier test from swallowing this test's first tap.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the target object passed is null.
        enabled.setBoolean(null, true);
        // Clears the app's own last-tap time so the first tap of the test counts.
        ClickUtil.lastClickTime = 0;
        server = startServer();
    }

    @After
    public void tearDown() {
        // Stops the server so the next test's startServer can start its own.
        server.stop();
    }

    /**
     * Opens the form as a new claim rather than a report and waits until the station list holds 1
     * entry, the claim types 4 and the accident reasons 5, so selector taps only happen once all
     * three loads have landed.
     */
    private ApplyForClaimSettlementActivity openClaimForm() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ApplyForClaimSettlementActivity.class)
                .putExtra("isReport", false);
        ApplyForClaimSettlementActivity form = Robolectric.buildActivity(ApplyForClaimSettlementActivity.class, intent).setup().get();
        idleUntil(() -> form.stationList.size() == 1 && form.claimTypeList != null && form.claimTypeList.size() == 4
                && form.accidentReasonList != null && form.accidentReasonList.size() == 5);
        return form;
    }

    /** Taps the form's submit button, past its fast-tap guard. */
    private static void commit(ApplyForClaimSettlementActivity form) {
        // Reset before each submit because a submit usually follows another tap within the guard's
        // window.
        ClickUtil.lastClickTime = 0;
        click(form.findViewById(R.id.tv_commit));
    }

    /**
     * Opens the claim type selector and picks the row with that label from the dialog it shows.
     */
    private static void chooseType(ApplyForClaimSettlementActivity form, String type) {
        click(form.tvInfoTypeSelect);
        pickRow(ShadowDialog.getLatestDialog(), type);
    }

    /**
     * Walks the form's checks in order: station, accident date, reason, claim type, then the
     * documents for the chosen type. Each submit stops at the first missing item with a toast, and
     * switching type swaps the visible section and the first thing asked for.
     */
    @Test
    public void claimTypeChoosesTheSectionAndTheDocumentsAskedFor() throws Exception {
        storeLogin();
        ApplyForClaimSettlementActivity form = openClaimForm();
        click(form.tv_select_station);
        pickRow(ShadowDialog.getLatestDialog(), "浙江省杭州市西湖区转塘街道龙坞村12号-ORD1001");
        // Picking a station row sets orderGuid to the order id at the end of the row label; the
        // wait is needed because it is set asynchronously.
        idleUntil(() -> "ORD1001".equals(form.orderGuid));
        commit(form);
        // Submitting with only the station chosen names the accident date as the first missing
        // item.
        assertEquals("请先选择事故发生日期", ShadowToast.getTextOfLatestToast());
        click(form.tvAccidentTime);
        // Confirms the date picker without changing it, so the date is whatever the dialog opens
        // on.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        click(form.tvAccidentReason);
        pickRow(ShadowDialog.getLatestDialog(), "台风");

        commit(form);
        assertEquals("请先选择理赔类型", ShadowToast.getTextOfLatestToast());

        chooseType(form, "普通理赔（电站财产损失）");
        assertEquals(View.VISIBLE, form.clRoutine.getVisibility());
        assertEquals(View.GONE, form.clOwnProperty.getVisibility());
        // With the damaged goods filled in, the next missing item is the claim application
        // document.
        form.etDamage.setText("组件");
        commit(form);
        assertEquals("请先上传理赔申请书", ShadowToast.getTextOfLatestToast());

        // The third-party injury type shows its own section, hides the routine one and first asks
        // for the injured person's ID card front photo.
        chooseType(form, "三者人身伤亡");
        assertEquals(View.VISIBLE, form.clThirdPersonalLoss.getVisibility());
        assertEquals(View.GONE, form.clRoutine.getVisibility());
        commit(form);
        assertEquals("请先上传受伤人身份证正面照片", ShadowToast.getTextOfLatestToast());

        chooseType(form, "三者财产损失");
        assertEquals(View.VISIBLE, form.clThirdProperty.getVisibility());
        // Clearing etDamage under the third-party property type makes the goods name the first
        // complaint, showing that this type checks the field too.
        form.etDamage.setText("");
        commit(form);
        assertEquals("请先输入损失物品名称", ShadowToast.getTextOfLatestToast());
        // None of the five submits reached the server.
        assertEquals(0, server.requests("claim/submit").size());

        // the form is kept as a draft: opened again, it shows what was chosen
        click(form.findViewById(R.id.tv_back));
        // Back finishes the form; the reopened form restores the draft asynchronously, hence the
        // wait on the type text.
        assertTrue(form.isFinishing());
        ApplyForClaimSettlementActivity again = openClaimForm();
        idleUntil(() -> "三者财产损失".equals(again.tvInfoTypeSelect.getText().toString()));
        assertEquals("ORD1001", again.orderGuid);
        assertEquals("台风", again.tvAccidentReason.getText().toString());
        assertEquals(View.VISIBLE, again.clThirdProperty.getVisibility());
    }

    /**
     * Covers the template download, then builds the second step straight from intent extras as the
     * first step would pass them, submits, and checks that both steps close.
     */
    @Test
    public void routineClaimSentFromItsSecondStepClosesTheForm() throws Exception {
        storeLogin();
        ApplyForClaimSettlementActivity form = openClaimForm();

        // the claim templates come as PDFs that the device opens
        click(form.findViewById(R.id.tvDownloadRoutineApplication));
        // Waits for both the template request and the viewer intent, because the PDF is fetched
        // before the viewer is started.
        idleUntil(() -> server.requests("templates/OPS_0002.pdf").size() == 1
                && shadowOf(form).peekNextStartedActivity() != null);
        Intent open = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The saved file is named after the document title, not after the server's template name.
        assertEquals("理赔申请书.pdf", open.getData().getLastPathSegment());

        // Report and routine data as the first step hands them over; every picture URL points at
        // the stub's files path.
        InsuranceClaimInfo.ClaimReportResDTO report = new InsuranceClaimInfo.ClaimReportResDTO();
        report.orderGuid = "ORD1001";
        report.accidentDate = "2026-12-01";
        report.accidentReason = 2;
        InsuranceClaimInfo.NormalClaimResDTO routine = new InsuranceClaimInfo.NormalClaimResDTO();
        routine.goodsName = "组件";
        routine.claimApplication = Arrays.asList(server.baseUrl() + "files/1/a.jpg");
        routine.evidenceType = 1;
        routine.evidenceList = Arrays.asList(server.baseUrl() + "files/2/b.jpg");
        routine.idCardPositivePic = server.baseUrl() + "files/3/c.jpg";
        routine.idCardReversePic = server.baseUrl() + "files/4/d.jpg";
        // Built as ArrayList rather than the fixed-size Arrays.asList, because the screen can add
        // entries, as tv_add_1 does below.
        routine.stationTotalPic = new ArrayList<>(Arrays.asList(server.baseUrl() + "files/5/e.jpg"));
        InsuranceClaimInfo.ComponentInfo module = new InsuranceClaimInfo.ComponentInfo();
        module.breakTotalPic = server.baseUrl() + "files/6/f.jpg";
        module.breakPointPic = server.baseUrl() + "files/7/g.jpg";
        module.breakCodePic = server.baseUrl() + "files/8/h.jpg";
        module.breakNameplatePic = server.baseUrl() + "files/9/i.jpg";
        routine.componentList = new ArrayList<>(Arrays.asList(module));
        Intent second = new Intent(ApplicationProvider.getApplicationContext(), ClaimRoutineComponentsActivity.class)
                .putExtra("orderGuid", "ORD1001").putExtra("RoutineInfo", routine).putExtra("claimReportResDTO", report);
        ClaimRoutineComponentsActivity components = Robolectric.buildActivity(ClaimRoutineComponentsActivity.class, second).setup().get();
        // Re-arm the app's tap guard before submitting.
        ClickUtil.lastClickTime = 0;
        click(components.findViewById(R.id.tv_commit));
        idleUntil(components::isFinishing);
        // The first recorded submit must carry claim type 1, the normalReqDTO block and the last
        // component picture, so the component list is sent with the claim.
        String body = server.requests("claim/submit").get(0).body;
        assertTrue(body, body.contains("\"claimType\":1") && body.contains("normalReqDTO") && body.contains("files/9/i.jpg"));
        // The first-step form, still open, also finishes once the second step has submitted.
        idleUntil(form::isFinishing);

        // A second screen from the same intent: adding a component takes the list from 1 to 2, and
        // iv_left closes the screen without submitting.
        ClaimRoutineComponentsActivity back = Robolectric.buildActivity(ClaimRoutineComponentsActivity.class, second).setup().get();
        click(back.findViewById(R.id.tv_add_1));
        assertEquals(2, back.componentList.size());
        click(back.findViewById(R.id.iv_left));
        assertTrue(back.isFinishing());
    }

    /** The device's media index, listing the PDFs the test put on the device. */
    public static class PdfIndex extends ContentProvider {
        /**
         * Static so that the test and the provider instance Robolectric creates share it; tests
         * clear it first. A path's position becomes its row id.
         */
        static final List<String> FILES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows follow the caller's projection, which must name exactly five columns in this
            // order (id, MIME type, size, a zero value, path); MatrixCursor.addRow throws on any
            // other count. Sizes are read from disk, so the sparse 60 MB file reports 60 MB.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : FILES) {
                // indexOf returns the first match, so a path listed twice gets the same id both
                // times.
                cursor.addRow(new Object[]{FILES.indexOf(path), "application/pdf", new File(path).length(), 0, path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Picks the claim document as a PDF through the device picker, checks the size limit and the
     * upload, then checks that a filled slot opens a preview.
     */
    @Test
    public void claimDocumentIsAPdfPickedOnTheDeviceAndPreviewed() throws Exception {
        storeLogin();
        ApplyForClaimSettlementActivity form = openClaimForm();
        chooseType(form, "普通理赔（电站财产损失）");
        File pdf = new File(form.getExternalFilesDir(null), "申请书.pdf");
        // Copies the app's bundled manual into app storage to serve as a real PDF.
        Files.write(pdf.toPath(), Files.readAllBytes(Paths.get("src/main/assets/product_manual.pdf")));
        PdfIndex.FILES.clear();
        PdfIndex.FILES.add(pdf.getAbsolutePath());
        File video = new File(form.getExternalFilesDir(null), "现场录像.pdf");
        // setLength makes a 60 MB file without writing its bytes, over the 50 MB limit the picker
        // enforces.
        try (RandomAccessFile file = new RandomAccessFile(video, "rw")) {
            file.setLength(60L * 1024 * 1024);
        }
        PdfIndex.FILES.add(video.getAbsolutePath());
        // Registered under the media authority, so the picker's media queries reach PdfIndex.
        ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(PdfIndex.class));
        // the device has shared storage, and the owner has granted the app access to all of it
        ShadowEnvironment.addExternalDir("sdcard");
        // Maps the app's uid to its package so the app-op check below can find it.
        shadowOf(form.getPackageManager()).setPackagesForUid(form.getApplicationInfo().uid, form.getPackageName());
        ((AppOpsManager) form.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                form.getApplicationInfo().uid, form.getPackageName(), AppOpsManager.MODE_ALLOWED);

        // Lays out the list so it has child views to tap.
        layOut(form.rvRoutineApplication);
        click(form.rvRoutineApplication.getChildAt(0).findViewById(R.id.iv_photo));
        // the document choice pops up over the form
        click(find(form.getWindow().getDecorView(), "PDF文件"));
        org.robolectric.shadows.ShadowActivity.IntentForResult search = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PDFSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        PDFSearchActivity picker = Robolectric.buildActivity(PDFSearchActivity.class, search.intent).setup().get();
        // Both indexed files show once the picker's query has finished.
        idleUntil(() -> picker.recyclerView.getAdapter().getItemCount() == 2);
        layOut(picker.recyclerView);
        // a PDF over 50 MB is refused
        click(picker.recyclerView.getChildAt(1));
        assertEquals("文件太大，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        click(picker.recyclerView.getChildAt(0));
        assertTrue(picker.isFinishing());
        // The result is handed back by hand, because the form and the picker were built as
        // separate activities.
        shadowOf(form).receiveResult(search.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idleUntil(() -> form.routineApplicationPaths.size() == 1);
        // The upload request carries the PDF's MIME type.
        assertTrue(server.requests("file/upload").get(0).body.contains("application/pdf"));

        // The same slot, now filled, opens the preview with the uploaded path and the document
        // title instead of the chooser.
        layOut(form.rvRoutineApplication);
        click(form.rvRoutineApplication.getChildAt(0).findViewById(R.id.iv_photo));
        Intent preview = shadowOf(form).getNextStartedActivity();
        assertEquals(PdfPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(form.routineApplicationPaths.get(0), preview.getStringExtra("pdfPath"));
        assertEquals("理赔申请书", preview.getStringExtra("pdfName"));
    }

    /**
     * 250 characters are typed into each field: the fault report keeps 100 and the feedback keeps
     * 200, and each counter shows the kept length over the limit.
     */
    @Test
    public void descriptionsAreCutAtTheirLimits() {
        char[] text = new char[250];
        Arrays.fill(text, '好');
        FaultDeclarationActivity fault = Robolectric.buildActivity(FaultDeclarationActivity.class).setup().get();
        fault.etDesc.setText(new String(text));
        assertEquals(100, fault.etDesc.getText().length());
        assertEquals("100/100", fault.tvLength.getText().toString());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.etDesc.setText(new String(text));
        assertEquals(200, feedback.etDesc.getText().length());
        assertEquals("200/200", feedback.tvLength.getText().toString());
    }

    /**
     * Logs in as an account with no income account, so withdrawing leads to the account screen
     * while the award screen stays open.
     */
    @Test
    public void withdrawalWithoutAnIncomeAccountLeadsToTheAccounts() throws Exception {
        storeLogin("13900139000", "Test1234");
        MyAwardActivity award = Robolectric.buildActivity(MyAwardActivity.class).setup().get();
        // The tap waits for the award request so the screen has its data first.
        idleUntil(() -> server.requests("invite/award").size() == 1);
        click(award.tv_withdraw);
        idleUntil(() -> shadowOf(award).peekNextStartedActivity() != null);
        assertEquals(MyAccountActivity.class.getName(), shadowOf(award).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!award.isFinishing());
    }
}
