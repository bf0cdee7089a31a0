/*
 * Confirmation screen for one appliance order, identified by the orderGuid intent extra.
 * loadDetails fetches the chosen appliances, total price, consignee, address and second contact,
 * fills the views, and calls updateListView to switch between the list and the empty layout. The
 * click handler opens the consignee editor or the reselect screen, or commits. Committing shows a
 * confirm dialog, then submitContact checks the second contact's name and phone and sends them; on
 * success it posts an AccountEvent and closes. initView, onResume and the refresh subscriber all
 * call loadDetails.
 */
package com.obbetia.user.ui.my;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MySureGoodsListBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.MySureGoodsListAdapter;
import com.obbetia.user.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.AccountEvent;
import com.obbetia.user.http.util.StringHttp;
import unnamed.CalendarUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadingDialog2;
import unnamed.PhoneUtil;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：--  家电列表
 */

public class MySureGoodsListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.cl_empty)
    public ConstraintLayout clEmpty;
    @BindView(R.id.tv_reChoose)
    public TextView tvReChoose;
    @BindView(R.id.tvTotalPrice)
    public TextView tvTotalPrice;
    @BindView(R.id.tv_commit)
    public TextView tv_commit;
    @BindView(R.id.tv_modify_person)
    public TextView tv_modify_person;
    @BindView(R.id.tv_goods_person)
    public TextView tv_goods_person;
    @BindView(R.id.tv_goods_address)
    public TextView tv_goods_address;

    @BindView(R.id.et_second_name)
    public EditText et_second_name;
    @BindView(R.id.et_second_phone)
    public EditText et_second_phone;

    /**
     * Replaced only when a response carries a non-empty list; a null or empty list from the server
     * leaves the earlier rows in place.
     */
    public List<MySureGoodsListBean.AppliancesDetails> appliances = new ArrayList<>();

    public MySureGoodsListAdapter adapter;
    /**
     * Read from the intent in initView; sent with every request and forwarded to the consignee and
     * reselect screens.
     */
    public String orderGuid;
    public double sumPrice;
    /**
     * Cached from the last successful load, with "" for missing values, and forwarded to
     * ModifyConsigneeActivity; they stay null until a load succeeds.
     */
    public String consigneeName, phone, address;

    /**
     * Created in initView and set to null in onDestroy; the commit path falls back to submitting
     * directly when it is null.
     */
    public LoadingDialog2 dialog10;

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_sure_goods_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tvTitle.setText("家电订单确认");
        tvSave.setVisibility(View.GONE);
        tv_commit.setSelected(true);
        // Must be read before loadDetails below, because the request uses it.
        orderGuid = getIntent().getStringExtra("orderGuid");
        adapter = new MySureGoodsListAdapter(this);
        recyclerView.setAdapter(adapter);
        dialog10 = new LoadingDialog2(this);
        loadDetails();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed before its reference is dropped.
        if (null != dialog10 && dialog10.isShowing()) {
            dialog10.dismiss();
        }
        dialog10 = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDetails();
    }

    /**
     * One handler for four ids; it branches on the clicked view's id.
     */
    @OnClick({R.id.tv_back, R.id.tv_modify_person, R.id.tv_re_choose, R.id.tv_commit})
    public void onclick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_modify_person:  //修改收货人
                bundle = new Bundle();
                bundle.putString("orderGuid", orderGuid);
                // These values can still be null if no load has succeeded before the click.
                bundle.putString("strName", consigneeName);
                bundle.putString("strPhone", phone);
                bundle.putString("strAddress", address);
                ActivityNavigator.startActivity(this, ModifyConsigneeActivity.class, bundle);
                break;
            case R.id.tv_re_choose:   //重新选购
                bundle = new Bundle();
                bundle.putString("orderGuid", orderGuid);
                ActivityNavigator.startActivity(this, MyGoodsListActivity.class, bundle);
                break;
            case R.id.tv_commit:  //确认无误提交
                if (dialog10 != null) {
                    // The first callback dismisses the dialog and opens the reselect screen; the
                    // second dismisses it and goes on to submitContact.
                    dialog10.showConfirm("提示", "您好，请认真核对所选家电无误，施工完成后将不支持变更，谢谢！", "重选家电"
                            , "确认", view1 -> {
                                dialog10.dismiss();
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("orderGuid", orderGuid);
                                ActivityNavigator.startActivity(this, MyGoodsListActivity.class, bundle1);
                            }, view2 -> {
                                dialog10.dismiss();
                                submitContact();
                            });
                } else {
                    submitContact();
                }
                break;
        }
    }

    public final void submitContact() {
        // Input is trimmed, so a name or phone of only spaces counts as empty and is rejected.
        String second_name = et_second_name.getText().toString().trim();
        String second_phone = et_second_phone.getText().toString().trim();

        //发送确认信息
        if (TextUtils.isEmpty(second_name)) {
            ToastUtil.show("请输入第二联系人姓名");
            return;
        }
        if (TextUtils.isEmpty(second_phone)) {
            ToastUtil.show("请输入第二联系人手机号");
            return;
        }
        // Each failed check shows a toast and returns before any request is made; the phone format
        // rule lives in PhoneUtil.isPhoneNumber.
        if (!PhoneUtil.isPhoneNumber(second_phone)) {
            ToastUtil.show("请输入正确的第二联系人手机号");
            return;
        }

        StringHttp.getInstance().affirmGoodsList(orderGuid, second_name, second_phone).subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
            @Override
            public void onNext(BaseBeans<Object> objectBaseBeans) {
                // A response that is not a success does nothing here, so the screen stays open and
                // the user can retry.
                if (ResponseUtil.isSuccess(objectBaseBeans)) {
                    ToastUtil.show("确认成功");
                    // On success, posts an AccountEvent whose goodsConfirmed is "true", which refresh() treats
                    // as a reload signal, then closes the screen.
                    AccountEvent refreshEvent = new AccountEvent();
                    refreshEvent.goodsConfirmed = "true";
                    EventBus.getDefault().post(refreshEvent);
                    MySureGoodsListActivity.this.finish();
                }
            }
        });
    }

    public final void loadDetails() {

        StringHttp.getInstance().getSureGoodsList(orderGuid).subscribe(new HttpSubscriber<BaseBeans<MySureGoodsListBean>>(this) {
            @Override
            public void onNext(BaseBeans<MySureGoodsListBean> listBaseBeans) {
                if (ResponseUtil.isSuccess(listBaseBeans) && listBaseBeans.getData() != null) {
                    MySureGoodsListBean data = listBaseBeans.getData();
                    // A null or empty appliance list keeps the previous rows; the other fields
                    // below are still updated from this response.
                    if (data.appliancesDetails != null && data.appliancesDetails.size() > 0) {
                        appliances.clear();
                        appliances.addAll(listBaseBeans.getData().appliancesDetails);
                    }
                    sumPrice = data.sumPrice;
                    // The total is formatted with the pattern "0.00" and followed by 元.
                    tvTotalPrice.setText(CalendarUtils.format(Double.valueOf(sumPrice), "0.00") + "元");
                    // The name and phone are shown on one line separated by two spaces; a missing
                    // part becomes "".
                    String name = (TextUtils.isEmpty(data.consigneeName) ? "" : data.consigneeName) + "  ";
                    String phones = TextUtils.isEmpty(data.phone) ? "" : data.phone;
                    tv_goods_person.setText(name + phones);
                    consigneeName = TextUtils.isEmpty(data.consigneeName) ? "" : data.consigneeName;
                    phone = TextUtils.isEmpty(data.phone) ? "" : data.phone;
                    String province = TextUtils.isEmpty(data.provinceName) ? "" : data.provinceName;
                    String city = TextUtils.isEmpty(data.cityName) ? "" : data.cityName;
                    String district = TextUtils.isEmpty(data.districtName) ? "" : data.districtName;
                    String town = TextUtils.isEmpty(data.townName) ? "" : data.townName;
                    String village = TextUtils.isEmpty(data.villageName) ? "" : data.villageName;
                    String houseNumber = TextUtils.isEmpty(data.houseNumber) ? "" : data.houseNumber;
                    // The parts are joined with no separator and missing parts are skipped; for
                    // example province "A", city empty and district "C" give "AC".
                    address = province + city + district + town + village + houseNumber;
                    tv_goods_address.setText(address);

                    //第二联系人姓名
                    String secondContactPeopleName = TextUtils.isEmpty(data.secondContactPeopleName) ? ""
                            : data.secondContactPeopleName;
                    // Each load overwrites both second-contact fields with the server's values,
                    // including the load in onResume, so unsaved typing is replaced.
                    et_second_name.setText(secondContactPeopleName);

                    //第二联系人电话
                    String secondContactPeoplePhone = TextUtils.isEmpty(data.secondContactPeoplePhone) ? ""
                            : data.secondContactPeoplePhone;
                    et_second_phone.setText(secondContactPeoplePhone);
                }
                // Runs even when the response is not a success, so the empty layout appears if
                // nothing has been loaded yet.
                updateListView();
            }
        });
    }

    public final void updateListView() {
        // The list is visible only when at least one appliance is loaded; otherwise the empty
        // layout replaces it.
        if (appliances != null && appliances.size() > 0) {
            scrollView.setVisibility(View.VISIBLE);
            clEmpty.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            clEmpty.setVisibility(View.VISIBLE);
        }
        // Guards the case where this runs before initView has created the adapter.
        if (null != adapter) {
            adapter.setData(appliances);
        }
    }

    /**
     * Delivered on the main thread, so loadDetails and the view updates it triggers run where
     * views can be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AccountEvent refreshEvent) {
        // Any AccountEvent with a non-empty goodsConfirmed triggers a reload. A null event or an empty one is
        // ignored.
        if (null == refreshEvent) {
            return;
        }
        String typeOfEvent = refreshEvent.goodsConfirmed;
        if (TextUtils.isEmpty(typeOfEvent)) {
            return;
        }
        loadDetails();
    }
}
