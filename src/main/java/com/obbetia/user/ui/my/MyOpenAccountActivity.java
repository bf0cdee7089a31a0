/*
 * Lets the user pick the settlement bank account for an order, or start opening one when none is
 * open yet. Each onResume or pull-to-refresh calls loadAccountInfo, which resets the selection,
 * fetches the account status and then chooses a layout from orderBean.source and the matching
 * status field: status 3 shows the card list and calls loadBankAccounts, status 2 shows a
 * non-clickable in-progress label for some sources, and other values show the open button. Tapping
 * a card toggles a single selection in selectBankAccount. tv_next then sends relaBankAccount and,
 * on success, posts an AccountEvent and finishes. initView must run before any load, because it
 * sets bankAdapter and orderBean, which the later methods use.
 */
package com.obbetia.user.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.my.bean.MyAccountOrderBean;
import com.obbetia.user.ui.project_company.BankCardInfoActivity;
import com.obbetia.user.ui.project_company.UserPhotoActivity;
import com.obbetia.user.ui.project_company.YueXiuSignUrlActivity;
import com.obbetia.user.ui.project_company.adapter.PublicInfoBankSelectAdapter;
import com.obbetia.user.ui.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import com.obbetia.user.http.util.StringHttp;
import unnamed.ActivityNavigator;
import unnamed.ClickUtil;
import unnamed.LoadingDialog2;
import unnamed.PermissionHelper;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyOpenAccountActivity extends BaseActivity{

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_eBanding)
    public TextView tv_eBanding;
    @BindView(R.id.rl_eBank_open)
    public RelativeLayout rl_eBank_open;
    @BindView(R.id.rl_bank_open)
    public RelativeLayout rl_bank_open;
    @BindView(R.id.tv_next)
    public TextView tv_next;

    /**
     * Stays null until the first successful getSettleBank response. The tv_eBanding handler
     * returns early while it is null.
     */
    public MyAccountBean accountBean;
    /**
     * Id of the one selected card, or null when none is selected; loadAccountInfo and deselection
     * reset it, and confirmAccount refuses to submit while it is empty.
     */
    public String selectedAccountId;
    /**
     * The same list instance is handed to the adapter on every setData call, so it is mutated in
     * place and then handed over again to redraw.
     */
    public List<MyAccountBean.BankAccounts> bankAccounts = new ArrayList<>();
    public PublicInfoBankSelectAdapter bankAdapter;
    /**
     * Read from the intent extra "MyAccountOrderBean". Its source value picks the branch in
     * loadAccountInfo and in the tv_eBanding handler, guid is sent with the requests, and
     * accountType goes to BankCardInfoActivity.
     */
    public MyAccountOrderBean orderBean;
    /**
     * tipDialog shows the confirm prompts in onViewClicked; loadingDialog covers the
     * relaBankAccount request.
     */
    public LoadingDialog2 tipDialog = null;
    public BaseDialog loadingDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_open_account;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择账户");
        tvSave.setVisibility(View.GONE);
        tipDialog = new LoadingDialog2(MyOpenAccountActivity.this);
        loadingDialog = new BaseDialog(MyOpenAccountActivity.this);
        // If the extra is missing this stays null, and the tv_eBanding and tv_bAdd handlers then
        // return early.
        orderBean = (MyAccountOrderBean) getIntent().getSerializableExtra("MyAccountOrderBean");
        // Load-more is off because a single request returns the whole card list.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(this::onRefresh);
        bankAdapter = new PublicInfoBankSelectAdapter(MyOpenAccountActivity.this);
        recyclerView.setAdapter(bankAdapter);
        // Every item tap goes to selectBankAccount with the tapped card.
        bankAdapter.setOnItemClick(this::selectBankAccount);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onNetReload(View v) {

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadAccountInfo();
        // The refresh indicator is stopped right away, while the request started by
        // loadAccountInfo is still running; its result updates the views later.
        smartRefresh.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are dismissed and their fields cleared, so a late callback that checks
        // these fields for null skips them.
        if (null != tipDialog) {
            tipDialog.dismiss();
        }
        tipDialog = null;
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, for example after UserPhotoActivity,
        // BankCardInfoActivity or YueXiuSignUrlActivity close, so the status and card list show
        // any change made on those pages.
        loadAccountInfo();
    }

    @OnClick({R.id.tv_back, R.id.tv_save, R.id.tv_eBanding, R.id.tv_bAdd, R.id.tv_next})
    public void onViewClicked(View view) {
        MyAccountBean bean;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_next:
                // ClickUtil.isFastClick filters rapid repeat taps, which would otherwise send
                // relaBankAccount twice.
                if (!ClickUtil.isFastClick()) {
                    confirmAccount();
                }
                break;
            case R.id.tv_eBanding:
                bean = accountBean;
                // Nothing happens until the first successful getSettleBank response has set
                // accountBean.
                if (bean == null) return;
                if (orderBean == null) return;
                // Sources 3 and 10 go to the sign page, asking first when their status is 2;
                // source 4 shows instructions; any other source opens UserPhotoActivity. For
                // example, with source 3 and yxOpenedSettleBank 2, the user gets a confirm dialog
                // and only its second callback calls requestSignUrl.
                switch (orderBean.source) {
                    case 3:
                        if (bean.yxOpenedSettleBank == 2) {
                            tipDialog.showConfirm("提示", "当前存在开通中的银行卡，请确认是否要重新申请！", "取消", "确定", dialog -> {
                                tipDialog.dismiss();
                            }, dialog -> {
                                tipDialog.dismiss();
                                requestSignUrl();
                            });
                            return;
                        }
                        requestSignUrl();
                        break;
                    case 4:
                        // With source 4 there is no in-app sign step; the second callback asks the
                        // server through checkOpenStatus and then reloads the page.
                        tipDialog.showConfirm("提示", "请打开微信-->发现-->小程序-->搜索“浙银金租普惠”，点击二类卡，进行开通二类卡。", "确定", "我已开通", dialog -> {
                            tipDialog.dismiss();
                        }, dialog -> {
                            tipDialog.dismiss();
                            checkOpenStatus();
                        });
                        break;
                    case 10:
                        if (bean.xmOpenedSettleBank == 2) {
                            tipDialog.showConfirm("提示", "当前存在开通中的银行卡，请确认是否要重新申请！", "取消", "确定", dialog -> {
                                tipDialog.dismiss();
                            }, dialog -> {
                                tipDialog.dismiss();
                                requestSignUrl();
                            });
                            return;
                        }
                        requestSignUrl();
                        break;
                    default:
                        // At status 2 the tap is ignored; loadAccountInfo also makes tv_eBanding
                        // non-clickable in that state for these sources.
                        if (bean.priOpenedSettleBank == 2) {
                            return;
                        }
                        ActivityNavigator.startActivity(MyOpenAccountActivity.this, UserPhotoActivity.class);
                        break;
                }
                break;
            case R.id.tv_bAdd:
                if (orderBean == null) return;
                Bundle bundle = new Bundle();
                // cardType is always 1 here, and accountType comes from the order.
                bundle.putInt("cardType", 1);
                bundle.putInt("accountType", orderBean.accountType);
                ActivityNavigator.startActivity(MyOpenAccountActivity.this, BankCardInfoActivity.class, bundle);
                break;
        }
    }

    /**
     * 更新开通状态
     */
    public final void checkOpenStatus() {
        StringHttp.getInstance().checkZheYinOpenState().subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
            @Override
            public void onNext(BaseBeans<Object> objectBaseBeans) {
                // The page reloads only on a successful response; otherwise it is left unchanged.
                if (ResponseUtil.isSuccess(objectBaseBeans)) {
                    loadAccountInfo();
                }
            }
        });
    }

    public final void loadBankAccounts() {
        // The list is emptied at once, so old cards are not shown or selectable while the request
        // runs.
        bankAccounts.clear();
        bankAdapter.setData(bankAccounts);
        StringHttp.getInstance().getBankCardList(orderBean.guid)
                .subscribe(new HttpSubscriber<BaseBeans<List<MyAccountBean.BankAccounts>>>() {
                    @Override
                    public void onNext(BaseBeans<List<MyAccountBean.BankAccounts>> mActivityIntegralRankBaseBeans) {
                        if (ResponseUtil.isSuccess(mActivityIntegralRankBaseBeans)) {
                            // A null or empty result leaves the list empty, since it was cleared
                            // above.
                            if (mActivityIntegralRankBaseBeans.getData() != null && mActivityIntegralRankBaseBeans.getData().size() > 0) {
                                bankAccounts.clear();
                                bankAccounts.addAll(mActivityIntegralRankBaseBeans.getData());
                                bankAdapter.setData(bankAccounts);
                            }
                        }
                    }
                });
    }

    private void selectBankAccount(MyAccountBean.BankAccounts accounts) {
        // Flips isSelect between 1 and 0. For example, if card B is selected and the user taps A,
        // A goes from 0 to 1, B is set to 0 and selectedAccountId becomes A's id; tapping A again
        // sets it to 0 and clears the id.
        accounts.isSelect = accounts.isSelect == 1 ? 0 : 1;
        if (accounts.isSelect != 1) {
            selectedAccountId = null;
            bankAdapter.setData(bankAccounts);
            return;
        }
        for (MyAccountBean.BankAccounts bankAccount : bankAccounts) {
            // Objects.equals compares ids safely even when one of them is null; the tapped card
            // keeps its new state.
            if (!Objects.equals(bankAccount.id, accounts.id)) {
                bankAccount.isSelect = 0;
            }
        }
        selectedAccountId = accounts.id;
        bankAdapter.setData(bankAccounts);
    }

    public final void loadAccountInfo() {
        // Clearing the selection and list first means a card chosen before the reload cannot be
        // confirmed against the new data.
        selectedAccountId = null;
        bankAccounts.clear();
        bankAdapter.setData(bankAccounts);
        StringHttp.getInstance().getSettleBank()
                .subscribe(new HttpSubscriber<BaseBeans<MyAccountBean>>() {
                    @Override
                    public void onNext(BaseBeans<MyAccountBean> mActivityIntegralRankBaseBeans) {
                        if (ResponseUtil.isSuccess(mActivityIntegralRankBaseBeans)) {
                            if (mActivityIntegralRankBaseBeans.getData() != null) {
                                accountBean = mActivityIntegralRankBaseBeans.getData();
                                // Source 1 always shows the card list, whatever the status fields
                                // hold.
                                if (orderBean.source == 1) {
                                    rl_eBank_open.setVisibility(View.GONE);
                                    rl_bank_open.setVisibility(View.VISIBLE);
                                    tv_next.setVisibility(View.VISIBLE);
                                    loadBankAccounts();
                                } else {
                                    // Each source reads its own status field: 3 uses
                                    // yxOpenedSettleBank, 4 uses zyOpenedSettleBank, 10 uses
                                    // xmOpenedSettleBank, and any other source uses
                                    // priOpenedSettleBank.
                                    switch (orderBean.source) {
                                        case 3:
                                            if (accountBean.yxOpenedSettleBank == 3) {
                                                rl_eBank_open.setVisibility(View.GONE);
                                                rl_bank_open.setVisibility(View.VISIBLE);
                                                tv_next.setVisibility(View.VISIBLE);
                                                loadBankAccounts();
                                            } else {
                                                tv_eBanding.setText("开通");
                                                tv_eBanding.setClickable(true);
                                                rl_eBank_open.setVisibility(View.VISIBLE);
                                                rl_bank_open.setVisibility(View.GONE);
                                                tv_next.setVisibility(View.GONE);
                                            }
                                            break;
                                        case 4:
                                            // Source 4 has three states: 3 shows the list, 2 shows
                                            // the non-clickable "开通中" label, and any other value
                                            // shows the clickable "开通" button.
                                            if (accountBean.zyOpenedSettleBank == 3) {
                                                rl_eBank_open.setVisibility(View.GONE);
                                                rl_bank_open.setVisibility(View.VISIBLE);
                                                tv_next.setVisibility(View.VISIBLE);
                                                loadBankAccounts();
                                            }else if (accountBean.zyOpenedSettleBank == 2) {
                                                tv_eBanding.setText("开通中");
                                                tv_eBanding.setClickable(false);
                                                rl_eBank_open.setVisibility(View.VISIBLE);
                                                rl_bank_open.setVisibility(View.GONE);
                                                tv_next.setVisibility(View.GONE);
                                            } else {
                                                tv_eBanding.setText("开通");
                                                tv_eBanding.setClickable(true);
                                                rl_eBank_open.setVisibility(View.VISIBLE);
                                                rl_bank_open.setVisibility(View.GONE);
                                                tv_next.setVisibility(View.GONE);
                                            }

                                            break;
                                        case 10:
                                            // For source 10, status 3 does not show a list; it
                                            // posts an AccountEvent with closeAccountPage set and
                                            // finishes this page.
                                            if (accountBean.xmOpenedSettleBank == 3) {

                                                AccountEvent accountEvent = new AccountEvent();
                                                accountEvent.closeAccountPage = true;
                                                EventBus.getDefault().post(accountEvent);
                                                finish();
                                            }else {
                                                tv_eBanding.setText("开通");
                                                tv_eBanding.setClickable(true);
                                                rl_eBank_open.setVisibility(View.VISIBLE);
                                                rl_bank_open.setVisibility(View.GONE);
                                                tv_next.setVisibility(View.GONE);
                                            }
                                            break;

                                        default:
                                            if (accountBean.priOpenedSettleBank == 3) {
                                                rl_eBank_open.setVisibility(View.GONE);
                                                rl_bank_open.setVisibility(View.VISIBLE);
                                                tv_next.setVisibility(View.VISIBLE);
                                                loadBankAccounts();
                                            } else if (accountBean.priOpenedSettleBank == 2) {
                                                tv_eBanding.setText("开通中");
                                                tv_eBanding.setClickable(false);
                                                rl_eBank_open.setVisibility(View.VISIBLE);
                                                rl_bank_open.setVisibility(View.GONE);
                                                tv_next.setVisibility(View.GONE);
                                            } else {
                                                tv_eBanding.setText("开通");
                                                tv_eBanding.setClickable(true);
                                                rl_eBank_open.setVisibility(View.VISIBLE);
                                                rl_bank_open.setVisibility(View.GONE);
                                                tv_next.setVisibility(View.GONE);
                                            }
                                            break;
                                    }


                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The null check covers the case where the view field has been cleared
                        // before the error comes back.
                        if (rl_bank_open!=null){
                            rl_bank_open.setVisibility(View.GONE);

                        }

                    }
                });
    }


    public final void confirmAccount() {
        // TextUtils.isEmpty is true for both null and an empty string, so an unselected state
        // stops here with a toast.
        if (TextUtils.isEmpty(selectedAccountId)) {
            ToastUtil.show("请先选择账户");
            return;
        }

        // The dialog is shown only if it is not already visible, so repeated calls do not stack
        // it.
        if (null != loadingDialog && !loadingDialog.isShowing()) {
            loadingDialog.showLoadingDialog();
        }

        StringHttp.getInstance().relaBankAccount(orderBean.guid, selectedAccountId)
                .subscribe(new HttpSubscriber<BaseBeans>() {
                    @Override
                    public void onNext(BaseBeans mActivityIntegralRankBaseBeans) {
                        if (ResponseUtil.isSuccess(mActivityIntegralRankBaseBeans)) {
                            // The loading dialog is dismissed on each outcome: success, a failed
                            // response, and onError.
                            if (null != MyOpenAccountActivity.this.loadingDialog) {
                                MyOpenAccountActivity.this.loadingDialog.dismiss();
                            }
                            ToastUtil.show("确认成功");
                            // openAccountResult is set as the string "true", not a boolean. The
                            // event is posted before this page finishes.
                            AccountEvent accountEvent = new AccountEvent();
                            // Other pages that listen for AccountEvent get the result before this
                            // page closes.
                            accountEvent.openAccountResult = "true";
                            EventBus.getDefault().post(accountEvent);

                            finish();
                        } else {
                            if (null != MyOpenAccountActivity.this.loadingDialog) {
                                MyOpenAccountActivity.this.loadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (null != MyOpenAccountActivity.this.loadingDialog) {
                            MyOpenAccountActivity.this.loadingDialog.dismiss();
                        }
                    }

                });
    }

    public final void requestSignUrl() {
        // openSignUrl is passed as the callback to PermissionHelper.requestPermission, which
        // decides whether and when it runs.
        PermissionHelper.requestPermission(this, () -> openSignUrl());
    }

    // 签署链接
    private void openSignUrl() {
        Bundle bundle = new Bundle();
        // The sign page gets the order guid and source, the same values that chose this branch.
        bundle.putString("orderGuid", orderBean.guid);
        bundle.putInt("source", orderBean.source);
        ActivityNavigator.startActivity(MyOpenAccountActivity.this, YueXiuSignUrlActivity.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPoint(AccountEvent accountEvent) {
        // Both flags are checked on their own, so an event with both set starts a reload and then
        // closes the page.
        if (accountEvent.refreshAccount) {
            loadAccountInfo();
        }
        if (accountEvent.closeAccountPage) {
            finish();
        }
    }

}
