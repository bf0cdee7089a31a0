/*
 * Lets the user add one photo of the front of a bank card and pick an opening branch, then submits
 * both for the account passed in "modelBank". Adding a photo opens PhotoPicker, and each chosen
 * file goes to uploadImageFile from the base class. The base-class override onPicUploaded records
 * a returned path only while pendingRequest marks a card-photo request. The branch comes back from
 * BankBranchSearchActivity through onActivityResult. commit sends the account id, the first photo
 * path and the branch id, and on success closes the screen.
 */
package com.obbetia.user.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.insurance.activity.BaseWithUploadPicActivity;
import com.obbetia.user.ui.insurance.adapter.Pic80Adapter;
import com.obbetia.user.ui.project_company.BankBranchSearchActivity;
import com.obbetia.user.ui.project_company.bean.BankBranchSearchBean;
import com.obbetia.view.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import org.greenrobot.eventbus.EventBus;
import unnamed.OnFileSelectedListener;
import unnamed.PhotoPicker;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;

public class MyBankUploadActivity extends BaseWithUploadPicActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_commit)
    public TextView tv_commit;
    @BindView(R.id.rv_bank_photo)
    public RecyclerView rv_bank_photo;
    @BindView(R.id.tv_bank_zhi_name)
    public TextView tv_bank_zhi_name;

    public MyAccountBean.BankAccounts bankAccount;

    /**
     * Remaining photo slots. It starts at 1, drops to 0 after an upload is recorded, and goes back
     * to 1 on removal, so it stays within 0..1.
     */
    public int uploadCount = 1;
    public List<String> photoPaths = new ArrayList<>();
    public Pic80Adapter photoAdapter;

    /**
     * Request code for the branch picker, matched in onActivityResult.
     */
    public static int bankBranchRequestCode = 1001;
    /**
     * Holds the picker's bcId; commit will not submit while it is empty.
     */
    public String bankBranchId;

    /**
     * Set to 100001 when the user starts adding a photo, and onPicUploaded records paths only
     * while it holds that value. It starts at 0.
     */
    public int pendingRequest;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_bank_upload;

    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void initView() {
        tvTitle.setText("");
        tvSave.setVisibility(View.GONE);
        tv_commit.setSelected(true);
        bankAccount = getIntent().getParcelableExtra("modelBank");

        photoAdapter = createPicAdapter(uploadCount, photoPaths, "银行卡正面照片", new FileChangeListener() {
            @Override
            public void onRemoved() {
                // Gives back the slot on removal. Any count of 1 or more is reset to 1 instead of
                // being raised.
                if (uploadCount < 1) {
                    uploadCount++;
                } else {
                    uploadCount = 1;
                }
            }

            @Override
            public void onAdded() {
                pendingRequest = 100001;
                // The remaining slot count is passed to the picker.
                PhotoPicker.pick(uploadCount, new OnFileSelectedListener() {
                    @Override
                    public void onFileSelected(String path) {
                        uploadImageFile(path);
                    }
                });
            }
        });
        rv_bank_photo.addItemDecoration(new SpacesItemDecoration(0, 0, 0, 32, false));
        rv_bank_photo.setAdapter(photoAdapter);
    }

    @Override
    public void onPicUploaded(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Empty paths were rejected above. For example, with uploadCount at 1, an upload leaves it
        // at 0 and adds one entry to photoPaths, which the adapter then shows.
        if (pendingRequest == 100001) {
            if (uploadCount > 0) {
                uploadCount--;
            }
            photoPaths.add(path);
            photoAdapter.setPhotos(photoPaths);
        }
    }

    @Override
    public void onPdfUploaded(String url) {

    }

    @OnClick({R.id.rl_back, R.id.tv_commit, R.id.tv_bank_zhi_name})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_bank_zhi_name:
                // Without an account there is no bankId to send as "biId" to the branch search, so
                // the tap does nothing.
                if (bankAccount == null) return;
                Bundle parm = new Bundle();
                parm.putString("biId", bankAccount.bankId);
                ActivityNavigator.startForResult(this, BankBranchSearchActivity.class, bankBranchRequestCode, parm);
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    public final void commit() {
        // The checks run in order (account, photo, branch), and the first one that fails shows its
        // toast and stops. Only the first photo path is sent.
        if (bankAccount == null) return;
        if (photoPaths == null || photoPaths.size() == 0) {
            ToastUtil.show("请上传银行卡正面照片");
            return;
        }
        if (TextUtils.isEmpty(bankBranchId)) {
            ToastUtil.show("请选择开户支行");
            return;
        }
        StringHttp.getInstance().changeBankImg(bankAccount.id, photoPaths.get(0), bankBranchId)
                .subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
                    @Override
                    public void onNext(BaseBeans<Object> object) {
                        // On success the screen closes and an AccountEvent with refresh set is
                        // posted, so the account list reloads and the detail screen closes.
                        if (ResponseUtil.isSuccess(object)) {
                            ToastUtil.show("上传成功");
                            finish();
                            AccountEvent accountEvent = new AccountEvent();
                            accountEvent.refresh = "true";
                            EventBus.getDefault().post(accountEvent);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results and other request codes leave the branch unchanged. So does a result
        // without the bean.
        if (resultCode == RESULT_OK && requestCode == bankBranchRequestCode) {
            BankBranchSearchBean bankBranchSearchBean = (BankBranchSearchBean) data.getSerializableExtra("BankBranchSearchBean");
            if (bankBranchSearchBean != null) {
                bankBranchId = bankBranchSearchBean.bcId;
                tv_bank_zhi_name.setText(bankBranchSearchBean.cnapsName);
            }
        }
    }
}
