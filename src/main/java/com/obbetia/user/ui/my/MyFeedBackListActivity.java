/*
 * Lists the user's earlier feedback page by page. The page counter and feedbackList are shared by
 * three paths: the first load from initView, pull-to-refresh, which resets to page 1 and empties
 * the list, and load-more, which advances the page. Each path then calls loadFeedbacks. Its
 * response appends to the list and toggles the empty label, and it steps the page back when a
 * later page fails.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.FeedbackBean;
import com.obbetia.user.http.modelbean.PagesBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.FeedbackListAdapter;
import com.obbetia.user.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseUtil;

public class MyFeedBackListActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    public FeedbackListAdapter feedbackAdapter;
    /**
     * One accumulating list; the adapter is handed this same list after every change.
     */
    public List<FeedbackBean> feedbackList = new ArrayList<>();
    /**
     * One-based number of the page loadFeedbacks will request next.
     */
    public int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_feedback_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvTitle.setText("历史意见");
        tvSave.setVisibility(View.GONE);
        feedbackAdapter = new FeedbackListAdapter(this);
        recyclerView.setAdapter(feedbackAdapter);
        smartRefresh.setOnLoadMoreListener(this::onLoadMore);
        smartRefresh.setOnRefreshListener(this::onRefresh);
        loadFeedbacks();
    }

    @Override
    public void onNetReload(View v) {

    }

    /**
     * The page is raised before requesting, so after page 1 this asks for page 2; finishLoadMore
     * is called right after starting the request, not from its callback.
     */
    private void onLoadMore(RefreshLayout event) {
        page = page + 1;
        loadFeedbacks();
        smartRefresh.finishLoadMore();
    }

    private void onRefresh(RefreshLayout event) {
        page = 1;
        // The old entries are cleared and shown as gone before the request, so they disappear even
        // if the reload fails.
        feedbackList.clear();
        feedbackAdapter.setData(feedbackList);
        loadFeedbacks();
        smartRefresh.finishRefresh();
    }

    public final void loadFeedbacks() {
        StringHttp
                .getInstance()
                .getFeedbackList(page)
                .subscribe(new HttpSubscriber<BaseBeans<PagesBean<List<FeedbackBean>>>>() {
                    @Override
                    public void onNext(BaseBeans<PagesBean<List<FeedbackBean>>> moreMyPlanBeans) {
                        // A failed reply or a reply without data changes neither the list nor the
                        // empty label; a failed one steps page back.
                        if (ResponseUtil.isSuccess(moreMyPlanBeans)) {
                            if (moreMyPlanBeans.getData() != null) {
                                // A non-empty page is appended: 10 entries already shown plus 10
                                // received gives 20 in the adapter.
                                if (moreMyPlanBeans.getData().data != null && moreMyPlanBeans.getData().data.size() > 0) {
                                    feedbackList.addAll(moreMyPlanBeans.getData().data);
                                    feedbackAdapter.setData(feedbackList);
                                    tv_empty.setVisibility(View.GONE);
                                } else if (feedbackList != null && feedbackList.size() > 0) {
                                    tv_empty.setVisibility(View.GONE);
                                } else {
                                    tv_empty.setVisibility(View.VISIBLE);
                                }
                            }
                        } else if (page > 1) {
                            // Stepping back makes the next load-more ask for the same page again:
                            // a failed page 3 resets the counter to 2, and the next load-more
                            // requests 3.
                            page--;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error gets the same rollback; page 1 is never lowered.
                        if (page > 1) page--;
                    }
                });
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
