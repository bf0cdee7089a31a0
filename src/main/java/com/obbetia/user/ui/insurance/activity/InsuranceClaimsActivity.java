/*
 * Shows insurance claims as a paged, pull-to-refresh list and links to the reporting, filing and
 * history screens. initView wires the refresh layout and the adapter. onResume, pull-to-refresh
 * and load-more all end in loadClaims, which fetches one page through getClaimReportList. It then
 * replaces or extends claimsList, hands the list to the adapter and toggles the cl_empty
 * placeholder. Tapping a row goes through openReportSettlement, which opens
 * ApplyForClaimSettlementActivity only after checkClaimTimes succeeds. pageIndex is the state
 * these paths share.
 */
package com.obbetia.user.ui.insurance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.InsuranceClaimsBean;
import com.obbetia.user.http.modelbean.PagesBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.insurance.adapter.InsuranceClaimsAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.ResponseUtil;

public class InsuranceClaimsActivity extends BaseActivity {

    /**
     * Filled in by InsuranceClaimsActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.cl_empty) public ConstraintLayout cl_empty;
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.smartRefresh) public SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.tv_save) public TextView tvSave;

    /**
     * A 1-based page number sent to getClaimReportList. Page 1 replaces the list and later pages
     * append to it.
     */
    public int pageIndex = 1;
    @BindView(R.id.tv_filing) public TextView tvFiling;
    @BindView(R.id.tv_filing_not) public TextView tvFilingNot;
    /**
     * The same list object is passed on every setData call and is cleared or appended in place.
     */
    public List<InsuranceClaimsBean> claimsList = new ArrayList<>();
    public InsuranceClaimsAdapter adapter;

    @Override
    public void initView() {
        // tv_save is used as the link to the claim history screen (see onViewClicked), so its text
        // names that screen rather than a save action.
        tvTitle.setText("保险理赔");
        tvSave.setText("理赔记录");
        // The spinners are closed at once in onLoadMore and onRefresh, before any reply, so the
        // rows update later without a loading indicator.
        smartRefresh.setOnLoadMoreListener(refreshLayout -> onLoadMore());
        smartRefresh.setOnRefreshListener(refreshLayout -> onRefresh());
        adapter = new InsuranceClaimsAdapter(this);
        adapter.setOnItemClick(this::onItemClick);
        recyclerView.setAdapter(adapter);
    }

    private void onLoadMore() {
        smartRefresh.finishLoadMore();
        // Advanced before the request; loadClaims keeps it only when that page returns claims.
        pageIndex++;
        loadClaims();
    }

    private void onRefresh() {
        // The rows are cleared before the request, unlike in onResume. A failed refresh therefore
        // leaves claimsList empty and shows cl_empty.
        smartRefresh.finishRefresh();
        pageIndex = 1;
        claimsList.clear();
        loadClaims();
    }

    private void onItemClick(InsuranceClaimsBean claimsBean) {
        // checkClaimTimes is called with orderGuid, and the row's id is passed on as criId.
        openReportSettlement(claimsBean.orderGuid, claimsBean.id);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_insurance_claims;
    }

    /**
     * Reloads page 1 every time the screen is shown, including the first time, because initData
     * loads nothing. Old rows stay only when the reply fails.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 1;
        loadClaims();
    }

    /**
     * 校验通过后进入理赔填报
     */
    public final void openReportSettlement(String orderGuid, String criId){
        // Opens ApplyForClaimSettlementActivity in report mode with criId and orderGuid only when
        // checkClaimTimes succeeds. A failed check does nothing here.
        StringHttp.getInstance().checkClaimTimes(orderGuid).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
            @Override
            public void onNext(BaseBeans<Object> objectBaseBeans) {
                if (ResponseUtil.isSuccess(objectBaseBeans)){
                    // tv_filing_not opens the same screen with isReport false and no ids, so these
                    // three extras are what set this entry apart.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isReport", true);
                    bundle.putString("criId", criId);
                    bundle.putString("orderGuid", orderGuid);
                    ActivityNavigator.startActivity(InsuranceClaimsActivity.this, ApplyForClaimSettlementActivity.class, bundle);
                }
            }
        });
    }

    public final void loadClaims() {
        // page records the requested number, and pageIndex is stepped back at once. Only a page
        // that returns claims moves it forward. Example: load-more from page 1 makes pageIndex 2.
        // Here page is 2 and pageIndex drops to 1. If 10 rows come back, pageIndex returns to 2
        // and the rows are appended. An empty or failed reply leaves it at 1, so the next
        // load-more asks for page 2 again.
        final int page = pageIndex;
        if (page > 1) pageIndex = page - 1;
        StringHttp.getInstance().getClaimReportList(page).subscribe(new HttpSubscriber<BaseBeans<PagesBean<List<InsuranceClaimsBean>>>>() {
            @Override
            public void onNext(BaseBeans<PagesBean<List<InsuranceClaimsBean>>> pagesBeansBeans) {
                // Success needs both the status check and a non-null body. The rows are in the
                // data list inside the PagesBean.
                if (ResponseUtil.isSuccess(pagesBeansBeans) && pagesBeansBeans.getData() != null) {
                    if (pagesBeansBeans.getData().data != null && pagesBeansBeans.getData().data.size() > 0) {
                        // Page 1 replaces the old rows only when new ones arrive, so a reload from
                        // onResume swaps the rows in a single setData call.
                        if (page == 1) claimsList.clear();
                        pageIndex = page;
                        claimsList.addAll(pagesBeansBeans.getData().data);
                        adapter.setData(claimsList);
                        cl_empty.setVisibility(View.GONE);
                    } else {
                        // An empty first page empties both the list and the adapter. An empty
                        // later page keeps the rows already shown.
                        if (page == 1) {
                            claimsList.clear();
                            adapter.setData(claimsList);
                        }
                        if(claimsList != null && claimsList.size() > 0){
                            cl_empty.setVisibility(View.GONE);
                        }else{
                            cl_empty.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // On a failed reply the list is left as it is, and the placeholder follows
                    // whatever rows remain.
                    if(claimsList != null && claimsList.size() > 0){
                        cl_empty.setVisibility(View.GONE);
                    }else{
                        cl_empty.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_save, R.id.tv_filing, R.id.tv_filing_not})
    public void onViewClicked(View view) {
        // tv_save leads to InsuranceClaimsHistoryActivity, matching the text set in initView.
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_filing:
                ActivityNavigator.startActivity(this, InsuranceReportActivity.class);
                break;
            case R.id.tv_filing_not:
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReport", false);
                ActivityNavigator.startActivity(this, ApplyForClaimSettlementActivity.class,bundle);
                break;
            case R.id.tv_save:
                ActivityNavigator.startActivity(this, InsuranceClaimsHistoryActivity.class);
                break;
        }
    }
}
