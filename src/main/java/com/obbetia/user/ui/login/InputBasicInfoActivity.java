/*
 * Collects a name and an ID number as one registration step. It submits them together with the
 * phone, code and password that arrive as Intent extras, and on success stores the session and
 * opens MainActivity. initView reads the extras and restores the name and ID drafts from the cache
 * store. Each edit is written back, so the drafts outlive the screen until a successful
 * registration clears them. onViewClicked validates the input and calls toRegist; its success
 * branch calls requestUserInfo, which finishes and navigates only if that second request also
 * succeeds. showError reacts to AccountEvents that carry an errorType by showing a two-button
 * dialog, which onDestroy dismisses.
 */
package com.obbetia.user.ui.login;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.RegistBean;
import com.obbetia.user.http.modelbean.UserInfoBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.MainActivity;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.AddressSelectDialog;
import com.obbetia.user.ui.widget.BaseDialog;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import org.greenrobot.eventbus.EventBus;
import com.obbetia.user.http.util.StringHttp;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TextInputFilter;
import unnamed.ToastUtil;

/**
 * 注册-填写信息
 */
public class InputBasicInfoActivity extends BaseActivity {
    /**
     * 返回
     */
    @BindView(R.id.tv_back)
    public TextView tvBack;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * 保存文本
     */
    @BindView(R.id.tv_save)
    public TextView tvSave;
    /**
     * 右侧更多
     */
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    /**
     * 标题左侧图标的父布局
     */
    @BindView(R.id.ll_title_view)
    public RelativeLayout llTitleView;
    /**
     * 标题bar
     */
    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    /**
     * 姓名
     */
    @BindView(R.id.et_name)
    public EditText etName;
    /**
     * 选择地址
     */
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    /**
     * 手动输入的详细地址
     */
    @BindView(R.id.et_allAddress)
    public EditText etAllAddress;
    /**
     * 提交
     */
    @BindView(R.id.tv_submit)
    public TextView tvSubmit;

    /**
     * ID number input. Submit requires it to be non-empty and sends it with spaces removed.
     */
    @BindView(R.id.et_id)
    public EditText etId;
    /**
     * Taken from the "LOGIN_PHONE" extra, and null if that extra is absent. It is sent to toRegist
     * and saved as user_phone after a successful registration.
     */
    public String loginPhone;
    /**
     * Holds only the most recent dialog from showError. Each new error event replaces it.
     */
    public BaseDialog errorDialog;

    /**
     * 验证码
     */
    public String userCode;
    /**
     * 密码
     */
    public String userPwd;

    @Override
    public int getLayoutId() {
        return R.layout.ui_register_inputbasicinfo;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // getStringExtra returns null for a missing key, so any of these three may be null when
        // passed to toRegist.
        loginPhone = getIntent().getStringExtra("LOGIN_PHONE");
        userCode = getIntent().getStringExtra("usercode");
        userPwd = getIntent().getStringExtra("userpwd");

        // setFilters replaces the whole filter array, so afterwards TextInputFilter is the only
        // filter on these two fields.
        etName.setFilters(new InputFilter[]{new TextInputFilter()});
        etAllAddress.setFilters(new InputFilter[]{new TextInputFilter()});

        tvSave.setVisibility(View.GONE);
        tvTitle.setText("填写信息");
        // The drafts are restored before the watchers below are attached, so these setText calls
        // do not write the same values back to the cache.
        String id = CWApplication.getCacheStore().getString("user_id_card");
         String name = CWApplication.getCacheStore().getString("user_id_name");
        if(!TextUtils.isEmpty(id)) {
            etId.setText(id);
            // Puts the cursor after the restored text so typing continues at the end.
            etId.setSelection(id.length());
        }
        if(!TextUtils.isEmpty(name)) {
            etName.setText(name);
            etName.setSelection(name.length());
        }
        etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves on every edit, deletions included. Clearing the field therefore stores an
                // empty string, which initView then skips.
                CWApplication.getCacheStore().putString("user_id_card",s.toString());
            }
        });
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CWApplication.getCacheStore().putString("user_id_name",s.toString());
            }
        });
    }

    @Override
    public void onNetReload(View v) {
    }

    @OnClick({R.id.tv_address, R.id.tv_submit, R.id.tv_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                showAddressSelectDialog();
                break;
            case R.id.tv_submit:
                // Only emptiness is checked, so a name made only of spaces passes. The address
                // fields are not validated or sent.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtil.show("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(etId.getText().toString())) {
                    ToastUtil.show("请输入身份证号码");
                    return;
                }

                // trim followed by replace removes every ordinary space from the ID. For example,
                // "1101 0519 " is sent as "11010519". The name is sent as typed.
                StringHttp.getInstance().toRegist(loginPhone, userCode,
                        userPwd,
                        etName.getText().toString(),
                        etId.getText().toString().trim().replace(" ", "")
                ).subscribe(new HttpSubscriber<RegistBean>(InputBasicInfoActivity.this) {
                    @Override
                    public void onNext(RegistBean bean) {
                        // A null bean or null code produces no toast, so the user gets no feedback
                        // for such a response.
                        if (bean != null && bean.code != null) {
                            switch (bean.code) {
                                // On success this posts an AccountEvent whose message and value
                                // close LoginActivity and LoginPwdActivity, and clears the drafts.
                                // It then marks the user as logged in, stores the phone and token,
                                // and fetches user info before leaving.
                                case "SYS000000":
                                    AccountEvent accountEvent = new AccountEvent();
                                    accountEvent.message = "true";
                                    accountEvent.value = "true";
                                    EventBus.getDefault().post(accountEvent);
                                    ToastUtil.show("注册成功");
                                    CWApplication.getCacheStore().putString("user_id_card","");
                                    CWApplication.getCacheStore().putString("user_id_name","");
                                    CWApplication.getCacheStore().putString("loginFlag", "true");
                                    CWApplication.getCacheStore().putString("user_phone", loginPhone);
                                    // The token is stored before requestUserInfo runs. The screen
                                    // stays open until that second request reports SYS000000.
                                    CWApplication.getCacheStore().putString("user_access_token", bean.data.accessToken);
                                    requestUserInfo();
                                    break;
                                // The two code errors show a toast and finish this screen,
                                // returning to the previous one. A duplicate phone (HOU000003)
                                // only shows a toast and keeps the screen open.
                                case "HOU000001":
                                    ToastUtil.show("验证码错误");
                                    finish();
                                    break;
                                case "HOU000002":
                                    ToastUtil.show("验证码失效");
                                    finish();
                                    break;
                                case "HOU000003":
                                    ToastUtil.show("用户手机号已存在");
                                    break;
                                // Any other code shows the server's own msg text.
                                default:
                                    ToastUtil.show(bean.msg);
                                    break;
                            }
                        }
                    }
                });
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }



    /**
     * 展示地址选择的对话框
     */
    public final void showAddressSelectDialog() {
        // No result from the dialog is read here, and tvAddress is not updated in this class.
        AddressSelectDialog addressSelectDialog = new AddressSelectDialog(this);
        addressSelectDialog.show();
    }

    /**
     * Second step after a successful registration. On SYS000000 it finishes this activity and
     * opens MainActivity. Any other code only shows msg, leaving the user here even though
     * loginFlag and the token are already saved.
     */
    public final void requestUserInfo() {
        StringHttp.getInstance().getUserInfo().subscribe(new HttpSubscriber<BaseBeans<UserInfoBean>>() {
            @Override
            public void onNext(BaseBeans<UserInfoBean> bean) {
                if (bean != null) {
                    switch (bean.code) {
                        case "SYS000000":
                            finish();
                            ActivityNavigator.startActivity(InputBasicInfoActivity.this, MainActivity.class);
                            break;
                        default:
                            ToastUtil.show(bean.msg);
                            break;
                    }
                }
            }
        });
    }

    /**
     * EventBus delivers this on the main thread. Events with a null or empty errorType are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showError(AccountEvent accountEvent) {
        if(accountEvent != null && !TextUtils.isEmpty(accountEvent.errorType)){
            final BaseDialog dialog = new BaseDialog(this);
            errorDialog  = dialog;
            // Cancel dismisses the dialog. The second button opens RegisterErrorShowActivity
            // without dismissing it, so the dialog stays up until cancel or onDestroy.
            errorDialog.showTwoButtonDialog("提示",accountEvent.errorMessage,"取消","查看原因",new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            },new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityNavigator.startActivity(InputBasicInfoActivity.this, RegisterErrorShowActivity.class);
                }
            });
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-visible dialog from outliving the activity's window. The
        // field is then cleared so the dialog is no longer referenced.
        if(errorDialog != null && errorDialog.isShowing()){
            errorDialog.dismiss();
        }
        errorDialog = null;
    }
}
