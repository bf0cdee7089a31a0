/*
 * Lets the user assemble the photo part of a routine insurance claim: up to three whole-station
 * photos and a list of damaged components with four photo slots each, then submits them with the
 * report data passed by the previous screen. initData reads the intent extras and seeds both lists
 * from the passed claim; outside rectify mode, a cached local draft then replaces those parts it
 * contains. A pick sets pickType, and for components also the selected indices, before uploading.
 * onPicUploaded later reads those fields to decide where the returned address goes, so they are
 * state shared between the pick and the upload result. Photo changes and component removal rewrite
 * the draft through saveDraft, and commit validates every slot, copies them into the named fields
 * and posts the request, clearing the draft on success.
 */
package com.obbetia.user.ui.insurance.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.insurance.adapter.ClaimComponentAdapter;
import com.obbetia.user.ui.insurance.adapter.Pic80Adapter;
import com.obbetia.user.ui.insurance.model.InsuranceClaimInfo;
import com.obbetia.user.ui.insurance.model.PicInfo;
import com.obbetia.user.widget.CustomHorizontalProgress;
import com.obbetia.view.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;
import unnamed.ClickUtil;
import com.obbetia.user.http.util.StringHttp;
import unnamed.LogUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import unnamed.OnFileSelectedListener;
import unnamed.ResponseUtil;
import unnamed.PhotoPicker;

/**
 * Relies on the base class for createPicAdapter, uploadImageFile and selectedFilePath; upload
 * results come back through onPicUploaded and onPdfUploaded.
 */
public class ClaimRoutineComponentsActivity extends BaseWithUploadPicActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;

    @BindView(R.id.tv_title_station_view)
    public TextView tvTitleStationView;//电站视图
    @BindView(R.id.rv_station_view)
    public RecyclerView rvStationView;//电站视图
    public Pic80Adapter stationPicAdapter;

    public List<String> stationPicList = new ArrayList<>();

    /**
     * Cap of three station photos minus those already held; it is lowered on load and upload,
     * raised again on removal, and passed to the picker as its limit.
     */
    public int remainingPicSlots = 3;//剩余拍照次数

    @BindView(R.id.rv_damaged)
    public RecyclerView rvDamaged;//破损组件
    public ClaimComponentAdapter componentAdapter;

    /**
     * Each entry keeps its photo addresses in mPicList by position (0 whole component, 1 damage
     * point, 2 barcode, 3 nameplate), with an empty string marking an unfilled slot.
     */
    public List<InsuranceClaimInfo.ComponentInfo> componentList = new ArrayList<>();

    @BindView(R.id.cl_remark)
    public ConstraintLayout cl_remark;
    @BindView(R.id.tv_title_remark)
    public TextView tv_title_remark;
    @BindView(R.id.et_remark)
    public EditText et_remark;

    @BindView(R.id.custom_horizontal_progress)
    public CustomHorizontalProgress customHorizontalProgress;

    @BindView(R.id.tv_add)
    public TextView tvAdd;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;//提交

    public InsuranceClaimInfo.NormalClaimResDTO normalClaimInfo;
    public InsuranceClaimInfo.ClaimReportResDTO claimReportInfo;
    public String claimRemarks;//备注
    public String orderGuid;//订单号
    public String iciId;
    public String criId;
    /**
     * Set from the isRectify extra; when true, drafts are neither loaded nor saved, and commit
     * also sends iciId.
     */
    public boolean rectifyMode;
    /**
     * Only built in initData outside rectify mode, which is why saveDraft returns early in rectify
     * mode before using it.
     */
    public String draftKey;//本地草稿的存储键

    /**
     * Both indices are set in onPicAdded before the picker opens and read in onPicUploaded; -1
     * means no component slot has been chosen yet.
     */
    public int selectedComponentIndex = -1;//当前组件位置
    public int selectedPicIndex = -1;//当前破损照片位置

    /**
     * These values also serve as pickType markers; being final ints with literal initialisers
     * makes them constants, which the switch in onPicUploaded needs for its case labels.
     */
    public final int requestCodeStationPic = 1001;//电站视图照片
    public final int requestCodeComponentPic = 1002;//破损组件照片

    public int pickType;//当前照片类型

    @Override
    public int getLayoutId() {
        return R.layout.activity_claim_components;
    }

    @Override
    public void initView() {
        super.initView();

        tvTitle.setText("申请理赔");
        tvSave.setVisibility(View.GONE);

        cl_remark.setVisibility(View.VISIBLE);

        SpanUtil.create()
                .append("电站整体照片*").setColor("*", 0xFFF63434)
                .into(tvTitleStationView);

        SpanUtil.create()
                .append("备注（选填）").setColor("（选填）", 0xFF999999)
                .setTextSize("（选填）", 14).setStyle(android.graphics.Typeface.NORMAL)
                .into(tv_title_remark);

        customHorizontalProgress.updateProgress(2, 2);
    }

    @Override
    public void initData() {
        super.initData();

        // The adapters must exist before the extras are applied below, because the seeding code
        // calls setPhotos and setData on them.
        initPicAdapters();

        normalClaimInfo = (InsuranceClaimInfo.NormalClaimResDTO) getIntent().getSerializableExtra("RoutineInfo");
        claimReportInfo = (InsuranceClaimInfo.ClaimReportResDTO) getIntent().getSerializableExtra("claimReportResDTO");
        claimRemarks = getIntent().getStringExtra("claimRemarks");
        orderGuid = getIntent().getStringExtra("orderGuid");
        iciId = getIntent().getStringExtra("iciId");
        criId = getIntent().getStringExtra("criId");
        rectifyMode = getIntent().getBooleanExtra("isRectify", false);

        if (normalClaimInfo != null) {
            if (normalClaimInfo.stationTotalPic != null && normalClaimInfo.stationTotalPic.size() > 0) {
                stationPicList.clear();
                stationPicList = normalClaimInfo.stationTotalPic;

                // For example, a passed claim with two station photos drops the remaining slots
                // from 3 to 1.
                remainingPicSlots -= stationPicList.size();

                stationPicAdapter.setPhotos(stationPicList);
            }
        }

        // Passed components get their four named photo fields copied into mPicList in slot order,
        // missing ones as empty strings, so the adapter and commit can work by index.
        if (normalClaimInfo != null && normalClaimInfo.componentList != null && normalClaimInfo.componentList.size() > 0) {
            componentList.clear();
            componentList = normalClaimInfo.componentList;

            for (InsuranceClaimInfo.ComponentInfo info : this.componentList) {
                if (info.mPicList == null) {
                    info.mPicList = new ArrayList<>();
                }
                info.mPicList.add(TextUtils.isEmpty(info.breakTotalPic) ? "" : info.breakTotalPic);
                info.mPicList.add(TextUtils.isEmpty(info.breakPointPic) ? "" : info.breakPointPic);
                info.mPicList.add(TextUtils.isEmpty(info.breakCodePic) ? "" : info.breakCodePic);
                info.mPicList.add(TextUtils.isEmpty(info.breakNameplatePic) ? "" : info.breakNameplatePic);
            }
        } else {
            // Without passed components the screen starts with one blank component holding four
            // empty slots.
            InsuranceClaimInfo.ComponentInfo componentInfo = new InsuranceClaimInfo.ComponentInfo();

            List<String> mPicList = new ArrayList<>();
            mPicList.add("");
            mPicList.add("");
            mPicList.add("");
            mPicList.add("");

            if (componentInfo.mPicList == null) {
                componentInfo.mPicList = new ArrayList<>();
            } else {
                componentInfo.mPicList.clear();
            }
            componentInfo.mPicList.addAll(mPicList);
            componentList.add(componentInfo);
        }
        componentAdapter.setData(componentList);

        et_remark.setText(TextUtils.isEmpty(claimRemarks) ? "" : claimRemarks);

        // Drafts are only restored in normal mode, and a saved draft overrides the intent data for
        // each part it holds.
        if (!rectifyMode) {
            String phoneNum = CWApplication.getCacheStore().getString("user_phone");

            // The key joins a fixed prefix, criId when no report object was passed (empty
            // otherwise) and the cached phone number, so drafts are kept apart per report id and
            // per user; criId 42 with phone p gives claimInsuranceComponent-42-p.
            draftKey = "claimInsuranceComponent-" + (claimReportInfo == null ? criId : "") + "-" + phoneNum;
            String json = CWApplication.getCacheStore().getString(draftKey);

            LogUtil.log("kds", json);
            if (!TextUtils.isEmpty(json)) {
                InsuranceClaimInfo.NormalClaimResDTO draftData = new Gson().fromJson(json, InsuranceClaimInfo.NormalClaimResDTO.class);
                if (draftData != null) {

                    if (draftData.stationTotalPic != null && draftData.stationTotalPic.size() > 0) {
                        stationPicList.clear();
                        stationPicList = draftData.stationTotalPic;

                        // Recomputed from 3 instead of decremented, so a draft with three photos
                        // leaves 0 slots whatever the intent had loaded.
                        remainingPicSlots = 3 - stationPicList.size();

                        stationPicAdapter.setPhotos(stationPicList);
                    }
                    // Components are replaced only when the draft holds at least one; since
                    // saveDraft stores only components with a filled slot, a draft whose
                    // components were all blank leaves the current list in place.
                    if (draftData.componentList != null && draftData.componentList.size() > 0) {
                        LogUtil.log("kds", "组件数量：" + draftData.componentList.size());
                        componentList.clear();
                        componentList = draftData.componentList;
                        componentAdapter.setData(componentList);
                    }
                }
            }
        }
    }

    /**
     * Routes an uploaded address by pickType: component uploads fill the slot recorded in
     * onPicAdded, station uploads are appended. An empty result is ignored and writes no draft.
     */
    @Override
    public void onPicUploaded(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        switch (pickType) {
            case requestCodeComponentPic:
                // The bounds checks stop a stale selection, such as an index left over after the
                // component list shrank, from throwing.
                if (selectedComponentIndex != -1 && componentList != null && componentList.size() > selectedComponentIndex) {

                    InsuranceClaimInfo.ComponentInfo componentInfo = componentList.get(selectedComponentIndex);
                    if (selectedPicIndex != -1 && componentInfo != null && componentInfo.mPicList != null && componentInfo.mPicList.size() > selectedPicIndex) {
                        componentInfo.mPicList.set(selectedPicIndex, s);
                    }

                    componentAdapter.setData(componentList);
                }
                break;
            case requestCodeStationPic:
                // Clamped at zero so the limit later passed to the picker never goes negative.
                if (remainingPicSlots > 0) {
                    remainingPicSlots--;
                }

                stationPicList.add(s);

                stationPicAdapter.setPhotos(stationPicList);
                break;
        }
        saveDraft();
    }

    @Override
    public void onPdfUploaded(String s) {

    }

    /**
     * Wires both lists: the station grid comes from the base class helper with a cap of three, and
     * the component list gets callbacks that change slots, open the picker or preview, and persist
     * the draft.
     */
    public final void initPicAdapters() {
        stationPicAdapter = createPicAdapter(
                3,
                stationPicList,
                "电站整体照片",
                new BaseWithUploadPicActivity.FileChangeListener() {
                    @Override
                    public void onAdded() {
                        pickType = requestCodeStationPic;
                        // The picker is limited to the remaining slots; each path it reports is
                        // handed to uploadImageFile, whose result arrives in onPicUploaded.
                        PhotoPicker.pick(remainingPicSlots, new OnFileSelectedListener() {
                            @Override
                            public void onFileSelected(String path) {
                                uploadImageFile(path);
                            }
                        });
                    }

                    @Override
                    public void onRemoved() {
                        // Gives back one slot, never raising the count above 3, then writes the
                        // draft.
                        if (remainingPicSlots < 3) {
                            remainingPicSlots++;
                        } else {
                            remainingPicSlots = 3;
                        }
                        saveDraft();
                    }
                });
        rvStationView.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 12, false));
        rvStationView.setAdapter(stationPicAdapter);

        componentAdapter = new ClaimComponentAdapter(this);
        componentAdapter.setOnItemClick(new ClaimComponentAdapter.ComponentActionListener() {
            @Override
            public void onPicRemoved(int componentIndex, int picIndex) {
                // Clearing sets the slot back to an empty string instead of removing it, so the
                // list keeps its four positions and the index-to-field mapping in commit stays
                // valid.
                if (componentList != null && componentList.size() > componentIndex) {
                    InsuranceClaimInfo.ComponentInfo componentInfo = componentList.get(componentIndex);
                    if (componentInfo != null && componentInfo.mPicList != null && componentInfo.mPicList.size() > picIndex) {
                        componentInfo.mPicList.set(picIndex, "");
                    }

                    componentAdapter.setData(componentList);
                }
                saveDraft();
            }

            @Override
            public void onPicAdded(int componentIndex, int picIndex) {
                selectedComponentIndex = componentIndex;
                selectedPicIndex = picIndex;
                pickType = requestCodeComponentPic;
                // Only one photo is picked because the result overwrites a single slot.
                PhotoPicker.pick(1, new OnFileSelectedListener() {
                    @Override
                    public void onFileSelected(String path) {
                        uploadImageFile(path);
                    }
                });
            }

            @Override
            public void onPicSelected(int position, int index, String filePath) {
                // Builds a preview from the filled slots only, labelled by slot position; with
                // slots 0 and 2 filled the preview shows two pictures, whole component and
                // barcode. Nothing opens when every slot is empty.
                if (componentList != null && componentList.size() > position && componentList.get(position) != null) {
                    if (componentList.get(position).mPicList != null && componentList.get(position).mPicList.size() > 0) {
                        selectedFilePath = filePath;
                        List<PicInfo> picList = new ArrayList<>();
                        for (int i = 0; i < componentList.get(position).mPicList.size(); i++) {
                            if (!TextUtils.isEmpty(componentList.get(position).mPicList.get(i))) {
                                PicInfo picInfo = new PicInfo(
                                        i == 0 ? "损坏组件整体照片" : i == 1 ? "损坏组件破损点照片" : i == 2 ? "损坏组件条形码照片" : i == 3 ? "损坏组件铭牌照片" : "",
                                        componentList.get(position).mPicList.get(i));
                                picList.add(picInfo);
                            }
                        }
                        if (picList.size() == 0) {
                            return;
                        }
                        ActivityNavigator.previewPictures(ClaimRoutineComponentsActivity.this, picList, selectedFilePath);
                    }
                }
            }

            @Override
            public void onAddRequested(int position) {
                // Removes the component at position, refreshes the adapter and writes the draft;
                // an out-of-range position only rewrites the draft.
                if (componentList != null && componentList.size() > position) {
                    componentList.remove(position);
                    componentAdapter.setData(componentList);

                }
                saveDraft();
            }

        });
        rvDamaged.setAdapter(componentAdapter);
    }

    @OnClick({R.id.iv_left, R.id.tv_add_1, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Adds a blank component with four empty slots, up to 20 in total; no draft is written
            // here, and saveDraft would skip a blank component in any case.
            case R.id.tv_add_1:
                if (componentList == null) {
                    componentList = new ArrayList<>();
                }
                if (componentList.size() >= 20) {
                    ToastUtil.show("最多可添加20块组件");
                    return;
                }
                InsuranceClaimInfo.ComponentInfo componentInfo = new InsuranceClaimInfo.ComponentInfo();

                List<String> mPicList = new ArrayList<>();
                mPicList.add("");
                mPicList.add("");
                mPicList.add("");
                mPicList.add("");

                if (componentInfo.mPicList == null) {
                    componentInfo.mPicList = new ArrayList<>();
                } else {
                    componentInfo.mPicList.clear();
                }
                componentInfo.mPicList.addAll(mPicList);
                componentList.add(componentInfo);
                componentAdapter.setData(componentList);
                break;
            case R.id.tv_commit:
                // Taps that ClickUtil reports as fast repeats are ignored before commit runs.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                commit();
                break;
        }
    }

    //将未提交的照片和组件保存为本地草稿，只保留至少有一张照片的组件
    public final void saveDraft() {
        // Rebuilds the whole draft each time: the old entry is removed, then the current station
        // list and only components with at least one filled slot are serialised with Gson. With
        // three components where only the second has a photo, just that one is stored.
        if (rectifyMode) {
            return;
        }
        CWApplication.getCacheStore().remove(draftKey);

        InsuranceClaimInfo.NormalClaimResDTO draftInfo = new InsuranceClaimInfo.NormalClaimResDTO();
        if (stationPicList != null && stationPicList.size() > 0) {
            draftInfo.stationTotalPic = stationPicList;
        }

        if (componentList != null && componentList.size() > 0) {
            List<InsuranceClaimInfo.ComponentInfo> componentList2 = new ArrayList<>();
            for (InsuranceClaimInfo.ComponentInfo component : componentList) {
                if (component != null && component.mPicList != null && component.mPicList.size() > 0) {
                    // Becomes true once this component has any non-empty slot.
                    boolean safe = false;
                    for (String path : component.mPicList) {
                        if (!TextUtils.isEmpty(path)) {
                            safe = true;
                            break;
                        }
                    }
                    if (safe) {
                        componentList2.add(component);
                    }
                }
            }
            draftInfo.componentList = componentList2;
        }

        String json = new Gson().toJson(draftInfo);
        CWApplication.getCacheStore().putString(draftKey, json);
    }

    public final void commit() {
        // Validation runs in stages: at least one station photo and one component, then every
        // listed slot of every component non-empty, then all four named fields set after copying.
        if (stationPicList == null || stationPicList.size() == 0) {
            ToastUtil.show("请先上传电站整体照片");
            return;
        }
        if (componentList == null || componentList.size() == 0) {
            ToastUtil.show("请先添加组件");
            return;
        }
        for (InsuranceClaimInfo.ComponentInfo componentInfo : componentList) {
            if (componentInfo == null || componentInfo.mPicList == null || componentInfo.mPicList.size() == 0) {
                ToastUtil.show("请先完善组件信息");
                return;
            }
            for (String path : componentInfo.mPicList) {
                if (TextUtils.isEmpty(path)) {
                    ToastUtil.show("请先完善组件信息");
                    return;
                }
            }
        }

        //按位置把照片写回对应字段：整体、破损点、条形码、铭牌
        for (InsuranceClaimInfo.ComponentInfo componentInfo : componentList) {
            if (componentInfo.mPicList != null && componentInfo.mPicList.size() > 0) {
                for (int i = 0; i < componentInfo.mPicList.size(); i++) {
                    String s = componentInfo.mPicList.get(i);
                    if (!TextUtils.isEmpty(s)) {
                        switch (i) {
                            case 0:
                                componentInfo.breakTotalPic = s;
                                break;
                            case 1:
                                componentInfo.breakPointPic = s;
                                break;
                            case 2:
                                componentInfo.breakCodePic = s;
                                break;
                            case 3:
                                componentInfo.breakNameplatePic = s;
                                break;
                        }
                    }
                }
            }
        }

        for (InsuranceClaimInfo.ComponentInfo componentInfo : componentList) {
            // Catches a component whose list had fewer than four entries, which leaves a named
            // field empty even though every listed slot passed the earlier check.
            if (componentInfo == null || TextUtils.isEmpty(componentInfo.breakTotalPic) || TextUtils.isEmpty(componentInfo.breakPointPic) || TextUtils.isEmpty(componentInfo.breakCodePic) || TextUtils.isEmpty(componentInfo.breakNameplatePic)) {
                ToastUtil.show("请先完善组件信息~");
                return;
            }
        }

        // The outer object carries the order and report identity; rectify mode adds iciId, and
        // either the full report object or, when it is absent, only criId is sent.
        InsuranceClaimInfo params = new InsuranceClaimInfo();
        params.orderGuid = orderGuid;

        if (rectifyMode) {
            params.iciId = iciId;
        }

        if (claimReportInfo != null) {
            params.claimReportReqDTO = claimReportInfo;
        } else {
            params.criId = criId;
        }

        // The inner claim uses claimType 1 and the passed claim object updated with the current
        // photos, so its other fields go out as they arrived.
        InsuranceClaimInfo param123 = new InsuranceClaimInfo();
        param123.claimType = 1;
        normalClaimInfo.stationTotalPic = stationPicList;
        normalClaimInfo.componentList = componentList;
        param123.normalReqDTO = normalClaimInfo;

        // An empty remark is left unset instead of being sent as an empty string.
        String remark = et_remark.getText().toString();
        if (!TextUtils.isEmpty(remark)) {
            param123.claimRemarks = remark;
        }
        params.claimInfoReqDTO = param123;

        // The second argument is true when only criId identifies the report.
        StringHttp.getInstance().insuranceClaim(params, claimReportInfo == null).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> beans) {
                // On success the screen closes, an AccountEvent with action commitClaim is posted
                // for subscribers, and outside rectify mode the draft is deleted so it is not
                // restored next time; other responses leave the draft and the screen as they are.
                if (ResponseUtil.isSuccess(beans)) {
                    ToastUtil.show("提交成功");
                    finish();
                    AccountEvent event = new AccountEvent();
                    event.action = "commitClaim";
                    EventBus.getDefault().post(event);

                    if (!rectifyMode) {
                        CWApplication.getCacheStore().remove(draftKey);
                    }
                }
            }
        });
    }
}
