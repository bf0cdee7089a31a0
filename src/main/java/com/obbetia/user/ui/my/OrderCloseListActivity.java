/*
 * Shows the user's station orders in a list and lets them start a close request for one of them.
 * initView sets up the adapter and pull-to-refresh, then calls loadOrderList, which fetches the
 * orders into powerList and shows tv_empty when none come back. A tap on an item goes to
 * selectItem, which updates the selection flags in powerList and calls openCloseApply.
 * openCloseApply fetches that order's status and then either shows a hint dialog or opens
 * OrderCloseApplyActivity with the order guid.
 */
package com.obbetia.user.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.OrderDetailBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.home.bean.PowerListBean;
import com.obbetia.user.ui.my.adpter.OrderCloseListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.LoadingDialog2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseUtil;

public class OrderCloseListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;
    /**
     * Backing list for the adapter. loadOrderList and selectItem change it in place and then pass
     * it to adapter.setData again.
     */
    public List<PowerListBean> powerList = new ArrayList<>();
    @BindView(R.id.tv_empty)
    public TextView tv_empty;
    public OrderCloseListAdapter adapter;
    /**
     * Node value from the latest status reply. openCloseApply overwrites it on each reply and
     * compares it with 27.
     */
    public int point;

    @Override
    public void onNetReload(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_close_list;
    }

    public LoadingDialog2 dialog12;

    @Override
    public void initView() {
        tvTitle.setText("关闭电站");
        tvSave.setVisibility(View.GONE);
        // Created here so openCloseApply can show its hint. onDestroy dismisses it and sets it to
        // null, and after that status replies show no dialog.
        dialog12 = new LoadingDialog2(this);
        adapter = new OrderCloseListAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(this::selectItem);
        // Load-more is disabled because the list comes from one unpaged request.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(this::onRefresh);
        loadOrderList();
    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed before the activity goes away, so its window is not
        // leaked.
        if (dialog12 != null && dialog12.isShowing()) {
            dialog12.dismiss();
        }
        dialog12 = null;
    }

    @OnClick({R.id.tv_back})
    public void onViewClicked() {
        finish();
    }


    private void selectItem(PowerListBean bean) {
        // The assignment flips isSelect and tests the new value. If the tap deselected the item,
        // the other items and the adapter are left as they are, and the close flow still starts.
        // Example: tapping a selected item sets it to false and goes straight to openCloseApply.
        if (!(bean.isSelect = !bean.isSelect)) {
            openCloseApply(bean.guid);
            return;
        }
        // On a new selection, every item with a different guid is cleared, so only items sharing
        // this guid stay selected when the adapter is redrawn.
        for (PowerListBean t : powerList) {
            if (!Objects.equals(t.guid, bean.guid)) {
                t.isSelect = false;
            }
        }
        adapter.setData(powerList);
        openCloseApply(bean.guid);
    }

    private void onRefresh(RefreshLayout refreshEvent) {
        // The refresh indicator closes at once, before the new list arrives.
        smartRefresh.finishRefresh();
        loadOrderList();
    }

    public final void openCloseApply(String guid) {
        StringHttp.getInstance().getOrderStatus(guid).subscribe(new HttpSubscriber<BaseBeans<OrderDetailBean>>() {
            @Override
            public void onNext(BaseBeans<OrderDetailBean> baseBeans) {
                // A null body or null data leaves point unchanged and shows nothing.
                if (baseBeans == null || baseBeans.getData() == null) {
                    return;
                }
                point = baseBeans.getData().point;
                // Orders past this node can only be closed through the agent
                if (point > 27) {
                    if (dialog12 != null) {
                        dialog12.showHint("提示", "当前节点关单需联系您的代理商发起关单", "确认", view -> {
                            dialog12.dismiss();
                        });
                    }
                } else {
                    Bundle bundle = new Bundle();
                    // The guid reaches OrderCloseApplyActivity under the key orderGuid.
                    bundle.putString("orderGuid", guid);
                    ActivityNavigator.startActivity(OrderCloseListActivity.this, OrderCloseApplyActivity.class, bundle);
                }
            }
        });
    }

    public final void loadOrderList() {
        // Clearing first empties the screen while the request runs. If the reply fails isSuccess,
        // the list stays empty and tv_empty keeps its previous visibility.
        powerList.clear();
        adapter.setData(powerList);
        StringHttp.getInstance().getHomeOrderList().subscribe(new HttpSubscriber<BaseBeans<List<PowerListBean>>>() {

            @Override
            public void onNext(BaseBeans<List<PowerListBean>> listBaseBeans) {
                if (!ResponseUtil.isSuccess(listBaseBeans)) return;
                List<PowerListBean> data = listBaseBeans.getData();
                // Null or empty data only shows tv_empty, since powerList was already cleared when
                // the load started.
                if (data == null || data.size() <= 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    return;
                } else {
                    powerList.clear();
                    powerList.addAll(data);
                    adapter.setData(powerList);
                    tv_empty.setVisibility(View.GONE);
                }
            }
        });
    }
}
