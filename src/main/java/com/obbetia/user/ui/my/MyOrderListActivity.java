/*
 * Shows the user's appliance orders in a pull-to-refresh list. ButterKnife injects the views, and
 * initView sets the title, hides the save button, disables load-more and attaches the adapter.
 * Both onResume and a pull-to-refresh call loadOrders, which requests the order list. On success
 * it refills the shared orders list and hands it to the adapter; an empty result or an error
 * decides whether the empty-state text is shown.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyOrderListBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.MyOrderListAdapter;
import com.obbetia.user.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseUtil;

/**
 * 功能描述：--  家电列表
 */

public class MyOrderListActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.ll_titleView)
    public RelativeLayout llTitleView;
    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;
    /**
     * Reused buffer: a successful load clears it and refills it, and the same instance is passed
     * to the adapter each time.
     */
    public List<MyOrderListBean> orders = new ArrayList<>();
    public MyOrderListAdapter adapter;

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的家电订单");
        tvSave.setVisibility(View.GONE);
        // Only pull-down refresh is wired; there is no paging, and each load fetches the full
        // list.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(refreshEvent -> onRefresh(refreshEvent));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyOrderListAdapter(this);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after initView, so returning from
        // another screen always refetches.
        loadOrders();
    }

    private void onRefresh(RefreshLayout event) {
        loadOrders();
        // The refresh indicator is finished right after loadOrders starts the request, not from
        // the subscriber callbacks, so it does not wait for the response.
        smartRefresh.finishRefresh();
    }

    public final void loadOrders() {
        StringHttp.getInstance().getMyOrderList().subscribe(new HttpSubscriber<BaseBeans<List<MyOrderListBean>>>() {
            @Override
            public void onNext(BaseBeans<List<MyOrderListBean>> listBaseBeans) {
                // Only a response that ResponseUtil.isSuccess accepts, with a non-empty list, replaces the
                // orders. Otherwise the adapter keeps its old rows and the empty view is shown.
                if (ResponseUtil.isSuccess(listBaseBeans) && listBaseBeans.getData() != null
                        && listBaseBeans.getData().size() > 0) {
                    orders.clear();
                    orders.addAll(listBaseBeans.getData());
                    adapter.setData(orders);
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error keeps whatever was loaded before; for example, with 3 orders from an
                // earlier load the empty text stays hidden, and with 0 it is shown.
                if (orders.size() > 0) {
                    tv_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {

    }


    /**
     * Handles only the back button; its binding calls this method without passing the view.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
