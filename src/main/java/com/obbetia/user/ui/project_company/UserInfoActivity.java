/*
 * Collects a person's ID card details in a form. Tapping either card image opens a photo picker
 * cropped to 16:9, uploads the chosen file, and sends the returned URI to OCR. The OCR result
 * fills name, ID number and address for the front side, or the validity dates for the back side.
 * Validity dates can also be set through the date picker or a long-term choice. The fields
 * frontPicUrl, backPicUrl, startDate, endDate and longTerm hold what the confirm step validates
 * and submits. initData creates the dialogs and picker, then starts two loads: one prefills saved
 * info, the other locks or unlocks the inputs by account status.
 */
package com.obbetia.user.ui.project_company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.base.string.SpanUtil;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.IdCardInfo;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.http.modelbean.UploadFileBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.my.MyOpenAccountActivity;
import com.obbetia.user.ui.my.bean.MyAccountOrderBean;
import com.obbetia.user.ui.widget.BaseDialog;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.AccountEvent;
import unnamed.CalendarUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader;
import unnamed.LoadingDialog2;
import unnamed.OnFileSelectedListener;
import unnamed.PhotoPicker;
import unnamed.ResponseUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import unnamed.ToastUtil;

/**
 * 填写个人信息
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.iv_front)
    public ImageView ivFront;//人像面
    @BindView(R.id.tv_hint_front)
    public TextView tvHintFront;
    @BindView(R.id.iv_back)
    public ImageView ivBack;//国徽面
    @BindView(R.id.tv_hint_back)
    public TextView tvHintBack;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_id_card)
    public TextView tvIdCard;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.tv_time_start)
    public TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    public TextView tvTimeEnd;
    @BindView(R.id.tv_next)
    public TextView tvNext;

    public final int requestCode = 1001;
    public boolean fromMy; // 是否来自于我的
    public int photoType;  //1：人像面 2国徽面
    /**
     * Tells onTimeSelected which date the shared picker is setting: true for the start date, false
     * for the end date. It is set just before each show().
     */
    public boolean selectingStart = true;
    public String frontPicUrl;//人像面url
    public String backPicUrl;//国徽面url
    public String startDate;//证件开始日期
    public String endDate;//证件结束日期
    public boolean longTerm;//证件日期是否为长期

    /**
     * Hold the last picked dates so each picker opening can bound the other: the start picker gets
     * endCalendar as its maximum, the end picker gets startCalendar as its minimum. Null means
     * that side is unbounded. They are only set by picking, not by OCR or prefill.
     */
    public Calendar startCalendar = null, endCalendar = null;
    /**
     * Produces a four-digit year, two-digit month and two-digit day joined by hyphens. This is the
     * form stored in startDate and endDate.
     */
    public String dateFormat = "yyyy-MM-dd";
    /**
     * Kept as the builder rather than a built dialog, so each opening sets the current range and
     * then calls build(). That way the newest bound always applies.
     */
    public TimePickerBuilder timePicker;
    /**
     * Shared by the validity choice and the confirm dialog. Both click paths do nothing while it
     * is null, which is the case before initData and after onDestroy.
     */
    public LoadingDialog2 idCardDialog = null;
    public BaseDialog previewDialog = null;
    public MyAccountBean accountBean;
    public MyAccountOrderBean accountOrderBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * Long press previews the front side only once its URL is set. When a preview is shown the long
     * press is consumed, so the click on release does not open the picker.
     */
    private boolean previewFrontPic(View view) {
        if (previewDialog != null && !TextUtils.isEmpty(frontPicUrl)) {
            previewDialog.showPreview(frontPicUrl);
            return true;
        }
        return false;
    }

    private boolean previewBackPic(View view) {
        if (previewDialog != null && !TextUtils.isEmpty(backPicUrl)) {
            previewDialog.showPreview(backPicUrl);
            return true;
        }
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("填写个人信息");
        tvSave.setVisibility(View.GONE);
        // Callers must supply this extra. loadIdCardInfo reads its guid during initData, and the
        // success path outside the My flow writes completeFlag into it.
        accountOrderBean = (MyAccountOrderBean) getIntent().getSerializableExtra("MyAccountOrderBean");
        fromMy = getIntent().getBooleanExtra("isFromMy", false);
        tvNext.setText(fromMy ? "确定" : "下一步");
        // Colors only the side word inside each hint with an opaque ARGB color, leaving the rest
        // of the text unchanged.
        SpanUtil.create().append("点击上传人像面").setColor("人像面", 0xFF00C0C0).into(tvHintFront);
        SpanUtil.create().append("点击上传国徽面").setColor("国徽面", 0xFF00C0C0).into(tvHintBack);
    }

    @OnClick({R.id.iv_front, R.id.iv_back, R.id.tv_time_start, R.id.tv_time_end, R.id.tv_next, R.id.iv_top_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_front:
                // photoType records which side the next upload belongs to. recognizeIdCard reads
                // it when the request is sent, so a later tap does not change a pending reply.
                photoType = 1;
                pickImage();
                break;
            case R.id.iv_back:
                photoType = 2;
                pickImage();
                break;
            case R.id.tv_time_start:
                selectingStart = true;
                if (timePicker != null) {
                    // The start date has no lower bound and is capped by a previously picked end
                    // date, so the start can never be set after the end.
                    timePicker.setRangeDate(null, endCalendar == null ? null : endCalendar);
                    timePicker.build().show();
                }
                break;
            case R.id.tv_time_end:
                if (idCardDialog != null) {
                    // The first listener marks the card as long term without touching endDate. The
                    // second reopens the date picker in end-date mode.
                    idCardDialog.showValidityChoice(new View.OnClickListener() {//长期选择
                        @Override
                        public void onClick(View v) {
                            idCardDialog.dismiss();
                            // endDate keeps its old value. The submit step leaves it out while
                            // longTerm is true.
                            longTerm = true;
                            tvTimeEnd.setText("长期");
                        }
                    }, new View.OnClickListener() {//选择结束日期
                        @Override
                        public void onClick(View v) {
                            idCardDialog.dismiss();
                            selectingStart = false;
                            if (timePicker != null) {
                                // The end picker's minimum is the picked start date, so the end
                                // cannot fall before it.
                                timePicker.setRangeDate(startCalendar != null ? startCalendar : null, null);
                                timePicker.build().show();
                            }
                        }
                    });
                }
                break;
            case R.id.iv_top_left:
                finish();
                break;
            case R.id.tv_next://确认
                // Checks run in order: both image URLs, then a non-blank address, then the start
                // date, then the end date unless long term. The first failure shows a message and
                // stops. For example, longTerm true with endDate null passes this check.
                if (TextUtils.isEmpty(frontPicUrl) || TextUtils.isEmpty(backPicUrl)) {
                    ToastUtil.show("请先上传身份证正反面");
                    return;
                }
                String address = etAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.show("住址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(startDate) || (!longTerm && TextUtils.isEmpty(endDate))) {
                    ToastUtil.show("有效期限不能为空");
                    return;
                }
                // Built entirely from the activity state and current view text. Name and ID number
                // come from whatever OCR or the saved-info load last put in the text views.
                IdCardInfo idCardInfo = new IdCardInfo();
                idCardInfo.idCardPositivePic = frontPicUrl;
                idCardInfo.idCardReversePic = backPicUrl;
                idCardInfo.idcardValidStart = startDate;
                idCardInfo.idcardValidLongTimeFlag = longTerm;
                // For a long-term card the end field is left unset, so a stale endDate from an
                // earlier pick is not sent.
                if (!longTerm) {
                    idCardInfo.idcardValidEnd = endDate;
                }
                idCardInfo.idcardAddress = address;
                idCardInfo.name = tvName.getText().toString().trim();
                idCardInfo.idCard = tvIdCard.getText().toString().trim();
                if (idCardDialog != null) {
                    // Nothing is sent until the user accepts the confirmation dialog, which is
                    // shown with the assembled info.
                    idCardDialog.showConfirm(idCardInfo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            idCardDialog.dismiss();
                            submitIdCardInfo(idCardInfo);
                        }
                    });
                }
                break;
        }

    }


    /**
     * On success it posts an account refresh event. Outside the My flow it also sets completeFlag
     * to 1 and opens MyOpenAccountActivity with the order. On failure the screen stays open and
     * a message is shown.
     */
    public final void submitIdCardInfo(IdCardInfo idCardInfo) {
        StringHttp.getInstance().affirmUserInfo(idCardInfo)
                .subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
                    @Override
                    public void onNext(BaseBeans<Object> o) {
                        if (ResponseUtil.isSuccess(o)) {
                            ToastUtil.show("确认成功");
                            AccountEvent accountEvent = new AccountEvent();
                            accountEvent.refreshAccount = true;
                            // Broadcasts a refresh request to any EventBus subscriber before this
                            // screen closes. This is done in both flows.
                            EventBus.getDefault().post(accountEvent);
                            if (!fromMy) {
                                finish();
                                Bundle bundle = new Bundle();
                                // Marks the received order bean as complete and passes it on to
                                // the next screen. The bean object from the intent is changed in
                                // place.
                                accountOrderBean.completeFlag = 1;
                                bundle.putSerializable("MyAccountOrderBean", accountOrderBean);
                                ActivityNavigator.startActivity(UserInfoActivity.this, MyOpenAccountActivity.class, bundle);
                            }
                            finish();
                        } else if (o != null) {
                            ToastUtil.show(o.getMsg());
                        }
                    }
                });
    }


    @Override
    public void initData() {
        // The dialog and picker are created before the loads start. The long-click listeners are
        // attached only after previewDialog exists. The preview helpers still check it for null,
        // because onDestroy clears it.
        idCardDialog = new LoadingDialog2(this);
        initTimePicker();
        loadIdCardInfo();
        loadAccountStatus();
        previewDialog = new BaseDialog(this);
        ivFront.setOnLongClickListener(this::previewFrontPic);
        ivBack.setOnLongClickListener(this::previewBackPic);
    }


    public final void loadAccountStatus() {
        StringHttp.getInstance().getSettleBank().subscribe(new HttpSubscriber<BaseBeans<MyAccountBean>>() {
            @Override
            public void onNext(BaseBeans<MyAccountBean> o) {
                if (ResponseUtil.isSuccess(o) && o.getData() != null) {
                    accountBean = o.getData();
                    // A status of exactly 3 makes the form read-only and hides the confirm button.
                    // Any other value re-enables every input. A failed or empty reply leaves the
                    // views as the layout defines them.
                    if (accountBean.priOpenedSettleBank != 3) {
                        ivFront.setClickable(true);
                        ivBack.setClickable(true);
                        etAddress.setClickable(true);
                        etAddress.setFocusable(true);
                        tvTimeEnd.setClickable(true);
                        tvTimeStart.setClickable(true);
                        tvNext.setVisibility(View.VISIBLE);
                    } else {
                        ivFront.setClickable(false);
                        ivBack.setClickable(false);
                        etAddress.setClickable(false);
                        etAddress.setFocusable(false);
                        tvTimeEnd.setClickable(false);
                        tvTimeStart.setClickable(false);
                        tvNext.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    //加载身份证信息
    public final void loadIdCardInfo() {
        // Depends on accountOrderBean having been read in initView, which runs before initData.
        StringHttp.getInstance().getPersonalInfo(accountOrderBean.guid)
                .subscribe(new HttpSubscriber<BaseBeans<IdCardInfo>>() {
                    @Override
                    public void onNext(BaseBeans<IdCardInfo> o) {
                        if (ResponseUtil.isSuccess(o) && o.getData() != null) {
                            // Saved info is only shown when its completeFlag is 1. Otherwise the
                            // form stays empty for the user to fill.
                            if (o.getData().completeFlag != 1) {
                                return;
                            }
                            IdCardInfo idCardInfo = o.getData();
                            tvName.setText(TextUtils.isEmpty(idCardInfo.name) ? "" : idCardInfo.name);
                            tvIdCard.setText(TextUtils.isEmpty(idCardInfo.idCard) ? "" : idCardInfo.idCard);
                            etAddress.setText(TextUtils.isEmpty(idCardInfo.idCardAddress) ? "" : idCardInfo.idCardAddress);
                            // A null or empty stored start becomes an empty string, which the
                            // confirm check still treats as missing.
                            startDate = TextUtils.isEmpty(idCardInfo.idcardValidStart) ? "" : idCardInfo.idcardValidStart;
                            tvTimeStart.setText(startDate);
                            // When long term is set, endDate is left untouched and the label shows
                            // the long-term text instead.
                            longTerm = idCardInfo.idcardValidLongTimeFlag;
                            if (idCardInfo.idcardValidLongTimeFlag) {
                                tvTimeEnd.setText("长期");
                            } else {
                                endDate = TextUtils.isEmpty(idCardInfo.idcardValidEnd) ? "" : idCardInfo.idcardValidEnd;
                                tvTimeEnd.setText(endDate);
                            }
                        }
                    }
                });
    }


    public final void recognizeIdCard(String result) {
        // The image is shown and the URL stored only after OCR succeeds. A failed recognition
        // therefore leaves the previous picture and URL for that side in place.
        final int type = photoType;
        StringHttp.getInstance().idCardOcr(type, result)
                .subscribe(new HttpSubscriber<BaseBeans<IdCardInfo>>() {
                    @Override
                    public void onNext(BaseBeans<IdCardInfo> o) {
                        if (ResponseUtil.isSuccess(o) && o.getData() != null) {
                            IdCardInfo idCardInfo = o.getData();
                            // The front side fills the identity fields and the back side fills the
                            // validity fields. Any other type value updates nothing.
                            if (type == 1) {//人像面
                                ImageLoader.load(UserInfoActivity.this, result, ivFront);
                                frontPicUrl = result;
                                tvName.setText(TextUtils.isEmpty(idCardInfo.name) ? "" : idCardInfo.name);
                                tvIdCard.setText(TextUtils.isEmpty(idCardInfo.idCard) ? "" : idCardInfo.idCard);
                                etAddress.setText(TextUtils.isEmpty(idCardInfo.idCardAddress) ? "" : idCardInfo.idCardAddress);
                            } else if (type == 2) {//国徽面
                                ImageLoader.load(UserInfoActivity.this, result, ivBack);
                                backPicUrl = result;
                                // This overwrites any date picked earlier by hand. An empty OCR
                                // value becomes an empty string.
                                startDate = TextUtils.isEmpty(idCardInfo.idcardValidStart) ? "" : idCardInfo.idcardValidStart;
                                tvTimeStart.setText(startDate);
                                longTerm = idCardInfo.idcardValidLongTimeFlag;

                                if (idCardInfo.idcardValidLongTimeFlag) {
                                    tvTimeEnd.setText("长期");
                                } else {
                                    endDate = TextUtils.isEmpty(idCardInfo.idcardValidEnd) ? "" : idCardInfo.idcardValidEnd;
                                    tvTimeEnd.setText(endDate);
                                }
                            }
                        }
                    }
                });
    }


    @Override
    public void onNetReload(View v) {

    }

    public final void pickImage() {
        // A 1600 by 900 cap matches the 16:9 crop ratio passed below, so the two limits agree.
        PhotoPicker.setMaxWidth(1600);
        PhotoPicker.setMaxHeight(900);
        //裁剪宽高比 16:9
        PhotoPicker.pick(1, new OnFileSelectedListener() {
            @Override
            public void onFileSelected(String path) {
                uploadPhoto(new File(path));
            }
        }, 16, 9);
    }


    public final void initTimePicker() {
        // Every confirmed pick goes through onTimeSelected, which uses selectingStart to decide
        // which field it fills.
        timePicker = new TimePickerBuilder(this, (date, v) -> onTimeSelected(date, v))
                .setType(new boolean[]{true, true, true, false, false, false})// 显示年、月、日
                .setCancelText("取消").setSubmitText("确定").setOutsideCancelable(true).setCyclic(false)
                .setCancelColor(getResources().getColor(R.color.dialog_cancel_text_color))
                .setSubmitColor(getResources().getColor(R.color.dialog_enter_text_color)).setLabel("", "", "", "", "", "");
    }


    private void onTimeSelected(Date date, View v) {
        if (selectingStart) {
            // The Calendar is created on the first pick and reused afterwards. Its only role is to
            // bound the other picker.
            if (startCalendar == null)
                startCalendar = Calendar.getInstance();
            startCalendar.setTime(date);
            startDate = CalendarUtils.format(date, dateFormat);
            tvTimeStart.setText(startDate);
        } else {
            // Picking a concrete end date cancels an earlier long-term choice, so the submit step
            // then sends endDate.
            longTerm = false;
            if (endCalendar == null)
                endCalendar = Calendar.getInstance();
            endCalendar.setTime(date);
            endDate = CalendarUtils.format(date, dateFormat);
            tvTimeEnd.setText(endDate);
        }
    }

    //上传图片
    public final void uploadPhoto(File file) {
        StringHttp.getInstance().toUpdataFile(file)
                .subscribe(new HttpSubscriber<BaseBeans<UploadFileBean>>(this) {
                    @Override
                    public void onNext(BaseBeans<UploadFileBean> uploadFileBean) {
                        // Only a reply whose code equals this exact string and that carries a
                        // non-empty URI moves on to recognition. Any other reply is dropped
                        // without a message.
                        if (uploadFileBean != null && !TextUtils.isEmpty(uploadFileBean.getCode())
                                && TextUtils.equals(uploadFileBean.getCode(), "SYS000000")) {
                            if (uploadFileBean.getData() != null && !TextUtils.isEmpty(uploadFileBean.getData().uri)) {
                                recognizeIdCard(uploadFileBean.getData().uri);
                            }
                        }
                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Showing dialogs are dismissed before their references are dropped. Afterwards the
        // preview helpers and click paths see null and do nothing.
        if (idCardDialog != null && idCardDialog.isShowing()) {
            idCardDialog.dismiss();
        }
        idCardDialog = null;
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.dismiss();
        }
        previewDialog = null;
        if (null != timePicker) {
            timePicker = null;
        }

    }

}
