/*
 * Shows the accumulated award screen: initView sets up the title bar, the award list and
 * pull-to-refresh, then calls loadAwardData. loadAwardData fetches the withdrawal record and
 * writes the amount into tv_money. It also refills the shared awardList, hands that list to the
 * adapter, and switches between the list title and the empty view. The withdraw button sends a
 * withdrawal request; on success it opens the success screen and closes this one. An AccountEvent
 * with a non-empty flag10 opens the account screen instead.
 */
package com.obbetia.user.ui.my;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyAwardBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.MyAwardAdapter;
import com.obbetia.user.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResponseUtil;

/**
 * 我的奖励
 */
public class MyAwardActivity extends BaseActivity {

    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.v_bar_line)
    public View vBarLine;
    @BindView(R.id.tv_money)
    public TextView tv_money;
    @BindView(R.id.tv_withdraw)
    public TextView tv_withdraw;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.tv_list_title)
    public TextView tv_list_title;

    /**
     * Created in initView, so it is null until initView has run.
     */
    public MyAwardAdapter adapter;
    /**
     * Filled only by loadAwardData; whether it is empty decides which of tv_list_title and tvEmpty
     * is shown.
     */
    public List<MyAwardBean.AwardList> awardList = new ArrayList<>();

    /**
     * The refresh header is closed at once, so the spinner does not wait for the response of the
     * reload started on the next line.
     */
    private void refreshList(RefreshLayout event) {
        smartRefresh.finishRefresh();
        loadAwardData();
    }

    /**
     * Left empty; data is loaded only from initView and from pull-to-refresh.
     */
    @Override
    public void onNetReload(View v) {
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_award;
    }

    @OnClick({R.id.tv_back, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        // The back and withdraw views both arrive here, so the view id picks the action.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_withdraw:
                withdraw();
                break;
        }
    }


    @Override
    public void initView() {
        tvTitle.setText("累计奖励");
        tvSave.setVisibility(View.GONE);
        vBarLine.setVisibility(View.GONE);
        // The arrow drawable is passed as the third argument of setCompoundDrawables, the
        // right-hand slot. setBounds is needed because setCompoundDrawables uses the drawable's
        // own bounds and draws nothing while they are empty.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvBack.setCompoundDrawables(null, null, drawable, null);

        adapter = new MyAwardAdapter(this);
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is enabled, with no paging, so every reload replaces the whole
        // list.
        smartRefresh.setEnableLoadMore(false);
        //下拉刷新功能
        smartRefresh.setOnRefreshListener((refreshEvent) -> refreshList(refreshEvent));
        // First load of the screen; later loads come from refreshList.
        loadAwardData();
    }

    /**
     * The server's refusal of a withdrawal without an income account (code HOU000009, which
     * HttpSubscriber posts as flag10) opens MyAccountActivity. Delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(AccountEvent eventBean) {
        if (eventBean != null && !TextUtils.isEmpty(eventBean.flag10)) {
            ActivityNavigator.startActivity(this, MyAccountActivity.class);
        }
    }

    //获取收益明细
    public final void loadAwardData() {
        StringHttp.getInstance().getWithdrawalRecord()
                .subscribe(new HttpSubscriber<BaseBeans<MyAwardBean>>() {
                    @Override
                    public void onNext(BaseBeans<MyAwardBean> baseBeans) {
                        if (ResponseUtil.isSuccess(baseBeans)) {
                            if (baseBeans.getData() != null) {
                                // Clearing first makes a reload replace the list rather than
                                // append to it. For example, 3 old items plus a reply of 2 gives
                                // 2, not 5.
                                awardList.clear();
                                MyAwardBean awardBean = baseBeans.getData();
                                // Concatenating with an empty string makes the argument a String,
                                // so setText shows the text itself.
                                tv_money.setText(awardBean.amount + "");
                                // For a null or empty list, setData gets the cleared list, the
                                // empty view shows and the title is hidden.
                                if (awardBean.list != null && awardBean.list.size() > 0) {
                                    awardList.addAll(awardBean.list);
                                    adapter.setData(awardList);
                                    tv_list_title.setVisibility(View.VISIBLE);
                                    tvEmpty.setVisibility(View.GONE);
                                } else {
                                    adapter.setData(awardList);
                                    tv_list_title.setVisibility(View.GONE);
                                    tvEmpty.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A successful reply without data leaves the amount and the old
                                // list untouched; only the visibility is recomputed from what is
                                // already held.
                                if (awardList != null && awardList.size() > 0) {
                                    tv_list_title.setVisibility(View.VISIBLE);
                                    tvEmpty.setVisibility(View.GONE);
                                } else {
                                    tv_list_title.setVisibility(View.GONE);
                                    tvEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A reply that is not a success is handled the same way: the earlier
                            // content stays and only the title and empty view are set.
                            if (awardList != null && awardList.size() > 0) {
                                tv_list_title.setVisibility(View.VISIBLE);
                                tvEmpty.setVisibility(View.GONE);
                            } else {
                                tv_list_title.setVisibility(View.GONE);
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber's own error handling runs first. When the list is
                        // non-empty, only tvEmpty is hidden and tv_list_title keeps its current
                        // state.
                        super.onError(t);
                        if (awardList != null && awardList.size() > 0) {
                            tvEmpty.setVisibility(View.GONE);
                        } else {
                            tv_list_title.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    //提现
    public final void withdraw() {
        StringHttp.getInstance().withdrawal()
                .subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
                    @Override
                    public void onNext(BaseBeans<Object> baseBeans) {
                        if (ResponseUtil.isSuccess(baseBeans)) {
                            // The activity is finished after the success screen starts, so Back
                            // does not return to a total that was just withdrawn. On a failed
                            // reply this method does nothing.
                            ActivityNavigator.startActivity(MyAwardActivity.this, MyWithdrawSuccessActivity.class);
                            MyAwardActivity.this.finish();
                        }
                    }
                });
    }
}
