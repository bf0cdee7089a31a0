/*
 * Drives an accident-report form. The user picks a station, a date and a reason, may attach up to
 * nine photos and a remark, then submits. initView builds the pickers and starts two server loads,
 * one for the reason dictionary and one for the station list. Each picker or dialog callback
 * writes one field (stationCode, accidentDate, reasonValue or picPaths), and submitReport later
 * checks and sends those fields. A station only counts as chosen after the server accepts it in
 * checkIsReportToday. Photo uploads come back through onPicUploaded, which appends to picPaths and
 * refreshes the adapter.
 */
package com.obbetia.user.ui.insurance.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.base.string.SpanUtil;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.DicInfo;
import com.obbetia.user.http.modelbean.InsuranceClaimsBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.insurance.adapter.Pic80Adapter;
import com.obbetia.user.ui.widget.PullableSelectionDialog;
import com.obbetia.view.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.bigkoo.pickerview.view.TimePickerView;
import com.obbetia.user.http.util.StringHttp;
import unnamed.CalendarUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import unnamed.LoadingDialog2;
import unnamed.OnFileSelectedListener;
import unnamed.PhotoPicker;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;

public class InsuranceReportActivity extends BaseWithUploadPicActivity {

    /**
     * Created once in initView and reused for every reason selection. onDestroy sets it to null,
     * and the reason click path checks for that before using it.
     */
    public LoadingDialog2 reasonDialog = null;

    /**
     * Stays null until the date picker confirms, and submitReport refuses to send while it is
     * empty.
     */
    public String accidentDate;
    public final int picRequestCode = 1001;
    /**
     * onPicUploaded keeps a path only when this equals picRequestCode. It starts at 0, so an
     * upload that finishes before the first onAdded is dropped.
     */
    public int pendingRequestCode; //当前正在上传图片的类型
    /**
     * Free photo slots, passed to PhotoPicker as the selection limit. Each accepted upload lowers
     * it by one and each removal raises it by one, up to 9. For example, three uploads leave 6,
     * and one removal then gives 7.
     */
    public int maxPicCount = 9;
    /**
     * loadDicItems replaces this with the server's own list, which may be null, so the reason
     * click path checks for both null and empty.
     */
    public List<DicInfo.DataBean> reasonList = new ArrayList<>();
    public Pic80Adapter picAdapter;
    public List<String> picPaths = new ArrayList<>();
    /**
     * -1 means no reason has been chosen, and submitReport also rejects 0.
     */
    public int reasonValue = -1;


    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_title_station)
    public TextView tv_title_station;
    @BindView(R.id.tv_select_station)
    public TextView tv_select_station;
    @BindView(R.id.tv_title_title_accident_time)
    public TextView tvTitleTitleAccidentTime;
    @BindView(R.id.tv_accident_time)
    public TextView tvAccidentTime;
    @BindView(R.id.tv_title_accident_reason)
    public TextView tvTitleAccidentReason;
    @BindView(R.id.tv_accident_reason)
    public TextView tvAccidentReason;
    @BindView(R.id.tv_accident_pic_title)
    public TextView tvAccidentPicTitle;
    @BindView(R.id.rv_accident_pic)
    public RecyclerView rvAccidentPic;
    @BindView(R.id.cl_accident)
    public ConstraintLayout clAccident;
    @BindView(R.id.tv_title_remark)
    public TextView tv_title_remark;
    @BindView(R.id.et_remark)
    public EditText et_remark;

    public TimePickerView datePicker;
    /**
     * Non-null only while a station dialog exists, because each click builds a new one and its
     * dismiss listener clears this field.
     */
    public PullableSelectionDialog stationDialog = null;
    /**
     * Filled by loadClaimStations. Each entry's code is an orderGuid, and isSelected marks the
     * station the server has accepted.
     */
    public List<DicInfo.DataBean> stationList = new ArrayList<>();
    /**
     * orderGuid of the chosen station. It is set only after checkIsReportToday succeeds.
     */
    public String stationCode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_report;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tvTitle.setText("出险报备");
        tvSave.setVisibility(View.GONE);
        // Required fields end in a red asterisk, while optional ones get a grey, smaller,
        // plain-style suffix.
        SpanUtil.create().append("选择电站*").setColor("*", Color.parseColor("#FFF63434")).into(tv_title_station);
        SpanUtil.create().append("事故发生日期*").setColor("*", Color.parseColor("#FFF63434")).into(tvTitleTitleAccidentTime);
        SpanUtil.create().append("事故原因*").setColor("*", Color.parseColor("#FFF63434")).into(tvTitleAccidentReason);
        SpanUtil.create().append("受损照片（选填）").setColor("（选填）", Color.parseColor("#FF999999")).setTextSize("（选填）", 14).setStyle(0).into(tvAccidentPicTitle);
        SpanUtil.create().append("备注（选填）").setColor("（选填）", Color.parseColor("#FF999999")).setTextSize("（选填）", 14).setStyle(0).into(tv_title_remark);

        reasonDialog = new LoadingDialog2(this);
        setupViews();
    }

    public final void setupViews() {
        // Shows only year, month and day columns, with empty unit labels. Confirming a date calls
        // applyAccidentDate.
        datePicker = new TimePickerBuilder(this, (date, v) -> applyAccidentDate(date, v))
                .setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定")
                .setOutsideCancelable(true)
                .setCyclic(false)
                .setSubmitColor(getResources().getColor(R.color.color_theme)).setCancelColor(getResources().getColor(R.color.color_999999))
                .setLabel("", "", "", "", "", "")
                .build();

        //获取事故原因列表
        this.loadDicItems("oam.claim_report_info.accident_reason", 1);

        //上传图片
        picAdapter = createPicAdapter(9, picPaths, "受损照片", new FileChangeListener() {
            @Override
            public void onRemoved() {
                // Keeps the count at 9 or below, so repeated removals never offer more than the
                // adapter's nine slots.
                if (maxPicCount < 9) {
                    maxPicCount++;
                } else {
                    maxPicCount = 9;
                }
            }

            @Override
            public void onAdded() {
                // Marks the coming upload as a damage photo so that onPicUploaded accepts it.
                pendingRequestCode = picRequestCode;
                PhotoPicker.pick(maxPicCount, new OnFileSelectedListener() {
                    @Override
                    public void onFileSelected(String path) {
                        uploadImageFile(path);
                    }
                });
            }
        });
        rvAccidentPic.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 32, false));
        rvAccidentPic.setAdapter(picAdapter);

        //获取可报备电站
        loadClaimStations();
    }

    @Override
    public void onPicUploaded(String picPath) {
        // An empty result adds nothing and leaves the slot count unchanged.
        if (TextUtils.isEmpty(picPath))
            return;

        //添加图片到列表上
        if (pendingRequestCode == picRequestCode) {
            // Stops the counter from going below zero if more uploads arrive than there were free
            // slots.
            if (maxPicCount > 0)
                maxPicCount--;
            picPaths.add(picPath);
            picAdapter.setPhotos(picPaths);
        }
    }

    @Override
    public void onPdfUploaded(String pdfPath) {

    }

    private void applyAccidentDate(Date date, View v) {
        // Stored as a zero-padded year-month-day string, which both the label and submitReport
        // use.
        accidentDate = CalendarUtils.format(date, "yyyy-MM-dd");
        tvAccidentTime.setText(accidentDate);
    }

    @Override
    public void onDestroy() {
        // Dismisses any picker or dialog still showing so none outlives the activity, then drops
        // the references.
        super.onDestroy();
        if (datePicker != null && datePicker.isShowing()) {
            datePicker.dismiss();
        }
        datePicker = null;

        if (reasonDialog != null && reasonDialog.isShowing()) {
            reasonDialog.dismiss();
        }
        reasonDialog = null;

        if (stationDialog != null && stationDialog.isShowing()) {
            stationDialog.dismiss();
        }
        stationDialog = null;
    }

    @OnClick({R.id.back, R.id.tv_select_station, R.id.tv_accident_time, R.id.tv_accident_reason, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_select_station:
                // stationList stays empty until loadClaimStations returns data, so an early tap
                // only shows a toast.
                if (stationList == null || stationList.size() == 0) {
                    ToastUtil.show("暂无电站可供选择~");
                    return;
                }
                // Picking a station here only starts selectStation, and the choice is not
                // committed until the server check succeeds.
                stationDialog = new PullableSelectionDialog(this, "选择电站", stationList, (dataBean) -> {
                    selectStation(dataBean);
                });
                stationDialog.setOnDismissListener(dialog -> {
                    stationDialog = null;
                });
                stationDialog.show();

                break;
            case R.id.tv_accident_time:
                if (datePicker != null) {
                    datePicker.show();
                }
                break;
            case R.id.tv_accident_reason:
                // The dialog is null after onDestroy, and the list may be null or empty if the
                // dictionary load failed or has not returned yet.
                if (reasonDialog == null || reasonList == null || reasonList.size() <= 0) {
                    ToastUtil.show("暂无事故原因选项");
                    return;
                }

                reasonDialog.showSelection("选择事故原因", reasonList, (data) -> {
                    if (data == null)
                        return;

                    // value becomes the reason code that submitReport checks, and a null name
                    // shows as an empty label.
                    reasonValue = data.value;
                    tvAccidentReason.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
                    reasonDialog.dismiss();
                });
                break;
            case R.id.submit:
                submitReport();
                break;
        }
    }

    public final void selectStation(DicInfo.DataBean dataBean) {
        // All flags are cleared first. While checkIsReportToday runs, or if it fails, no station is
        // marked, and stationCode and the label keep their previous values.
        if (stationList != null && stationList.size() > 0) {
            for (DicInfo.DataBean station : stationList)
                station.isSelected = false;
        }

        // A null or code-less selection stops here, with every flag cleared and stationCode
        // unchanged.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.code))
            StringHttp.getInstance().checkIsReportToday(dataBean.code).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
                @Override
                public void onNext(BaseBeans<Object> bean) {
                    // Only a successful check commits the station. On failure nothing is recorded,
                    // and the user has to pick again.
                    if (ResponseUtil.isSuccess(bean)) {
                        stationCode = dataBean.code;
                        tv_select_station.setText(TextUtils.isEmpty(dataBean.name) ? "" : dataBean.name);
                        if (stationList != null && stationList.size() > 0) {
                            for (DicInfo.DataBean station : stationList) {
                                if (station != null && !TextUtils.isEmpty(station.code) && !TextUtils.isEmpty(dataBean.code)) {
                                    // The first matching code wins, and the break leaves any later
                                    // duplicate unmarked.
                                    if (TextUtils.equals(station.code, dataBean.code)) {
                                        station.isSelected = true;
                                        break;
                                    }
                                }

                            }
                        }
                    }
                }
            });
    }

    public final void loadDicItems(String code, int pageType) {
        StringHttp.getInstance().getDicInfos(code).subscribe(new HttpSubscriber<BaseBeans<List<DicInfo>>>() {
            @Override
            public void onNext(BaseBeans<List<DicInfo>> response) {
                if (ResponseUtil.isSuccess(response)) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // only the first entry with a matching code is used
                        for (DicInfo dicInfo : response.getData()) {
                            if (!TextUtils.isEmpty(dicInfo.code) && TextUtils.equals(code, dicInfo.code)) {
                                // pageType 1 fills reasonList. Any other value still ends the
                                // search at the matching code but changes nothing.
                                switch (pageType) {
                                    case 1:
                                        reasonList.clear();
                                        reasonList = dicInfo.data;
                                        break;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    public final void loadClaimStations() {
        StringHttp.getInstance().getClaimStationList().subscribe(new HttpSubscriber<BaseBeans<List<InsuranceClaimsBean>>>() {
            @Override
            public void onNext(BaseBeans<List<InsuranceClaimsBean>> response) {
                if (ResponseUtil.isSuccess(response)) {
                    // A failed or empty response keeps the previous stationList.
                    if (response.getData() != null && response.getData().size() > 0) {
                        stationList.clear();
                        for (InsuranceClaimsBean bean : response.getData()) {
                            if (bean == null)
                                continue;
                            DicInfo.DataBean item = new DicInfo.DataBean();
                            // The label is the address, plus "-" and the orderGuid when there is
                            // one. For example, address A with guid G1 gives "A-G1", and with no
                            // guid it gives just "A".
                            item.name = bean.stationAddress + (TextUtils.isEmpty(bean.orderGuid) ? "" : ("-" + bean.orderGuid));
                            // This orderGuid is later sent to checkIsReportToday and, once
                            // accepted, stored as stationCode.
                            item.code = bean.orderGuid;
                            stationList.add(item);
                        }

                    }
                }
            }
        });
    }


    public final void submitReport() {
        // The checks follow the form's order and stop at the first missing field, so only one
        // toast appears.
        if (TextUtils.isEmpty(stationCode)) {
            ToastUtil.show("请先选择电站~");
            return;
        } else if (TextUtils.isEmpty(accidentDate)) {
            ToastUtil.show("请选择事故发生日期~");
            return;
        } else if (reasonValue == -1 || reasonValue == 0) {
            ToastUtil.show("请选择事故原因~");
            return;
        }

        // Photos are optional, so picPaths may be empty. The remark is trimmed and may also be
        // empty.
        StringHttp.getInstance().claimReportSubmit(
                stationCode, accidentDate,
                reasonValue, picPaths, et_remark.getText().toString().trim()
        ).subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
            @Override
            public void onNext(BaseBeans<Object> bean) {
                // Only a successful response closes the screen; otherwise the form stays filled
                // for another try.
                if (ResponseUtil.isSuccess(bean)) {
                    ToastUtil.show("提交成功");
                    finish();
                }
            }
        });
    }
}
