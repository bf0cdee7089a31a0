/*
 * Lets the user change the consignee of one order. initView reads the order id and the current
 * name, phone and address from the launching Intent and shows them. The second-contact block is
 * shown only when the "isSecond" extra is true. Picking a region in AddressSelectDialog stores a
 * dash-separated string in selectedAddress. commit checks the typed fields and that string, splits
 * it into five parts to fill a ModifyConsigneeBean, and sends it through one of two StringHttp
 * calls chosen by isSecond. On success it posts an AccountEvent with refresh "true" and closes the
 * screen.
 */
package com.obbetia.user.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.ModifyConsigneeBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.AddressSelectDialog;

import unnamed.ToastUtil;
import unnamed.PhoneUtil;
import unnamed.ClickUtil;
import com.obbetia.user.http.util.StringHttp;
import org.greenrobot.eventbus.EventBus;
import unnamed.AccountEvent;
import unnamed.ResponseUtil;

/**
 * 修改物流收货人
 */
public class ModifyConsigneeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_name_old)
    public TextView tv_name_old;
    @BindView(R.id.tv_address_old)
    public TextView tv_address_old;
    @BindView(R.id.et_modify_name)
    public EditText etModifyName;
    @BindView(R.id.et_modify_phone)
    public EditText etModifyPhone;
    @BindView(R.id.et_address_select)
    public EditText etAddressSelect;
    @BindView(R.id.et_modify_address)
    public EditText etModifyAddress;
    @BindView(R.id.ll_second_info)
    public LinearLayout ll_second_info;
    @BindView(R.id.et_modify_name_second)
    public EditText etModifyNameSecond;
    @BindView(R.id.et_modify_phone_second)
    public EditText etModifyPhoneSecond;
    @BindView(R.id.tv_commit)
    public TextView tv_commit;

    public String oldName;
    public String oldPhone;
    public String oldAddress;
    // 省-市-区-镇-村，以 "-" 分隔
    public String selectedAddress;

    /**
     * Refilled by every commit that passes the field checks. Index 0 to 4 map to province, city,
     * district, town and village.
     */
    public String[] addressParts;
    /**
     * Read once in initView. It controls whether the second-contact block is visible, the extra
     * checks in commit, and which endpoint is called.
     */
    public boolean isSecond;
    public String orderGuid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_consignee;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText("修改物流收货人");
        tvSave.setVisibility(View.GONE);
        tv_commit.setSelected(true);

        // Every field comes from the launching Intent. Missing string extras are null, and
        // getBooleanExtra falls back to false when "isSecond" is absent.
        orderGuid = getIntent().getStringExtra("orderGuid");
        oldName = getIntent().getStringExtra("strName");
        oldPhone = getIntent().getStringExtra("strPhone");
        oldAddress = getIntent().getStringExtra("strAddress");
        isSecond = getIntent().getBooleanExtra("isSecond", false);

        // String concatenation turns a null name or phone into the text "null" here.
        tv_name_old.setText(oldName + "  " + oldPhone);
        tv_address_old.setText(oldAddress);

        ll_second_info.setVisibility(isSecond ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.tv_back, R.id.et_address_select, R.id.tv_commit})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.et_address_select:
                // A new dialog is created on each tap. Its callback forwards both the display text
                // and the code string to updateAddress.
                AddressSelectDialog dialog = new AddressSelectDialog(this);
                dialog.show();
                dialog.setAddressSelectListener((address, codes) -> {
                    updateAddress(address, codes);
                });
                break;
            case R.id.tv_commit:
                // commit is skipped when ClickUtil.isFastClick() returns true. The binder's
                // DebouncingOnClickListener also filters clicks before they reach this handler.
                if (ClickUtil.isFastClick()) return;
                commit();
                break;
        }
    }

    private void updateAddress(String address, String codes) {
        // An empty address puts the prompt text back in the field. codes is checked separately, so
        // an empty pick keeps the earlier selectedAddress.
        if (TextUtils.isEmpty(address)) {
            etAddressSelect.setText("请选择修改后的地址");
        } else {
            etAddressSelect.setText(address);
        }
        if (!TextUtils.isEmpty(codes)) {
            selectedAddress = codes;
        }
    }

    public final void commit() {

        ModifyConsigneeBean bean = new ModifyConsigneeBean();
        String name = etModifyName.getText().toString().trim();
        String phone = etModifyPhone.getText().toString().trim();
        String address = etModifyAddress.getText().toString().trim();
        String secondName = etModifyNameSecond.getText().toString().trim();
        String secondPhone = etModifyPhoneSecond.getText().toString().trim();

        // A missing order id makes commit return without any toast.
        if(TextUtils.isEmpty(orderGuid)) return;
        // Checks run in a fixed order: name, phone, region, detail address, phone format. The
        // first one that fails shows its toast and stops commit, so a badly formatted phone is
        // reported only after every required field is filled.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if(TextUtils.isEmpty(selectedAddress)) {
            ToastUtil.show("请选择收货地址");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show("请输入详细地址");
            return;
        }

        if (!PhoneUtil.isPhoneNumber(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }

        // Second-contact name and phone are required and checked only when isSecond is true.
        if (isSecond) {
            if (TextUtils.isEmpty(secondName)) {
                ToastUtil.show("请输入第二联系人姓名");
                return;
            }

            if (TextUtils.isEmpty(secondPhone)) {
                ToastUtil.show("请输入第二联系人手机号");
                return;
            }

            if (!PhoneUtil.isPhoneNumber(secondPhone)) {
                ToastUtil.show("请输入正确的第二联系人手机号");
                return;
            }
        }

        // For example, "P-C-D-T-V" splits into five parts and passes the check below. "P-C-D"
        // gives three parts and shows "地址信息错误". Parts beyond the fifth are ignored.
        addressParts = selectedAddress.split("-");

        if(addressParts == null){
            ToastUtil.show("请选择电站安装地址");
            return;
        }

        if (addressParts != null && addressParts.length < 5) {
            ToastUtil.show("地址信息错误");
            return;
        }

        bean.orderGuid = orderGuid;
        bean.consigneeName = name;
        bean.phone = phone;
        bean.province = addressParts[0];
        bean.city = addressParts[1];
        bean.district = addressParts[2];
        bean.town = addressParts[3];
        bean.village = addressParts[4];
        // The typed detail address is sent as the house number. The region comes only from the
        // dialog's code string.
        bean.houseNumber = address;
        // Second-contact fields stay unset in the bean unless isSecond is true.
        if (isSecond) {
            bean.secondContactName = secondName;
            bean.secondContactPhone = secondPhone;
        }

        // 带第二联系人时使用单独的接口提交
        if (isSecond) {
            StringHttp.getInstance().modifySecondConsignee(bean).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
                @Override
                public void onNext(BaseBeans<Object> baseBeans) {
                    // Only a successful response shows the toast, posts the refresh event and
                    // closes the screen. Any other result leaves the screen open with the entered
                    // values.
                    if (ResponseUtil.isSuccess(baseBeans)) {
                        ToastUtil.show("修改成功");
                        AccountEvent accountEvent = new AccountEvent();
                        accountEvent.refresh = "true";
                        EventBus.getDefault().post(accountEvent);
                        finish();

                    }
                }
            });
        } else {
            StringHttp.getInstance().changeConsignee(bean).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
                @Override
                public void onNext(BaseBeans<Object> baseBeans) {
                    if (ResponseUtil.isSuccess(baseBeans)) {
                        ToastUtil.show("修改成功");
                        AccountEvent accountEvent = new AccountEvent();
                        accountEvent.refresh = "true";
                        EventBus.getDefault().post(accountEvent);
                        finish();
                    }
                }
            });
        }

    }
}
