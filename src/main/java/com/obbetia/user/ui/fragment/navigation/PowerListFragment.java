/*
 * Shows a list of power records and two running totals, all fetched over HTTP, with
 * pull-to-refresh. initView attaches the adapter to the RecyclerView and hooks the refresh
 * listener; loadData starts the two requests, and a pull repeats loadData. powerList is the one
 * list the fragment owns and hands to the adapter, so the list request clears and refills it in
 * place. initView must run before loadPowerList, which uses the adapter right away.
 */
package com.obbetia.user.ui.fragment.navigation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.fragment.BaseFragment;
import com.obbetia.user.ui.home.adapter.PowerListAdapter;
import com.obbetia.user.ui.home.bean.PowerListBean;
import com.obbetia.user.ui.home.bean.PowerTotalBean;

import java.util.ArrayList;
import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.CalendarUtils;
import unnamed.ResponseUtil;

public class PowerListFragment extends BaseFragment {
    @BindView(R.id.tv_month_power)
    public TextView tv_month_power;
    @BindView(R.id.tv_money_power)
    public TextView tv_money_power;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;

    public PowerListAdapter adapter;
    /**
     * Owned by the fragment and passed to the adapter again after every change, so rows follow
     * what this list holds.
     */
    public List<PowerListBean> powerList = new ArrayList<>();

    /**
     * 刷新
     */
    private void refreshData(RefreshLayout event) {
        // The spinner is stopped at once, before the requests come back, so it does not wait on
        // the network.
        smartRefresh.finishRefresh();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_power_list_layout;
    }

    @Override
    public void loadData() {
        loadPowerList();
        loadPowerTotals();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void initView() {
        adapter = new PowerListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Only pull-down refresh is used; the list request takes no page argument, so there is
        // nothing more to load.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(event -> refreshData(event));
    }


    public final void loadPowerList() {
        // Clears the rows before the request so stale data vanishes at once; if the call fails or
        // returns nothing, the list stays empty.
        powerList.clear();
        adapter.setData(powerList);
        StringHttp.getInstance().getHomeOrderList().subscribe(new HttpSubscriber<BaseBeans<List<PowerListBean>>>() {
            @Override
            public void onNext(BaseBeans<List<PowerListBean>> stationInfoBeanBaseBeans) {
                if (ResponseUtil.isSuccess(stationInfoBeanBaseBeans)) {
                    if (stationInfoBeanBaseBeans.getData() != null) {
                        // An empty result changes nothing, and since the list was already cleared
                        // above, the screen then shows no rows.
                        if (stationInfoBeanBaseBeans.getData().size() > 0) {
                            powerList.clear();
                            powerList.addAll(stationInfoBeanBaseBeans.getData());
                            adapter.setData(powerList);
                        }
                    }
                }
            }
        });
    }

    public final void loadPowerTotals() {
        StringHttp.getInstance().staPowerStationElec().subscribe(new HttpSubscriber<BaseBeans<PowerTotalBean>>() {
            @Override
            public void onNext(BaseBeans<PowerTotalBean> powerTotalBean) {
                if (ResponseUtil.isSuccess(powerTotalBean)) {
                    if (powerTotalBean.getData() != null) {
                        PowerTotalBean bean = powerTotalBean.getData();
                        // Values over 10000 are shown in units of 万 with the pattern "0.0". For
                        // example, 123456 becomes 12.3456 before formatting, so it shows about
                        // "12.3万". Exactly 10000 takes the else branch and prints "10000".
                        if (bean.totalPg>10000){
                            tv_month_power.setText(CalendarUtils.format(bean.totalPg /10000d, "0.0")+"万");
                        }else {
                            tv_month_power.setText(bean.totalPg+"");
                        }
                        // Income follows the same 10000 threshold and "0.0" formatting as the
                        // power total above.
                        if (bean.totalIncome>10000){
                            tv_money_power.setText(CalendarUtils.format(bean.totalIncome /10000d, "0.0")+"万");
                        }else {
                            tv_money_power.setText(bean.totalIncome+"");
                        }
                    }
                }
            }
        });
    }
}
