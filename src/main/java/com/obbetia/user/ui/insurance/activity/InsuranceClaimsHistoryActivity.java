/*
 * Shows the claim history as a paged, pull-to-refresh list with a tv_empty placeholder. onResume,
 * pull-to-refresh and load-more all call loadHistory. loadHistory requests the page held in
 * pageIndex from getClaimPageList, then replaces or extends historyList and hands it to the
 * adapter. Unlike the claims list, pageIndex is advanced before the request, and the reply
 * handlers step it back when the page brings nothing. For that reason loadHistory reads pageIndex
 * again when the reply arrives.
 */
package com.obbetia.user.ui.insurance.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.InsuranceClaimsHistoryBean;
import com.obbetia.user.http.modelbean.PagesBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.insurance.adapter.InsuranceClaimsHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import unnamed.ResponseUtil;

public class InsuranceClaimsHistoryActivity extends BaseActivity {

    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.tv_save) public TextView tvSave;
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.smartRefresh) public SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_empty) public TextView tvEmpty;

    /**
     * A 1-based page number. The reply handlers step it back by one after an empty or failed later
     * page, and never take it below 1.
     */
    public int pageIndex = 1;
    public List<InsuranceClaimsHistoryBean> historyList = new ArrayList<>();
    public InsuranceClaimsHistoryAdapter adapter;

    @Override
    public void initView() {
        tvTitle.setText("理赔记录");
        // tv_save is hidden here and has no click handler on this screen.
        tvSave.setVisibility(View.GONE);
        smartRefresh.setOnLoadMoreListener(refreshLayout -> onLoadMore());
        smartRefresh.setOnRefreshListener(refreshLayout -> onRefresh());
        adapter = new InsuranceClaimsHistoryAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void onLoadMore() {
        // Closed before the request is sent. The page is advanced here and stepped back when the
        // reply turns out empty or unsuccessful.
        smartRefresh.finishLoadMore();
        pageIndex++;
        loadHistory();
    }

    private void onRefresh() {
        smartRefresh.finishRefresh();
        pageIndex = 1;
        // The list is cleared before the request, so a failed refresh shows tv_empty.
        historyList.clear();
        loadHistory();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_claim_history;
    }

    @Override
    public void onResume() {
        // Reloads page 1 on every show. Old rows stay only when the reply fails.
        super.onResume();
        pageIndex = 1;
        loadHistory();
    }

    public final void loadHistory() {
        // Example: load-more from page 2 sends page 3. An empty, unsuccessful or erroring reply
        // drops pageIndex back to 2, so the next load-more asks for page 3 again.
        StringHttp.getInstance().getClaimPageList(pageIndex).subscribe(new HttpSubscriber<BaseBeans<PagesBean<List<InsuranceClaimsHistoryBean>>>>() {
            @Override
            public void onNext(BaseBeans<PagesBean<List<InsuranceClaimsHistoryBean>>> pagesBeansBeans) {
                if (ResponseUtil.isSuccess(pagesBeansBeans) && pagesBeansBeans.getData() != null) {
                    if (pagesBeansBeans.getData().data != null && pagesBeansBeans.getData().data.size() > 0) {
                        // Page 1 replaces the rows only once data arrives, so the reload in
                        // onResume keeps the old rows visible until then.
                        if (pageIndex == 1) historyList.clear();
                        historyList.addAll(pagesBeansBeans.getData().data);
                        adapter.setData(historyList);
                        tvEmpty.setVisibility(View.GONE);
                    } else {
                        if (pageIndex == 1) {
                            historyList.clear();
                            adapter.setData(historyList);
                        }
                        // Undoes the increment from onLoadMore for an empty later page. Page 1 is
                        // never decremented.
                        if (pageIndex > 1) pageIndex--;
                        if(historyList != null && historyList.size() > 0){
                            tvEmpty.setVisibility(View.GONE);
                        }else{
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (pageIndex > 1) pageIndex--;
                    if(historyList != null && historyList.size() > 0){
                        tvEmpty.setVisibility(View.GONE);
                    }else{
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (pageIndex > 1) pageIndex--;
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }
}
