/*
 * Shows the accounts the server returns for a bank type, lets the user select at most one, and
 * links the selected account to the order named by the "orderGuid" extra. initView reads the
 * extras, wires the adapter's tap toggle and pull-to-refresh, then calls getData. getData resets
 * the list and selection, fetches accounts, and sets jumpType and the button labels. onViewClicked
 * uses jumpType to send tv_next either to an add-account screen or to toCommit, which posts an
 * AccountEvent and finishes on success. refresh reloads the list when such an event is delivered
 * here.
 */
package com.obbetia.user.ui.project_company;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.permissionx.guolindev.PermissionX;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import unnamed.ToastUtil;
import com.obbetia.network.core.bean.BaseBeans;
import unnamed.ResponseUtil;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.baidu_auth.activity.FaceLivenessExpActivity;
import com.obbetia.user.http.modelbean.MyAccountBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.http.util.StringHttp;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.project_company.adapter.PublicInfoBankSelectAdapter;
import unnamed.AccountEvent;
import unnamed.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublicInfoBankSelectActivity extends BaseActivity {
    public PublicInfoBankSelectActivity() {
    }
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_next)
    TextView tv_next;
    private PublicInfoBankSelectAdapter mAdapter;
    private String orderGuid;
    /**
     * Id of the selected account, or null when nothing is selected; getData resets it, so a
     * selection never outlives a reload.
     */
    private String bankAccountId;
    /**
     * 0 takes the card path (request type 1, BankCardInfoActivity); any other value takes request
     * type 2 and the face or photo screens.
     */
    private int bankType;
    /**
     * 1 after a successful load with no accounts, so tv_next opens an add screen; 0 otherwise,
     * including before the first response arrives.
     */
    private int jumpType;
    private List<MyAccountBean.BankAccounts> mList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_public_info_bank_select;

    }

    @Override
    public void onNetReload(View view) {

    }

    @Override
    public void initView() {
        tvTitle.setText("选择账户");
        tvSave.setText("新增账户");
        orderGuid = getIntent().getStringExtra("orderGuid");
        // Defaults to 0 when the extra is absent.
        bankType = getIntent().getIntExtra("bankType", 0);
        mAdapter = new PublicInfoBankSelectAdapter(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(item -> {
            // Tapping flips the item's flag, so a second tap on the selected row deselects it and
            // clears bankAccountId.
            item.isSelect = item.isSelect == 1 ? 0 : 1;
            if (item.isSelect == 1) {
                // Clears every other row so at most one row is selected; Objects.equals also copes
                // with null ids.
                for (MyAccountBean.BankAccounts data : mList) {
                    if (!Objects.equals(data.id, item.id)) {
                        data.isSelect = 0;
                    }
                }
                bankAccountId = item.id;
            } else {
                bankAccountId = null;
            }
            // Rebinds the whole list so the rows cleared above redraw.
            mAdapter.setData(mList);
        });
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            // The spinner is stopped at once, not when the request completes.
            smartRefresh.finishRefresh();
            getData();
        });
        getData();
    }

    @Override
    public void initData() {

    }

    private void getData() {
        // Clearing before the request means a stale selection can't be committed while loading; if
        // the request fails, the list stays empty.
        mList.clear();
        bankAccountId = null;
        mAdapter.setData(mList);
        // Maps bankType to the request type: 0 gives 1, any other value (for example 3) gives 2.
        StringHttp.getInstance().getBankCardList(bankType == 0 ? 1 : 2).subscribe(new HttpSubscriber<BaseBeans<List<MyAccountBean.BankAccounts>>>() {
            @Override
            public void onNext(BaseBeans<List<MyAccountBean.BankAccounts>> generalProjectBeans) {
                if (ResponseUtil.isSuccess(generalProjectBeans)) {
                    // For a null or empty result, mList stays empty from the clear above, so only
                    // the empty message changes.
                    if (generalProjectBeans.getData() == null || generalProjectBeans.getData().size() <= 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                    } else {
                        mList.clear();
                        mList.addAll(generalProjectBeans.getData());
                        mAdapter.setData(mList);
                        tv_empty.setVisibility(View.GONE);
                    }
                    // Runs for empty and non-empty results alike. It does not run when ResponseUtil
                    // rejects the response, so jumpType and the buttons keep their previous state.
                    if (mList == null || mList.size() == 0) {
                        jumpType = 1;
                        tv_next.setText("新增信息");
                        tvSave.setVisibility(View.GONE);
                    } else {
                        jumpType = 0;
                        tv_next.setText("完成");
                        // With accounts present, the add button is offered only on the card path.
                        tvSave.setVisibility(bankType == 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }

    private void toCommit() {
        // Needs a row selected first; otherwise a toast is shown and no request is made.
        if (TextUtils.isEmpty(bankAccountId)) {
            ToastUtil.show("请先选择账户");
            return;
        }
        // Asks the server to link the chosen account to the order given by orderGuid.
        StringHttp.getInstance().relaBankAccount(orderGuid, bankAccountId).subscribe(new HttpSubscriber<BaseBeans>() {
            @Override
            public void onNext(BaseBeans baseBeans) {
                if (ResponseUtil.isSuccess(baseBeans)) {
                    ToastUtil.show("确认成功");
                    AccountEvent bean = new AccountEvent();
                    bean.refreshAccount = true;
                    // Subscribers to AccountEvent reload their account lists before this screen
                    // closes.
                    EventBus.getDefault().post(bean);
                    finish();
                }
            }
        });
    }
    /**
     * Any event with refreshAccount set reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AccountEvent eventBean) {
        // Ignores null events and events without refreshAccount.
        if (eventBean != null) {
            if (eventBean.refreshAccount) {
                getData();
            }
        }
    }

    private void toFace() {
        // The license check and the face screen run only when camera and both storage permissions
        // are all granted; if initLicense returns false, nothing happens and no message is shown.
        PermissionX.init(PublicInfoBankSelectActivity.this)
                .permissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        boolean result = CWApplication.getCurrentApplication().initLicense();
                        if (result) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderGuid", orderGuid);
                            ActivityNavigator.startActivity(this, FaceLivenessExpActivity.class, bundle);
                        }
                    } else {
                        ToastUtil.show("请在设置-应用设置-授权管理里开启相应权限");
                    }
                });
    }

    @OnClick({R.id.tv_back, R.id.tv_next, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                Bundle bundle = new Bundle();
                // On the card path, tv_save matches tv_next's empty-list action; on other paths it
                // goes through the face check, while tv_next opens UserPhotoActivity without it.
                if (bankType == 0) {
                    bundle.putInt("cardType", 1);
                    ActivityNavigator.startActivity(PublicInfoBankSelectActivity.this, BankCardInfoActivity.class, bundle);
                } else {
                    toFace();
                }
                break;
            case R.id.tv_next:
                // A tap before any successful load sees jumpType 0, so it reaches toCommit, which
                // only toasts because bankAccountId is still null.
                if (jumpType == 1) {
                    Bundle bundle1 = new Bundle();
                    if (bankType == 0) {
                        bundle1.putInt("cardType", 1);
                        ActivityNavigator.startActivity(PublicInfoBankSelectActivity.this, BankCardInfoActivity.class, bundle1);
                    } else {
                        ActivityNavigator.startActivity(PublicInfoBankSelectActivity.this, UserPhotoActivity.class);
                    }
                } else {
                    toCommit();
                }
                break;
        }
    }

}
