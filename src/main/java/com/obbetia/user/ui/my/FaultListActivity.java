/*
 * Shows the user's submitted fault reports as a paged list with pull-to-refresh and load-more.
 * page is the shared cursor. Load-more increments it before calling fetchList, and refresh resets
 * it to 1 and empties dataList. fetchList appends each non-empty page to dataList and re-sends the
 * whole list to the adapter. A failed request steps page back by one so the same page is asked for
 * next time. LoadSir wraps the refresh layout so it can swap in an empty view when nothing has
 * loaded.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.FaultListBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.FaultListChildAdapter;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.view.loadsir.EmptyCallback;

import java.util.ArrayList;
import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtil;

public class FaultListActivity extends BaseActivity {


    /**
     * title
     */
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.ll_title_view)
    public RelativeLayout llTitleView;
    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;
    public FaultListChildAdapter adapter;
    /**
     * Holds every page fetched since the last refresh.
     */
    public List<FaultListBean.DataBean> dataList;
    public LoadService loadService2;
    /**
     * 1-based number of the page to request next.
     */
    public int page = 1;


    public final void fetchList() {
        StringHttp.getInstance().getFaultList(page).subscribe(new HttpSubscriber<BaseBeans<FaultListBean>>() {
            @Override
            public void onNext(BaseBeans<FaultListBean> res) {
                if (res != null) {
                    switch (res.getCode()) {
                        case "SYS000000":
                            // An empty page shows a toast when items are already on screen, or the
                            // empty view when nothing has loaded at all.
                            if (res.getData().getData() != null && res.getData().getData().size() > 0) {
                                // Switches back from the empty view, for example after a refresh
                                // that now finds items.
                                loadService2.showSuccess();
                                dataList.addAll(res.getData().getData());
                                adapter.setData(dataList);
                            } else {
                                if (dataList.size() > 0) {
                                    ToastUtil.show("没有更多了");
                                } else {
                                    loadService2.showCallback(EmptyCallback.class);
                                }

                            }
                            break;
                        default:
                            // A non-success code undoes the load-more increment. If page 3 fails,
                            // page returns to 2, so the next load-more asks for 3 again.
                            rollbackPage();
                            ToastUtil.show(res.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                rollbackPage();
                super.onError(e);
            }
        });
    }

    /**
     * Never goes below 1, so a failed first load leaves page at 1.
     */
    private void rollbackPage() {
        if (page > 1) {
            page--;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_fault_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("申报记录");
        tvSave.setVisibility(View.GONE);
        dataList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(FaultListActivity.this));
        adapter = new FaultListChildAdapter(this);
        recyclerView.setAdapter(adapter);
        // Registering wraps smartRefresh so that LoadSir can replace it with callback views;
        // reload taps are forwarded to onNetReload.
        loadService2 = LoadSir.getDefault().register(smartRefresh, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request is sent, and fetchList rolls it back on
                // failure.
                page++;
                fetchList();
                // The indicator stops right away, not when the response arrives.
                smartRefresh.finishLoadMore();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and shown empty before page 1 is requested again, so the new
                // results are not appended to the old ones.
                page = 1;
                dataList.clear();
                adapter.setData(dataList);
                fetchList();
                smartRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void initData() {
        // Loads the first page on open, since page starts at 1.
        fetchList();
    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
