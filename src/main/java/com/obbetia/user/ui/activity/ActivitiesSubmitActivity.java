/*
 * Form screen for registering an interested customer. The user enters a name and phone number,
 * picks a four-part address in a dialog, gets an SMS code, and submits it all with the cached user
 * id as parent. initData loads share content, and its uri decides whether the share icon shows and
 * whether the apply button works. Getting the SMS code is a chain: loadPicCode fetches an image
 * code into picCodeDialog, the typed answer goes to sendSms with picCode's key, success starts
 * countDownTimer on tv_get_code, and failure fetches a new image.
 */
package com.obbetia.user.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.H5ResponseBean;
import com.obbetia.user.http.modelbean.PicCodeBean;
import com.obbetia.user.http.modelbean.SendSMSBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.my.MyInviteHistoryActivity;
import com.obbetia.user.ui.widget.AddressSelectFourLevelLinkageDialog;
import com.obbetia.user.ui.widget.BaseDialog;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.BitmapUtil;
import unnamed.ByteLenghtFilter;
import unnamed.LoadingDialog2;
import unnamed.LogUtil;
import unnamed.NumberAndLetterInputFilter;
import unnamed.PhoneUtil;
import unnamed.ResponseUtil;
import unnamed.ShareHelper;
import unnamed.SmsCountDownTimer;
import com.obbetia.user.ui.activity.model.InviterInfo;
import unnamed.ToastUtil;

/**
 * 活动参与页面
 */
public class ActivitiesSubmitActivity extends BaseActivity {
    @BindView(R.id.tv_invite_record)
    public TextView tv_invite_record;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.tv_address)
    public TextView tv_address;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.tv_apply)
    public TextView tv_apply;
    @BindView(R.id.iv_share)
    public ImageView iv_share;
    @BindView(R.id.tv_get_code)
    public TextView tv_get_code;
    /**
     * Created on the first address tap and reused; each tap sets its selection listener again
     * before showing it.
     */
    public AddressSelectFourLevelLinkageDialog addressDialog;
    /**
     * The four address fields hold the dash-separated segments of the chosen addressId, not the
     * displayed text; commit requires all four to be non-empty.
     */
    public String provinceName;
    public String cityName;
    public String districtName;
    public String streetName;
    // 短信验证码发生类型
    private static final String CODE_TYPE_SALES = "1";
    /**
     * Last image code received. loadPicCode overwrites it before showing the new bitmap, so the
     * imgKey sent with an answer matches the image on screen.
     */
    public PicCodeBean picCode;
    /**
     * Built once in initData; loadPicCode and sendSms skip it while it is null.
     */
    public LoadingDialog2 picCodeDialog = null;
    /**
     * Replaced after each successful send and cancelled in onDestroy.
     */
    public SmsCountDownTimer countDownTimer;
    public BaseDialog shareDialog = null;
    /**
     * Stays null until a successful getH5 response carries data; a later failed response keeps the
     * earlier value.
     */
    public H5ResponseBean shareContent;
    @Override
    public void initView() {

    }

    @OnClick({R.id.iv_back,R.id.tv_address,R.id.tv_get_code,R.id.tv_invite_record,R.id.tv_apply,R.id.iv_share})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The share dialog is built on first use and reused across taps.
                if (shareDialog == null) {
                    shareDialog = new BaseDialog(this);
                }
                // 最后一个参数为分享类型
                shareDialog.showShareDialog(view -> {
                    if (shareContent != null) {
                        ShareHelper.getInstance().shareWeb(shareContent.thumbnail,
                                TextUtils.isEmpty(shareContent.title) ? "立刻邀请好友建电站，获取现金奖励！" : shareContent.title,
                                shareContent.description,
                                shareContent.uri + "?shareId=" + CWApplication.getCacheStore().getString("user_id"), 1);
                    } else {
                        ToastUtil.show("分享内容为空，请重试");
                    }
                    shareDialog.dismiss();
                }, view -> {
                    shareDialog.dismiss();
                    if (shareContent != null) {
                        ShareHelper.getInstance().shareWeb(shareContent.thumbnail,
                                TextUtils.isEmpty(shareContent.title) ? "立刻邀请好友建电站，获取现金奖励！" : shareContent.title,
                                shareContent.description,
                                shareContent.uri + "?shareId=" + CWApplication.getCacheStore().getString("user_id"), 2);
                    } else {
                        ToastUtil.show("分享内容为空，请重试");
                    }
                });
                break;
            case R.id.tv_address:
                if (addressDialog == null) {
                    addressDialog = new AddressSelectFourLevelLinkageDialog(this);
                }
                addressDialog.setOnAddressSelectedListener((addressStr, addressId) -> {
                    // A null or empty address string blanks the displayed address.
                    tv_address.setText(TextUtils.isEmpty(addressStr) ? "" : addressStr);
                    LogUtil.log("kds", "=====" + addressId);
                    // An empty addressId clears all four fields as well, so commit is blocked
                    // until a full address is picked.
                    if (!TextUtils.isEmpty(addressId)) {
                        String[] addressIds = addressId.split("-");
                        // With fewer than four segments, or none, the four stored values are
                        // cleared. "a-b-c-d" fills all four, while "a-b" empties them.
                        if (addressIds.length < 4) {
                            provinceName = cityName = districtName = streetName = null;
                            return;
                        }
                        provinceName = addressIds[0];
                        cityName = addressIds[1];
                        districtName = addressIds[2];
                        streetName = addressIds[3];
                    } else {
                        provinceName = cityName = districtName = streetName = null;
                    }
                });
                addressDialog.show();
                break;
            case R.id.tv_get_code:
                // Only blankness is checked here; the format check waits until sendSms, after the
                // image code has been answered.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())){
                    ToastUtil.show("意向用户手机号不能为空，请输入");
                    break;
                }
                loadPicCode();
                break;
            case R.id.tv_invite_record:
                ActivityNavigator.startActivity(this, MyInviteHistoryActivity.class);
                break;
            case R.id.tv_apply:
                commit();
                break;
        }
    }

    @Override
    public void initData() {
        // setFlags replaces the whole flag set, so anti-aliasing must be turned back on after the
        // underline flag is set.
        tv_invite_record.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_invite_record.getPaint().setAntiAlias(true);//抗锯齿
        // Name input passes NumberAndLetterInputFilter, then ByteLenghtFilter with 10.
        et_name.setFilters(new InputFilter[]{new NumberAndLetterInputFilter(), new ByteLenghtFilter(10)});
        picCodeDialog = new LoadingDialog2(ActivitiesSubmitActivity.this);
        // Until this response arrives, tv_apply keeps the state the layout gives it.
        loadShareContent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_add;
    }
    //分享内容
    public final void loadShareContent() {
        StringHttp.getInstance().getH5(1).subscribe(new HttpSubscriber<BaseBeans<H5ResponseBean>>() {
            @Override
            public void onNext(BaseBeans<H5ResponseBean> baseBeans) {
                // If the call fails or data is null, shareContent keeps any earlier value, and the
                // settings below are based on that value.
                if (ResponseUtil.isSuccess(baseBeans)) {
                    if (baseBeans.getData() != null)
                        shareContent = baseBeans.getData();
                }
                // One condition drives all four settings: shareContent exists and has a non-empty
                // uri. When it holds, the share icon shows and tv_apply is selected, clickable and
                // shows the join label. Otherwise the icon is gone and tv_apply is disabled with
                // the "activity ended" label.
                iv_share.setVisibility(shareContent != null && !TextUtils.isEmpty(shareContent.uri) ? View.VISIBLE : View.GONE);
                tv_apply.setSelected(shareContent != null && !TextUtils.isEmpty(shareContent.uri));
                tv_apply.setClickable(shareContent != null && !TextUtils.isEmpty(shareContent.uri));
                tv_apply.setText(shareContent != null && !TextUtils.isEmpty(shareContent.uri) ? "立刻参与" : "活动已结束");
            }
        });
    }

    public void loadPicCode() {
        // Each call fetches a new image code. It runs again on the dialog's refresh, after a
        // failed send and after a send error, so a failed attempt is followed by a new image.
        StringHttp.getInstance().getVerifyCodeCalculate().subscribe(new HttpSubscriber<BaseBeans<PicCodeBean>>() {
            @Override
            public void onNext(BaseBeans<PicCodeBean> baseBeans) {
                if (ResponseUtil.isSuccess(baseBeans)) {
                    if (baseBeans.getData() != null) {
                        picCode = baseBeans.getData();
                        Bitmap bitmap = BitmapUtil.base64ToBitmap(picCode.imgBase64);
                        // If base64ToBitmap gives null, the dialog is not shown and nothing is
                        // reported.
                        if (picCodeDialog != null && bitmap != null) {
                            picCodeDialog.showPicCode(bitmap,
                                    code -> sendSmsWithCode(code),
                                    view -> loadPicCode());
                        }
                    }
                }
            }

            // Builds the request from the trimmed phone, CODE_TYPE_SALES, the stored image key and
            // the typed answer; an empty answer stops before any network call.
            private void sendSmsWithCode(String smsCode) {
                SendSMSBean sendSMSObj = new SendSMSBean();
                sendSMSObj.type = CODE_TYPE_SALES;
                sendSMSObj.phone = et_phone.getText().toString().trim();
                SendSMSBean.VerifyCodeObj code = new SendSMSBean.VerifyCodeObj();
                code.key = picCode.imgKey;
                code.verifyCode = smsCode;
                sendSMSObj.verifyCodeObj = code;
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.show("图形验证码不能为空");
                    return;
                }
                sendSms(sendSMSObj);
            }
        });
    }

    public final void sendSms(SendSMSBean sendSMSObj) {
        // Checks the untrimmed phone text: empty first, then the PhoneUtil.isPhoneNumber format
        // check.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!PhoneUtil.isPhoneNumber(et_phone.getText().toString())) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        StringHttp.getInstance().toSendSmsCode(sendSMSObj).subscribe(new HttpSubscriber<BaseBeans<String>>(ActivitiesSubmitActivity.this) {
            @Override
            public void onNext(BaseBeans<String> baseBeans) {
                // Success needs both a success response and non-null data. Anything else counts as
                // failure, leaves the dialog open and requests a new image code.
                if (ResponseUtil.isSuccess(baseBeans) && baseBeans.getData() != null) {
                    if (picCodeDialog != null) {
                        picCodeDialog.dismiss();
                    }
                    // The timer receives 60 * 1000 = 60000 and 1 * 1000 = 1000, plus tv_get_code
                    // to update.
                    countDownTimer = new SmsCountDownTimer(ActivitiesSubmitActivity.this, 60 * 1000, 1 * 1000, tv_get_code);
                    countDownTimer.start();
                } else {
                    loadPicCode();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The superclass handles the error first, then a new image code is requested so
                // the user can try again.
                super.onError(e);
                loadPicCode();
            }
        });
    }
    /**
     * 立刻参与
     * */
    public final void commit(){
        // Raw field text is used without trimming. Checks run in a fixed order, and the first one
        // that fails shows its toast and stops: name, phone, all four address parts, then SMS
        // code.
        String customName = et_name.getText().toString();
        String mobileNo = et_phone.getText().toString();
        String smsCode = et_code.getText().toString();
        if (TextUtils.isEmpty(customName)) {
            ToastUtil.show("请先输入意向用户姓名");
            return;
        }
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtil.show("请先输入意向用户手机号码");
            return;
        }
        if (TextUtils.isEmpty(provinceName) || TextUtils.isEmpty(cityName) || TextUtils.isEmpty(districtName) || TextUtils.isEmpty(streetName)){
            ToastUtil.show("请先选择意向建站地址");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtil.show("短信验证码不能为空");
            return;
        }
        // area takes districtName and submunicipal takes streetName; parentUserId is the cached
        // user_id, the same value put into share links.
        InviterInfo submitBean = new InviterInfo();
        submitBean.custName = customName;
        submitBean.custMobileNo = mobileNo;
        submitBean.province = provinceName;
        submitBean.city = cityName;
        submitBean.area = districtName;
        submitBean.submunicipal = streetName;
        submitBean.validateCode = smsCode;
        submitBean.parentUserId = CWApplication.getCacheStore().getString("user_id");
        StringHttp.getInstance().toCommitIntent(submitBean)
                .subscribe(new HttpSubscriber<BaseBeans<Object>>(ActivitiesSubmitActivity.this) {
                    @Override
                    public void onNext(BaseBeans<Object> bas) {
                        // On a failed response the screen stays open with the entered data.
                        if (ResponseUtil.isSuccess(bas)) {
                            ToastUtil.show("提交成功");
                            finish();
                        }
                    }
                });
    }
    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer's ticks once the screen is destroyed, and the reference is
        // then dropped.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
    }
}
