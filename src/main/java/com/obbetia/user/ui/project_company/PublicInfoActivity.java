/*
 * Collects a contact name, a phone number, a resource name, an institution type, a licence image
 * and a code number for a public-resource record. After checking them, it either forwards them to
 * the legal-person identity page or submits them after a confirm dialog. initView fetches the type
 * list into publicTypes, which the type picker in onViewClicked reads, and picking an image
 * uploads it at once and stores the returned URI in businessLicenseUri. checkAndSubmit reads the
 * shared fields publicType, publicTypeName and businessLicenseUri, so the picker and upload
 * callbacks must have set them first. A successful submit posts an AccountEvent and closes the
 * page, and an incoming event carrying closePage also closes it.
 */
package com.obbetia.user.ui.project_company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.base.string.SpanUtil;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.DicInfo;
import com.obbetia.user.http.modelbean.PublicInfoUploadBean;
import com.obbetia.user.http.modelbean.UploadFileBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ToastUtil;
import unnamed.ClickUtil;
import unnamed.PhoneUtil;
import com.obbetia.user.http.util.StringHttp;
import org.greenrobot.eventbus.EventBus;
import unnamed.AccountEvent;
import unnamed.LoadingDialog2;
import unnamed.ActivityNavigator;
import unnamed.OnFileSelectedListener;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResponseUtil;
import unnamed.ImageLoader;
import unnamed.PhotoPicker;

public class PublicInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_title_name)
    public TextView tv_title_name;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.tv_title_phone)
    public TextView tv_title_phone;
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.tv_title_public_name)
    public TextView tv_title_public_name;
    @BindView(R.id.et_public_name)
    public EditText et_public_name;
    @BindView(R.id.tv_title_public_type)
    public TextView tv_title_public_type;
    @BindView(R.id.tv_public_type)
    public TextView tv_public_type;
    @BindView(R.id.tv_title_public_pic)
    public TextView tv_title_public_pic;
    @BindView(R.id.rl_pic)
    public RelativeLayout rlPic;
    @BindView(R.id.iv_pic)
    public ImageView ivPic;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.addPic)
    public ImageView addPic;
    @BindView(R.id.addPic_tv)
    public TextView addPicTv;
    @BindView(R.id.tv_title_public_code)
    public TextView tvTitlePublicCode;
    @BindView(R.id.et_public_num)
    public EditText et_public_num;

    @BindView(R.id.tv_next)
    public TextView tv_next;
    @BindView(R.id.v_bar_line)
    public View v_bar_line;
    //弹窗
    public BaseDialog imageDialog;
    public String emptyText = "";
    /**
     * Value of the chosen institution type; 0 means nothing has been picked yet, and
     * checkAndSubmit rejects 0.
     */
    public int publicType = 0;
    /**
     * Name of the chosen type, shown in the confirm dialog or passed on to the next page when
     * entryType is 3.
     */
    public String publicTypeName;
    /**
     * One dialog serves both the type picker and the submit confirmation.
     */
    public LoadingDialog2 pickerDialog;
    //列表类型
    public List<DicInfo.DataBean> publicTypes = new ArrayList<>();
    /**
     * Null until an upload succeeds; the delete button resets it to empty, and checkAndSubmit
     * treats both null and empty as missing.
     */
    public String businessLicenseUri; // 营业执照地址
    /**
     * Read from the intent extra "type" (default 0); the value 3 makes checkAndSubmit open the
     * next page instead of submitting here.
     */
    public int entryType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_info;
    }

    @Override
    public void initData() {

    }

    /**
     * Hides the save button and bar line, colours the asterisk of each required label with
     * 0xFFFA5555, and starts the type-list load.
     */
    @Override
    public void initView() {
        tvTitle.setText("填写公共资源信息");
        v_bar_line.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        entryType = getIntent().getIntExtra("type", 0);

        imageDialog = new BaseDialog(this);
        pickerDialog = new LoadingDialog2(this);

        // 联系人姓名*
        SpanUtil.create().append("联系人姓名*").setColor("*", 0xFFFA5555).into(tv_title_name);
        SpanUtil.create().append("联系人电话*").setColor("*", 0xFFFA5555).into(tv_title_phone);
        SpanUtil.create().append("公共资源名称*").setColor("*", 0xFFFA5555).into(tv_title_public_name);
        SpanUtil.create().append("机构类型*").setColor("*", 0xFFFA5555).into(tv_title_public_type);
        SpanUtil.create().append("政府机构信息/营业执照*").setColor("*", 0xFFFA5555).into(tv_title_public_pic);
        SpanUtil.create().append("代码信息*").setColor("*", 0xFFFA5555).into(tvTitlePublicCode);

        // The load is asynchronous, so publicTypes stays empty until it returns, and tapping the
        // type field before then only shows a toast.
        loadPublicTypes();
    }

    /**
     * Dismisses whichever dialog is still showing and drops both references, so neither dialog
     * stays attached after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (imageDialog != null && imageDialog.isShowing()) {
            imageDialog.dismiss();
        }
        imageDialog = null;
        if (pickerDialog != null && pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        pickerDialog = null;
    }

    /**
     * The generated binding routes clicks on each of these six IDs here, and the switch picks the
     * action by view ID.
     */
    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_public_type, R.id.ll_add_pic, R.id.iv_delete, R.id.rl_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_public_type: // 机构类型
                // The list is empty before the load returns, or null if the matched dictionary
                // entry carried no data.
                if (publicTypes == null || publicTypes.size() == 0) {
                    ToastUtil.show("暂无机构类型可选");
                    return;
                }
                if (pickerDialog != null) {
                    // Both value and name are kept: the value goes into the upload bean and the
                    // name into the confirm dialog or the next page.
                    pickerDialog.showSelection("选择机构类型", publicTypes, bean -> {
                        pickerDialog.dismiss();

                        publicType = bean.value;
                        publicTypeName = bean.name;
                        tv_public_type.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
                    });
                }
                break;
            case R.id.ll_add_pic: // 添加营业执照
                // 选择图片
                PhotoPicker.pick(1, new OnFileSelectedListener() {
                    @Override
                    public void onFileSelected(String path) {
                        uploadFile(path);
                    }
                });
                break;
            // Resetting to empty makes checkAndSubmit fail the licence check until a new image is
            // uploaded, and the add controls come back in place of the preview.
            case R.id.iv_delete:
                businessLicenseUri = "";
                rlPic.setVisibility(View.GONE);
                addPic.setVisibility(View.VISIBLE);
                addPicTv.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_pic:
                // A new dialog is built for each tap and shows the uploaded image URI at full
                // size.
                imageDialog = new BaseDialog(this);
                imageDialog.showBigPicture(businessLicenseUri);
                break;
            case R.id.tv_next:
                // A tap that ClickUtil reports as too fast is dropped, so checkAndSubmit does not
                // run for it.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                checkAndSubmit();
                break;
        }
    }

    //加载机构类型
    public final void loadPublicTypes() {
        // Requests the dictionary for this code and keeps only the first entry whose code matches
        // it exactly. A failed, null or empty response leaves publicTypes unchanged, and on a
        // match the list is replaced by that entry's data.
        StringHttp.getInstance().getDicInfos("user.hi_common_resource.type")
                .subscribe(new HttpSubscriber<BaseBeans<List<DicInfo>>>() {

                    @Override
                    public void onNext(BaseBeans<List<DicInfo>> responseBean) {
                        if (!ResponseUtil.isSuccess(responseBean)
                                || responseBean.getData() == null
                                || responseBean.getData().size() <= 0) {
                            return;
                        }

                        List<DicInfo> dataBeans = responseBean.getData();
                        // 查找
                        for (DicInfo dicInfo :
                                dataBeans) {
                            if (TextUtils.isEmpty(dicInfo.code) || !TextUtils.equals(dicInfo.code, "user.hi_common_resource.type")) {
                                continue;
                            }
                            publicTypes.clear();
                            publicTypes = dicInfo.data;
                            break;
                        }
                    }
                });
    }

    // 一次检查，二次提交
    public final void checkAndSubmit() {
        // Copies the form into a new bean, then checks the fields in screen order and stops at the
        // first failure with a toast. Because of that order, a form with several blank fields
        // reports only the topmost one.
        PublicInfoUploadBean bean = new PublicInfoUploadBean();
        bean.contact = et_name.getText().toString(); // 联系人
        bean.contactPhone = et_phone.getText().toString(); // 联系电话
        bean.name = et_public_name.getText().toString(); // 机构名称
        bean.type = publicType; // 机构类型
        bean.businessLicense = businessLicenseUri; // 营业执照
        bean.creditCode = et_public_num.getText().toString(); // 代码证

        // 检查
        if (TextUtils.isEmpty(bean.contact)) {
            ToastUtil.show("请输入联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(bean.contactPhone)) {
            ToastUtil.show("请输入联系人电话");
            return;
        }
        // Anything shorter than 11 characters is rejected before PhoneUtil is asked, so a 10-digit
        // entry fails here, and longer input must still pass PhoneUtil.isPhoneNumber.
        if (bean.contactPhone.length() < 11 || !PhoneUtil.isPhoneNumber(bean.contactPhone)) {
            ToastUtil.show("请输入正确的联系人电话");
            return;
        }
        if (TextUtils.isEmpty(bean.name)) {
            ToastUtil.show("请输入公共资源名称");
            return;
        }
        // 0 is publicType's starting value, so this catches a form where no type was picked.
        if (bean.type == 0) {
            ToastUtil.show("请选择机构类型");
            return;
        }
        if (TextUtils.isEmpty(bean.businessLicense)) {
            ToastUtil.show("请上传政府机构信息/营业执照");
            return;
        }
        if (TextUtils.isEmpty(bean.creditCode)) {
            ToastUtil.show("请输入代码信息");
            return;
        }

        // With entry type 3, nothing is submitted here: the bean, the type name and the type 2 go
        // in the bundle to LegalPersonIdentityAuthenticationActivity.
        if (entryType == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("strSelectType", publicTypeName);
            bundle.putInt("type", 2);
            bundle.putSerializable("PublicInfoUploadBean", bean);
            ActivityNavigator.startActivity(this, LegalPersonIdentityAuthenticationActivity.class, bundle);
        } else {
            // Any other entry type shows a confirm dialog for the bean, and its click hands the
            // same bean to submitUpload.
            if (pickerDialog != null) {
                pickerDialog.showConfirm(bean, publicTypeName, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitUpload(bean, v);
                    }
                });
            }
        }
    }

    //上传文件
    public final void uploadFile(final String filePath) {
        // Only the response code SYS000000 counts as success: the returned URI is stored and the
        // add controls give way to the preview. Any other code shows the server's message, and a
        // null response does nothing.
        File file = new File(filePath);
        StringHttp.getInstance().toUpdataFile(file).subscribe(new HttpSubscriber<BaseBeans<UploadFileBean>>() {
            @Override
            public void onNext(BaseBeans<UploadFileBean> responseBean) {
                if (responseBean != null) {
                    switch (responseBean.getCode()) {
                        case "SYS000000":
                            businessLicenseUri = responseBean.getData().uri;
                            rlPic.setVisibility(View.VISIBLE);
                            addPic.setVisibility(View.GONE);
                            addPicTv.setVisibility(View.GONE);
                            ImageLoader.load(PublicInfoActivity.this, businessLicenseUri, ivPic);
                            break;
                        default:
                            ToastUtil.show(responseBean.getMsg());
                            break;
                    }
                }
            }
        });
    }

    /**
     * Left empty, so a network reload request does nothing on this page.
     */
    @Override
    public void onNetReload(View v) {

    }

    /**
     * Closes the confirm dialog before sending; on a non-success response nothing is shown and the
     * page stays open with its form intact.
     */
    private void submitUpload(PublicInfoUploadBean bean, View view) {
        pickerDialog.dismiss();
        StringHttp.getInstance().completeCommonResource(bean).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> responseBean) {
                if (ResponseUtil.isSuccess(responseBean)) {
                    ToastUtil.show("确认成功");
                    AccountEvent accountEvent = new AccountEvent();
                    // PublicInfoSelectActivity reloads its list on refresh. This page's own handler
                    // ignores refresh and only reacts to closePage.
                    accountEvent.refresh = "true";
                    EventBus.getDefault().post(accountEvent);

                    finish();
                }
            }
        });
    }

    /**
     * EventBus delivers this on the main thread. Any non-empty closePage value finishes the page,
     * and the event's other fields are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AccountEvent accountEvent) {
        if (accountEvent == null) {
            return;
        }
        if (!TextUtils.isEmpty(accountEvent.closePage)) {
            finish();
        }
    }

}
