/*
 * Collects a co-signer's details for an order and submits them. Tapping the front or back ID image
 * starts a one-photo pick, and the file is uploaded. The returned URI is then sent to ID-card OCR.
 * A successful OCR result stores that URI as frontPicUrl or backPicUrl, and the front side also
 * fills the name and ID fields. Child-proof photos go through the inherited picture adapter and
 * upload path and end up in picUrls through onPicUploaded. Submit re-reads the text fields, checks
 * each required item in turn and posts the form with the order id from the intent. It then
 * broadcasts an AccountEvent and closes.
 */
package com.obbetia.user.ui.project_company;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.base.string.SpanUtil;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.IdCardInfo;
import com.obbetia.user.http.modelbean.UploadFileBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.insurance.activity.BaseWithUploadPicActivity;
import com.obbetia.user.ui.insurance.adapter.Pic80Adapter;
import com.obbetia.view.utils.SpacesItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;
import com.obbetia.user.http.util.StringHttp;
import org.greenrobot.eventbus.EventBus;
import unnamed.AccountEvent;
import unnamed.OnFileSelectedListener;
import unnamed.ResponseUtil;
import unnamed.ImageLoader;
import unnamed.PhotoPicker;

/**
 * Extends the upload-capable base activity, which supplies createPicAdapter, uploadImageFile and
 * the onPicUploaded and onPdfUploaded callbacks overridden below.
 */
public class CocontractorActivity extends BaseWithUploadPicActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tvSave)
    public TextView tvSave;
    @BindView(R.id.tv_title_card_pic)
    public TextView tv_title_card_pic;
    @BindView(R.id.iv_front)
    public ImageView iv_front;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tv_title_pic)
    public TextView tv_title_pic;
    @BindView(R.id.rv_photo)
    public RecyclerView rv_photo;
    @BindView(R.id.tv_title_name)
    public TextView tv_title_name;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.tv_title_card)
    public TextView tv_title_card;
    @BindView(R.id.et_card)
    public EditText et_card;
    @BindView(R.id.tv_title_phone)
    public TextView tv_title_phone;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;
    /**
     * Side of the most recent tap. Each pick keeps the side chosen when it began, so a later tap
     * on the other side does not change where an earlier result is stored.
     */
    public int picType; // 1  正面  2 反面
    // 子女证明材料还可选择的张数
    public int remainingPics = 1;
    /**
     * Set to 100001 when a child-proof pick starts; onPicUploaded ignores uploads unless it holds
     * that value.
     */
    public int requestCode;
    public Pic80Adapter picAdapter;
    /**
     * Uploaded child-proof URLs in upload order, shared with the adapter; submit sends only the
     * first entry.
     */
    public List<String> picUrls = new ArrayList<>();
    /**
     * The front and back values are the uploaded URIs accepted by OCR, not local file paths;
     * userName and idCardNo are first set from OCR and then overwritten from the text fields at
     * submit.
     */
    public String frontPicUrl, backPicUrl, userName, idCardNo, phone;
    /**
     * Read from the "orderGuid" intent extra in initView and passed unchanged to the submit
     * request; it is null when the extra is absent.
     */
    public String orderGuid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cocontractor;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText("共签人信息");
        tvSave.setVisibility(View.GONE);
        orderGuid = getIntent().getStringExtra("orderGuid");
        // 身份证照片*
        SpanUtil.create().append("身份证照片*")
                .setColor("身份证照片", Color.BLACK)
                .into(tv_title_card_pic);
        // 共签人子女证明材料*
        SpanUtil.create().append("共签人子女证明材料*")
                .setColor("共签人子女证明材料", Color.BLACK)
                .into(tv_title_pic);
        // 共签人姓名*
        SpanUtil.create().append("共签人姓名*")
                .setColor("共签人姓名", Color.BLACK)
                .into(tv_title_name);
        // 身份证号*
        SpanUtil.create().append("身份证号*")
                .setColor("身份证号", Color.BLACK)
                .into(tv_title_card);
        // 手机号*
        SpanUtil.create().append("手机号*")
                .setColor("手机号", Color.BLACK)
                .into(tv_title_phone);

        // The adapter shares the picUrls list; its listener gives back a slot in remainingPics on
        // removal and starts a pick, sized by remainingPics, when an add is requested.
        picAdapter = this.createPicAdapter(1, picUrls, "共签人子女证明材料", new FileChangeListener() {
            @Override
            public void onRemoved() {
                // Adds one only while the count is below 1 and otherwise resets it to 1, so it
                // never exceeds 1; e.g. 0 becomes 1 and 1 stays 1.
                if (remainingPics < 1) {
                    remainingPics += 1;
                } else {
                    remainingPics = 1;
                }
            }

            @Override
            public void onAdded() {
                // 标记本次选择的是子女证明材料
                requestCode = 100001;
                // Asks the picker for remainingPics files; each chosen path goes to the inherited
                // uploadImageFile, and onPicUploaded appends the result only while requestCode is
                // still 100001.
                PhotoPicker.pick(remainingPics, new OnFileSelectedListener() {
                    @Override
                    public void onFileSelected(final String path) {
                        uploadImageFile(path);
                    }
                });
            }
        });

        rv_photo.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 32, false));
        rv_photo.setAdapter(picAdapter);
    }

    @Override
    public void onNetReload(View v) {

    }

    /**
     * Reached through the listeners that the binding class installs on these four views.
     */
    @OnClick({R.id.ivLeft, R.id.iv_front, R.id.iv_back, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.iv_front:
                // The side is recorded before pickImage so that the pick can capture it.
                picType = 1; // 1 正面 2 反面
                pickImage();
                break;
            case R.id.iv_back:
                picType = 2; // 1 正面 2 反面
                pickImage();
                break;
            case R.id.tv_submit:
                submit();
                break;

        }
    }

    /**
     * Uses the side of the latest tap; the private overload takes an explicit side so that results
     * arriving later stay with the side they were started for.
     */
    public final void recognizeIdCard(final String path) {
        recognizeIdCard(picType, path);
    }

    private void recognizeIdCard(final int type, final String path) {
        StringHttp.getInstance()
                .idCardOcr(type, path)
                .subscribe(new HttpSubscriber<BaseBeans<IdCardInfo>>() {

                    @Override
                    public void onNext(BaseBeans<IdCardInfo> data) {
                        // Only a successful response with data changes state; a failed OCR leaves
                        // the previous image and URL in place, so submit keeps asking for that
                        // side.
                        if (ResponseUtil.isSuccess(data) && data.getData() != null) {
                            IdCardInfo idCardInfo = data.getData();
                            // Example: after a front tap, the uploaded URI becomes frontPicUrl and
                            // the front image shows it, while the OCR name and ID number fill the
                            // two text fields; a missing value becomes an empty string.
                            if (type == 1) {
                                frontPicUrl = path;
                                userName = TextUtils.isEmpty(idCardInfo.name) ? "" : idCardInfo.name;
                                idCardNo = TextUtils.isEmpty(idCardInfo.idCard) ? "" : idCardInfo.idCard;
                                ImageLoader.load(CocontractorActivity.this, path, iv_front);
                                et_name.setText(TextUtils.isEmpty(idCardInfo.name) ? "" : idCardInfo.name);
                                et_card.setText(TextUtils.isEmpty(idCardInfo.idCard) ? "" : idCardInfo.idCard);
                            } else if (type == 2) {
                                ImageLoader.load(CocontractorActivity.this, path, iv_back);
                                backPicUrl = path;
                            }
                        }
                    }
                });
    }

    /**
     * 选择身份证正反面照片
     */
    public final void pickImage() {
        final int type = picType;
        // Picks exactly one image; the chosen local path is uploaded, and after the upload its URI
        // is sent for OCR with the captured side.
        PhotoPicker.pick(1, new OnFileSelectedListener() {
            @Override
            public void onFileSelected(String path) {
                uploadFile(new File(path), type);
            }
        }, 1600, 900);
    }

    public final void submit() {
        // Fields are read fresh here, so manual edits override anything that OCR filled in.
        userName = et_name.getText().toString().trim();
        idCardNo = et_card.getText().toString().trim();
        phone = et_phone.getText().toString().trim();

        // The checks run in this order and stop at the first gap, so only one toast shows per tap.
        if (TextUtils.isEmpty(frontPicUrl)
                || TextUtils.isEmpty(backPicUrl)) {
            ToastUtil.show("请上传共签人身份证正反面照");
            return;
        }
        if (picUrls == null || picUrls.size() == 0) {
            ToastUtil.show("请上传共签人子女证明材料");
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.show("请输入共签人姓名");
            return;
        }
        if (TextUtils.isEmpty(idCardNo)) {
            ToastUtil.show("请输入共签人身份证号");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入共签人手机号");
            return;
        }
        // Only the first proof URL is sent, and this call takes phone before idCardNo.
        StringHttp
                .getInstance()
                .submitCocontractor(orderGuid, frontPicUrl, backPicUrl, picUrls.get(0), userName, phone, idCardNo)
                .subscribe(new HttpSubscriber<BaseBeans<Object>>() {
                    @Override
                    public void onNext(BaseBeans<Object> data) {
                        if (ResponseUtil.isSuccess(data)) {
                            ToastUtil.show("提交成功");
                            // On success this broadcasts an AccountEvent flagged backlogUpdated on
                            // the default EventBus and then closes; a non-success response leaves
                            // the form as it is.
                            AccountEvent event = new AccountEvent();
                            event.backlogUpdated = true;
                            EventBus.getDefault().post(event);
                            finish();
                        }
                    }
                });
    }

    /**
     * Falls back to the side of the latest tap for callers that do not carry their own.
     */
    public final void uploadFile(final File file) {
        uploadFile(file, picType);
    }

    private void uploadFile(final File file, final int type) {
        StringHttp.getInstance()
                .toUpdataFile(file)
                .subscribe(new HttpSubscriber<BaseBeans<UploadFileBean>>(CocontractorActivity.this) {
                    @Override
                    public void onNext(BaseBeans<UploadFileBean> data) {
                        // Accepts only the code SYS000000 with a non-empty uri; any other response
                        // ends the chain without storing anything.
                        if (data != null
                                && !TextUtils.isEmpty(data.getCode())
                                && TextUtils.equals(data.getCode(), "SYS000000")) {
                            if (data.getData() != null && !TextUtils.isEmpty(data.getData().uri)) {
                                recognizeIdCard(type, data.getData().uri);
                            }
                        }
                    }
                });
    }

    @Override
    public void onPdfUploaded(String path) {

    }

    @Override
    public void onPicUploaded(String path) {
        // Empty paths are ignored.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Uploads are ignored unless requestCode marks a child-proof pick.
        if (requestCode == 100001) {
            // The count stops at 0; e.g. with 1 remaining, one upload leaves 0, and onRemoved
            // later restores 1.
            if (remainingPics > 0) {
                remainingPics = remainingPics - 1;
            }
            picUrls.add(path);
            // Hands the same list back to the adapter so it redraws with the new entry.
            picAdapter.setPhotos(picUrls);
        }
    }
}
