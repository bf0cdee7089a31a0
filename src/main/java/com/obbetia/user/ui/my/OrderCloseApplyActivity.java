/*
 * Runs the close request flow for one order. initView reads orderGuid from the intent and calls
 * loadOrderDetail. That call picks which panel to show, the submit button's text and visibility,
 * and the applyType value. A tap on submit then dispatches on applyType: 0 sends the typed reason,
 * 1 cancels an existing request, and 2 opens MyContractActivity. Success codes move on to another
 * screen and finish this one. Other codes show the server message, and one specific code shows a
 * hint dialog.
 */
package com.obbetia.user.ui.my;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.CloseOrderDetailBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.MainActivity;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.order.OrderCloseActivity;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.TextInputFilter;
import unnamed.LoadingDialog2;
import unnamed.ToastUtil;

public class OrderCloseApplyActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_submit)
    public TextView tv_submit;
    @BindView(R.id.et_content)
    public EditText etContent;
    @BindView(R.id.ll_apply_content)
    public LinearLayout llApplyContent;
    @BindView(R.id.tv_reason_type)
    public TextView tvReasonType;
    @BindView(R.id.tv_reason)
    public TextView tvReason;
    @BindView(R.id.tv_create_time)
    public TextView tvCreateTime;
    @BindView(R.id.ll_close_content)
    public LinearLayout llCloseContent;
    @BindView(R.id.tv_close_title)
    public TextView tv_close_title;
    @BindView(R.id.tv_tip1)
    public TextView tvTip1;

    /**
     * Comes from the intent extra orderGuid and is sent with all three requests; it is null if the
     * extra is absent.
     */
    public String orderGuid;
    /**
     * Created in initView, used only for the HOU000008 hint, and dismissed and cleared in
     * onDestroy.
     */
    public LoadingDialog2 dialog11;

    /**
     * Starts at the int default of 0, so tapping submit before the details arrive goes to
     * submitApply.
     */
    public int applyType;//0代表第一次申请  1代表取消 2代表重新签约

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_close_apply;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText("订单有疑问");
        tvSave.setVisibility(View.GONE);
        etContent.setFilters(new InputFilter[]{new TextInputFilter()});
        // orderGuid must be read before loadOrderDetail runs, because the request uses it as its
        // argument.
        orderGuid = getIntent().getStringExtra("orderGuid");
        dialog11 = new LoadingDialog2(this);
        loadOrderDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed if showing, then nulled, so a late HOU000008 response skips the
        // hint through the null check in submitApply.
        if (dialog11 != null && dialog11.isShowing()) {
            dialog11.dismiss();
        }
        dialog11 = null;
    }

    @Override
    public void onNetReload(View view) {

    }

    @OnClick({R.id.tv_back, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                // Any applyType other than 0, 1 or 2 makes the tap do nothing.
                switch (applyType) {
                    case 0:
                        submitApply();
                        break;
                    case 1:
                        cancelApply();
                        break;
                    case 2:
                        ActivityNavigator.startActivity(this,MyContractActivity.class);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    //加载关单详情
    public final void loadOrderDetail() {
        StringHttp.getInstance().getCloseOrderDetail(orderGuid).subscribe(new HttpSubscriber<BaseBeans<CloseOrderDetailBean>>() {
            @Override
            public void onNext(BaseBeans<CloseOrderDetailBean> response) {
                // A null response or null data leaves the panels and applyType as they were.
                if (response == null || response.getData() == null) {
                    return;
                }
                CloseOrderDetailBean orderDetailBean = response.getData();
                // Example: orderStatus 1 gives applyType 0, which shows the reason input panel.
                // orderStatus 2 with orderType 1 and schedule 4 gives applyType 1 and shows a
                // visible cancel button. The same case with schedule 3 hides the button and shows
                // the tip and reason type instead.
                if (orderDetailBean.orderStatus == 1) {
                    applyType = 0;
                    tv_submit.setText("提交申请");
                    llApplyContent.setVisibility(View.VISIBLE);
                    llCloseContent.setVisibility(View.GONE);
                } else {
                    llApplyContent.setVisibility(View.GONE);
                    llCloseContent.setVisibility(View.VISIBLE);
                    tvReason.setText(TextUtils.isEmpty(orderDetailBean.reason) ? "" : orderDetailBean.reason);
                    tvCreateTime.setText(TextUtils.isEmpty(orderDetailBean.createTime) ? "" : orderDetailBean.createTime);
                    if (orderDetailBean.orderType == 1) {
                        applyType = 1;
                        // For any other schedule, applyType is still 1, but the button is hidden,
                        // so cancelApply cannot be reached by a tap.
                        if (orderDetailBean.schedule == 1 || orderDetailBean.schedule == 4 || orderDetailBean.schedule == 9) {
                            tv_submit.setText("取消申请");
                            tv_submit.setVisibility(View.VISIBLE);
                            tvTip1.setVisibility(View.GONE);
                            tvReasonType.setVisibility(View.GONE);
                        } else {
                            tv_submit.setVisibility(View.GONE);
                            tvTip1.setVisibility(View.VISIBLE);
                            tvReasonType.setVisibility(View.VISIBLE);
                            tvReasonType.setText(TextUtils.isEmpty(orderDetailBean.reasonTypeName) ? "" : orderDetailBean.reasonTypeName);
                        }
                    } else {
                        applyType = 2;
                        tv_submit.setText("重新签署");
                        tv_submit.setVisibility(View.VISIBLE);
                        tv_close_title.setText("*该电站订单已申请变更");
                    }
                }
            }
        });
    }

    //提交关单申请
    public final void submitApply() {
        // isEmpty checks length only, so a reason made of spaces passes this check and is sent.
        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtil.show("请您填写停止电站建设的原因");
            return;
        }
        // This subscriber gets the activity as an argument, unlike the ones in loadOrderDetail and
        // cancelApply.
        StringHttp.getInstance().toApplyCloseOrder(etContent.getText().toString(), orderGuid).subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
            @Override
            public void onNext(BaseBeans<Object> response) {
                if (response != null) {
                    // A null response is ignored. SYS000000 opens OrderCloseActivity with
                    // orderGuid and from=1 and then finishes. HOU000008 shows the hint dialog. Any
                    // other code shows the server message as a toast.
                    switch (response.code) {
                        case "SYS000000":
                            ToastUtil.show("申请提交成功");
                            Bundle bundle = new Bundle();
                            bundle.putString("orderGuid", orderGuid);
                            bundle.putInt("from", 1);
                            ActivityNavigator.startActivity(OrderCloseApplyActivity.this, OrderCloseActivity.class, bundle);
                            finish();
                            break;
                        case "HOU000008":
                            if (dialog11 != null) {
                                // The confirm action only closes the dialog and leaves the user on
                                // this screen.
                                dialog11.showHint("提示", "当前节点关单需联系您的代理商发起关单", "确认", v -> dialog11.dismiss());
                            }
                            break;
                        default:
                            ToastUtil.show(response.msg);
                            break;
                    }
                }
            }
        });
    }

    //取消关单申请
    public final void cancelApply() {
        StringHttp.getInstance().toCancelCloseOrder(orderGuid).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> response) {
                if (response != null) {
                    // On success the user is sent to MainActivity and this screen closes; any
                    // other code shows the server message as a toast.
                    switch (response.code) {
                        case "SYS000000":
                            ToastUtil.show("取消申请成功");
							ActivityNavigator.startActivity(OrderCloseApplyActivity.this, MainActivity.class);
                            finish();
                            break;
                        default:
                            ToastUtil.show(response.msg);
                            break;
                    }
                }
            }
        });
    }
}
