/*
 * A click on tv_commit passes the fast-click check and then runs commit. commit trims both inputs,
 * stops with a toast at the first check that fails, and only then calls modifyEmergencyContact. On
 * success it posts an AccountEvent with backlogUpdated set and finishes. On a failed reply it
 * shows the server's message.
 */
package com.obbetia.user.ui.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.http.util.StringHttp;
import com.obbetia.user.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountEvent;
import unnamed.ClickUtil;
import unnamed.PhoneUtil;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;

/**
 * 紧急联系人: the owner fills in the emergency contact (to-do item OW_LINK). On success the
 * backlog is told to reload and the screen closes.
 */
public class ContactInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.tv_commit)
    public TextView tvCommit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_info;
    }

    @Override
    public void initView() {
        tvTitle.setText("紧急联系人");
        // This screen has no use for the shared title bar's save button; submission goes through
        // tv_commit.
        tvSave.setVisibility(View.GONE);
        // Marks the submit button selected from the start; nothing here changes it as the inputs
        // change.
        tvCommit.setSelected(true);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.tv_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_commit:
                // A tap that isFastClick flags is dropped, so rapid taps do not send the same
                // contact twice.
                if (ClickUtil.isFastClick()) return;
                commit();
                break;
        }
    }

    public final void commit() {
        // Trimming makes whitespace-only input count as empty; for example, "  " fails the name
        // check.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入紧急联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入紧急联系人手机号");
            return;
        }
        // The format is checked after emptiness, so an empty field gets its own message first.
        if (!PhoneUtil.isPhoneNumber(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }
        StringHttp.getInstance().modifyEmergencyContact(name, phone).subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
            @Override
            public void onNext(BaseBeans<Object> baseBeans) {
                // A failed reply keeps the inputs so the user can correct them and retry.
                if (ResponseUtil.isSuccess(baseBeans)) {
                    ToastUtil.show("提交成功");
                    AccountEvent accountEvent = new AccountEvent();
                    accountEvent.backlogUpdated = true;
                    EventBus.getDefault().post(accountEvent);
                    finish();
                } else if (baseBeans != null) {
                    ToastUtil.show(baseBeans.getMsg());
                }
            }
        });
    }
}
