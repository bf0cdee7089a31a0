/*
 * Pages through branches with getBankBranchList(biId, keyword, pageNum) and shows the accumulated
 * results in BankBranchSearchAdapter. The search button, pull-to-refresh and load-more each set
 * pageNum first and then call loadData. Its answer clears the list on page 1 and appends
 * otherwise, toggles the empty text, and decides whether more can load. A failed page above 1 is
 * taken back, so the next load-more asks for it again.
 */
package com.obbetia.user.ui.project_company;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.PagesBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.http.util.StringHttp;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.project_company.adapter.BankBranchSearchAdapter;
import com.obbetia.user.ui.project_company.bean.BankBranchSearchBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResponseUtil;

/**
 * 开户支行搜索. Lists the branches of the bank in the "biId" extra, filtered by the typed branch
 * name, 40 a page. Tapping a branch returns it as the Serializable "BankBranchSearchBean" extra
 * with RESULT_OK; the callers read its bcId and cnapsName.
 */
public class BankBranchSearchActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.et_search)
    public EditText et_search;
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    public BankBranchSearchAdapter adapter;
    /**
     * The one list handed to the adapter on every answer; it holds page 1 through the last page
     * loaded.
     */
    public List<BankBranchSearchBean> branchList = new ArrayList<>();
    /**
     * The bank whose branches are searched; null or empty searches all banks.
     */
    public String biId;
    /**
     * Null until the first search tap, so the first load from initData asks with no keyword; a
     * blank search sends the empty string as is.
     */
    public String keyword;
    /**
     * One-based; it is moved before each request and moved back on failure.
     */
    public int pageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_branch_search;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择开户支行");
        biId = getIntent().getStringExtra("biId");
        adapter = new BankBranchSearchAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A tapped branch goes straight to selectBranch, which ends this screen.
        adapter.setOnItemClick(this::selectBranch);
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.llTitleBack, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llTitleBack:
                // Closing without setResult hands the caller RESULT_CANCELED with no data.
                finish();
                break;
            case R.id.tv_search:
                // A new search starts again from the first page.
                keyword = et_search.getText().toString().trim();
                pageNum = 1;
                loadData();
                break;
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is closed at once, before the answer arrives, so a slow reply shows no
        // indicator.
        smartRefresh.finishRefresh();
        pageNum = 1;
        loadData();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        smartRefresh.finishLoadMore();
        // Advanced before the request. For example, on page 2 a failed load of page 3 sets pageNum
        // back to 2.
        pageNum++;
        loadData();
    }

    /**
     * Page 1 replaces the list and later pages are appended. Loading more stays on only while
     * pages are left.
     */
    public final void loadData() {
        StringHttp.getInstance().getBankBranchList(biId, keyword, pageNum)
                .subscribe(new HttpSubscriber<BaseBeans<PagesBean<List<BankBranchSearchBean>>>>() {
                    @Override
                    public void onNext(BaseBeans<PagesBean<List<BankBranchSearchBean>>> result) {
                        if (ResponseUtil.isSuccess(result)) {
                            // Page 1 means a fresh start after a search or refresh, so the old
                            // results go first.
                            if (pageNum == 1) {
                                branchList.clear();
                            }
                            PagesBean<List<BankBranchSearchBean>> page = result.getData();
                            // A successful answer with no data adds nothing; the list is still
                            // redrawn, and the empty text shows if nothing is left.
                            if (page != null && page.data != null) {
                                branchList.addAll(page.data);
                            }
                            adapter.setData(branchList);
                            tv_empty.setVisibility(branchList.size() == 0 ? View.VISIBLE : View.GONE);
                            // For example, with 3 pages, loading page 2 keeps load-more on, and
                            // page 3 turns it off because 3 < 3 is false. A null page turns it off
                            // too.
                            smartRefresh.setEnableLoadMore(page != null && pageNum < page.pages);
                        } else if (pageNum > 1) {
                            // A rejected page 1 keeps the old list, and pageNum stays 1.
                            pageNum--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network or parsing errors roll back the page the same way a rejected
                        // answer does.
                        if (pageNum > 1) pageNum--;
                    }
                });
    }

    /**
     * 选中支行后返回
     */
    private void selectBranch(BankBranchSearchBean bean) {
        Intent intent = new Intent();
        intent.putExtra("BankBranchSearchBean", bean);
        setResult(RESULT_OK, intent);
        finish();
    }
}
