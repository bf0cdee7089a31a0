/*
 * Collects a company legal representative's identity data. The user picks a photo for each side of
 * an ID card, each photo is uploaded, and the returned uri is sent for OCR. A successful result
 * fills that side's preview and stored path, plus the name and ID number for the front. pickImage,
 * uploadImage and recognizeIdCard form one asynchronous chain that passes the chosen side along.
 * Tapping next checks that both sides are stored and the phone number is valid, and copies
 * everything into the PublicInfoUploadBean received through the intent. After confirmation it
 * submits the bean, posts an AccountEvent and finishes.
 */
package com.obbetia.user.ui.project_company;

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
import com.obbetia.user.http.modelbean.PublicInfoUploadBean;
import com.obbetia.user.http.modelbean.UploadFileBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;

import java.io.File;

import unnamed.ToastUtil;
import unnamed.PhoneUtil;
import com.obbetia.user.http.util.StringHttp;
import org.greenrobot.eventbus.EventBus;
import unnamed.AccountEvent;
import unnamed.LoadingDialog2;
import unnamed.OnFileSelectedListener;
import unnamed.ResponseUtil;
import unnamed.ImageLoader;
import unnamed.PhotoPicker;

/**
 * 法人身份证验证
 */
public class LegalPersonIdentityAuthenticationActivity extends BaseActivity {


    @BindView(R.id.ivFront)
    public ImageView ivFront;
    @BindView(R.id.ivBack)
    public ImageView ivBack;

    // 法人身份证图片
    public String frontPicPath;
    /**
     * Set only by a successful back-side OCR, as frontPicPath is for the front; both hold the
     * uploaded uri, not the local file path.
     */
    public String backPicPath;
    /**
     * Filled from front-side OCR, and an empty string when the result lacks the value.
     */
    public String name;
    public String idCard;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_id_card)
    public TextView tvIdCard;
    @BindView(R.id.tv_hint_front)
    public TextView tvHintFront;
    @BindView(R.id.tv_hint_back)
    public TextView tvHintBack;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Created in initView; its confirm callback is the only place that triggers submission.
     */
    public LoadingDialog2 dialog17;

    public PublicInfoUploadBean uploadBean;

    /**
     * Read from the intent and passed unchanged to the confirmation dialog.
     */
    public String selectType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_legal_person_id_card;
    }

    @Override
    public void initView() {
        tvTitle.setText("填写法人信息");
        tvSave.setVisibility(View.GONE);
        // The bean comes from the launching screen, is updated in place on next, and is sent as a
        // whole on submit.
        uploadBean = (PublicInfoUploadBean) getIntent().getSerializableExtra("PublicInfoUploadBean");
        selectType = getIntent().getStringExtra("strSelectType");
        // Defaults to 0 when the extra is absent; only the value 2 changes behaviour, adding
        // backlogUpdated to the event posted on success.
        type = getIntent().getIntExtra("type", 0);
        dialog17 = new LoadingDialog2(this);
        String tvFront = "点击上传人像面";
        // setColor colours only the matching substring inside the appended hint, so the two
        // strings must stay consistent for the highlight to appear.
        SpanUtil.create().append(tvFront).setColor("人像面", -16727872).into(tvHintFront);
        String strFront = "点击上传国徽面";
        SpanUtil.create().append(strFront).setColor("国徽面", -16727872).into(tvHintBack);
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void initData() {

    }

    // 1: front side of the ID card, 2: back side
    public int imageType;

    public int type;

    @OnClick({R.id.ll_title_back, R.id.ivFront, R.id.ivBack, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ivFront:
                // imageType is set before picking because pickImage captures it and carries it
                // through the asynchronous upload and recognition. Tapping the other side in the
                // meantime does not change which side the result fills.
                imageType = 1;
                chooseImage();
                break;
            case R.id.ivBack:
                imageType = 2;
                chooseImage();
                break;
            case R.id.tv_next:
                // Both paths are set only after OCR succeeds, so a side whose upload worked but
                // whose recognition failed still blocks this step.
                if (TextUtils.isEmpty(frontPicPath) || TextUtils.isEmpty(backPicPath)) {
                    ToastUtil.show("请先上传身份证正反面");
                    return;
                }
                uploadBean.lpIdcardPositivePic = frontPicPath;
                uploadBean.lpIdcardReversePic = backPicPath;
                // Blank OCR fields leave whatever the bean already held, so values supplied by the
                // launcher survive a poor scan.
                if (!TextUtils.isEmpty(name)) {
                    uploadBean.lpName = name;
                }
                if (!TextUtils.isEmpty(idCard)) {
                    uploadBean.lpIdCard = idCard;
                }
                String strPhone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(strPhone)) {
                    ToastUtil.show("请填写法人电话");
                    return;
                }
                // The length test runs first. A 10-digit entry is rejected here without consulting
                // PhoneUtil, and an 11-digit entry must still pass isPhoneNumber.
                if (strPhone.length() < 11 || !PhoneUtil.isPhoneNumber(strPhone)) {
                    ToastUtil.show("请输入正确的法人电话");
                    return;
                }
                uploadBean.lpPhone = strPhone;
                if (dialog17 != null) {
                    // The confirm callback dismisses the dialog before sending, and the request
                    // carries the bean exactly as filled above.
                    dialog17.showConfirm(uploadBean, selectType, v -> {
                        dialog17.dismiss();
                        StringHttp.getInstance().completeCommonResource(uploadBean).subscribe(new HttpSubscriber<BaseBeans>() {
                            @Override
                            public void onNext(BaseBeans response) {
                                // This handler does nothing when the response is not a success, so
                                // the screen stays open for another attempt.
                                if (ResponseUtil.isSuccess(response)) {
                                    ToastUtil.show("确认成功");
                                    AccountEvent accountEvent = new AccountEvent();
                                    accountEvent.refreshAccount = true;
                                    if (type == 2) {
                                        accountEvent.backlogUpdated = true;
                                    }
                                    // The event asks listeners to refresh account data before this
                                    // screen closes.
                                    EventBus.getDefault().post(accountEvent);
                                    LegalPersonIdentityAuthenticationActivity.this.finish();
                                }
                            }
                        });

                    });
                }
                break;
            default:
                break;
        }
    }

    public final void chooseImage() {
        pickImage();
    }

    public final void pickImage() {

        final int side = imageType;
        // The picker hands back a file path, which is wrapped in a File and uploaded together with
        // the side captured above.
        PhotoPicker.pick(1, new OnFileSelectedListener() {
            @Override
            public void onFileSelected(String path) {
                uploadImage(new File(path), side);
            }
        }, 1600, 900);

    }

    /**
     * Unlike the chain started by pickImage, this overload reads imageType at call time, so it
     * targets whichever side was tapped last.
     */
    public final void uploadImage(File file) {
        uploadImage(file, imageType);
    }

    private void uploadImage(File file, final int side) {

        StringHttp.getInstance().toUpdataFile(file).subscribe(new HttpSubscriber<BaseBeans<UploadFileBean>>(this) {

            @Override
            public void onNext(BaseBeans<UploadFileBean> response) {
                // Only the code SYS000000 counts as success here. Any other code, missing data or
                // an empty uri ends the chain without an OCR call.
                if (response != null && !TextUtils.isEmpty(response.getCode()) && TextUtils.equals(response.getCode(), "SYS000000")) {
                    if (response.getData() != null) {
                        if (!TextUtils.isEmpty(response.getData().uri)) {
                            recognizeIdCard(response.getData().uri, side);
                        }
                    }
                }
            }
        });
    }

    /**
     * Like the uploadImage overload, this reads imageType when called rather than using a captured
     * side.
     */
    public final void recognizeIdCard(String picPath) {
        recognizeIdCard(picPath, imageType);
    }

    private void recognizeIdCard(String picPath, final int side) {
        // The side is sent to the OCR request and also decides locally which slot the result
        // fills; a side other than 1 or 2 is recognized but its result is discarded.
        StringHttp.getInstance().idCardOcr(side, picPath).subscribe(new HttpSubscriber<BaseBeans<IdCardInfo>>() {
            @Override
            public void onNext(BaseBeans<IdCardInfo> response) {
                if (ResponseUtil.isSuccess(response)) {
                    if (response.getData() != null) {
                        IdCardInfo data = response.getData();
                        // Front result: it stores the uri, caches the name and ID number for the
                        // bean, and shows the image and the recognized text.
                        if (side == 1) {
                            frontPicPath = picPath;
                            name = TextUtils.isEmpty(data.name) ? "" : data.name;
                            idCard = TextUtils.isEmpty(data.idCard) ? "" : data.idCard;
                            ImageLoader.load(LegalPersonIdentityAuthenticationActivity.this, picPath, ivFront);
                            tvName.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
                            tvIdCard.setText(TextUtils.isEmpty(data.idCard) ? "" : data.idCard);
                        } else if (side == 2) {
                            ImageLoader.load(LegalPersonIdentityAuthenticationActivity.this, picPath, ivBack);
                            backPicPath = picPath;
                        }
                    }
                }
            }
        });
    }
}
