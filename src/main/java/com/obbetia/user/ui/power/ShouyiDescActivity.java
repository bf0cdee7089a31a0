/*
 * Income detail screen that loads its data as a chain of requests. First the income summary fills
 * the monthly and total income texts, then the list of years is loaded, the last year is put in
 * tvYear, and that year's monthly incomes fill the RecyclerView through ShouyiChildAdapter.
 * Tapping a month row fetches that month's daily income into a dialog, and tapping the year text
 * opens a picker that reloads the months. The requests that use the disposable field overwrite it
 * one after another, and one BaseDialog field is shared by the picker, the bill detail and the day
 * detail views. loadService switches the refresh area between loading, content, empty and error
 * states.
 */
package com.obbetia.user.ui.power;

import android.text.TextUtils;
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
import com.obbetia.user.http.modelbean.DayShouyiDetailBean;
import com.obbetia.user.http.modelbean.LoadDetailBean;
import com.obbetia.user.http.modelbean.MonthPowerBean;
import com.obbetia.user.http.modelbean.ShouyiDetailBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.loadsircallback.ShouyiEmptyCallback;
import com.obbetia.user.ui.adapter.ShouyiChildAdapter;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;
import com.obbetia.view.loadsir.ErrorCallback;
import com.obbetia.view.loadsir.LoadingCallback;

import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import rx.Subscription;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtil;

/**
 * 收益详情
 */
public class ShouyiDescActivity extends BaseActivity implements ShouyiChildAdapter.OnChildClickListener{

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
    @BindView(R.id.info)
    public TextView info;
    @BindView(R.id.ll_shouyi)
    public LinearLayout llShouyi;
    @BindView(R.id.tv_year)
    public TextView tvYear;
    @BindView(R.id.ll_year)
    public LinearLayout llYear;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_montyMoney)
    public TextView tvMontyMoney;
    @BindView(R.id.tv_yearMoney)
    public TextView tvYearMoney;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;

    /**
     * One dialog is shared. The year picker and the day detail reuse it if it exists, while
     * showLoadDetail always replaces it with a new one. onDestroy dismisses whichever dialog is
     * stored last.
     */
    public BaseDialog dialog;
    /**
     * Wraps smartRefresh so the list area can be swapped for loading, success, empty or error
     * views.
     */
    public LoadService loadService;

    public boolean[] tabSelected = {true, false, false, false, false, false};
    /**
     * Holds only the most recently started request. Each load method overwrites it, and onDestroy
     * unsubscribes whatever is stored at that time.
     */
    public Subscription disposable;

    /**
     * Stays null until loadYearList succeeds, which keeps showYearPicker from doing anything
     * before then.
     */
    public List<String> years;
    /**
     * The last non-empty month list. loadMonthIncomes uses it to tell "no more data" apart from
     * "nothing at all".
     */
    public List<MonthPowerBean.MonthIncomeListBean> monthIncomes;
    public ShouyiChildAdapter childAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shouyi_desc;
    }

    @Override
    public void initView() {
        tvTitle.setText("收益详情");
        tvSave.setText("支出");
        tvSave.setVisibility(View.GONE);
        tvSave.setTextColor(getResources().getColor(R.color.color_node_doing));
        ivMore.setVisibility(View.VISIBLE);
        // The later GONE wins, so iv_more starts hidden just like tv_save. Their shared
        // bill-detail click branch is reachable only if something shows one of them again.
        ivMore.setVisibility(View.GONE);
        ivMore.setImageDrawable(getResources().getDrawable(R.drawable.nav_icon_phone));
        // The reload listener is empty, so tapping the empty or error view does not retry.
        loadService = LoadSir.getDefault().register(smartRefresh, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
            }
        });
        // Loading stays visible until a response switches it to success, empty or error.
        loadService.showCallback(LoadingCallback.class);
        // Pull-to-refresh and load-more only close their indicators at once; neither one reloads
        // data.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefresh.finishRefresh();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                smartRefresh.finishLoadMore();
            }
        });
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before loading starts, so setData in loadMonthIncomes always has
        // a list to fill.
        childAdapter = new ShouyiChildAdapter(this);
        childAdapter.setOnItemClick(this);
        recyclerView.setAdapter(childAdapter);
        // Starts the chain of summary, then years, then months.
        loadShouyiDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a subscription that is still active is unsubscribed; the field is cleared either
        // way.
        if (disposable != null) {
            if (!disposable.isUnsubscribed()) {
                disposable.unsubscribe();
            }
            disposable = null;
        }
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        dialog = null;
    }

    /**
     * First step of the chain. On "SYS000000" it shows the content and writes both incomes as
     * strings through string concatenation, then calls loadYearList. Any other code only shows a
     * toast and leaves the loading view up. A network error shows the empty view.
     */
    public final void loadShouyiDetail() {
        disposable = StringHttp.getInstance().getShouyiDetail()
                .subscribe(new HttpSubscriber<BaseBeans<ShouyiDetailBean>>() {
                    @Override
                    public void onNext(BaseBeans<ShouyiDetailBean> response) {
                        if (response != null) {
                            switch (response.code) {
                                case "SYS000000":
                                    loadService.showSuccess();
                                    // response.data is read without a check, so a success reply
                                    // must carry data.
                                    tvMontyMoney.setText(""+response.data.monthIncome);
                                    tvYearMoney.setText(""+response.data.totalIncome);
                                    loadYearList();
                                    break;
                                default:
                                    ToastUtil.show(response.msg);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadService.showCallback(ShouyiEmptyCallback.class);
                    }
                });
    }

    /**
     * Builds a new dialog every time and stores it in the shared field, replacing any earlier one.
     * The bill detail is shown for any non-null response, whatever its code.
     */
    public final void showLoadDetail() {
        disposable = StringHttp.getInstance().getLoadDetail()
                .subscribe(new HttpSubscriber<BaseBeans<LoadDetailBean>>() {
                    @Override
                    public void onNext(final BaseBeans<LoadDetailBean> response) {
                        if (response != null) {
                            dialog = new BaseDialog(ShouyiDescActivity.this);
                            dialog.showBillDetail(response);
                        }
                    }
                });
    }

    /**
     * Loads the months of the year currently shown in tvYear, so callers must set that text first.
     * A non-empty list replaces monthIncomes and the adapter rows. An empty list shows a "暂无更多"
     * toast if earlier rows exist and keeps them; otherwise it shows the empty view. Null data or
     * a null list shows the empty view, and a failure code or error shows the error view.
     */
    public final void loadMonthIncomes() {
        disposable = StringHttp.getInstance().getMonthPowerDetail(tvYear.getText().toString())
                .subscribe(new HttpSubscriber<BaseBeans<MonthPowerBean>>() {
                    @Override
                    public void onNext(BaseBeans<MonthPowerBean> response) {
                        if (response != null) {
                            switch (response.code) {
                                case "SYS000000":
                                    loadService.showSuccess();
                                    if (response.getData() != null){
                                        if (response.getData().getMonthIncomeList() != null){
                                            if (response.getData().getMonthIncomeList().size() > 0){
                                                monthIncomes = response.getData().getMonthIncomeList();
                                                childAdapter.setData(monthIncomes);
                                            }else {
                                                //加载更多完毕
                                                if (monthIncomes != null && monthIncomes.size() > 0){
                                                    // For example, if year A showed 3 months and year B
                                                    // returns an empty list, the 3 rows of year A stay
                                                    // on screen after this toast.
                                                    ToastUtil.show("暂无更多");
                                                }
                                                else {
                                                    loadService.showCallback(ShouyiEmptyCallback.class);
                                                }
                                            }
                                        }else {
                                            loadService.showCallback(ShouyiEmptyCallback.class);
                                        }
                                    }else {
                                        loadService.showCallback(ShouyiEmptyCallback.class);
                                    }
                                    break;
                                default:
                                    loadService.showCallback(ErrorCallback.class);
                                    ToastUtil.show(response.msg);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadService.showCallback(ErrorCallback.class);
                    }
                });
    }

    /**
     * Fetches the available years with an empty argument and shows the last one. For example, with
     * years ["A", "B", "C"] and size 3, index 2 gives "C", and then that year's months load. A
     * null or empty list stops the chain with the summary still showing.
     */
    public final void loadYearList() {
        disposable = StringHttp.getInstance().getAllYear("")
                .subscribe(new HttpSubscriber<BaseBeans<List<String >>>() {
                    @Override
                    public void onNext(BaseBeans<List<String>> response) {
                        if (response != null) {
                            switch (response.code) {
                                case "SYS000000":
                                    if (response.getData() != null){
                                        years = response.getData();
                                        if (years != null && years.size() > 0){
                                            tvYear.setText(years.get(years.size()-1));
                                            loadMonthIncomes();
                                        }
                                    }
                                    break;
                                default:
                                    ToastUtil.show(response.msg);
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Does nothing until years has loaded. A picked value is written to tvYear before reloading,
     * because loadMonthIncomes reads the year from that text.
     */
    public final void showYearPicker(){
        if (years == null){
            return;
        }
        if (dialog == null){
            dialog = new BaseDialog(this);
        }
        dialog.showMonthSelector("选择年份", years, new BaseDialog.SelectListener() {
            @Override
            public void onSelected(String date) {
                tvYear.setText(date);
                loadMonthIncomes();
            }
        });
    }

    /**
     * Expects month text with the year in characters 0–3 and the month in characters 5–6, like
     * YYYY-MM. Empty text returns early, and text shorter than 7 characters makes substring throw.
     * On "SYS000000" the shared dialog shows the day details; other codes show a toast.
     */
    @Override
    public void onChildClick(int pos, String month) {
        if (TextUtils.isEmpty(month))return;
        // 取年份和月份
        final String year = month.substring(0,4);
        final String m = month.substring(5,7);
        StringHttp.getInstance().getMonthShouyiDetail(year,m)
                .subscribe(new HttpSubscriber<BaseBeans<DayShouyiDetailBean>>() {
                    @Override
                    public void onNext(BaseBeans<DayShouyiDetailBean> response) {
                        if (response != null) {
                            switch (response.code) {
                                case "SYS000000":
                                    if (dialog == null){
                                        dialog = new BaseDialog(ShouyiDescActivity.this);
                                    }
                                    // The title is built from the parsed parts as year + "年" +
                                    // month + "月收益详情".
                                    dialog.showDayIncomeDetail(year+"年"+m+"月收益详情",response);
                                    break;
                                default:
                                    ToastUtil.show(response.msg);
                                    break;
                            }
                        }
                    }
                });
    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.tv_back, R.id.tv_save, R.id.iv_more, R.id.tv_year})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // tv_save and iv_more fall through to the same bill-detail request.
            case R.id.tv_save:
            case R.id.iv_more:
                showLoadDetail();
                break;
            case R.id.tv_year:
                showYearPicker();
                break;
        }
    }
}
