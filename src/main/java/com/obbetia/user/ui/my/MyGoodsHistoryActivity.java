/*
 * Shows the selection history of one order, named by the orderGuid intent extra. The list is not
 * paged: load-more is off. Every load, at start or on pull-to-refresh, fetches the whole history
 * and replaces historyList, showing the empty label when nothing comes back.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.my.adpter.MyGoodsHistoryAdapter;
import com.obbetia.user.ui.my.bean.MyGoodsHistoryBean;

import java.util.ArrayList;
import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseUtil;

public class MyGoodsHistoryActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    public MyGoodsHistoryAdapter historyAdapter;
    public List<MyGoodsHistoryBean> historyList = new ArrayList<>();
    /**
     * Read once in initView and reused by each refresh; if the extra is absent it stays null and
     * is passed to the request as is.
     */
    public String orderGuid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_goods_history;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText("选择记录");
        tvSave.setVisibility(View.GONE);

        orderGuid = getIntent().getStringExtra("orderGuid");

        historyAdapter = new MyGoodsHistoryAdapter(this);
        recyclerView.setAdapter(historyAdapter);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(this::onRefresh);

        loadHistory();
    }

    @Override
    public void onNetReload(View v) {

    }

    /**
     * Only R.id.tvBack is handled; any other id falls through to default and does nothing.
     */
    @OnClick({R.id.tvBack})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * There is no page to reset: the whole history is fetched again, and finishRefresh runs right
     * after starting the request rather than when it completes.
     */
    private void onRefresh(RefreshLayout event) {
        loadHistory();
        smartRefresh.finishRefresh();
    }

    public final void loadHistory() {
        StringHttp
                .getInstance()
                .getGoodsHistory(orderGuid)
                .subscribe(new HttpSubscriber<BaseBeans<List<MyGoodsHistoryBean>>>() {
                    @Override
                    public void onNext(BaseBeans<List<MyGoodsHistoryBean>> moreMyPlanBeans) {
                        // All three checks must pass to show data; a failed reply, null data and
                        // an empty list all take the else branch.
                        if (ResponseUtil.isSuccess(moreMyPlanBeans) && moreMyPlanBeans.getData() != null && moreMyPlanBeans.getData().size() > 0) {
                            historyList.clear();
                            historyList.addAll(moreMyPlanBeans.getData());
                            tv_empty.setVisibility(View.GONE);
                            historyAdapter.setData(historyList);
                        } else {
                            // The list is cleared and handed to the adapter again so previous
                            // entries disappear rather than stay under the empty label.
                            historyList.clear();
                            historyAdapter.setData(historyList);
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On error the current list stays in place and only the empty label is
                        // shown, a step skipped when tv_empty is null.
                        if(tv_empty != null)
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                });
    }

}
