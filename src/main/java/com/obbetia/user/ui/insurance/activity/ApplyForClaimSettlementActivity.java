/*
 * Collects an insurance claim on one screen. It takes an accident report (station, date, reason,
 * damage photos) when no report exists yet, a claim type from 1 to 4 that decides which upload
 * sections are shown, and the files for those sections. Before each picker opens, a code is stored
 * in requestCode, and the upload callbacks use that code to append the returned path to the
 * matching list, adjust its remaining-slot counter and refresh its adapter. After nearly every
 * edit, saveClaimDraft writes the whole form as JSON to the cache store under claimSessionKey, and
 * initData reads it back through restoreClaimInfo; in rectify mode the draft is skipped and
 * loadClaimInfo fills the form from the server. submitClaim checks the fields the chosen type
 * requires, sends type 1 on to ClaimRoutineComponentsActivity, posts the other types directly, and
 * clears the draft once a post succeeds.
 */
package com.obbetia.user.ui.insurance.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obbetia.base.string.SpanUtil;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.DicInfo;
import com.obbetia.user.http.modelbean.InsuranceClaimsBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.insurance.adapter.File80Adapter;
import com.obbetia.user.ui.insurance.adapter.Pic80Adapter;
import com.obbetia.user.ui.insurance.model.InsuranceClaimInfo;
import com.obbetia.user.ui.pdf.model.TemplateFileInfo;
import com.obbetia.user.ui.widget.PullableSelectionDialog;
import com.obbetia.user.widget.CustomHorizontalProgress;
import com.obbetia.view.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.CalendarUtils;
import unnamed.ClickUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import unnamed.ImageLoader;
import unnamed.LoadingDialog2;
import unnamed.LogUtil;
import unnamed.OnFileSelectedListener;
import unnamed.PhotoPicker;
import unnamed.ResponseUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

/**
 * 申请理赔
 */
public class ApplyForClaimSettlementActivity extends BaseWithUploadPicActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_save)
    public TextView tvSave;

    @BindView(R.id.tv_commit)
    public TextView tvCommit;

    /**
     * Shows the name of the station the server accepted in onStationSelected. Tapping it opens the
     * station dialog. setupAccidentLayout hides this row in rectify mode.
     */
    @BindView(R.id.tv_select_station)
    public TextView tv_select_station;

    @BindView(R.id.tv_info_type)
    public TextView tvInfoType;

    /**
     * Tapping opens the claim-type list. saveClaimDraft stores this text as claimTypeName, so the
     * draft keeps the label that was on screen.
     */
    @BindView(R.id.tv_info_type_select)
    public TextView tvInfoTypeSelect;

    @BindView(R.id.view_line_station)
    public View view_line_station;

    @BindView(R.id.tv_title_station)
    public TextView tv_title_station;        // 选择电站

    @BindView(R.id.tv_title_remark)
    public TextView tv_title_remark;         // 备注标题

    @BindView(R.id.tvTitleAccidentTime)
    public TextView tvTitleTitleAccidentTime;        // 事故发生时间

    @BindView(R.id.tvTitleAccidentReason)
    public TextView tvTitleAccidentReason;           // 事故原因

    @BindView(R.id.clInfo)
    public ConstraintLayout clInfo;

    /**
     * Visible only while claim type 1 is selected. Both the type dialog and restoreClaimInfo hide
     * it first and show it again only in their type-1 branch.
     */
    @BindView(R.id.custom_horizontal_progress)
    public CustomHorizontalProgress customHorizontalProgress;

    /**
     * This text is the stored accident date itself, in yyyy-MM-dd form. saveClaimDraft copies it,
     * and submitClaim will not send while it is empty.
     */
    @BindView(R.id.tvAccidentTime)
    public TextView tvAccidentTime;    // 事故发生时间

    /**
     * The displayed text is saved as accidentReasonName, while the numeric choice is kept
     * separately in accidentReasonValue.
     */
    @BindView(R.id.tvAccidentReason)
    public TextView tvAccidentReason;    // 事故原因

    @BindView(R.id.clAccident)
    public ConstraintLayout clAccident;

    @BindView(R.id.tvAccidentPicTitle)
    public TextView tvAccidentPicTitle;   // 受损照片（选填）

    @BindView(R.id.rvAccidentPic)
    public RecyclerView rvAccidentPic;        //受损照片

    /**
     * clRoutine, clOwnProperty, clThirdProperty, clThirdPersonalLoss and clRemark are switched
     * together for each claim type. Type 3 shows both the own-property and the third-party
     * property containers.
     */
    @BindView(R.id.clRoutine)
    public ConstraintLayout clRoutine;      // 普通理赔类型

    @BindView(R.id.tvDamageTitle)
    public TextView tvDamageTitle;     // 损失物品名称

    @BindView(R.id.etDamage)
    public EditText etDamage;     // 输入损失物品名称

    @BindView(R.id.tvRoutineTitleApplication)
    public TextView tvTitleRoutineApplication;  // 请上传理赔申请书*

    @BindView(R.id.rvRoutineApplication)
    public RecyclerView rvRoutineApplication;  // 理赔申请书

    @BindView(R.id.tvDownloadRoutineApplication)
    public TextView tvDownloadRoutineApplication; // 下载理赔申请书

    @BindView(R.id.tvTitleRoutineSupplement)
    public TextView tvTitleRoutineSupplement;  // 客户信息补充单*

    @BindView(R.id.rvRoutineSupplement)
    public RecyclerView rvRoutineSupplement;  // 客户信息补充单

    @BindView(R.id.tvDownloadRoutineSupplement)
    public TextView tvDownloadRoutineSupplement; //下载客户信息补充单

    @BindView(R.id.tvTitleRoutineProve)
    public TextView tvTitleRoutineProve;  // 上传证明材料*

    @BindView(R.id.rvRoutineProve)
    public RecyclerView rvRoutineProve;  // 上传证明材料

    /**
     * Works as both label and button. Tapping opens the evidence-type list, and its text is saved
     * as evidenceTypeName in the draft.
     */
    @BindView(R.id.tvRoutineSelectProve)
    public TextView tvRoutineSelectProve;

    @BindView(R.id.tvTitleRoutineIdCardFront)
    public TextView tvTitleRoutineIdCardFront;

    /**
     * iv_front and iv_back are tap targets that each start a one-picture pick. The uploaded
     * picture is then loaded into the same view.
     */
    @BindView(R.id.iv_front)
    public ImageView iv_front;

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.clOwnProperty)
    public ConstraintLayout clOwnProperty;      // 自有财产损失类型

    @BindView(R.id.clThirdProperty)
    public ConstraintLayout clThirdProperty;      // 三者财产损失类型

    @BindView(R.id.tvTitleOwnView)
    public TextView tvTitleOwnView;

    @BindView(R.id.rvOwnView)
    public RecyclerView rvOwnView;    // 损失物品/车辆照片（含车牌号）全貌照片

    @BindView(R.id.tvTitleOwnDamage)
    public TextView tvTitleOwnDamage;

    @BindView(R.id.rvOwnDamage)
    public RecyclerView rvOwnDamage;    // 损失物品/车辆破损点照片

    @BindView(R.id.tvTitleOwnDetailed)
    public TextView tvTitleOwnDetailed;

    @BindView(R.id.rvOwnDetailed)
    public RecyclerView rvOwnDetailed;    // 维修发票（收据）及维修清单照片

    @BindView(R.id.rvThirdPayFor)
    public RecyclerView rvThirdPayFor;    // 三者赔偿协议

    @BindView(R.id.tvDownloadThirdPayFor)
    public TextView tvDownloadThirdPayFor;

    @BindView(R.id.tvTitleThirdPayFor)
    public TextView tvTitleThirdPayFor;

    @BindView(R.id.tvTitleThirdIdCard)
    public TextView tvTitleThirdIdCard;

    @BindView(R.id.rvThirdIdCard)
    public RecyclerView rvThirdIdCard;    // 三者身份证正反面照片


    @BindView(R.id.clThirdPersonalLoss)
    public ConstraintLayout clThirdPersonalLoss;      // 第三方人员人身伤害类型

    @BindView(R.id.clRemark)
    public ConstraintLayout clRemark;


    @BindView(R.id.etRemark)
    public EditText etRemark;   // 备注


    // 第三方人员人身伤害类型 视图---------------/------------------------------------//------------------------------------
    @BindView(R.id.tvTitleThirdLossIdCard)
    public TextView tvTitleThirdLossIdCard;

    @BindView(R.id.iv_third_loss_front)
    public ImageView iv_third_loss_front;

    @BindView(R.id.iv_third_loss_back)
    public ImageView iv_third_loss_back;

    @BindView(R.id.tvTitleThirdLossDiagnosis)
    public TextView tvTitleThirdLossDiagnosis;
    @BindView(R.id.rvThirdLossDiagnosis)
    public RecyclerView rvThirdLossDiagnosis;

    @BindView(R.id.tvTitleThirdLossReport)
    public TextView tvTitleThirdLossReport;
    @BindView(R.id.rvThirdLossReport)
    public RecyclerView rvThirdLossReport;

    @BindView(R.id.tvTitleThirdLossDeath)
    public TextView tvTitleThirdLossDeath;
    @BindView(R.id.rvThirdLossDeath)
    public RecyclerView rvThirdLossDeath;

    /**
     * Set only from a restored type-1 claim and forwarded in the bundle to the next screen. The
     * other claim types read their remark from etRemark instead.
     */
    public String claimRemarks;        // 备注

    /**
     * These single paths are replaced, not appended: a new upload overwrites the previous front or
     * back picture, and there is no slot counter for them.
     */
    public String idCardFrontPath;       // 上传用户证身证正面照片
    public String idCardBackPath;        //  上传用户证身证反面照片

    public String thirdLossIdFrontPath;       // 上传受伤者证身证正面照片
    public String thirdLossIdBackPath;        //  上传受伤者证身证反面照片

    /**
     * Built in initData as "claimInsurance-" + criId (empty when not reported) + "-" + the cached
     * phone, e.g. "claimInsurance-42-123". Stays null in rectify mode, where saveClaimDraft,
     * refresh and submitClaim all return or skip before they use it.
     */
    public String claimSessionKey;         // 用于缓存的 key

    /**
     * Recreated on every tap with the current stationList, and set back to null by its dismiss
     * listener.
     */
    public PullableSelectionDialog stationDialog = null;   // 电站列表

    /**
     * Filled by loadStationList. Each entry's code is an orderGuid, and isSelected marks the entry
     * the server last confirmed.
     */
    public List<DicInfo.DataBean> stationList = new ArrayList<>();

    public List<DicInfo.DataBean> accidentReasonList = new ArrayList<>();   // 事故原因列表
    /**
     * -1 means nothing is chosen. saveClaimDraft stores -1 with an empty name, and submitClaim
     * rejects -1.
     */
    public int accidentReasonValue = -1;  // 事故原因签名值---------------------

    /**
     * Passed to PhotoPicker.pick as the number of photos still allowed. Each upload lowers it by
     * one but not below zero, each removal raises it up to 9, and a restore sets it to 9 minus the
     * restored count, e.g. 4 photos leave 5.
     */
    public int remainingAccidentPicSlots = 9;     // 剩余事故照片张数
    public List<String> accidentPicPaths = new ArrayList<>();    // 事故照片 path


    public List<DicInfo.DataBean> claimTypeList = new ArrayList<>();   // 理赔类型列表
    /**
     * -1 until a type is picked. The values 1 to 4 select the layouts, the draft sections and the
     * validation branches used throughout.
     */
    public int claimTypeValue = -1;  //  理赔类型签名值---------------------

    public List<DicInfo.DataBean> evidenceTypeList = new ArrayList<>();   // 证明材料类型列表
    /**
     * For type 1, submitClaim rejects both -1 and 0, so a zero value from the dictionary cannot be
     * submitted.
     */
    public int evidenceTypeValue = -1;  //  证明材料类型签名值---------------------

    //----------------普通理赔 start--------------------------
    public List<String> routineApplicationPaths = new ArrayList<>();    // 申请理赔书
    public List<String> routineSupplementPaths = new ArrayList<>();    // 客户信息补充单
    public List<String> routineProvePaths = new ArrayList<>();     // 证明材料

    /**
     * Starting caps for the three routine lists. The type-1 branch of the type dialog sets them
     * back to 6 each time that type is chosen.
     */
    public int remainingRoutineApplicationSlots = 6;  //  剩余理赔申请书张数
    public int remainingRoutineSupplementSlots = 6;  //  剩余客户信息补充单张数
    public int remainingRoutineProveSlots = 6;     // 剩余证明材料张数

    /**
     * No upload here adds to this list or to componentInfoList. Both are filled from a restored
     * type-1 claim and passed through to the type-1 request data.
     */
    public List<String> stationTotalPicPaths = new ArrayList<>();   // 电站全貌照片

    public List<InsuranceClaimInfo.ComponentInfo> componentInfoList = new ArrayList<>();   // 部件列表
    //----------------普通理赔 end--------------------------

    //----------------自有财产损失 start--------------------------
    public List<String> ownViewPaths = new ArrayList<>();    // 全貌照片
    public List<String> ownDamagePaths = new ArrayList<>();   // 破损点照片
    public List<String> ownDetailedPaths = new ArrayList<>();    // 维修发票照片

    /**
     * Capped at 1 because the overview is stored and sent as a single string: saveClaimDraft and
     * submitClaim both take element 0 of ownViewPaths.
     */
    public int remainingOwnViewSlots = 1;  //  剩余全貌照片张数
    public int remainingOwnDamageSlots = 6;  //  剩余破损点照片张数
    public int remainingOwnDetailedSlots = 6;     // 剩余维修发票照片张数
    //----------------自有财产损失 end--------------------------

    //----------------三者财产损失 start--------------------------

    public List<String> thirdIdCardPaths = new ArrayList<>();   // 三者身份证正反面照片
    public List<String> thirdPayForPaths = new ArrayList<>();   // 三者赔偿协议照片

    /**
     * Three-item caps for both third-party property lists, reset to 3 whenever type 3 is chosen.
     */
    public int remainingThirdIdCardSlots = 3;  // 剩余 三者身份证正反面照片 张数
    public int remainingThirdPayForSlots = 3;     // 剩余 三者赔偿协议照片 张数
    //----------------三者财产损失 end--------------------------

    //----------------三者人身伤害 start--------------------------

    public List<String> diagnosisPaths = new ArrayList<>();       // 诊断证明照片
    public List<String> inspectionPaths = new ArrayList<>();      // 检查报告照片
    public List<String> deathPaths = new ArrayList<>();          // 死亡证明照片

    /**
     * Six-item caps for the three injury lists, reset whenever type 4 is chosen.
     */
    public int remainingDiagnosisSlots = 6;  // 剩余 诊断证明照片 张数
    public int remainingInspectionSlots = 6;     // 剩余 检查报告照片 张数
    public int remainingDeathSlots = 6;     // 剩余 死亡证明照片 张数

    //----------------三者人身伤害 end--------------------------

    public String criId;        // 理赔报案ID
    /**
     * Comes from the intent, a restore or a station pick the server approved. submitClaim requires
     * it for an unreported claim outside rectify mode.
     */
    public String orderGuid;        //订单号


    /**
     * A non-empty value makes loadClaimInfo fetch the claim for rectification. In rectify mode it
     * also becomes uploadTag and reqData.iciId.
     */
    public String iciId;       // 理赔信息ID

    public String stationName;       // 电站名称

    /**
     * Defaults to true when the extra is missing. True hides the accident section and sends criId.
     * loadClaimInfo recomputes it as "the fetched claim has no report section".
     */
    public boolean isReport; // 是否已经报案

    /**
     * In rectify mode no draft is read, written or removed, and the station row is hidden.
     */
    public boolean isRectify;     // 是否在整改中

    /**
     * Used here through showSelection to present the dictionary lists. It is created in initData
     * and nulled in onDestroy, which is why each selection click checks it for null.
     */
    public LoadingDialog2 selectionDialog = null;

    /**
     * The routing key shared by all pickers. It is set just before a picker opens and read when an
     * upload result arrives, so a result is filed under whichever code is current at that moment.
     */
    public int requestCode;        // 当前操作的requestCode


    /**
     * Distinct codes, one per upload target, assigned to requestCode and compared in onPicUploaded
     * and onPdfUploaded.
     */
    public final int requestCodeAccidentPic = 1001;    // 上传事故图片
    public final int requestCodeRoutineApplication = 1002;    // 上传理赔申请书
    public final int requestCodeRoutineSupplement = 1003;    // 上传客户信息补充单
    public final int requestCodeRoutineProve = 1004;    // 上传证明材料

    public final int requestCodeIdFront = 1005;    // 上传用户证身证正面照片
    public final int requestCodeIdBack = 1006;    // 上传用户证身证反面照片


    public final int requestCodeOwnView = 1007;    // 上传全貌照片
    public final int requestCodeOwnDamage = 1008;    // 上传破损点照片
    public final int requestCodeOwnDetailed = 1009;    // 上传维修发票照片

    public final int requestCodeThirdPayFor = 1010;    // 上传三者赔偿协议照片
    public final int requestCodeThirdIdCard = 1011;    // 上传三者身份证正反面照片


    public final int requestCodeThirdLossFront = 1012;    // 上传受伤者证身证正面照片
    public final int requestCodeThirdLossBack = 1013;    // 上传受伤者证身证反面照片

    public final int requestCodeDiagnosis = 1014;    // 上传诊断证明照片
    public final int requestCodeInspection = 1015;    // 上传检查报告照片
    public final int requestCodeDeath = 1016;    // 上传死亡证明照片


    // 监听上传回调
    public OnFileSelectedListener uploadCallback = new OnFileSelectedListener() {
        @Override
        public void onFileSelected(String fileType) {
            uploadImageFile(fileType);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_claim_insurance;
    }

    /**
     * Files a non-empty path under the section named by requestCode. List sections lower their
     * slot counter (not below 0), append the path and hand the whole list to their adapter.
     * ID-card cases replace a single path and load it into the image view. Example: accident slots
     * at 9, three uploads leave 6, so the next pick allows 6. An unmatched code files nothing, but
     * the draft is still saved.
     */
    @Override
    public void onPicUploaded(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        switch (requestCode) {
            case requestCodeAccidentPic:    // 事故
                // 事故照片
                if (remainingAccidentPicSlots > 0) {
                    remainingAccidentPicSlots--;
                }
                accidentPicPaths.add(path);
                accidentPicAdapter.setPhotos(accidentPicPaths);

                break;
            case requestCodeRoutineApplication: // 普通理赔

                if (remainingRoutineApplicationSlots > 0) {
                    remainingRoutineApplicationSlots--;
                }
                routineApplicationPaths.add(path);
                routineApplicationAdapter.setItems(routineApplicationPaths);

                break;
            case requestCodeRoutineSupplement: // 普通理赔
                if (remainingRoutineSupplementSlots > 0) {
                    remainingRoutineSupplementSlots--;
                }
                routineSupplementPaths.add(path);
                routineSupplementAdapter.setItems(routineSupplementPaths);

                break;
            case requestCodeRoutineProve: // 普通理赔
                if (remainingRoutineProveSlots > 0) {
                    remainingRoutineProveSlots--;
                }
                routineProvePaths.add(path);
                routineProveAdapter.setItems(routineProvePaths);

                break;

            case requestCodeIdFront: // 用户id
                // Replaces the previous front picture and shows the new one at once.
                idCardFrontPath = path;
                ImageLoader.load(this, idCardFrontPath, iv_front);
                break;
            case requestCodeIdBack: // 用户id
                idCardBackPath = path;
                ImageLoader.load(this, idCardBackPath, iv_back);
                break;

            case requestCodeOwnView:    // 自有

                if (remainingOwnViewSlots > 0) {
                    remainingOwnViewSlots--;
                }
                ownViewPaths.add(path);
                ownViewPicAdapter.setPhotos(ownViewPaths);
                break;
            case requestCodeOwnDamage:    // 自有

                if (remainingOwnDamageSlots > 0) {
                    remainingOwnDamageSlots--;
                }
                ownDamagePaths.add(path);
                ownDamagePicAdapter.setPhotos(ownDamagePaths);
                break;
            case requestCodeOwnDetailed:    // 自有
                if (remainingOwnDetailedSlots > 0) {
                    remainingOwnDetailedSlots--;
                }
                ownDetailedPaths.add(path);
                ownDetailedPicAdapter.setPhotos(ownDetailedPaths);
                break;
            case requestCodeThirdPayFor:    // 三者

                if (remainingThirdPayForSlots > 0) {
                    remainingThirdPayForSlots--;
                }
                thirdPayForPaths.add(path);
                thirdPayForFileAdapter.setItems(thirdPayForPaths);
                break;
            case requestCodeThirdIdCard:    // 三者

                if (remainingThirdIdCardSlots > 0) {
                    remainingThirdIdCardSlots--;
                }
                thirdIdCardPaths.add(path);
                thirdIdCardPicAdapter.setPhotos(thirdIdCardPaths);
                break;

            case requestCodeThirdLossFront: // 用户id
                thirdLossIdFrontPath = path;
                ImageLoader.load(this, thirdLossIdFrontPath, iv_third_loss_front);
                break;
            case requestCodeThirdLossBack: // 用户id
                thirdLossIdBackPath = path;
                ImageLoader.load(this, thirdLossIdBackPath, iv_third_loss_back);
                break;
            case requestCodeDiagnosis: // 三者人身
                if (remainingDiagnosisSlots > 0) {
                    remainingDiagnosisSlots--;
                }
                diagnosisPaths.add(path);
                thirdLossDiagnosisAdapter.setPhotos(diagnosisPaths);
                break;
            case requestCodeInspection: // 三者人身
                if (remainingInspectionSlots > 0) {
                    remainingInspectionSlots--;
                }
                inspectionPaths.add(path);
                thirdLossReportAdapter.setPhotos(inspectionPaths);
                break;
            case requestCodeDeath: // 三者人身
                if (remainingDeathSlots > 0) {
                    remainingDeathSlots--;
                }
                deathPaths.add(path);
                thirdLossDeathAdapter.setPhotos(deathPaths);
                break;
        }
        // Runs after every case, so each upload is written to the draft immediately (a no-op in
        // rectify mode).
        saveClaimDraft();
    }

    /**
     * Accepts results for the four file-list targets that open showFileSelectPopup: the three
     * routine lists and the third-party agreement. Any other current requestCode adds nothing, but
     * the draft is saved all the same.
     */
    @Override
    public void onPdfUploaded(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        switch (requestCode) {
            case requestCodeRoutineApplication: // 普通理赔
                if (remainingRoutineApplicationSlots > 0) {
                    remainingRoutineApplicationSlots--;
                }
                routineApplicationPaths.add(path);
                routineApplicationAdapter.setItems(routineApplicationPaths);
                break;
            case requestCodeRoutineSupplement: // 普通理赔
                if (remainingRoutineSupplementSlots > 0) {
                    remainingRoutineSupplementSlots--;
                }
                routineSupplementPaths.add(path);
                routineSupplementAdapter.setItems(routineSupplementPaths);
                break;
            case requestCodeRoutineProve: // 普通理赔
                if (remainingRoutineProveSlots > 0) {
                    remainingRoutineProveSlots--;
                }
                routineProvePaths.add(path);
                routineProveAdapter.setItems(routineProvePaths);
                break;

            case requestCodeThirdPayFor:    // 三者
                if (remainingThirdPayForSlots > 0) {
                    remainingThirdPayForSlots--;
                }
                thirdPayForPaths.add(path);
                thirdPayForFileAdapter.setItems(thirdPayForPaths);
                break;
        }
        saveClaimDraft();
    }

    @OnClick(R.id.tv_commit)
    public void commit() {
        // Ignores rapid repeat taps, so one press cannot start two submissions or two navigations.
        if (ClickUtil.isFastClick()) {
            return;
        }
        submitClaim();
    }


    @Override
    public void initView() {
        // Saves the draft as the remark changes, but only while it is non-empty. Erasing the whole
        // remark does not trigger a save by itself.
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String remark = s.toString();
                if (!TextUtils.isEmpty(remark)) {
                    saveClaimDraft();
                }

            }
        });

        // A grey, smaller "（选填）" suffix marks these fields as optional, in the same style as the
        // optional-photo titles.
        SpanUtil.create().append("备注（选填）").setColor("（选填）", 0xff999999).setTextSize("（选填）", 14).setStyle(0).into(tv_title_remark);
        SpanUtil.create().append("死亡证明、火化证明、销户证明（选填）").setColor("（选填）", 0xff999999).setTextSize("（选填）", 14).setStyle(0).into(tvTitleThirdLossDeath);
    }


    @OnClick({R.id.tv_back, R.id.tv_select_station, R.id.tvAccidentTime, R.id.tvAccidentReason, R.id.tv_info_type_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:  // 退出
                finish();
                break;
            case R.id.tv_select_station:  // 选择电站
                // The list stays empty until loadStationList's response arrives, or if the server
                // returned no stations.
                if (stationList == null || stationList.size() == 0) {
                    ToastUtil.show("暂无电站可供选择~");
                    return;
                }
                // The choice goes to onStationSelected, which asks the server before accepting it.
                stationDialog = new PullableSelectionDialog(ApplyForClaimSettlementActivity.this, "选择电站", stationList, data -> onStationSelected(data));
                stationDialog.setOnDismissListener(d -> stationDialog = null);
                stationDialog.show();
                break;
            case R.id.tvAccidentTime:  // 事故发生时间
                // timePicker exists only after setupAccidentLayout has run, so for a reported
                // claim this tap does nothing.
                if (timePicker != null) {
                    timePicker.show();
                }
                break;
            case R.id.tvAccidentReason:  // 事故原因
                // The list may be empty until loadDictionary(…, 1) answers, and may be null if the
                // server's data field was null.
                if (selectionDialog == null || accidentReasonList == null || accidentReasonList.size() <= 0) {
                    ToastUtil.show("暂无事故原因选项");
                    return;
                }
                selectionDialog.showSelection("选择事故原因", accidentReasonList, data -> {
                    selectionDialog.dismiss();
                    if (data == null) {
                        return;
                    }
                    // Stores both the numeric value and the shown name. saveClaimDraft later reads
                    // the name back from tvAccidentReason.
                    accidentReasonValue = data.value;
                    tvAccidentReason.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
                    saveClaimDraft();
                });
                break;
            case R.id.tv_info_type_select:  // 理赔类型
                if (selectionDialog == null || claimTypeList == null || claimTypeList.size() <= 0) {
                    ToastUtil.show("暂无理赔类型选项");
                    return;
                }
                selectionDialog.showSelection("选择理赔类型", claimTypeList, data -> {
                    selectionDialog.dismiss();
                    if (data == null) {
                        return;
                    }
                    claimTypeValue = data.value;
                    tvInfoTypeSelect.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
                    // Hidden first, so only the type-1 branch leaves it visible.
                    customHorizontalProgress.setVisibility(View.GONE);
                    switch (data.value) {
                        case 1:
                            customHorizontalProgress.setVisibility(View.VISIBLE);
                            // 切换界面
                            clRoutine.setVisibility(View.VISIBLE);
                            clOwnProperty.setVisibility(View.GONE);
                            clThirdProperty.setVisibility(View.GONE);
                            clThirdPersonalLoss.setVisibility(View.GONE);
                            clRemark.setVisibility(View.GONE);

                            // 普通理赔
                            evidenceTypeList.clear();
                            evidenceTypeValue = -1;

                            idCardFrontPath = "";
                            idCardBackPath = "";
                            routineApplicationPaths.clear();
                            routineSupplementPaths.clear();
                            routineProvePaths.clear();

                            remainingRoutineApplicationSlots = 6;  //  剩余理赔申请书张数
                            remainingRoutineSupplementSlots = 6;  //  剩余客户信息补充单张数
                            remainingRoutineProveSlots = 6;     // 剩余证明材料张数


                            showRoutineLayout();
                            break;
                        case 2:

                            // 切换界面
                            clRoutine.setVisibility(View.GONE);
                            clOwnProperty.setVisibility(View.VISIBLE);
                            clThirdProperty.setVisibility(View.GONE);
                            clThirdPersonalLoss.setVisibility(View.GONE);
                            clRemark.setVisibility(View.VISIBLE);

                            // 自有财产损失
                            ownViewPaths.clear();
                            ownDamagePaths.clear();
                            ownDetailedPaths.clear();

                            remainingOwnViewSlots = 1;  //  剩余全貌照片张数
                            remainingOwnDamageSlots = 6;  //  剩余破损点照片张数
                            remainingOwnDetailedSlots = 6;     // 剩余维修发票照片张数

                            showOwnPropertyLayout();
                            break;
                        case 3:
                            // 切换界面
                            clRoutine.setVisibility(View.GONE);
                            clOwnProperty.setVisibility(View.VISIBLE);
                            clThirdProperty.setVisibility(View.VISIBLE);
                            clThirdPersonalLoss.setVisibility(View.GONE);
                            clRemark.setVisibility(View.VISIBLE);

                            // 自有财产损失
                            ownViewPaths.clear();
                            ownDamagePaths.clear();
                            ownDetailedPaths.clear();

                            remainingOwnViewSlots = 1;  //  剩余全貌照片张数
                            remainingOwnDamageSlots = 6;  //  剩余破损点照片张数
                            remainingOwnDetailedSlots = 6;     // 剩余维修发票照片张数

                            // 三者财产损失
                            thirdIdCardPaths.clear();
                            thirdPayForPaths.clear();

                            remainingThirdIdCardSlots = 3;  // 剩余 三者身份证正反面照片 张数
                            remainingThirdPayForSlots = 3;     // 剩余 三者赔偿协议照片 张数

                            showOwnPropertyLayout();
                            showThirdPropertyLayout();
                            break;
                        case 4:
                            // 切换界面
                            clRoutine.setVisibility(View.GONE);
                            clOwnProperty.setVisibility(View.GONE);
                            clThirdProperty.setVisibility(View.GONE);
                            clThirdPersonalLoss.setVisibility(View.VISIBLE);
                            clRemark.setVisibility(View.VISIBLE);

                            // 三者人身伤害财产损失
                            thirdLossIdFrontPath = "";
                            thirdLossIdBackPath = "";

                            diagnosisPaths.clear();
                            inspectionPaths.clear();
                            deathPaths.clear();

                            remainingDiagnosisSlots = 6;  // 剩余 诊断证明照片 张数
                            remainingInspectionSlots = 6;     // 剩余 检查报告照片 张数
                            remainingDeathSlots = 6;     // 剩余 死亡证明照片 张数


                            showThirdLossLayout();

                            break;
                    }
                    // Saved after any non-null choice. A value outside 1 to 4 updates only the
                    // label and claimTypeValue and hides the progress bar, leaving the section
                    // containers as they were.
                    saveClaimDraft();
                });
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.iv_front, R.id.iv_back, R.id.iv_third_loss_front, R.id.iv_third_loss_back,
            R.id.tvDownloadRoutineApplication, R.id.tvDownloadRoutineSupplement, R.id.tvRoutineSelectProve, R.id.tvDownloadThirdPayFor
    })
    public void onClick1(View view) {
        switch (view.getId()) {
            case R.id.iv_front:  // 用户信息照片
                requestCode = requestCodeIdFront;
                PhotoPicker.pick(1, uploadCallback);
                break;
            case R.id.iv_back:  // 用户信息照片
                requestCode = requestCodeIdBack;
                PhotoPicker.pick(1, uploadCallback);
                break;
            case R.id.iv_third_loss_front:  // 用户信息照片
                requestCode = requestCodeThirdLossFront;
                PhotoPicker.pick(1, uploadCallback);
                break;
            case R.id.iv_third_loss_back:  // 用户信息照片
                requestCode = requestCodeThirdLossBack;
                PhotoPicker.pick(1, uploadCallback);
                break;

            case R.id.tvDownloadRoutineApplication:  // 下载理赔申请书
                // Each download link passes a fixed document code to downloadTemplate unchanged.
                downloadTemplate("OPS_0002");
                break;
            case R.id.tvDownloadRoutineSupplement:  // 下载客户信息补充单
                downloadTemplate("OPS_0001");
                break;
            case R.id.tvDownloadThirdPayFor:  // 下载三者赔偿协议
                downloadTemplate("OPS_0003");
                break;
            case R.id.tvRoutineSelectProve:  // 证明材料类型
                if (selectionDialog == null || evidenceTypeList == null || evidenceTypeList.size() <= 0) {
                    ToastUtil.show("暂无证明材料选项");
                    return;
                }
                selectionDialog.showSelection("选择证明材料", evidenceTypeList, data -> {
                    selectionDialog.dismiss();
                    if (data == null) {
                        return;
                    }
                    // The chosen evidence type is kept as a value plus its label, the same way as
                    // the accident reason.
                    evidenceTypeValue = data.value;
                    tvRoutineSelectProve.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
                    saveClaimDraft();
                });
                break;
        }
    }


    @Override
    public void initData() {
        // Step order matters here. The extras are read first because isReport decides whether the
        // accident section is built, and uploadTag depends on isRectify, iciId and criId.
        // setupDamageInputs starts the claim-type dictionary load and loadClaimInfo starts the
        // rectify fetch. Only outside rectify mode is the local draft read and restored.
        tvTitle.setText("申请理赔");
        tvSave.setVisibility(View.GONE);
        tvCommit.setSelected(true);


        selectionDialog = new LoadingDialog2(this);

        iciId = getIntent().getStringExtra("iciId");
        criId = getIntent().getStringExtra("criId");
        orderGuid = getIntent().getStringExtra("orderGuid");
        // A missing extra counts as already reported, which hides the accident section.
        isReport = getIntent().getBooleanExtra("isReport", true);
        isRectify = getIntent().getBooleanExtra("isRectify", false);

        clAccident.setVisibility(isReport ? View.GONE : View.VISIBLE);

        if (!isReport) {  // 未报案
            setupAccidentLayout();
        }
        // Tag for uploads: iciId in rectify mode, otherwise criId, or the fixed text "申请理赔" when
        // criId is empty. Example: not rectifying with criId "42" gives "42"; with an empty criId
        // it gives "申请理赔".
        uploadTag = isRectify ? iciId : (TextUtils.isEmpty(criId) ? "申请理赔" : criId);
        setupDamageInputs();

        loadClaimInfo();

        if (isRectify) {
            return;
        }
        String phone = CWApplication.getCacheStore().getString("user_phone");
        // Key per phone and per report. An unreported claim uses an empty middle part, so all new
        // claims from one phone share "claimInsurance--" followed by that phone.
        claimSessionKey = "claimInsurance-" + (isReport ? criId : "") + "-" + phone;
        String res = CWApplication.getCacheStore().getString(claimSessionKey);
        LogUtil.log("kds", res);
        if (!TextUtils.isEmpty(res)) {

            // Gson parses the stored JSON back into the same class saveClaimDraft wrote.
            // restoreClaimInfo then refills the views and saves once more.
            InsuranceClaimInfo claimInfo = new Gson().fromJson(res, InsuranceClaimInfo.class);
            if (claimInfo != null) {
                restoreClaimInfo(claimInfo);
            }

        }
    }

    /**
     * Builds the accident-report section. It sets station-row visibility by rectify mode, puts red
     * asterisks on required titles, creates a date picker with day precision, requests the station
     * and accident-reason lists, and creates the accident photo adapter capped at 9. It can run
     * twice (from initData and from restoreClaimInfo); each run replaces timePicker and
     * accidentPicAdapter, while addSpacingOnce keeps the list spacing single.
     */
    public final void setupAccidentLayout() {
        if (isRectify) {
            tv_title_station.setVisibility(View.GONE);
            tv_select_station.setVisibility(View.GONE);
            view_line_station.setVisibility(View.GONE);
        } else {
            tv_title_station.setVisibility(View.VISIBLE);
            tv_select_station.setVisibility(View.VISIBLE);
            view_line_station.setVisibility(View.VISIBLE);
        }
        SpanUtil.create().append("选择电站*").setColor("*", 0xfff63434).into(tv_title_station);

        SpanUtil.create().append("事故发生日期*").setColor("*", 0xfff63434).into(tvTitleTitleAccidentTime);
        SpanUtil.create().append("事故原因*").setColor("*", 0xfff63434).into(tvTitleAccidentReason);
        SpanUtil.create().append("受损照片（选填）").setColor("（选填）", 0xff999999).setTextSize("（选填）", 14).setStyle(0).into(tvAccidentPicTitle);

        // The setType flags show year, month and day and hide hour, minute and second, so the
        // chosen Date is formatted as yyyy-MM-dd.
        timePicker = new TimePickerBuilder(this, (date, v) -> {
            // 选中事件回调
            onAccidentTimeSelected(date, v);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCyclic(true)
                .setCenterLabel(false)
                .setCancelColor(getResources().getColor(R.color.gray_aaaaaa))
                .setSubmitColor(getResources().getColor(R.color.black_333333))
                .setLabel("", "", "", "", "", "")
                .build();

        loadStationList();

        // -----------------------事故-------------------------

        // 事故原因
        loadDictionary("oam.claim_report_info.accident_reason", 1);


        // 受损照片
        accidentPicAdapter = createPicAdapter(9, accidentPicPaths, "受损照片", new FileChangeListener() {
            // Gives a slot back, up to the cap of 9, then saves the shortened list to the draft.
            @Override
            public void onRemoved() {
                if (remainingAccidentPicSlots < 9) {
                    remainingAccidentPicSlots++;
                } else {
                    remainingAccidentPicSlots = 9;
                }
                saveClaimDraft();
            }

            @Override
            public void onAdded() {
                // requestCode must be set before the picker opens, so the upload callback files
                // the results under the accident photos.
                requestCode = requestCodeAccidentPic;
                PhotoPicker.pick(remainingAccidentPicSlots, uploadCallback);
            }
        });

        addSpacingOnce(rvAccidentPic, 16);
        rvAccidentPic.setAdapter(accidentPicAdapter);

    }


    public TimePickerView timePicker;

    /** Sections are set up again on each type choice or restore, so a list gets its spacing once. */
    private static void addSpacingOnce(RecyclerView list, int bottom) {
        // Example: the first setup finds 0 decorations and adds one; a later setup finds 1 and
        // adds nothing.
        if (list.getItemDecorationCount() == 0) {
            list.addItemDecoration(new SpacesItemDecoration(0, 0, 0, bottom, false));
        }
    }

    private void onAccidentTimeSelected(Date date, View v) {
        // The formatted text is the only place the date is kept; both the draft and submitClaim
        // read it from this view.
        tvAccidentTime.setText(CalendarUtils.format(date, "yyyy-MM-dd"));
        saveClaimDraft();
    }

    /**
     * The server must confirm the selection. All marks are cleared first, and orderGuid,
     * stationName and the new mark are set only when checkClaimTimes succeeds. On failure no
     * station is marked and the previous orderGuid stays.
     */
    public final void onStationSelected(DicInfo.DataBean data) {   // 选择电站
        if (stationList != null && stationList.size() > 0) {
            for (DicInfo.DataBean item : stationList) {
                item.isSelected = false;
            }
        }
        // A null pick, or one without an orderGuid, stops here with every flag already cleared.
        if (data == null || TextUtils.isEmpty(data.code)) {
            return;
        }
        // This local orderGuid shadows the field. The field changes only inside onNext, through
        // the qualified this reference.
        String orderGuid = data.code;

        StringHttp.getInstance().checkClaimTimes(orderGuid).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> beans) {
                if (ResponseUtil.isSuccess(beans)) {
                    ApplyForClaimSettlementActivity.this.orderGuid = data.code;
                    ApplyForClaimSettlementActivity.this.stationName = data.name;
                    tv_select_station.setText(TextUtils.isEmpty(stationName) ? "" : stationName);
                    // Marks the first entry whose code matches. All flags were cleared before the
                    // request was sent.
                    if (stationList != null && stationList.size() > 0) {
                        for (DicInfo.DataBean item : stationList) {
                            if (item != null && !TextUtils.isEmpty(item.code)) {
                                if (!TextUtils.isEmpty(data.code)) {
                                    if (TextUtils.equals(item.code, data.code)) {
                                        item.isSelected = true;
                                        break;
                                    }
                                }
                            }

                        }
                    }
                }
            }
        });
    }


    /**
     * Sets the claim-type and goods-name titles, requests the claim-type dictionary, limits the
     * goods name to 100 characters and saves the draft as the name changes.
     */
    public final void setupDamageInputs() {

        SpanUtil.create().append("理赔类型*").setColor("*", 0xfff63434).into(tvInfoType);
        SpanUtil.create().append("损失物品名称*").setColor("*", 0xfff63434).into(tvDamageTitle);

        // 获取理赔类型
        loadDictionary("oam.insurance_claim_info.claim_type", 2);

        etDamage.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        etDamage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String damage = s.toString();
                // As with the remark, an emptied goods name does not trigger a save by itself.
                if (!TextUtils.isEmpty(damage)) {
                    saveClaimDraft();
                }

            }
        });

    }


    /**
     * Created in setupAccidentLayout. Accident uploads and restores go through it, so that method
     * must have run before either happens.
     */
    public Pic80Adapter accidentPicAdapter;

    //---------普通理赔 start--------------
    public File80Adapter routineApplicationAdapter;    // 理赔申请书

    public File80Adapter routineSupplementAdapter;    // 客户信息补充单

    public File80Adapter routineProveAdapter;    // 证明材料


    /**
     * Prepares the routine (type 1) section: titles, the evidence-type request, and three fresh
     * file adapters capped at 6 over the shared routine path lists. The button reads "下一步" because
     * submitClaim sends type 1 to a second screen instead of posting it.
     */
    public final void showRoutineLayout() {
        tvDamageTitle.setVisibility(View.VISIBLE);
        etDamage.setVisibility(View.VISIBLE);
        clRemark.setVisibility(View.GONE);
        tvCommit.setText("下一步");
        SpanUtil.create().append("请上传理赔申请书*").setColor("*", 0xfff63434).into(tvTitleRoutineApplication);
        SpanUtil.create().append("客户信息补充单*").setColor("*", 0xfff63434).into(tvTitleRoutineSupplement);
        SpanUtil.create().append("上传证明材料*").setColor("*", 0xfff63434).into(tvTitleRoutineProve);
        SpanUtil.create().append("上传用户身份证照片*").setColor("*", 0xfff63434).into(tvTitleRoutineIdCardFront);

        // 获取证明材料类型
        loadDictionary("oam.claim_goods_detail.evidence_type", 3);

        // 理赔申请书
        routineApplicationAdapter = createFileAdapter(6, routineApplicationPaths, "理赔申请书", new FileChangeListener() {
            @Override
            public void onRemoved() {
                if (remainingRoutineApplicationSlots < 6) {
                    remainingRoutineApplicationSlots++;
                } else {
                    remainingRoutineApplicationSlots = 1;
                }
                saveClaimDraft();
            }

            @Override
            public void onAdded() {
                // Set before the popup, so a picture result (onPicUploaded) and a PDF result
                // (onPdfUploaded) both land in the application list.
                requestCode = requestCodeRoutineApplication;

                // The popup's onAdded opens the picker with the remaining count; its onRemoved is
                // left empty.
                showFileSelectPopup(new FileChangeListener() {
                    @Override
                    public void onAdded() {
                        PhotoPicker.pick(remainingRoutineApplicationSlots, uploadCallback);
                    }

                    @Override
                    public void onRemoved() {

                    }
                });
            }
        });


        addSpacingOnce(rvRoutineApplication, 32);
        rvRoutineApplication.setAdapter(routineApplicationAdapter);


        // 客户信息补充单
        routineSupplementAdapter = createFileAdapter(6, routineSupplementPaths, "客户信息补充单", new FileChangeListener() {
            @Override
            public void onRemoved() {
                if (remainingRoutineSupplementSlots < 6) {
                    remainingRoutineSupplementSlots++;
                } else {
                    remainingRoutineSupplementSlots = 1;
                }
                saveClaimDraft();
            }

            @Override
            public void onAdded() {
                // Same flow as the application list: route by request code, let the popup choose
                // the file kind, then pick up to the remaining count.
                requestCode = requestCodeRoutineSupplement;
                showFileSelectPopup(new FileChangeListener() {
                    @Override
                    public void onAdded() {
                        PhotoPicker.pick(remainingRoutineSupplementSlots, uploadCallback);
                    }

                    @Override
                    public void onRemoved() {

                    }
                });
            }
        });

        addSpacingOnce(rvRoutineSupplement, 32);
        rvRoutineSupplement.setAdapter(routineSupplementAdapter);

        // 证明材料
        routineProveAdapter = createFileAdapter(6, routineProvePaths, "证明材料", new FileChangeListener() {
            @Override
            public void onRemoved() {
                if (remainingRoutineProveSlots < 6) {
                    remainingRoutineProveSlots++;
                } else {
                    remainingRoutineProveSlots = 1;
                }
                saveClaimDraft();
            }

            @Override
            public void onAdded() {
                requestCode = requestCodeRoutineProve;
                showFileSelectPopup(new FileChangeListener() {
                    @Override
                    public void onAdded() {
                        PhotoPicker.pick(remainingRoutineProveSlots, uploadCallback);
                    }

                    @Override
                    public void onRemoved() {

                    }
                });
            }
        });

        addSpacingOnce(rvRoutineProve, 32);
        rvRoutineProve.setAdapter(routineProveAdapter);


    }
    //---------普通理赔 end--------------


    //--------自有财产 start--------------
    public Pic80Adapter ownViewPicAdapter;
    public Pic80Adapter ownDamagePicAdapter;

    public Pic80Adapter ownDetailedPicAdapter;

    /**
     * Prepares the own-property section with three picture adapters. The overview is capped at 1;
     * the damage points and the repair invoices are capped at 6 each. Types 2 and 3 both call it.
     */
    public final void showOwnPropertyLayout() {
        tvDamageTitle.setVisibility(View.VISIBLE);
        etDamage.setVisibility(View.VISIBLE);
        clRemark.setVisibility(View.VISIBLE);
        tvCommit.setText("提交申请");

        SpanUtil.create().append("损失物品/车辆照片（含车牌号）全貌*").setColor("*", 0xfff63434).into(tvTitleOwnView);
        SpanUtil.create().append("损失物品/车辆破损点照片*").setColor("*", 0xfff63434).into(tvTitleOwnDamage);
        SpanUtil.create().append("维修发票（收据）及维修清单*").setColor("*", 0xfff63434).into(tvTitleOwnDetailed);

        ownViewPicAdapter = createPicAdapter(1, ownViewPaths, "损失物品/车辆照片（含车牌号）全貌", new FileChangeListener() {
            @Override
            public void onRemoved() {
                // Removing the single overview picture brings the counter back to 1.
                if (remainingOwnViewSlots < 1) {
                    remainingOwnViewSlots++;
                } else {
                    remainingOwnViewSlots = 1;
                }
                saveClaimDraft();
            }

            @Override
            public void onAdded() {
                requestCode = requestCodeOwnView;
                PhotoPicker.pick(remainingOwnViewSlots, uploadCallback);
            }
        });

        addSpacingOnce(rvOwnView, 32);
        rvOwnView.setAdapter(ownViewPicAdapter);


        ownDamagePicAdapter = createPicAdapter(6, ownDamagePaths, "损失物品/车辆破损点照片", new FileChangeListener() {
            @Override
            public void onRemoved() {
                if (remainingOwnDamageSlots < 6) {
                    remainingOwnDamageSlots++;
                } else {
                    remainingOwnDamageSlots = 6;
                }
                saveClaimDraft();
            }

            @Override
            public void onAdded() {
                requestCode = requestCodeOwnDamage;
                PhotoPicker.pick(remainingOwnDamageSlots, uploadCallback);
            }
        });

        addSpacingOnce(rvOwnDamage, 32);
        rvOwnDamage.setAdapter(ownDamagePicAdapter);


        ownDetailedPicAdapter = createPicAdapter(6, ownDetailedPaths, "维修发票（收据）及维修清单", new FileChangeListener() {
            @Override
            public void onRemoved() {
                if (remainingOwnDetailedSlots < 6) {
                    remainingOwnDetailedSlots++;
                } else {
                    remainingOwnDetailedSlots = 6;
                }
                saveClaimDraft();
            }

            @Override
            public void onAdded() {
                requestCode = requestCodeOwnDetailed;
                PhotoPicker.pick(remainingOwnDetailedSlots, uploadCallback);
            }
        });

        addSpacingOnce(rvOwnDetailed, 32);
        rvOwnDetailed.setAdapter(ownDetailedPicAdapter);
    }

    //--------自有财产 end--------------


    //---------三者财产损失 start--------------
    public File80Adapter thirdPayForFileAdapter;
    public Pic80Adapter thirdIdCardPicAdapter;

    /**
     * Prepares the third-party property section for type 3. It sets the own-property titles again,
     * then adds a file adapter for the agreement capped at 3 (which goes through
     * showFileSelectPopup, so PDFs are possible) and a picture adapter for the third party's ID
     * photos, also capped at 3.
     */
    public final void showThirdPropertyLayout() {
        tvDamageTitle.setVisibility(View.VISIBLE);
        etDamage.setVisibility(View.VISIBLE);
        clRemark.setVisibility(View.VISIBLE);
        tvCommit.setText("提交申请");
        SpanUtil.create().append("损失物品/车辆照片（含车牌号）全貌*").setColor("*", 0xfff63434).into(tvTitleOwnView);
        SpanUtil.create().append("损失物品/车辆破损点照片*").setColor("*", 0xfff63434).into(tvTitleOwnDamage);
        SpanUtil.create().append("维修发票（收据）及维修清单*").setColor("*", 0xfff63434).into(tvTitleOwnDetailed);
        SpanUtil.create().append("三者赔偿协议*").setColor("*", 0xfff63434).into(tvTitleThirdPayFor);
        SpanUtil.create().append("三者身份证正反面照片*").setColor("*", 0xfff63434).into(tvTitleThirdIdCard);

        thirdPayForFileAdapter = createFileAdapter(3, thirdPayForPaths, "三者赔偿协议", new FileChangeListener() {
            @Override
            public void onRemoved() {
                if (remainingThirdPayForSlots < 3) {
                    remainingThirdPayForSlots++;
                } else {
                    remainingThirdPayForSlots = 1;
                }
                saveClaimDraft();
            }

            @Override
            public void onAdded() {
                // The agreement is the one non-routine target that onPdfUploaded also accepts.
                requestCode = requestCodeThirdPayFor;
                showFileSelectPopup(new FileChangeListener() {
                    @Override
                    public void onAdded() {
                        PhotoPicker.pick(remainingThirdPayForSlots, uploadCallback);
                    }

                    @Override
                    public void onRemoved() {

                    }
                });
            }
        });

        rvThirdPayFor.setAdapter(thirdPayForFileAdapter);

        thirdIdCardPicAdapter = createPicAdapter(3, thirdIdCardPaths, "三者身份证正反面照片", new FileChangeListener() {
            @Override
            public void onRemoved() {
                if (remainingThirdIdCardSlots < 3) {
                    remainingThirdIdCardSlots++;
                } else {
                    remainingThirdIdCardSlots = 3;
                }
                saveClaimDraft();
            }

            @Override
            public void onAdded() {
                requestCode = requestCodeThirdIdCard;
                PhotoPicker.pick(remainingThirdIdCardSlots, uploadCallback);
            }
        });

        addSpacingOnce(rvThirdIdCard, 32);
        rvThirdIdCard.setAdapter(thirdIdCardPicAdapter);
    }
    //---------三者财产损失 end--------------


    //---------三者人身伤害损失 start--------------
    public Pic80Adapter thirdLossDiagnosisAdapter;   // 诊断证明照片
    public Pic80Adapter thirdLossReportAdapter;      // 检查报告照片
    public Pic80Adapter thirdLossDeathAdapter;      // 死亡证明照片

    /**
     * Prepares the personal-injury section for type 4. It hides the goods-name input, since
     * submitClaim does not ask for one for this type, and builds three picture adapters capped at
     * 6. The injured person's ID front and back use image views rather than lists.
     */
    public final void showThirdLossLayout() {
        tvDamageTitle.setVisibility(View.GONE);
        etDamage.setVisibility(View.GONE);
        clRemark.setVisibility(View.VISIBLE);
        tvCommit.setText("提交申请");
        SpanUtil.create().append("受伤人身份证照片*").setColor("*", 0xfff63434).into(tvTitleThirdLossIdCard);
        SpanUtil.create().append("诊断证明照片*").setColor("*", 0xfff63434).into(tvTitleThirdLossDiagnosis);
        SpanUtil.create().append("检查报告、处方、发票照片*").setColor("*", 0xfff63434).into(tvTitleThirdLossReport);


        // 诊断证明照片
        thirdLossDiagnosisAdapter = createPicAdapter(6, diagnosisPaths, "诊断证明照片", new FileChangeListener() {
            @Override
            public void onRemoved() {
                if (remainingDiagnosisSlots < 6) {
                    remainingDiagnosisSlots++;
                } else {
                    remainingDiagnosisSlots = 6;
                }
                saveClaimDraft();
            }

            @Override
            public void onAdded() {
                requestCode = requestCodeDiagnosis;
                PhotoPicker.pick(remainingDiagnosisSlots, uploadCallback);
            }
        });
        addSpacingOnce(rvThirdLossDiagnosis, 32);
        rvThirdLossDiagnosis.setAdapter(thirdLossDiagnosisAdapter);

        // 检查报告照片
        thirdLossReportAdapter = createPicAdapter(6, inspectionPaths, "检查报告、处方、发票照片", new FileChangeListener() {
            @Override
            public void onRemoved() {
                if (remainingInspectionSlots < 6) {
                    remainingInspectionSlots++;
                } else {
                    remainingInspectionSlots = 6;
                }
                saveClaimDraft();
            }

            @Override
            public void onAdded() {
                requestCode = requestCodeInspection;
                PhotoPicker.pick(remainingInspectionSlots, uploadCallback);
            }
        });
        addSpacingOnce(rvThirdLossReport, 32);
        rvThirdLossReport.setAdapter(thirdLossReportAdapter);


        // 死亡证明照片
        thirdLossDeathAdapter = createPicAdapter(6, deathPaths, "死亡证明、火化证明、销户证明", new FileChangeListener() {
            @Override
            public void onRemoved() {
                if (remainingDeathSlots < 6) {
                    remainingDeathSlots++;
                } else {
                    remainingDeathSlots = 6;
                }
                saveClaimDraft();
            }

            @Override
            public void onAdded() {
                requestCode = requestCodeDeath;
                PhotoPicker.pick(remainingDeathSlots, uploadCallback);
            }
        });
        addSpacingOnce(rvThirdLossDeath, 32);
        rvThirdLossDeath.setAdapter(thirdLossDeathAdapter);
    }

    //---------三者人身伤害损失 end--------------


    @Override
    public void onDestroy() {
        // Both windows are dismissed before their references are dropped. The click handlers test
        // both fields for null, so later taps do nothing harmful.
        super.onDestroy();
        // 关闭Picker
        if (timePicker != null && timePicker.isShowing()) {
            timePicker.dismiss();
        }
        timePicker = null;

        // 关闭选择框
        if (selectionDialog != null && selectionDialog.isShowing()) {
            selectionDialog.dismiss();
        }
        selectionDialog = null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AccountEvent event) {
        if (event == null || TextUtils.isEmpty(event.action)) return;
        if (TextUtils.equals(event.action, "commitClaim")) {
            finish();
            if (!isRectify) {
                CWApplication.getCacheStore().remove(claimSessionKey);
            }
        }
    }


    /**
     * Fetches the claim being rectified by iciId and restores it. criId comes from the response,
     * and isReport becomes true when the claim has no report section, which decides what
     * submitClaim sends. Missing data at either level ends the call without changes.
     */
    public final void loadClaimInfo() { // 获取理赔信息
        if (TextUtils.isEmpty(iciId)) {
            return;
        }
        StringHttp.getInstance().claimRectifyDetail(iciId).subscribe(new HttpSubscriber<BaseBeans<InsuranceClaimInfo>>() {
            @Override
            public void onNext(BaseBeans<InsuranceClaimInfo> beans) {
                if (ResponseUtil.isSuccess(beans)) {
                    if (beans.getData() == null) {
                        return;
                    }
                    InsuranceClaimInfo claimInfo = beans.getData().claimInfoResDTO;
                    if (claimInfo == null) {
                        return;
                    }
                    criId = claimInfo.criId;
                    isReport = claimInfo.claimReportResDTO == null;
                    restoreClaimInfo(claimInfo);
                }
            }
        });
    }

    /**
     * Rebuilds stationList from the server. Each entry shows the station address plus "-" and its
     * orderGuid, e.g. address "A" and guid "G1" become "A-G1", and keeps the orderGuid as its
     * code. An empty response returns before clearing, so an earlier list survives; null items are
     * skipped.
     */
    public final void loadStationList() { // 获取理电站列表
        StringHttp.getInstance().getClaimStationList().subscribe(new HttpSubscriber<BaseBeans<List<InsuranceClaimsBean>>>() {
            @Override
            public void onNext(BaseBeans<List<InsuranceClaimsBean>> beans) {
                if (ResponseUtil.isSuccess(beans)) {
                    if (beans.getData() == null || beans.getData().size() <= 0) {
                        return;
                    }


                    stationList.clear();
                    for (InsuranceClaimsBean value : beans.getData()) {
                        if (value == null) {
                            continue;
                        }
                        DicInfo.DataBean data = new DicInfo.DataBean();
                        data.name = value.stationAddress + (TextUtils.isEmpty(value.orderGuid) ? "" : ("-" + value.orderGuid));
                        data.code = value.orderGuid;
                        stationList.add(data);
                    }
                }
            }
        });
    }

    /**
     * Fetches a dictionary by code and stores the matching entry's options in the list chosen by
     * type: 1 accident reasons, 2 claim types, 3 evidence types. Only the first entry whose code
     * equals the requested one is used. The field is replaced by the server's list, so a null data
     * list leaves the field null and the click handlers report that there are no options.
     */
    public final void loadDictionary(String code, int type) {

        StringHttp.getInstance().getDicInfos(code).subscribe(new HttpSubscriber<BaseBeans<List<DicInfo>>>() {
            @Override
            public void onNext(BaseBeans<List<DicInfo>> beans) {
                if (ResponseUtil.isSuccess(beans)) {
                    if (beans.getData() == null || beans.getData().size() <= 0) {
                        return;
                    }
                    for (DicInfo info : beans.getData()) {
                        if (TextUtils.isEmpty(info.code)) {
                            continue;
                        }
                        if (!TextUtils.equals(code, info.code)) {
                            continue;
                        }
                        switch (type) {
                            case 1:
                                accidentReasonList.clear();
                                // The old list is cleared, then replaced by the server's list
                                // object.
                                accidentReasonList = info.data;
                                break;
                            case 2:
                                claimTypeList.clear();
                                claimTypeList = info.data;
                                break;
                            case 3:
                                evidenceTypeList.clear();
                                evidenceTypeList = info.data;
                                break;
                        }
                        // Stops after the first matching entry, so later entries with the same
                        // code are ignored.
                        break;
                    }
                }
            }
        });

    }

    //  下载模板
    public final void downloadTemplate(String docCode) {

        // Fetches template metadata by document code and puts its uri and name into the inherited
        // download fields before downloadWithPermission starts. A null result or an empty uri ends
        // without any message.
        StringHttp.getInstance().getTemplateFile(docCode).subscribe(new HttpSubscriber<BaseBeans<TemplateFileInfo>>() {
            @Override
            public void onNext(BaseBeans<TemplateFileInfo> beans) {
                if (ResponseUtil.isSuccess(beans)) {
                    if (beans.getData() == null) {
                        return;
                    }
                    TemplateFileInfo templateFileInfo = beans.getData();
                    if (TextUtils.isEmpty(templateFileInfo.uri)) {
                        return;
                    }
                    downloadUrl = templateFileInfo.uri;
                    downloadFileName = templateFileInfo.name;
                    downloadWithPermission();
                }
            }
        });
    }


    // 临时保存数据
    public final void saveClaimDraft() {
        // Takes a snapshot of the whole form for the cache store and does nothing in rectify mode.
        // The report section is written only for unreported claims, the claim type and label only
        // when a type is chosen, and only the current type's DTO is filled while the other three
        // are null. Empty lists are stored as null and empty strings as "", which restoreClaimInfo
        // treats as missing.
        if (isRectify) { // 整改不保存数据
            return;
        }
        InsuranceClaimInfo saveInfo = new InsuranceClaimInfo();

        if (isReport) {
            saveInfo.criId = criId;
        }
        // 报案信息
        if (!isReport) {
            InsuranceClaimInfo.ClaimReportResDTO reportInfo = new InsuranceClaimInfo.ClaimReportResDTO();
            reportInfo.orderGuid = orderGuid;
            reportInfo.stationAddress = stationName;
            String accidentTime = tvAccidentTime.getText().toString();
            reportInfo.accidentDate = TextUtils.isEmpty(accidentTime) ? "" : accidentTime;     // 事故发生时间

            // -1 is written explicitly, so a restore sees "nothing chosen" rather than a reason
            // code.
            if (accidentReasonValue != -1) {
                reportInfo.accidentReason = accidentReasonValue;  // 事故原因
                reportInfo.accidentReasonName = tvAccidentReason.getText().toString().trim();
            } else {
                reportInfo.accidentReason = -1;
                reportInfo.accidentReasonName = "";
            }

            if (accidentPicPaths != null && accidentPicPaths.size() > 0) {
                reportInfo.breakPicList = accidentPicPaths;      // 受损照片 (选填)
            } else {
                reportInfo.breakPicList = null;
            }
            saveInfo.claimReportResDTO = reportInfo;
        } else {
            saveInfo.claimReportResDTO = null;
        }


        // With no type chosen, claimType and claimTypeName keep the new object's defaults, and no
        // case of the switch below matches.
        if (claimTypeValue != -1) {
            saveInfo.claimType = claimTypeValue;         // 理赔类型  1普通理赔 2自有财产损失 3三者财产损失 4三者人身伤亡
            saveInfo.claimTypeName = tvInfoTypeSelect.getText().toString();

        }

        switch (claimTypeValue) {
            case 1:  // 普通理赔财产损失
                InsuranceClaimInfo.NormalClaimResDTO resDtoGeneral = new InsuranceClaimInfo.NormalClaimResDTO();
                String damage1 = etDamage.getText().toString();     // 损失物品名称
                resDtoGeneral.goodsName = TextUtils.isEmpty(damage1) ? "" : damage1;    // 损失物品名称-

                if (routineApplicationPaths != null && routineApplicationPaths.size() > 0) {
                    resDtoGeneral.claimApplication = routineApplicationPaths;     // 理赔申请书
                } else {
                    resDtoGeneral.claimApplication = null;
                }

                if (routineSupplementPaths != null && routineSupplementPaths.size() > 0) {
                    resDtoGeneral.messageSupplement = routineSupplementPaths;    // 客户信息补充单
                } else {
                    resDtoGeneral.messageSupplement = null;
                }

                if (evidenceTypeValue != -1) {
                    resDtoGeneral.evidenceType = evidenceTypeValue;    // 证明材料类型
                    resDtoGeneral.evidenceTypeName = tvRoutineSelectProve.getText().toString();
                } else {
                    resDtoGeneral.evidenceType = -1;
                    resDtoGeneral.evidenceTypeName = "";
                }

                if (routineProvePaths != null && routineProvePaths.size() > 0) {
                    resDtoGeneral.evidenceList = routineProvePaths;     // 证明材料
                } else {
                    resDtoGeneral.evidenceList = null;
                }
                if (!TextUtils.isEmpty(idCardFrontPath)) {
                    resDtoGeneral.idCardPositivePic = idCardFrontPath;    // 用户证身证正面照片
                } else {
                    resDtoGeneral.idCardPositivePic = "";
                }
                if (!TextUtils.isEmpty(idCardBackPath)) {
                    resDtoGeneral.idCardReversePic = idCardBackPath;    // 用户证身证反面照片
                } else {
                    resDtoGeneral.idCardReversePic = "";
                }

                saveInfo.normalClaimResDTO = resDtoGeneral;      //  普通理赔信息
                saveInfo.oneselfPropertyClaimResDTO = null;      //  自有财产损失理赔信息
                saveInfo.othersPropertyClaimResDTO = null;      //  三者财产损失理赔信息
                saveInfo.harmClaimResDTO = null;      //  三者人身伤亡理赔信息
                break;
            case 2: // 自有财产损失
                InsuranceClaimInfo.OneselfPropertyClaimResDTO resDtoOne = new InsuranceClaimInfo.OneselfPropertyClaimResDTO();
                String damage2 = etDamage.getText().toString();     // 损失物品名称
                resDtoOne.goodsName = TextUtils.isEmpty(damage2) ? "" : damage2;    // 损失物品名称-

                if (ownViewPaths != null && ownViewPaths.size() > 0) {
                    // Only the first overview path is kept, in line with its cap of 1.
                    resDtoOne.totalPic = ownViewPaths.get(0);     // 全貌照片
                } else {
                    resDtoOne.totalPic = "";
                }

                if (ownDamagePaths != null && ownDamagePaths.size() > 0) {
                    resDtoOne.partialList = ownDamagePaths;    // 破损点照片
                } else {
                    resDtoOne.partialList = null;
                }

                if (ownDetailedPaths != null && ownDetailedPaths.size() > 0) {
                    resDtoOne.maintenanceList = ownDetailedPaths;    // 维修发票
                } else {
                    resDtoOne.maintenanceList = null;
                }
                // 备注
                String remarkOne = etRemark.getText().toString();
                // Remarks are saved for types 2 to 4. The type-1 draft carries no remark, station
                // photos or component list; those come only from a server restore.
                saveInfo.claimRemarks = TextUtils.isEmpty(remarkOne) ? "" : remarkOne;
                saveInfo.normalClaimResDTO = null;      //  普通理赔信息
                saveInfo.oneselfPropertyClaimResDTO = resDtoOne;      //  自有财产损失理赔信息
                saveInfo.othersPropertyClaimResDTO = null;      //  三者财产损失理赔信息
                saveInfo.harmClaimResDTO = null;      //  三者人身伤亡理赔信息
                break;

            case 3:  // 三者财产损失
                InsuranceClaimInfo.OthersPropertyClaimResDTO resDtoOthers = new InsuranceClaimInfo.OthersPropertyClaimResDTO();
                String damage3 = etDamage.getText().toString();     // 损失物品名称
                resDtoOthers.goodsName = TextUtils.isEmpty(damage3) ? "" : damage3;    // 损失物品名称-

                if (ownViewPaths != null && ownViewPaths.size() > 0) {
                    resDtoOthers.totalPic = ownViewPaths.get(0);     // 全貌照片
                } else {
                    resDtoOthers.totalPic = "";
                }

                if (ownDamagePaths != null && ownDamagePaths.size() > 0) {
                    resDtoOthers.partialList = ownDamagePaths;    // 破损点照片
                } else {
                    resDtoOthers.partialList = null;
                }

                if (ownDetailedPaths != null && ownDetailedPaths.size() > 0) {
                    resDtoOthers.maintenanceList = ownDetailedPaths;    // 维修发票
                } else {
                    resDtoOthers.maintenanceList = null;
                }
                // 三者赔偿协议
                if (thirdPayForPaths != null && thirdPayForPaths.size() > 0) {
                    resDtoOthers.indemnityAgreement = thirdPayForPaths;    // 三者赔偿协议
                } else {
                    resDtoOthers.indemnityAgreement = null;
                }
                // 三者身份证正反面照片
                if (thirdIdCardPaths != null && thirdIdCardPaths.size() > 0) {
                    resDtoOthers.identityList = thirdIdCardPaths;    // 三者身份证正反面照片
                } else {
                    resDtoOthers.identityList = null;
                }

                // 备注
                String remarkOthers = etRemark.getText().toString();
                saveInfo.claimRemarks = TextUtils.isEmpty(remarkOthers) ? "" : remarkOthers;
                saveInfo.normalClaimResDTO = null;      //  普通理赔信息
                saveInfo.oneselfPropertyClaimResDTO = null;      //  自有财产损失理赔信息
                saveInfo.othersPropertyClaimResDTO = resDtoOthers;      //  三者财产损失理赔信息
                saveInfo.harmClaimResDTO = null;      //  三者人身伤亡理赔信息
                break;
            case 4:
                InsuranceClaimInfo.HarmClaimResDTO resDtoHarm = new InsuranceClaimInfo.HarmClaimResDTO();
                // 用户证身证正面照片
                if (!TextUtils.isEmpty(thirdLossIdFrontPath)) {
                    resDtoHarm.idCardPositivePic = thirdLossIdFrontPath;
                } else {
                    resDtoHarm.idCardPositivePic = "";
                }
                //用户证身证反面照片
                if (!TextUtils.isEmpty(thirdLossIdBackPath)) {
                    resDtoHarm.idCardReversePic = thirdLossIdBackPath;
                } else {
                    resDtoHarm.idCardReversePic = "";
                }

                // 诊断证明照片
                if (diagnosisPaths != null && diagnosisPaths.size() > 0) {
                    resDtoHarm.diagnoseCertificate = diagnosisPaths;  // 诊断证明照片
                } else {
                    resDtoHarm.diagnoseCertificate = null;
                }

                // 检查报告照片
                if (inspectionPaths != null && inspectionPaths.size() > 0) {
                    resDtoHarm.inspectionReport = inspectionPaths;  // 检查报告照片
                } else {
                    resDtoHarm.inspectionReport = null;
                }

                // 死亡证明照片
                if (deathPaths != null && deathPaths.size() > 0) {
                    resDtoHarm.deathCertificate = deathPaths;  // 死亡证明照片
                } else {
                    resDtoHarm.deathCertificate = null;
                }

                // 备注
                String remarkHarm = etRemark.getText().toString();
                saveInfo.claimRemarks = TextUtils.isEmpty(remarkHarm) ? "" : remarkHarm;
                saveInfo.normalClaimResDTO = null;      //  普通理赔信息
                saveInfo.oneselfPropertyClaimResDTO = null;      //  自有财产损失理赔信息
                saveInfo.othersPropertyClaimResDTO = null;      //  三者财产损失理赔信息
                saveInfo.harmClaimResDTO = resDtoHarm;      //  三者人身伤亡理赔信息
                break;
        }
        // The lists are serialized at this point, so later edits to the shared lists do not change
        // the stored text.
        String str = new Gson().toJson(saveInfo);
        CWApplication.getCacheStore().putString(claimSessionKey, str);

    }

    // 恢复之前备份的数据
    public final void restoreClaimInfo(InsuranceClaimInfo claimInfo) {
        // 报案信息
        if (claimInfo.claimReportResDTO != null) {
            // A report section in the saved or fetched data means the accident area must exist.
            // criId is taken from it (empty if absent), uploadTag is recomputed with initData's
            // rule, and setupAccidentLayout runs again so the picker, station list, reason list
            // and accidentPicAdapter are ready before being filled.
            criId = TextUtils.isEmpty(claimInfo.claimReportResDTO.criId) ? "" : claimInfo.claimReportResDTO.criId;
            uploadTag = isRectify ? iciId : (TextUtils.isEmpty(criId) ? "申请理赔" : criId);
            clAccident.setVisibility(View.VISIBLE);
            setupAccidentLayout();
            orderGuid = claimInfo.claimReportResDTO.orderGuid;
            stationName = claimInfo.claimReportResDTO.stationAddress;

            tv_select_station.setText(TextUtils.isEmpty(stationName) ? "" : stationName);
            tvAccidentTime.setText(TextUtils.isEmpty(claimInfo.claimReportResDTO.accidentDate) ? "" : claimInfo.claimReportResDTO.accidentDate);

            accidentReasonValue = claimInfo.claimReportResDTO.accidentReason;
            tvAccidentReason.setText(TextUtils.isEmpty(claimInfo.claimReportResDTO.accidentReasonName) ? "" : claimInfo.claimReportResDTO.accidentReasonName);
            if (claimInfo.claimReportResDTO.breakPicList != null && claimInfo.claimReportResDTO.breakPicList.size() > 0) {
                accidentPicPaths.clear();
                accidentPicPaths.addAll(claimInfo.claimReportResDTO.breakPicList);
                // Example: 4 restored photos leave 9 − 4 = 5 slots.
                remainingAccidentPicSlots = 9 - accidentPicPaths.size();
                accidentPicAdapter.setPhotos(accidentPicPaths);
            }
        } else {
            // Without a report section, the accident area follows isReport, which loadClaimInfo
            // may just have recomputed.
            clAccident.setVisibility(isReport ? View.GONE : View.VISIBLE);
        }

        // 理赔类型
        tvInfoTypeSelect.setText(TextUtils.isEmpty(claimInfo.claimTypeName) ? "" : claimInfo.claimTypeName);
        // Each branch below switches the containers, calls the show…Layout method to build fresh
        // adapters, and only then refills the lists. The adapters must exist before setItems or
        // setPhotos is called on them.
        claimTypeValue = claimInfo.claimType;
        customHorizontalProgress.setVisibility(View.GONE);
        switch (claimInfo.claimType) {
            case 1: // 普通理赔
                customHorizontalProgress.setVisibility(View.VISIBLE);
                clRoutine.setVisibility(View.VISIBLE);
                clOwnProperty.setVisibility(View.GONE);
                clThirdProperty.setVisibility(View.GONE);
                clThirdPersonalLoss.setVisibility(View.GONE);
                clRemark.setVisibility(View.GONE);
                // 自动展示视图
                showRoutineLayout();

                if (claimInfo.normalClaimResDTO != null) {
                    etDamage.setText(TextUtils.isEmpty(claimInfo.normalClaimResDTO.goodsName) ? "" : claimInfo.normalClaimResDTO.goodsName);  // 损失物品名称
                    // 理赔申请书
                    if (claimInfo.normalClaimResDTO.claimApplication != null && claimInfo.normalClaimResDTO.claimApplication.size() > 0) {
                        routineApplicationPaths.clear();
                        routineApplicationPaths.addAll(claimInfo.normalClaimResDTO.claimApplication);
                        // Subtracts from the counter's current value, e.g. 6 − 2 = 4 after
                        // restoring two pages.
                        remainingRoutineApplicationSlots -= routineApplicationPaths.size();
                        routineApplicationAdapter.setItems(routineApplicationPaths);
                    }
                    // 客户信息补充单
                    if (claimInfo.normalClaimResDTO.messageSupplement != null && claimInfo.normalClaimResDTO.messageSupplement.size() > 0) {
                        routineSupplementPaths.clear();
                        routineSupplementPaths.addAll(claimInfo.normalClaimResDTO.messageSupplement);
                        remainingRoutineSupplementSlots -= routineSupplementPaths.size();
                        routineSupplementAdapter.setItems(routineSupplementPaths);
                    }
                    // 证明材料类型
                    evidenceTypeValue = claimInfo.normalClaimResDTO.evidenceType;
                    tvRoutineSelectProve.setText(TextUtils.isEmpty(claimInfo.normalClaimResDTO.evidenceTypeName) ? "" : claimInfo.normalClaimResDTO.evidenceTypeName);
                    // 证明材料
                    if (claimInfo.normalClaimResDTO.evidenceList != null && claimInfo.normalClaimResDTO.evidenceList.size() > 0) {
                        routineProvePaths.clear();
                        routineProvePaths.addAll(claimInfo.normalClaimResDTO.evidenceList);
                        remainingRoutineProveSlots -= routineProvePaths.size();
                        routineProveAdapter.setItems(routineProvePaths);
                    }
                    // 用户证身证正面照片
                    if (!TextUtils.isEmpty(claimInfo.normalClaimResDTO.idCardPositivePic)) {
                        idCardFrontPath = claimInfo.normalClaimResDTO.idCardPositivePic;
                        ImageLoader.load(this, idCardFrontPath, iv_front);
                    }
                    // 用户证身证反面照片
                    if (!TextUtils.isEmpty(claimInfo.normalClaimResDTO.idCardReversePic)) {
                        idCardBackPath = claimInfo.normalClaimResDTO.idCardReversePic;
                        ImageLoader.load(this, idCardBackPath, iv_back);
                    }
                    // 电站整体照片
                    if (claimInfo.normalClaimResDTO.stationTotalPic != null && claimInfo.normalClaimResDTO.stationTotalPic.size() > 0) {
                        stationTotalPicPaths.clear();
                        // The restored list object itself becomes the field, replacing the list
                        // that was just cleared.
                        stationTotalPicPaths = claimInfo.normalClaimResDTO.stationTotalPic;
                    }

                    // 部件清单
                    if (claimInfo.normalClaimResDTO.componentList != null && claimInfo.normalClaimResDTO.componentList.size() > 0) {
                        componentInfoList.clear();
                        componentInfoList = claimInfo.normalClaimResDTO.componentList;
                    }

                    // claimRemarks is restored here only for type 1; for types 2 to 4 the remark
                    // goes into etRemark.
                    claimRemarks = claimInfo.claimRemarks;  // 备注

                }
                break;
            case 2: // 自有财产损失
                clRoutine.setVisibility(View.GONE);
                clOwnProperty.setVisibility(View.VISIBLE);
                clThirdProperty.setVisibility(View.GONE);
                clThirdPersonalLoss.setVisibility(View.GONE);
                clRemark.setVisibility(View.VISIBLE);
                // 自动展示视图
                showOwnPropertyLayout();
                if (claimInfo.oneselfPropertyClaimResDTO != null) {
                    // Setting etDamage, and later etRemark, fires their text watchers, which save
                    // the draft partway through the restore. The final saveClaimDraft call writes
                    // the finished state.
                    etDamage.setText(TextUtils.isEmpty(claimInfo.oneselfPropertyClaimResDTO.goodsName) ? "" : claimInfo.oneselfPropertyClaimResDTO.goodsName);  // 损失物品名称
                    // 全貌照片
                    if (!TextUtils.isEmpty(claimInfo.oneselfPropertyClaimResDTO.totalPic)) {
                        ownViewPaths.clear();
                        ownViewPaths.add(claimInfo.oneselfPropertyClaimResDTO.totalPic);
                        remainingOwnViewSlots -= ownViewPaths.size();
                        ownViewPicAdapter.setPhotos(ownViewPaths);
                    }

                    // 破损点照片
                    if (claimInfo.oneselfPropertyClaimResDTO.partialList != null && claimInfo.oneselfPropertyClaimResDTO.partialList.size() > 0) {
                        ownDamagePaths.clear();
                        ownDamagePaths.addAll(claimInfo.oneselfPropertyClaimResDTO.partialList);
                        remainingOwnDamageSlots -= ownDamagePaths.size();
                        ownDamagePicAdapter.setPhotos(ownDamagePaths);
                    }

                    // 维修发票
                    if (claimInfo.oneselfPropertyClaimResDTO.maintenanceList != null && claimInfo.oneselfPropertyClaimResDTO.maintenanceList.size() > 0) {
                        ownDetailedPaths.clear();
                        ownDetailedPaths.addAll(claimInfo.oneselfPropertyClaimResDTO.maintenanceList);
                        remainingOwnDetailedSlots -= ownDetailedPaths.size();
                        ownDetailedPicAdapter.setPhotos(ownDetailedPaths);
                    }
                }
                etRemark.setText(TextUtils.isEmpty(claimInfo.claimRemarks) ? "" : claimInfo.claimRemarks);  // 备注
                break;
            case 3: // 三者财产损失
                clRoutine.setVisibility(View.GONE);
                clOwnProperty.setVisibility(View.VISIBLE);
                clThirdProperty.setVisibility(View.VISIBLE);
                clThirdPersonalLoss.setVisibility(View.GONE);
                clRemark.setVisibility(View.VISIBLE);
                // 自动展示视图
                showOwnPropertyLayout();
                showThirdPropertyLayout();

                if (claimInfo.othersPropertyClaimResDTO != null) {
                    etDamage.setText(TextUtils.isEmpty(claimInfo.othersPropertyClaimResDTO.goodsName) ? "" : claimInfo.othersPropertyClaimResDTO.goodsName);  // 损失物品名称
                    // 全貌照片
                    if (!TextUtils.isEmpty(claimInfo.othersPropertyClaimResDTO.totalPic)) {
                        ownViewPaths.clear();
                        ownViewPaths.add(claimInfo.othersPropertyClaimResDTO.totalPic);
                        remainingOwnViewSlots -= ownViewPaths.size();
                        ownViewPicAdapter.setPhotos(ownViewPaths);
                    }

                    // 破损点照片
                    if (claimInfo.othersPropertyClaimResDTO.partialList != null && claimInfo.othersPropertyClaimResDTO.partialList.size() > 0) {
                        ownDamagePaths.clear();
                        ownDamagePaths.addAll(claimInfo.othersPropertyClaimResDTO.partialList);
                        remainingOwnDamageSlots -= ownDamagePaths.size();
                        ownDamagePicAdapter.setPhotos(ownDamagePaths);
                    }

                    // 维修发票
                    if (claimInfo.othersPropertyClaimResDTO.maintenanceList != null && claimInfo.othersPropertyClaimResDTO.maintenanceList.size() > 0) {
                        ownDetailedPaths.clear();
                        ownDetailedPaths.addAll(claimInfo.othersPropertyClaimResDTO.maintenanceList);
                        remainingOwnDetailedSlots -= ownDetailedPaths.size();
                        ownDetailedPicAdapter.setPhotos(ownDetailedPaths);
                    }

                    // 三者赔偿协议
                    if (claimInfo.othersPropertyClaimResDTO.indemnityAgreement != null && claimInfo.othersPropertyClaimResDTO.indemnityAgreement.size() > 0) {
                        thirdPayForPaths.clear();
                        thirdPayForPaths.addAll(claimInfo.othersPropertyClaimResDTO.indemnityAgreement);
                        remainingThirdPayForSlots -= thirdPayForPaths.size();
                        thirdPayForFileAdapter.setItems(thirdPayForPaths);
                    }


                    // 三者身份证正反面照片
                    if (claimInfo.othersPropertyClaimResDTO.identityList != null && claimInfo.othersPropertyClaimResDTO.identityList.size() > 0) {
                        thirdIdCardPaths.clear();
                        thirdIdCardPaths.addAll(claimInfo.othersPropertyClaimResDTO.identityList);
                        remainingThirdIdCardSlots -= thirdIdCardPaths.size();
                        thirdIdCardPicAdapter.setPhotos(thirdIdCardPaths);
                    }
                }
                etRemark.setText(TextUtils.isEmpty(claimInfo.claimRemarks) ? "" : claimInfo.claimRemarks);  // 备注
                break;
            case 4: // 三者人身伤亡
                clRoutine.setVisibility(View.GONE);
                clOwnProperty.setVisibility(View.GONE);
                clThirdProperty.setVisibility(View.GONE);
                clThirdPersonalLoss.setVisibility(View.VISIBLE);
                clRemark.setVisibility(View.VISIBLE);
                // 自动展示视图
                showThirdLossLayout();
                if (claimInfo.harmClaimResDTO != null) {
                    // 用户证身证正面照片
                    if (!TextUtils.isEmpty(claimInfo.harmClaimResDTO.idCardPositivePic)) {
                        thirdLossIdFrontPath = claimInfo.harmClaimResDTO.idCardPositivePic;
                        ImageLoader.load(this, thirdLossIdFrontPath, iv_third_loss_front);
                    }
                    // 用户证身证反面照片
                    if (!TextUtils.isEmpty(claimInfo.harmClaimResDTO.idCardReversePic)) {
                        thirdLossIdBackPath = claimInfo.harmClaimResDTO.idCardReversePic;
                        ImageLoader.load(this, thirdLossIdBackPath, iv_third_loss_back);
                    }

                    // 诊断证明照片
                    if (claimInfo.harmClaimResDTO.diagnoseCertificate != null && claimInfo.harmClaimResDTO.diagnoseCertificate.size() > 0) {
                        diagnosisPaths.clear();
                        diagnosisPaths.addAll(claimInfo.harmClaimResDTO.diagnoseCertificate);
                        remainingDiagnosisSlots -= diagnosisPaths.size();
                        thirdLossDiagnosisAdapter.setPhotos(diagnosisPaths);
                    }

                    // 检查报告照片
                    if (claimInfo.harmClaimResDTO.inspectionReport != null && claimInfo.harmClaimResDTO.inspectionReport.size() > 0) {
                        inspectionPaths.clear();
                        inspectionPaths.addAll(claimInfo.harmClaimResDTO.inspectionReport);
                        remainingInspectionSlots -= inspectionPaths.size();
                        thirdLossReportAdapter.setPhotos(inspectionPaths);
                    }

                    // 死亡证明照片
                    if (claimInfo.harmClaimResDTO.deathCertificate != null && claimInfo.harmClaimResDTO.deathCertificate.size() > 0) {
                        deathPaths.clear();
                        deathPaths.addAll(claimInfo.harmClaimResDTO.deathCertificate);
                        remainingDeathSlots -= deathPaths.size();
                        thirdLossDeathAdapter.setPhotos(deathPaths);
                    }
                }
                etRemark.setText(TextUtils.isEmpty(claimInfo.claimRemarks) ? "" : claimInfo.claimRemarks);  // 备注
                break;
        }
        // Writes the restored form back to the cache; in rectify mode this returns at once.
        saveClaimDraft();

    }


    // 提交数据
    public final void submitClaim() {
        // Builds the request in check order and stops at the first missing item, with a toast
        // naming it. An unreported claim needs a station (except in rectify mode), a date and a
        // reason; then a claim type is required, then the fields that type requires. Type 1 moves
        // on to ClaimRoutineComponentsActivity without any request, while types 2 to 4 are posted
        // through insuranceClaim.
        InsuranceClaimInfo reqData = new InsuranceClaimInfo();
        reqData.orderGuid = orderGuid;
        if (isReport) {  // 已经报案，则添加criId
            reqData.criId = criId;
        }
        if (isRectify) {
            reqData.iciId = iciId;
        }
        // 判断报案信息
        InsuranceClaimInfo.ClaimReportResDTO reportInfo = new InsuranceClaimInfo.ClaimReportResDTO();
        if (!isReport) {
            // In rectify mode the station row is hidden, so no station is demanded.
            if (!isRectify) {
                if (TextUtils.isEmpty(orderGuid)) {
                    ToastUtil.show("请先选择电站");
                    return;
                }
            }
            reportInfo.orderGuid = orderGuid;
            String accidentTime = tvAccidentTime.getText().toString();
            if (TextUtils.isEmpty(accidentTime)) {
                ToastUtil.show("请先选择事故发生日期");
                return;
            }
            reportInfo.accidentDate = accidentTime;     // 事故发生时间

            if (accidentReasonValue == -1) {
                ToastUtil.show("请选择事故原因");
                return;
            }
            reportInfo.accidentReason = accidentReasonValue;   // 事故原因

            // Damage photos are optional and are left out when the list is empty.
            if (accidentPicPaths != null && accidentPicPaths.size() > 0) {
                reportInfo.breakPicList = accidentPicPaths;      // 受损照片 (选填)
            }

            reqData.claimReportReqDTO = reportInfo;
        }

        if (claimTypeValue == -1) {
            ToastUtil.show("请先选择理赔类型");
            return;
        }
        // A second InsuranceClaimInfo holds the type-specific part of the request and is nested
        // under reqData.claimInfoReqDTO.
        InsuranceClaimInfo claimInfoReqDTO = new InsuranceClaimInfo();
        claimInfoReqDTO.claimType = claimTypeValue;

        String damage = null;   //损失物品名称
        switch (claimTypeValue) {
            case 1: // 普通理赔财产损失
                InsuranceClaimInfo.NormalClaimResDTO resDtoGeneral = new InsuranceClaimInfo.NormalClaimResDTO();
                damage = etDamage.getText().toString();     // 损失物品名称
                if (TextUtils.isEmpty(damage)) {
                    ToastUtil.show("请先输入损失物品名称");
                    return;
                }
                resDtoGeneral.goodsName = damage;

                if (routineApplicationPaths == null || routineApplicationPaths.size() == 0) {
                    ToastUtil.show("请先上传理赔申请书");
                    return;
                }
                resDtoGeneral.claimApplication = routineApplicationPaths;     // 理赔申请书

                // 客户信息补充单（选填）
                if (routineSupplementPaths != null && routineSupplementPaths.size() > 0) {
                    resDtoGeneral.messageSupplement = routineSupplementPaths;     // 客户信息补充单
                }

                // 0 is rejected here as well as -1.
                if (evidenceTypeValue == -1 || evidenceTypeValue == 0) {
                    ToastUtil.show("请先选择证明材料类型");
                    return;
                }
                resDtoGeneral.evidenceType = evidenceTypeValue;     // 证明材料类型

                if (routineProvePaths == null || routineProvePaths.size() == 0) {
                    ToastUtil.show("请先上传证明材料");
                    return;
                }
                resDtoGeneral.evidenceList = routineProvePaths;     // 证明材料

                if (TextUtils.isEmpty(idCardFrontPath) || TextUtils.isEmpty(idCardBackPath)) {
                    ToastUtil.show("请先上传用户身份证照片");
                    return;
                }
                resDtoGeneral.idCardPositivePic = idCardFrontPath;    // 用户证身证正面照片
                resDtoGeneral.idCardReversePic = idCardBackPath;    // 用户证身证反面照片

                // 电站整体照片
                if (stationTotalPicPaths != null && stationTotalPicPaths.size() > 0) {
                    resDtoGeneral.stationTotalPic = stationTotalPicPaths;
                }

                // 部件清单
                if (componentInfoList != null && componentInfoList.size() > 0) {
                    resDtoGeneral.componentList = componentInfoList;      // 器件信息
                }

                // The type-1 data and identifiers travel in the bundle, with the report section
                // added only for unreported claims. The return below skips the network call and
                // keeps the draft.
                Bundle bundleM = new Bundle();
                bundleM.putString("orderGuid", orderGuid);
                bundleM.putString("iciId", iciId);
                bundleM.putString("criId", criId);
                bundleM.putSerializable("RoutineInfo", resDtoGeneral);
                if (!isReport) {
                    bundleM.putSerializable("claimReportResDTO", reportInfo);
                }
                bundleM.putString("claimRemarks", claimRemarks);
                bundleM.putBoolean("isRectify", isRectify);
                ActivityNavigator.startActivity(this, ClaimRoutineComponentsActivity.class, bundleM);

                return;
            case 2: // 自有财产损失

                InsuranceClaimInfo.OneselfPropertyClaimResDTO resDtoOne = new InsuranceClaimInfo.OneselfPropertyClaimResDTO();
                damage = etDamage.getText().toString();     // 损失物品名称
                if (TextUtils.isEmpty(damage)) {
                    ToastUtil.show("请先输入损失物品名称");
                    return;
                }
                resDtoOne.goodsName = damage;    // 损失物品名称-

                if (ownViewPaths == null || ownViewPaths.size() == 0) {
                    ToastUtil.show("请先上传损失物品/车辆照片（含车牌号）全貌照片");
                    return;
                }
                // Only the first overview picture is sent.
                resDtoOne.totalPic = ownViewPaths.get(0);     // 全貌照片

                if (ownDamagePaths == null || ownDamagePaths.size() == 0) {
                    ToastUtil.show("请先上传损失物品/车辆破损点照片");
                    return;
                }
                resDtoOne.partialList = ownDamagePaths;    // 破损点照片

                if (ownDetailedPaths == null || ownDetailedPaths.size() == 0) {
                    ToastUtil.show("请先上传维修发票（收据）及维修清单照片");
                    return;
                }
                resDtoOne.maintenanceList = ownDetailedPaths;    // 维修发票

                // 备注
                String remarkOne = etRemark.getText().toString();
                // An empty remark is left unset rather than sent as "".
                if (!TextUtils.isEmpty(remarkOne)) {
                    claimInfoReqDTO.claimRemarks = remarkOne;
                }
                claimInfoReqDTO.oneselfReqDTO = resDtoOne;      //  自有财产损失理赔信息

                break;

            case 3:  // 三者财产损失

                // Type 3 requires every own-property item plus the third-party agreement and the
                // third party's ID photos.
                InsuranceClaimInfo.OthersPropertyClaimResDTO resDtoOthers = new InsuranceClaimInfo.OthersPropertyClaimResDTO();
                damage = etDamage.getText().toString();     // 损失物品名称
                if (TextUtils.isEmpty(damage)) {
                    ToastUtil.show("请先输入损失物品名称");
                    return;
                }
                resDtoOthers.goodsName = damage;    // 损失物品名称-

                if (ownViewPaths == null || ownViewPaths.size() == 0) {
                    ToastUtil.show("请先上传损失物品/车辆照片（含车牌号）全貌照片");
                    return;
                }
                resDtoOthers.totalPic = ownViewPaths.get(0);     // 全貌照片


                if (ownDamagePaths == null || ownDamagePaths.size() == 0) {
                    ToastUtil.show("请先上传损失物品/车辆破损点照片");
                    return;
                }
                resDtoOthers.partialList = ownDamagePaths;    // 破损点照片

                if (ownDetailedPaths == null || ownDetailedPaths.size() == 0) {
                    ToastUtil.show("请先上传维修发票（收据）及维修清单照片");
                    return;
                }
                resDtoOthers.maintenanceList = ownDetailedPaths;    // 维修发票

                // 三者赔偿协议
                if (thirdPayForPaths == null || thirdPayForPaths.size() == 0) {
                    ToastUtil.show("请先上传三者赔偿协议");
                    return;
                }
                resDtoOthers.indemnityAgreement = thirdPayForPaths;    // 三者赔偿协议

                // 三者身份证正反面照片
                if (thirdIdCardPaths == null || thirdIdCardPaths.size() == 0) {
                    ToastUtil.show("请先上传三者身份证正反面照片");
                    return;
                }
                resDtoOthers.identityList = thirdIdCardPaths;    // 三者身份证正反面照片

                // 备注
                String remarkOthers = etRemark.getText().toString();
                if (!TextUtils.isEmpty(remarkOthers)) {
                    claimInfoReqDTO.claimRemarks = remarkOthers;
                }
                claimInfoReqDTO.othersReqDTO = resDtoOthers;      //  三者财产损失理赔信息
                break;
            case 4:  //  三者人身伤亡

                // Type 4 requires both ID sides and the diagnosis and inspection pictures; death
                // certificates are optional.
                InsuranceClaimInfo.HarmClaimResDTO resDtoHrm = new InsuranceClaimInfo.HarmClaimResDTO();
                // 用户证身证正面照片
                if (TextUtils.isEmpty(thirdLossIdFrontPath)) {
                    ToastUtil.show("请先上传受伤人身份证正面照片");
                    return;
                }
                resDtoHrm.idCardPositivePic = thirdLossIdFrontPath;
                //用户证身证反面照片
                if (TextUtils.isEmpty(thirdLossIdBackPath)) {
                    ToastUtil.show("请先上传受伤人身份证背面照片");
                    return;
                }
                resDtoHrm.idCardReversePic = thirdLossIdBackPath;

                // 诊断证明照片
                if (diagnosisPaths == null || diagnosisPaths.size() == 0) {
                    ToastUtil.show("请先上传诊断证明照片");
                    return;
                }
                resDtoHrm.diagnoseCertificate = diagnosisPaths;

                // 检查报告照片
                if (inspectionPaths == null || inspectionPaths.size() == 0) {
                    ToastUtil.show("请先上传检查报告、处方、发票照片");
                    return;
                }
                resDtoHrm.inspectionReport = inspectionPaths;

                // 死亡证明照片
                if (deathPaths != null && deathPaths.size() > 0) {
                    resDtoHrm.deathCertificate = deathPaths;
                }

                // 备注
                String remark4 = etRemark.getText().toString();
                if (!TextUtils.isEmpty(remark4)) {
                    claimInfoReqDTO.claimRemarks = remark4;
                }
                claimInfoReqDTO.harmReqDTO = resDtoHrm;   //三者人身伤亡信息
                break;
        }

        // 上传数据
        reqData.claimInfoReqDTO = claimInfoReqDTO;
        // insuranceClaim also receives isReport. On success the draft is deleted outside rectify
        // mode, a toast confirms and the screen closes. A response that is not a success leaves
        // the screen and the draft as they are.
        StringHttp.getInstance().insuranceClaim(reqData, isReport).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> beans) {
                if (ResponseUtil.isSuccess(beans)) {
                    if (!isRectify) {
                        CWApplication.getCacheStore().remove(claimSessionKey);
                    }
                    ToastUtil.show("提交成功");
                    finish();
                }
            }
        });

    }

}
