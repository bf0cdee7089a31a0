/*
 * Shows one order's appliance delivery list with its consignee details, and lets the user confirm
 * receipt, change the address or goods, or call a service number. initView reads orderGuid from
 * the intent and wires the list, its adapter and pull-to-refresh; initData then starts three
 * independent requests. loadOrderDetail fills the adapter and the consignee section, or shows the
 * status view when there is nothing to list. The two loadContact responses fill the phone fields
 * that updateContactText turns into tappable links inside two collapsible sections. Every
 * navigation forwards orderGuid, and confirming receipt or an AccountEvent reloads the order.
 */
package com.obbetia.user.ui.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.http.modelbean.ContactBean;
import com.obbetia.user.http.modelbean.MyDeliverGoodsListBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.MyDeliverGoodsListAdapter;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;
import com.tencent.ocr.sdk.R;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.AccountEvent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

/**
 * The lint suppression is needed because onViewClicked switches on R.id values, which lint does
 * not treat as constants.
 */
@SuppressLint("NonConstantResourceId")
public class MyDeliverGoodsListActivity extends BaseActivity {
    @BindView(R.id.ll_titleBar)
    LinearLayout llTitleBar;
    @BindView(R.id.ll_title_view)
    RelativeLayout llTitleView;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_status)
    LinearLayout ll_status;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_change_address)
    TextView tvChangeAddress;
    @BindView(R.id.tv_change_goods)
    TextView tvChangeGoods;
    @BindView(R.id.tv_userName_second)
    TextView tv_userName_second;

    @BindView(R.id.ll_alert_title)
    LinearLayout ll_alert_title;

    @BindView(R.id.ll_service_title)
    LinearLayout ll_service_title;

    @BindView(R.id.ll_set_title)
    LinearLayout ll_set_title;

    @BindView(R.id.tv_service_more)
    TextView tv_service_more;

    @BindView(R.id.tv_set_more)
    TextView tv_set_more;

    @BindView(R.id.tv_alert_more)
    TextView tv_alert_more;

    @BindView(R.id.tv_goods_alert)
    TextView tv_goods_alert;

    @BindView(R.id.tv_phone_service)
    TextView tvPhoneService;

    @BindView(R.id.tv_phone_set)
    TextView tvPhoneSet;

    /**
     * The three flags each belong to one collapsible section; onViewClicked flips one and passes
     * it to toggleExpand, which shows or hides that section's text.
     */
    private boolean alertExpanded = false;

    private boolean setExpanded = false;

    private boolean serviceExpanded = false;

    /**
     * Read once in initView and reused for the detail request and for every screen this activity
     * opens.
     */
    private String orderGuid;

    /**
     * Stays null until a detail response with data arrives, which is why showContactDialog falls
     * back to orderGuid.
     */
    private MyDeliverGoodsListBean deliverGoods;
    private MyDeliverGoodsListAdapter adapter;
    /**
     * Kept as fields so the change-address click can pass the values last shown; they stay null
     * until an order with at least one detail row has loaded.
     */
    private String consigneeName, consigneePhone, consigneeAddress;
    private BaseDialog dialog6;
    /**
     * Both start empty, and each is filled only by its own loadContact response, so the first
     * rebuild of the contact text may still hold one empty number.
     */
    String contactPhone = "",contactPhoneAlt = "";

    /**
     * Type 5 fills contactPhone and any other type fills contactPhoneAlt. A non-success code or
     * null data leaves both fields untouched and skips the rebuild. Because each response rebuilds
     * both texts, the two calls may finish in either order.
     */
    private void loadContact(int type){
        StringHttp.getInstance().getContact(type).subscribe(new HttpSubscriber<BaseBeans<ContactBean>>() {
            @Override
            public void onNext(BaseBeans<ContactBean> beans) {
                if (beans.code.equals("SYS000000") && beans.getData() != null) {
                    if (type == 5){
                        contactPhone = beans.getData().getContactTel();
                    }else {
                        contactPhoneAlt = beans.getData().getContactTel();
                    }
                    updateContactText();
                }
            }
        });
    }

    private void loadOrderDetail() {
        StringHttp.getInstance().getPhotovoltaicInfo(orderGuid).subscribe(new HttpSubscriber<BaseBeans<MyDeliverGoodsListBean>>() {
            @Override
            public void onNext(BaseBeans<MyDeliverGoodsListBean> beans) {

                // A null response or null data changes nothing, so the screen keeps whatever it
                // showed before.
                if (beans != null && beans.getData() != null) {
                    deliverGoods = beans.getData();
                    adapter.setLogistics(deliverGoods);
                    // The list is shown only when detail has rows; otherwise the status view
                    // replaces it, and the consignee and button views keep their earlier state.
                    if (deliverGoods.detail != null && deliverGoods.detail.size() > 0) {
                        ll_status.setVisibility(View.GONE);
                        smartRefresh.setVisibility(View.VISIBLE);

                        adapter.setData(deliverGoods.detail);
                        // The change-address link needs both flags equal to 1; either flag alone
                        // hides it.
                        tvChangeAddress.setVisibility(deliverGoods.isChangeAddress == 1 && deliverGoods.isChangePhotovoltaic == 1 ? View.VISIBLE : View.GONE);
                        consigneeName = TextUtils.isEmpty(deliverGoods.consigneeName) ? "" : deliverGoods.consigneeName;
                        consigneePhone = TextUtils.isEmpty(deliverGoods.phone) ? "" : deliverGoods.phone;
                        // Reset before appending so that a reload does not add the address to the
                        // previous one. For example, province "A", city "B", an empty district and
                        // address "C" give "ABC".
                        consigneeAddress = "";
                        consigneeAddress += TextUtils.isEmpty(deliverGoods.provinceName) ? "" : deliverGoods.provinceName;
                        consigneeAddress += TextUtils.isEmpty(deliverGoods.cityName) ? "" : deliverGoods.cityName;
                        consigneeAddress += TextUtils.isEmpty(deliverGoods.districtName) ? "" : deliverGoods.districtName;
                        consigneeAddress += TextUtils.isEmpty(deliverGoods.address) ? "" : deliverGoods.address;

                        String secondName = TextUtils.isEmpty(deliverGoods.secondContactPeopleName) ? "" : deliverGoods.secondContactPeopleName;
                        String secondPhone = TextUtils.isEmpty(deliverGoods.secondContactPeoplePhone) ? "" : deliverGoods.secondContactPeoplePhone;
                        // Name and phone are joined with three spaces, and the same separator is
                        // used for the second contact.
                        tvUserName.setText(consigneeName + "   " + consigneePhone);
                        tvUserAddress.setText(consigneeAddress);
                        // The second-contact line depends only on the name, so a phone with no
                        // name is never shown.
                        if (!TextUtils.isEmpty(secondName)) {
                            tv_userName_second.setVisibility(View.VISIBLE);
                            tv_userName_second.setText("第二联系人：" + secondName + "   " + secondPhone);
                        } else {
                            tv_userName_second.setVisibility(View.GONE);
                        }
                        tvChangeGoods.setVisibility(deliverGoods.isReChooseAppliances == 1 ? View.VISIBLE : View.GONE);
                        tv_download.setVisibility(deliverGoods.isDownloadGuarantee == 1 ? View.VISIBLE : View.GONE);
                    } else {
                        ll_status.setVisibility(View.VISIBLE);
                        smartRefresh.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The views are null-checked here, while onNext uses them directly; an error hides
                // the list and shows the status view.
                if (ll_status != null) ll_status.setVisibility(View.VISIBLE);
                if (smartRefresh != null) smartRefresh.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Swaps the arrow icon and label between the collapsed and expanded states and shows or hides
     * the matching phone text.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void toggleExpand(boolean expanded, TextView moreTextView, TextView phoneTextView) {
        Drawable drawable;
        if (expanded) {
            drawable = getResources().getDrawable(R.drawable.ic_group_up);
            moreTextView.setText("收起");
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_group_more);
            moreTextView.setText("查看更多");
        }
        phoneTextView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // setCompoundDrawables draws with the bounds already set on the drawable, so the bounds
        // must be set here or the icon does not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        moreTextView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Rebuilds both explanation texts from the current phone fields. Each phone becomes its own
     * ClickableSpan that opens the call dialog, with mode 1 for the install text and mode 2 for
     * the after-sales text.
     */
    private void updateContactText() {
        // 安装说明中 contactPhone 的点击
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                showContactDialog(1, contactPhone);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        };

        // 安装说明中 contactPhoneAlt 的点击
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                showContactDialog(1, contactPhoneAlt);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        };

        // 售后说明中 contactPhone 的点击
        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                showContactDialog(2, contactPhone);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        };

        // 售后说明中 contactPhoneAlt 的点击
        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                showContactDialog(2, contactPhoneAlt);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }
        };

        // Span offsets assume this exact wording. With an 11-character contactPhoneAlt, its span
        // covers 17 to 28, "或" sits at 28 and contactPhone starts at 29.
        SpannableStringBuilder spannableSet = new SpannableStringBuilder();
        spannableSet.append("以当地安装服务为标准，具体请详询 ");
        spannableSet.append(contactPhoneAlt);
        spannableSet.append("或");
        spannableSet.append(contactPhone);
        // 17 为前缀文字的长度
        spannableSet.setSpan(clickableSpan2, 17, 17 + contactPhoneAlt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSet.setSpan(clickableSpan1, 17 + contactPhoneAlt.length() + 1, 17 + contactPhoneAlt.length() + 1 + contactPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPhoneSet.setText(spannableSet);
        // A transparent highlight stops the tapped link from showing a colored background.
        tvPhoneSet.setHighlightColor(getResources().getColor(R.color.transparent));
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, so
        // the numbers would not respond.
        tvPhoneSet.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableStringBuilder spannableService = new SpannableStringBuilder();
        spannableService.append("彩电（屏幕保修三年，整机保修一年），洗衣机（电机保修三年，整机保修一年），冰箱（压缩机保修三年，整机保修一年），空调（整机保修六年，遥控器保修一年），电热水器（内胆保修八年，整机保修六年），小家电（一年之内只换不修），售后服务专线 ");
        spannableService.append(contactPhoneAlt);
        spannableService.append("，超出保修期维修请咨询 ");
        spannableService.append(contactPhone);
        // 116 为前缀文字的长度，12 为中间文字的长度
        spannableService.setSpan(clickableSpan4, 116, 116 + contactPhoneAlt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableService.setSpan(clickableSpan3, 116 + contactPhoneAlt.length() + 12, 116 + contactPhoneAlt.length() + 12 + contactPhone.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPhoneService.setText(spannableService);
        tvPhoneService.setHighlightColor(getResources().getColor(R.color.transparent));
        tvPhoneService.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A single dialog is created lazily and reused for every phone click. It reads orderGuid from
     * the loaded order, or from the intent extra while no order has loaded.
     */
    private void showContactDialog(int isSet, String phone) {
        if (dialog6 == null) {
            dialog6 = new BaseDialog(this);
        }
        dialog6.setDownloadUrl(deliverGoods != null ? deliverGoods.orderGuid : orderGuid);
        dialog6.showCallDialog(isSet, phone);
    }

    /**
     * Reloads the order only when the response code is SYS000000. Any other code gives no feedback
     * here, and errors are left to HttpSubscriber.
     */
    private void confirmReceive(String deliverGuid) {
        StringHttp.getInstance().toConfirm(deliverGuid).subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
            @Override
            public void onNext(BaseBeans<Object> beans) {
                if (beans.code.equals("SYS000000")) {
                    ToastUtil.show("确认收货成功");
                    loadOrderDetail();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void initView() {
        tvTitle.setText("我的家电");
        tvSave.setText("选择记录");
        // 获取订单guid
        orderGuid = getIntent().getStringExtra("orderGuid");
        // Loading more is disabled because the whole order arrives in one request; only
        // pull-to-refresh is active.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(refreshEvent -> {
            //刷新数据
            onPullRefresh(refreshEvent);
        });
        adapter = new MyDeliverGoodsListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Tapping a row asks for confirmation before sending that row's deliverGuid to
        // confirmReceive.
        adapter.setOnItemClick(deliverGuid -> showConfirmReceiveDialog(deliverGuid));
    }

    /**
     * finishRefresh runs as soon as the request starts, so the spinner stops before the new data
     * arrives.
     */
    private void onPullRefresh(RefreshLayout refreshEvent) {
        loadOrderDetail();
        smartRefresh.finishRefresh();
    }

    /**
     * A new dialog is built on each tap. "还没" only closes it, and "确认" closes it and then sends
     * the confirmation.
     */
    private void showConfirmReceiveDialog(String deliverGuid) {
        BaseDialog dialog = new BaseDialog(this);
        dialog.showTipDialog("提示", "已经收到光伏家电了吗？", "还没", "确认", view -> dialog.dismiss(),
                view -> {
                    dialog.dismiss();
                    confirmReceive(deliverGuid);
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_deliver_goods_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 888 with RESULT_OK triggers a reload; every other result is passed to
        // the superclass and otherwise ignored.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            loadOrderDetail();
        }
    }

    @Override
    public void initData() {
        // The three requests do not depend on each other, and each updates its own part of the
        // screen when it returns.
        loadOrderDetail();
        loadContact(5);
        loadContact(7);
    }

    @Override
    public void onNetReload(View v) {

    }


    /**
     * Shared by the history and change-goods clicks and replaced on each click, so it only holds
     * the last extras sent.
     */
    Bundle navBundle;

    /**
     * The three title rows toggle their own sections, and the other buttons either close the
     * screen or open another one with orderGuid.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_back, R.id.tv_save, R.id.tv_change_goods, R.id.tv_download, R.id.tv_change_address, R.id.ll_alert_title, R.id.ll_service_title, R.id.ll_set_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.ll_set_title:
                setExpanded = !setExpanded;
                toggleExpand(setExpanded, tv_set_more, tvPhoneSet);
                break;
            case R.id.ll_service_title:
                serviceExpanded = !serviceExpanded;
                toggleExpand(serviceExpanded, tv_service_more, tvPhoneService);
                break;
            case R.id.ll_alert_title:
                alertExpanded = !alertExpanded;
                toggleExpand(alertExpanded, tv_alert_more, tv_goods_alert);
                break;
            case R.id.tv_save:
                navBundle = new Bundle();
                navBundle.putString("orderGuid", orderGuid);
                ActivityNavigator.startActivity(this, MyGoodsHistoryActivity.class, navBundle);
                break;
            // This screen closes after opening the goods list, so the user does not return to the
            // old selection.
            case R.id.tv_change_goods:
                navBundle = new Bundle();
                navBundle.putString("orderGuid", orderGuid);
                ActivityNavigator.startActivity(this, MyGoodsListActivity.class, navBundle);
                finish();
                break;
            case R.id.tv_download:
                Bundle bundle3 = new Bundle();
                bundle3.putString("orderGuid", orderGuid);
                ActivityNavigator.startActivity(this, WarrantyListActivity.class, bundle3);
                break;
            // This screen stays open; isSecond and the consignee values from the last load are
            // passed on, and the refresh event reloads the order when the edit is done.
            case R.id.tv_change_address:
                Bundle bundle1 = new Bundle();
                bundle1.putString("orderGuid", orderGuid);
                bundle1.putBoolean("isSecond", true);
                bundle1.putString("strName", consigneeName);
                bundle1.putString("strPhone", consigneePhone);
                bundle1.putString("strAddress", consigneeAddress);
                ActivityNavigator.startActivity(this, ModifyConsigneeActivity.class, bundle1);
                break;
        }
    }

    /**
     * Called on the main thread only while this activity is registered with EventBus, so
     * loadOrderDetail and its view updates start on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AccountEvent event) {
        // ModifyConsigneeActivity posts refresh "true"; any non-empty value reloads the order.
        if (event != null) {
            if (!TextUtils.isEmpty(event.refresh)) {
                loadOrderDetail();
            }
        }
    }
}
