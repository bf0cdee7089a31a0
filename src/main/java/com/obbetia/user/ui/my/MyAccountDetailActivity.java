/*
 * Shows the account's income and expense operations, fetched by getHhOmiDiscount, in a
 * pull-to-refresh list without load-more. Pulling to refresh calls initData, which starts
 * loadOperations again. A non-empty successful response replaces the rows and hides the empty
 * label. The header's right-hand text is hidden, and tv_back closes the page.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.MyAccountDetailAdapter;
import com.obbetia.user.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseUtil;

/**
 * 收支明细
 */
public class MyAccountDetailActivity extends BaseActivity {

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

    /**
     * Cleared and refilled only when a response brings at least one operation, then handed to the
     * adapter as the same list instance.
     */
    public List<MyAccountBean.MyAccountOperationBean> operations = new ArrayList<>();
    public MyAccountDetailAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account_detail;
    }

    @Override
    public void onNetReload(View v) {

    }

    /**
     * finishRefresh runs right after the request starts, not when the data comes back.
     */
    private void onRefresh(@NonNull RefreshLayout h) {
        initData();
        smartRefresh.finishRefresh();
    }

    /**
     * 加载账户操作详情
     */
    public final void loadOperations() {
        StringHttp.getInstance().getHhOmiDiscount().subscribe(new HttpSubscriber<BaseBeans<List<MyAccountBean.MyAccountOperationBean>>>() {
            @Override
            public void onNext(BaseBeans<List<MyAccountBean.MyAccountOperationBean>> myAccountOperationBeans) {
                // Success with a null or empty list falls to the else branch, as does any failure.
                // That branch shows the empty label but keeps the previous rows in the adapter.
                if (ResponseUtil.isSuccess(myAccountOperationBeans) && myAccountOperationBeans.getData() != null && myAccountOperationBeans.getData().size() > 0) {
                    operations.clear();
                    operations.addAll(myAccountOperationBeans.getData());
                    adapter.setData(operations);
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {
        loadOperations();
    }

    @Override
    public void initView() {
        tvTitle.setText("收支明细");
        tvSave.setVisibility(View.GONE);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(h -> this.onRefresh(h));
        // Must exist before any response arrives, because onNext calls adapter.setData.
        adapter = new MyAccountDetailAdapter(this);
        recyclerView.setAdapter(adapter);
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        }
    }

}
