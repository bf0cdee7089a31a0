/*
 * Shows the list of TaocanListBean entries that the server returns for the orderGuid passed in the
 * intent. initView builds the list, adapter and LoadSir state, and hooks pull-to-refresh and
 * load-more to requestData. initData makes the first request. requestData appends a non-empty
 * result to the shared dataList and gives it to the adapter. An empty result shows a toast or the
 * empty page, depending on whether items are already listed. A non-success code shows the server
 * message, and a failed call shows the error page.
 */
package com.obbetia.user.ui.order;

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
import com.obbetia.user.http.modelbean.TaocanListBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.TaocanListChildAdapter;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.view.loadsir.EmptyCallback;
import com.obbetia.view.loadsir.ErrorCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;
import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class TaocanListActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.ll_title_view)
    public RelativeLayout llTitleView;
    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;
    public LoadService loadService3;
    public TaocanListChildAdapter adapter;
    public List<TaocanListBean> dataList;
    public int pageNum = 1;
    /**
     * This is set once in initView and read by every requestData call.
     */
    public String orderGuid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_taocan_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("套餐详情");
        tvSave.setVisibility(View.GONE);
        dataList = new ArrayList<>();
        // This is null when the extra is absent, and it is passed on unchecked to getTaocaoList.
        orderGuid = getIntent().getStringExtra("orderGuid");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TaocanListChildAdapter(this);
        recyclerView.setAdapter(adapter);

        // register wraps smartRefresh so the empty and error pages can replace it. Taps on those
        // pages go to onNetReload.
        loadService3 = LoadSir.getDefault().register(smartRefresh, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                onNetReload(v);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshEvent) {
                // Load-more empties dataList and repeats the same request for orderGuid, so the
                // response replaces the list rather than adding to it.
                dataList.clear();
                requestData();
                // This ends the footer animation as soon as the request starts, not when the
                // response arrives.
                smartRefresh.finishLoadMore();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshEvent) {
                // Refresh also tells the adapter the list is empty before the response arrives, so
                // old rows disappear at once.
                dataList.clear();
                adapter.notifyDataSetChanged();
                requestData();
                smartRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void initData() {
        // requestData uses dataList, adapter and loadService3, so initView must have run first to
        // create them.
        requestData();

    }
    private void requestData() {

        StringHttp.getInstance().getTaocaoList(orderGuid).subscribe(new HttpSubscriber<BaseBeans<List<TaocanListBean>>>() {
            @Override
            public void onNext(BaseBeans<List<TaocanListBean>> beans) {
                // A null response changes nothing on screen.
                if(beans!=null){
                    switch (beans.getCode()) {
                        // Only this code counts as success. Any other code shows the server's msg
                        // as a toast and leaves the list as it is.
                        case "SYS000000":
                            // For example, a first load of 5 items shows 5 rows. An empty reply
                            // while 5 are listed gives the toast, and an empty reply after a
                            // refresh has cleared dataList gives the empty page.
                            if(beans.getData()!=null&&beans.getData().size()>0){
                                loadService3.showSuccess();
                                dataList.addAll(beans.getData());
                                adapter.setData(dataList);
                            }else {
                                if(dataList.size()>0){
                                    ToastUtil.show("没有更多了");
                                }else {
                                    loadService3.showCallback(EmptyCallback.class);
                                }
                            }
                            break;
                        default:
                            ToastUtil.show(beans.getMsg());

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base subscriber's handling, the content is replaced by the error page.
                loadService3.showCallback(ErrorCallback.class);
            }
        });
    }
    @Override
    public void onNetReload(View v) {

    }

    /**
     * The binding calls this only for tv_back, and it closes the screen.
     */
    @OnClick({R.id.tv_back})
    public void onViewClicked() {
        finish();
    }
}
