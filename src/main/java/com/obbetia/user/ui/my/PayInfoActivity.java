/*
 * Shows the user's payment summary: a total amount, a list of payment details and a collapsible
 * block of transfer account fields. initView sets up the expand toggle, the detail adapter and
 * pull-to-refresh. initData sends two independent requests: one fills the total and the detail
 * list, the other fills the account fields. Refreshing clears details and runs initData again, and
 * details is the list handed to the adapter after each reply.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.PayInfoBean;
import com.obbetia.user.http.modelbean.PayInfoDetailBean;
import com.obbetia.user.http.modelbean.TransAccountBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.my.adpter.MyPayInfoOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import unnamed.CalendarUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseUtil;

public class PayInfoActivity extends BaseActivity {


    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.ll_title_view)
    public RelativeLayout llTitleView;
    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;


    /**
     * Whether the bank info block is open; it starts false. initView does not set
     * containerBankInfo's first visibility, so the layout decides it.
     */
    public boolean expanded = false;
    @BindView(R.id.tv_expand)
    public TextView tvExpand;
    @BindView(R.id.iv_right_arrow)
    public ImageView ivRightArrow;

    @BindView(R.id.recycle_order_list)
    public RecyclerView recycleOrderList;
    public MyPayInfoOrderAdapter orderAdapter;

    @BindView(R.id.tv_pay_total_content)
    public TextView tvPayTotalContent;
    @BindView(R.id.container_bank_info)
    public ConstraintLayout containerBankInfo;
    @BindView(R.id.tv_account_name_content)
    public TextView tv_account_name_content;
    @BindView(R.id.tv_account_bank_content)
    public TextView tv_account_bank_content;
    @BindView(R.id.tv_account_number_content)
    public TextView tv_account_number_content;
    @BindView(R.id.tv_money_detail_content)
    public TextView tv_money_detail_content;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;
    public List<PayInfoDetailBean> details = new ArrayList<>();

    @Override
    public void onNetReload(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_payinfo;
    }

    @Override
    public void initView() {
        tvTitle.setText("支付信息");
        tvSave.setVisibility(View.GONE);
        tvExpand.setOnClickListener(v -> {
            // The label is picked from the old value, before the flip. From false it shows the
            // collapse label, then expanded becomes true and the block opens. From true it shows
            // the expand label and the block hides.
            tvExpand.setText(expanded ? "展开" : "收起");
            // The assignment inside the condition flips expanded and branches on the new value.
            if (expanded = !expanded) {
                ivRightArrow.setImageResource(R.mipmap.note_arrow_down);
                containerBankInfo.setVisibility(View.VISIBLE);
            } else {
                ivRightArrow.setImageResource(R.drawable.note_arrow);
                containerBankInfo.setVisibility(View.GONE);
            }
        });
        orderAdapter = new MyPayInfoOrderAdapter(this);
        recycleOrderList.setAdapter(orderAdapter);
        // Load-more is off because both requests return everything at once.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        // The indicator closes immediately, and the data arrive later through initData's replies.
        smartRefresh.finishRefresh();
        details.clear();
        initData();
    }


    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        // The id check matches tv_back, which is the only view the binding routes to this handler.
        if (view.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        StringHttp.getInstance().getAcount().subscribe(new HttpSubscriber<BaseBeans<PayInfoBean>>() {
            @Override
            public void onNext(BaseBeans<PayInfoBean> payInfoBean) {
                // A failed response leaves the total, the list and tv_empty as they were.
                if (!ResponseUtil.isSuccess(payInfoBean)) return;
                if (payInfoBean.getData() != null) {
                    // amount is formatted with the pattern "0.00" and shown after a yuan sign.
                    String totalMoney = CalendarUtils.format(payInfoBean.getData().amount, "0.00");
                    tvPayTotalContent.setText("¥" + totalMoney);
                }
                // An empty or missing detail list empties the adapter and shows tv_empty.
                if (payInfoBean.getData() == null || payInfoBean.getData().details == null || payInfoBean.getData().details.size() <= 0) {
                    details.clear();
                    orderAdapter.setData(details);
                    tv_empty.setVisibility(View.VISIBLE);
                    return;
                } else {
                    // The reply replaces the list instead of adding to it, so repeated refreshes
                    // don't duplicate rows.
                    details.clear();
                    List<PayInfoDetailBean> data = payInfoBean.getData().details;
                    details.addAll(data);
                    orderAdapter.setData(details);
                    tv_empty.setVisibility(View.GONE);
                }
            }
        });
        // This request runs independently of the first one. Either reply may arrive first, and
        // each updates only its own views.
        StringHttp.getInstance().getTransAccount().subscribe(new HttpSubscriber<BaseBeans<TransAccountBean>>() {
                    @Override
                    public void onNext(BaseBeans<TransAccountBean> payInfoBean) {
                        if (!ResponseUtil.isSuccess(payInfoBean)) return;
                        // Null data keeps whatever account text was shown before.
                        if (payInfoBean.getData() == null) {
                            return;
                        } else {
                            tv_account_name_content.setText(payInfoBean.getData().accountName);
                            tv_account_bank_content.setText(payInfoBean.getData().depositBank);
                            tv_account_number_content.setText(payInfoBean.getData().bankAccount);
                            tv_money_detail_content.setText(payInfoBean.getData().typeName);
                        }
                    }
                }
        );
    }
}
