/*
 * Builds the account page: it shows the user's name, shows or hides the pay-info and
 * insurance-claims entries, and routes each menu tap to the page behind it. Several requests run
 * in chains. User info triggers the pay-info check with the user's id. The power list triggers the
 * order lookup for its first entry. The results land in the fields myAccount and order, which only
 * the ll_order tap reads. loadData, onResume and the pull-to-refresh listener each start a
 * different set of these loads. The dialog field is created lazily and released in onDestroy.
 */
package com.obbetia.user.ui.fragment.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.ContactBean;
import com.obbetia.user.http.modelbean.InvitationBean;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.http.modelbean.ShowPayInfoBean;
import com.obbetia.user.http.modelbean.StationPointBean;
import com.obbetia.user.http.modelbean.UserInfoBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.activity.ActivitiesActivity;
import com.obbetia.user.ui.activity.ActivitiesSubmitActivity;
import com.obbetia.user.ui.fragment.BaseFragment;
import com.obbetia.user.ui.home.bean.PowerListBean;
import com.obbetia.user.ui.insurance.activity.InsuranceClaimsActivity;
import com.obbetia.user.ui.my.ApplyForInstallActivity;
import com.obbetia.user.ui.my.FaultDeclarationActivity;
import com.obbetia.user.ui.my.FeedBackActivity;
import com.obbetia.user.ui.my.LocalPdfActivity;
import com.obbetia.user.ui.my.MyAccountActivity;
import com.obbetia.user.ui.my.MyContractActivity;
import com.obbetia.user.ui.my.MyIncomeActivity;
import com.obbetia.user.ui.my.MyOrderListActivity;
import com.obbetia.user.ui.my.PayInfoActivity;
import com.obbetia.user.ui.my.SettingActivity;
import com.obbetia.user.ui.my.bean.MyAccountOrderBean;
import com.obbetia.user.ui.project_company.UserInfoActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import java.util.List;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;
import unnamed.ResponseUtil;

public class MyFragment extends BaseFragment {
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.ll_goods_info)
    LinearLayout ll_goods_info;
    @BindView(R.id.tv_fault_declaration)
    TextView tvFaultDeclaration;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_insurance_claims)
    TextView tvInsuranceClaims;
    @BindView(R.id.tv_my_account)
    TextView tvMyAccount;
    @BindView(R.id.tv_pay_info)
    TextView tvPayInfo;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Contact dialog, created on the first showDialog call and reused after that; onDestroy
     * dismisses it and sets it back to null.
     */
    private BaseDialog dialog;
    /**
     * Last non-null settle-bank data. A later failed response or one without data leaves the
     * previous value in place, so it can be stale but never goes back to null once set.
     */
    private MyAccountBean myAccount;
    /**
     * Order for the first power-list entry, set only by loadOrder. It stays null until that chain
     * succeeds, and until then the ll_order tap does nothing.
     */
    private StationPointBean.OrderBean order;
    @BindView(R.id.tv_my_file)
    TextView tvMyFile;
    @BindView(R.id.tv_my_income)
    TextView tvMyIncome;
    @BindView(R.id.tv_my_gift)
    TextView tvMyGift;

    /**
     * Loads name, account and order data. Insurance visibility is not loaded here; onResume loads
     * it.
     */
    @Override
    public void loadData() {
        loadUserInfo();
        loadMyAccount();
        loadPowerList();
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog that is still showing so it does not outlive the fragment, then nulls
        // the field so showDialog builds a fresh one.
        super.onDestroy();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from any page opened here reloads the name, account
        // and insurance visibility. The power list and order are not reloaded here; only loadData
        // and the refresh listener reload them.
        super.onResume();
        loadUserInfo();
        loadMyAccount();
        loadInsuranceVisibility();
    }

    @Override
    public void onNetReload(View v) {

    }

    /**
     * Every id listed here must also be wired in the binding class; the switch picks the branch by
     * the id of the clicked view.
     */
    @OnClick({R.id.tv_contact, R.id.tv_set, R.id.tv_my_income, R.id.tv_my_file, R.id.tv_my_account,
            R.id.tv_my_gift, R.id.tv_apply_install, R.id.tv_fault_declaration, R.id.tv_insurance_claims,
            R.id.ll_product_manual, R.id.tv_feedback, R.id.tv_pay_info, R.id.ll_invitation, R.id.ll_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_insurance_claims:
                ActivityNavigator.startActivity(getActivity(),InsuranceClaimsActivity.class);
                break;
            case R.id.tv_fault_declaration:
                ActivityNavigator.startActivity(getActivity(), FaultDeclarationActivity.class);
                break;
            case R.id.tv_set:
                ActivityNavigator.startActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.tv_contact:
                callPlatformContact();
                break;
            case R.id.tv_my_income: //我的收益
                ActivityNavigator.startActivity(getActivity(), MyIncomeActivity.class);
                break;
            case R.id.tv_my_file:
                ActivityNavigator.startActivity(getActivity(), MyContractActivity.class);
                break;
            case R.id.tv_my_gift:
                ActivityNavigator.startActivity(getActivity(), MyOrderListActivity.class);
                break;
            case R.id.tv_my_account:
                ActivityNavigator.startActivity(getActivity(), MyAccountActivity.class);
                break;
            case R.id.tv_apply_install:
                ActivityNavigator.startActivity(getActivity(),ApplyForInstallActivity.class);
                break;
            case R.id.ll_product_manual:
                // The title and the asset file name travel to LocalPdfActivity under these two
                // keys.
                Bundle args = new Bundle();
                args.putString("pdf_title", "用户产品手册");
                args.putString("pdf_asset_name", "product_manual.pdf");
                ActivityNavigator.startActivity(getActivity(), LocalPdfActivity.class, args);
                break;
            case R.id.tv_feedback: //问题反馈
                ActivityNavigator.startActivity(getActivity(),FeedBackActivity.class);
                break;
            case R.id.tv_pay_info:
                ActivityNavigator.startActivity(getActivity(),PayInfoActivity.class);
                break;
            //打开活动页面
            case R.id.ll_invitation:
                openActivities();
                break;
            case R.id.ll_order:
                // Only for filing method 1 while the two settle bank states are not both 3
                if (order != null && myAccount != null
                        && order.filingMethod == 1
                        && (myAccount.priOpenedSettleBank != 3
                        || myAccount.yxOpenedSettleBank != 3)) {
                    // Only these four order fields are copied into the serializable bean passed to
                    // the next page.
                    MyAccountOrderBean orderBean = new MyAccountOrderBean();
                    orderBean.guid = order.guid;
                    orderBean.filingMethod = order.filingMethod;
                    orderBean.cooperateCompanyType = order.cooperateCompanyType;
                    orderBean.userAttribute = order.userAttribute;
                    Bundle args2 = new Bundle();
                    // The flag tells UserInfoActivity that it was opened from this page.
                    args2.putBoolean("isFromMy", true);
                    args2.putSerializable("MyAccountOrderBean", orderBean);
                    ActivityNavigator.startActivity(getActivity(), UserInfoActivity.class, args2);
                }
                break;
        }
    }

    /**
     * Shows the insurance-claims entry only when the request succeeds and the data is exactly
     * TRUE. Boolean.TRUE.equals also treats null data as false, so failures, false, null and
     * errors all hide the entry.
     */
    private void loadInsuranceVisibility() {
        StringHttp.getInstance().claimStationNum().subscribe(new HttpSubscriber<BaseBeans<Boolean>>() {
            @Override
            public void onNext(BaseBeans<Boolean> bean) {
                if (ResponseUtil.isSuccess(bean) && Boolean.TRUE.equals(bean.getData())) {
                    // The response can arrive after unbind has nulled the view, so each use of the
                    // view is guarded.
                    if (tvInsuranceClaims != null) {
                        tvInsuranceClaims.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvInsuranceClaims != null) {
                        tvInsuranceClaims.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Keeps the base subscriber's error handling before hiding the entry.
                super.onError(e);
                if (tvInsuranceClaims != null) {
                    tvInsuranceClaims.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 注释：打开活动页面
     */
    private void openActivities() {
        // Picks the activities page from the server's invitation-code flag. A successful response
        // with a true flag opens the submit page; any other response opens the plain activities
        // page. Only onNext starts a page, since this subscriber adds no error path.
        StringHttp.getInstance().checkInvitationCode().subscribe(new HttpSubscriber<BaseBeans<InvitationBean>>() {
            @Override
            public void onNext(BaseBeans<InvitationBean> bean) {
                if (ResponseUtil.isSuccess(bean) && bean.getData() != null && bean.getData().checkInvitationCode) {
                    ActivityNavigator.startActivity(getActivity(), ActivitiesSubmitActivity.class);
                } else {
                    ActivityNavigator.startActivity(getActivity(), ActivitiesActivity.class);
                }
            }
        });
    }

    /**
     * 注释：联系平台
     */
    private void callPlatformContact() {
        // Fetches the contact with argument 1 and writes its phone number to the cache store under
        // "platform_contact" before the dialog is shown. A response whose code differs from the
        // literal below neither updates the cache nor shows the dialog.
        StringHttp.getInstance().getContact(1).subscribe(new HttpSubscriber<BaseBeans<ContactBean>>() {
            @Override
            public void onNext(BaseBeans<ContactBean> bean) {
                if (bean.code.equals("SYS000000")) {
                    String tel = bean.getData().getContactTel();
                    CWApplication.getCacheStore().putString("platform_contact", tel);
                    showDialog();
                }
            }
        });
    }

    /**
     * Uses only the first power-list entry. An empty list, null data or a failure skips loadOrder
     * and leaves order unchanged.
     */
    private void loadPowerList() {
        StringHttp.getInstance().getHomeOrderList().subscribe(new HttpSubscriber<BaseBeans<List<PowerListBean>>>() {
            @Override
            public void onNext(BaseBeans<List<PowerListBean>> baseBeans) {
                if (ResponseUtil.isSuccess(baseBeans)) {
                    if (baseBeans.getData() != null && baseBeans.getData().size() > 0) {
                        PowerListBean bean = baseBeans.getData().get(0);
                        loadOrder(bean.guid);
                    }
                }
            }
        });
    }

    /**
     * Overwrites myAccount only on success with non-null data, so a failed reload keeps the
     * earlier account state.
     */
    private void loadMyAccount() {
        StringHttp.getInstance().getSettleBank().subscribe(new HttpSubscriber<BaseBeans<MyAccountBean>>() {
            @Override
            public void onNext(BaseBeans<MyAccountBean> bean) {
                if (ResponseUtil.isSuccess(bean)) {
                    if (bean.getData() != null) {
                        myAccount = bean.getData();
                    }
                }
            }
        });
    }

    /**
     * Takes the user id from loadUserInfo. Success with the flag set shows the pay-info entry, and
     * success without it hides the entry. A failed response changes nothing, unlike the insurance
     * check, which hides its entry on failure.
     */
    private void loadPayInfo(String data) {
        StringHttp.getInstance().getShowPayInfo(data).subscribe(new HttpSubscriber<BaseBeans<ShowPayInfoBean>>() {
            @Override
            public void onNext(BaseBeans<ShowPayInfoBean> bean) {
                if (ResponseUtil.isSuccess(bean)) {
                    if (bean.getData() != null && bean.getData().showPayInfo) {
                        if (tvPayInfo != null)
                            tvPayInfo.setVisibility(View.VISIBLE);
                    } else {
                        if (tvPayInfo != null)
                            tvPayInfo.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Only the response code matched in the switch updates order. Any other code, null data or a
     * missing order leaves the earlier order in place.
     */
    private void loadOrder(String powerGuid) {
        StringHttp.getInstance().getPointType(powerGuid).subscribe(new HttpSubscriber<BaseBeans<StationPointBean>>() {
            @Override
            public void onNext(BaseBeans<StationPointBean> bean) {
                if (bean != null) {
                    switch (bean.code) {
                        case "SYS000000":
                            if (bean.getData() != null && bean.getData().getOrder() != null) {
                                order = bean.getData().getOrder();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Each successful load sets the name and then chains loadPayInfo with the user's id. The
     * pay-info visibility is therefore refreshed every time user info is loaded, and only after a
     * successful load.
     */
    private void loadUserInfo() {
        StringHttp.getInstance().getUserInfo().subscribe(new HttpSubscriber<BaseBeans<UserInfoBean>>() {
            @Override
            public void onNext(BaseBeans<UserInfoBean> bean) {
                if (bean != null) {
                    switch (bean.code) {
                        case "SYS000000":
                            // Guards against a response that arrives after the views are unbound.
                            if (tv_user_name != null)
                                tv_user_name.setText(bean.data.getName());
                            loadPayInfo(bean.getData().getId());
                            break;
                    }
                }
            }
        });
    }

    private void showDialog() {
        // Builds the dialog on first use and reuses it after that.
        if (dialog == null) {
            dialog = new BaseDialog(getActivity());
        }
        dialog.showContactDialog();
    }

    @Override
    public void initSmartRefresh() {
        // Only pull-to-refresh is used; loading more is turned off.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // The spinner stops at once, before the four requests below finish. These loads
            // combine what loadData and onResume each load.
            smartRefresh.finishRefresh();
            loadUserInfo();
            loadMyAccount();
            loadPowerList();
            loadInsuranceVisibility();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_my;
    }
}
