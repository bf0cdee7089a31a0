/*
 * Lists the user's previously filled public information entries, lets the user pick one and
 * attaches it to the account order passed in the intent as "MyAccountOrderBean". loadData fetches
 * the list and sets listStatus, which decides whether the bottom button opens PublicInfoActivity
 * to add an entry or calls submit. selectItem keeps selectedId, selectedBean and selectedType in
 * step with taps, and submit reads them. For company type 3 with no selected row carrying lpName,
 * submit routes to LegalPersonIdentityAuthenticationActivity; otherwise it calls
 * relaCommonResource and opens MyOpenAccountActivity. Pull-to-refresh, or an AccountEvent with a
 * non-empty refresh field, reloads the list.
 */
package com.obbetia.user.ui.project_company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.PublicInfoUploadBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.my.MyOpenAccountActivity;
import com.obbetia.user.ui.my.bean.MyAccountOrderBean;
import com.obbetia.user.ui.project_company.adapter.PublicInfoSelectAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ToastUtil;
import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import org.greenrobot.eventbus.EventBus;
import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ResponseUtil;

public class PublicInfoSelectActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;
    @BindView(R.id.tv_next)
    public TextView tv_next;
    public PublicInfoSelectAdapter adapter;
    /**
     * Shared with the adapter through setData, so rows toggled in selectItem are the same objects
     * submit later scans for isSelect.
     */
    public List<PublicInfoUploadBean> infoList = new ArrayList<>();
    //列表状态
    public int listStatus;
    /**
     * Read from the intent in initView; both add-entry paths return early when it is null, and
     * submit uses its cooperateCompanyType and guid.
     */
    public MyAccountOrderBean accountOrder;
    public String selectedType;
    public PublicInfoUploadBean selectedBean;

    public boolean hasSelectedName = false;
    /**
     * Set only by a selecting tap, cleared by a deselecting tap and by loadData; submit refuses to
     * continue while it is empty.
     */
    public String selectedId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publicinfo_select;
    }


    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        tvTitle.setText("选择已填写信息");
        tvSave.setText("新增信息");
        accountOrder = (MyAccountOrderBean) getIntent().getSerializableExtra("MyAccountOrderBean");
        adapter = new PublicInfoSelectAdapter(this);
        recyclerView.setAdapter(adapter);
        // Row taps go through selectItem so selection state lives in this activity.
        adapter.setOnItemClick(this::selectItem);
        // Only pull-to-refresh is used, because the whole list comes back in one request.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(this::onRefresh);
        loadData();
    }

    @Override
    public void onNetReload(View view) {

    }

    @OnClick({
            R.id.llTitleBack,
            R.id.tv_save,
            R.id.tv_next
    })
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();

        switch (view.getId()) {
            case R.id.tv_next:
                // With an empty list there is nothing to pick, so the button opens
                // PublicInfoActivity with the order's company type instead of submitting.
                if (listStatus == 1) {
                    if (accountOrder == null) return;
                    bundle.putInt("type", accountOrder.cooperateCompanyType);
                    ActivityNavigator.startActivity(this, PublicInfoActivity.class, bundle);
                } else {
                    submit();
                }
                break;
            case R.id.tv_save:
                if (accountOrder == null) return;
                bundle.putInt("type", accountOrder.cooperateCompanyType);
                ActivityNavigator.startActivity(this, PublicInfoActivity.class, bundle);
                break;
            case R.id.llTitleBack:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(AccountEvent mEvent) {
        // Events with a null or empty refresh string are ignored.
        if (mEvent != null && !TextUtils.isEmpty(mEvent.refresh)) {
            loadData();
        }
    }

    /**
     * selectedBean and selectedType follow every tap, even one that deselects. A deselect clears
     * selectedId, redraws the list and returns. A select clears isSelect on every
     * item with a different id, so only rows sharing the tapped id stay selected.
     */
    private void selectItem(PublicInfoUploadBean item) {
        selectedBean = item;
        selectedType = item.typeStr;
        item.isSelect =! item.isSelect;
        if (!item.isSelect) {
            selectedId = null;
            adapter.setData(infoList);
            return;
        }
        // Objects.equals treats two null ids as equal, so when the tapped row has a null id, other
        // null-id rows keep their isSelect value.
        for (PublicInfoUploadBean publicInfoUploadBean : infoList) {
            if (!Objects.equals(publicInfoUploadBean.id, item.id))
                    publicInfoUploadBean.isSelect = false;
        }
        selectedId = item.id;
        adapter.setData(infoList);
    }

    private void onRefresh(RefreshLayout event) {
        // The spinner is stopped at once, before the request is sent; loadData itself does not
        // touch the refresh layout.
        smartRefresh.finishRefresh();
        loadData();
    }

    public final void loadData() {
        // Clearing first empties the screen and drops the old selectedId, so a stale id cannot be
        // submitted while the request is in flight.
        infoList.clear();
        selectedId = null;
        adapter.setData(infoList);
        StringHttp.getInstance().getHiCommonResourceList().subscribe(new HttpSubscriber<BaseBeans<List<PublicInfoUploadBean>>>() {
            @Override
            public void onNext(BaseBeans<List<PublicInfoUploadBean>> infoBeans) {
                if (ResponseUtil.isSuccess(infoBeans)) {
                    // An empty or missing data list leaves infoList empty from the clear above and
                    // shows tv_empty.
                    if (infoBeans.getData() != null && infoBeans.getData().size() > 0) {
                        infoList.clear();
                        infoList.addAll(infoBeans.getData());
                        adapter.setData(infoList);
                        tv_empty.setVisibility(View.GONE);
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                    }
                    // Checked after the branch above so listStatus and the buttons follow the
                    // final size of infoList; a non-successful response changes neither.
                    if (infoList == null || infoList.size() == 0) {
                        //为空的情况显示新增信息
                        listStatus = 1;
                        tv_next.setText("新增信息");
                        tvSave.setVisibility(View.GONE);
                    } else {
                        //不为空显示完成
                        listStatus = 0;
                        tv_next.setText("完成");
                        tvSave.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }

    public final void submit() {
        if (TextUtils.isEmpty(selectedId)) {
            ToastUtil.show("请先选择已填信息");
            return;
        }
        if (adapter == null) {
            return;
        }

        // Scans the adapter's rows rather than selectedBean, so any row still marked isSelect
        // counts.
        List<PublicInfoUploadBean> list = adapter.getData();
        if (list == null || list.size() == 0)
            return;
        // Recomputed on each submit: true when some selected row has a non-empty lpName.
        hasSelectedName = false;
        for (PublicInfoUploadBean bean : list) {
            if (bean.isSelect && !TextUtils.isEmpty(bean.lpName)) {
                hasSelectedName = true;
                break;
            }
        }

        // Example: type 3 and the selected row has an empty lpName, so the auth screen opens with
        // "type" 1 and the bean; with lpName filled in, or any other type, the link request is
        // sent instead.
        if (accountOrder.cooperateCompanyType == 3 && !hasSelectedName) {
            Bundle bundle = new Bundle();
            bundle.putString("strSelectType", selectedType);
            bundle.putInt("type", 1);
            bundle.putSerializable("PublicInfoUploadBean", selectedBean);
            ActivityNavigator.startActivity(this, LegalPersonIdentityAuthenticationActivity.class, bundle);
        } else {
            StringHttp.getInstance().relaCommonResource(accountOrder.guid, selectedId).subscribe(new HttpSubscriber<BaseBeans<Object>>() {
                @Override
                public void onNext(BaseBeans<Object> baseBeans) {
                    if (ResponseUtil.isSuccess(baseBeans)) {
                        ToastUtil.show("确认成功");
                        AccountEvent event = new AccountEvent();
                        event.publicInfoConfirmed = true;
                        EventBus.getDefault().post(event);
                        // The next screen is started after finish, with completeFlag set to 1 on
                        // the same order object that is passed as the extra.
                        finish();
                        Bundle bundle = new Bundle();
                        accountOrder.completeFlag = 1;
                        bundle.putSerializable("MyAccountOrderBean", accountOrder);
                        ActivityNavigator.startActivity(PublicInfoSelectActivity.this, MyOpenAccountActivity.class, bundle);
                    }
                }
            });
        }
    }




}
