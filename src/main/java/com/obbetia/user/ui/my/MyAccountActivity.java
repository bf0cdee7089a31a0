/*
 * Shows the user's bank accounts in a pull-to-refresh list with an empty-state label, filled by
 * loadAccount from getSettleBank. Pull-to-refresh, initData and a matching AccountEvent all reload
 * through loadAccount. A per-row refresh callback sends that account's id to fourFeatureValidation
 * and reloads on success. The header's right-hand text opens MyAccountDetailActivity and tv_order
 * opens MyAccountOrderActivity. loadAccount's success path calls adapter.setData, so initView must
 * have created the adapter before any response arrives.
 */
package com.obbetia.user.ui.my;

import android.text.TextUtils;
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
import com.obbetia.user.ui.adapter.MyAccountAdapter;
import com.obbetia.user.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ToastUtil;
import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResponseUtil;

/**
 * 我的账户
 */
public class MyAccountActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    public TextView tvBack;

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
     * Cleared and refilled on each successful load, then handed to the adapter as the same list
     * instance.
     */
    public List<MyAccountBean.BankAccounts> bankAccounts = new ArrayList<>();
    public MyAccountAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public void onNetReload(View v) {

    }

    /**
     * finishRefresh runs right after the request starts, so the spinner stops before the data
     * returns. The rows change later, when loadAccount's onNext runs.
     */
    private void onRefresh(@NonNull RefreshLayout h) {
        initData();
        smartRefresh.finishRefresh();
    }

    /**
     * Only the tapped account's id is passed on; the rest of the row bean is not used here.
     */
    private void onBankAccountRefresh(MyAccountBean.BankAccounts accounts) {
        refreshAccount(accounts.id);
    }

    /**
     * Holds the data of the last successful response. It is replaced even when that response has
     * no bank accounts.
     */
    public MyAccountBean account;

    /**
     * 加载账户
     */
    public final void loadAccount() {
        StringHttp.getInstance().getSettleBank().subscribe(new HttpSubscriber<BaseBeans<MyAccountBean>>() {
            @Override
            public void onNext(BaseBeans<MyAccountBean> myAccountBeans) {
                // unbind sets tvEmpty to null, so a response that arrives after that is dropped.
                if (tvEmpty == null) {
                    return;
                }
                // A failed response, or one with null data, leaves the rows and the empty label
                // exactly as they were.
                if (ResponseUtil.isSuccess(myAccountBeans) && myAccountBeans.getData() != null) {
                    account = myAccountBeans.getData();
                    // Clearing first keeps repeated loads from stacking duplicates. A null or
                    // empty bankAccounts list leaves zero rows and shows the empty label.
                    bankAccounts.clear();
                    if (account.bankAccounts != null && account.bankAccounts.size() > 0) {
                        tvEmpty.setVisibility(View.GONE);
                        bankAccounts.addAll(account.bankAccounts);
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                    // Called in both branches, so an emptied list is also pushed to the adapter.
                    adapter.setData(bankAccounts);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only the label changes on error; rows from an earlier load stay in the adapter.
                if (tvEmpty != null) {
                    tvEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 刷新账户
     */
    public final void refreshAccount(String guid) {
        // A successful response shows a toast and reloads the whole list; a non-success response
        // does neither.
        StringHttp.getInstance().fourFeatureValidation(guid).subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
            @Override
            public void onNext(BaseBeans<Object> groundAiSchoolSituationBeanBaseBeans) {
                if (ResponseUtil.isSuccess(groundAiSchoolSituationBeanBaseBeans)) {
                    ToastUtil.show("刷新成功");
                    loadAccount();
                }
            }
        });
    }

    @Override
    public void initData() {
        loadAccount();
    }

    @Override
    public void initView() {
        tvTitle.setText("我的账户");
        tvSave.setText("收支明细");
        tvSave.setVisibility(View.VISIBLE);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(h -> this.onRefresh(h));

        adapter = new MyAccountAdapter(this);

        // Each row's refresh action ends up in refreshAccount with that row's id.
        adapter.setOnRefreshClick(accounts -> onBankAccountRefresh(accounts));

        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * tv_order has no bound field; it is only a click target.
     */
    @OnClick({R.id.tv_back, R.id.tv_save, R.id.tv_order})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_save) {
            // 跳转 收支明细
            ActivityNavigator.startActivity(this, MyAccountDetailActivity.class);
        } else if (id == R.id.tv_order) {
            ActivityNavigator.startActivity(this, MyAccountOrderActivity.class);
        }
    }

    /**
     * Reloads when the event carries a non-empty openAccountResult or refresh. Any other
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPoint(AccountEvent accountEvent) {
        if (!TextUtils.isEmpty(accountEvent.openAccountResult)
                || !TextUtils.isEmpty(accountEvent.refresh)) {
            loadAccount();
        }
    }

}
