/*
 * Lists the account options a user can open (titled 添加账户), fetched by getAccountOrderList, in a
 * pull-to-refresh list. Tapping a row toggles its selection so at most one row stays selected,
 * re-renders the list, and opens MyOpenAccountActivity with the tapped bean. An AccountEvent with
 * a non-empty openAccountResult closes this page.
 */
package com.obbetia.user.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.my.adpter.MyAccountOrderAdapter;
import com.obbetia.user.ui.my.bean.MyAccountOrderBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResponseUtil;

/**
 * 我的账户  - 开户
 */
public class MyAccountOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_save)
    public TextView tvSave;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;

    @BindView(R.id.tv_empty)
    public TextView tvEmpty;

    public MyAccountOrderAdapter adapter;
    /**
     * Shared with the adapter. Selection flags are changed on these instances in place.
     */
    public List<MyAccountOrderBean> orders = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account_order;
    }

    @Override
    public void onNetReload(View v) {

    }

    /**
     * The refresh indicator is closed as soon as the request starts, before the rows update.
     */
    private void onRefresh(@NonNull RefreshLayout h) {
        initData();
        smartRefresh.finishRefresh();
    }

    /**
     * Example: rows A and B, with B selected. Tapping A sets A true and B false. Tapping A again
     * sets A false and leaves the others alone. Both taps still open the open-account page with A.
     */
    private void onOrderSelected(MyAccountOrderBean orders) {
        // 切换选中状态，选中时取消其他项的选中
        orders.isSelect = !orders.isSelect;
        if (orders.isSelect) {
            for (MyAccountOrderBean orders1 : this.orders) {
                // Objects.equals treats two null guids as equal, so any row whose guid matches the
                // tapped one, including null, keeps its flag.
                if (!Objects.equals(orders1.guid, orders.guid)) {
                    orders1.isSelect = false;
                }
            }
        }
        adapter.setData(this.orders);

        //  跳转开户页面
        Bundle bundle = new Bundle();
        // The bean travels as a Serializable extra under the key "MyAccountOrderBean", which the
        // next page must read with the same key.
        bundle.putSerializable("MyAccountOrderBean", orders);
        ActivityNavigator.startActivity(this, MyOpenAccountActivity.class, bundle);
    }

    public final void loadOrders() {
        StringHttp.getInstance().getAccountOrderList().subscribe(new HttpSubscriber<BaseBeans<List<MyAccountOrderBean>>>() {
            @Override
            public void onNext(BaseBeans<List<MyAccountOrderBean>> listBaseBeans) {
                // unbind sets tvEmpty to null, so a response that arrives after that is dropped.
                if (tvEmpty == null) {
                    return;
                }
                // Only a successful, non-empty response replaces the rows. Anything else shows the
                // empty label and keeps the previous rows.
                if (ResponseUtil.isSuccess(listBaseBeans) && listBaseBeans.getData() != null && listBaseBeans.getData().size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    orders.clear();
                    orders.addAll(listBaseBeans.getData());
                    adapter.setData(orders);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Guarded because an error can arrive after unbind has nulled the view.
                if (tvEmpty != null) {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void initData() {
        loadOrders();
    }

    @Override
    public void initView() {
        tvTitle.setText("添加账户");
        tvSave.setVisibility(View.GONE);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(h -> this.onRefresh(h));
        adapter = new MyAccountOrderAdapter(this);

        recyclerView.setAdapter(adapter);

        // Set after the adapter is attached; taps go to onOrderSelected.
        adapter.setOnItemClick(bean -> onOrderSelected(bean));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        }
    }

    /**
     * A non-empty openAccountResult closes this page. refresh alone does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPoint(AccountEvent accountEvent) {
        // refresh is not checked here, so an event carrying only refresh leaves this page open.
        if (!TextUtils.isEmpty(accountEvent.openAccountResult)) {
            finish();
        }
    }
}
