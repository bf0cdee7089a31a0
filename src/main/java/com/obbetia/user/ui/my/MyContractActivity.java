/*
 * Shows the user's contracts in a pull-to-refresh list and sends each tap either to a PDF preview
 * or into a signing flow. loadContracts fills the list on data init, on every resume, on
 * pull-to-refresh and when an AccountEvent reports "true". A re-sign tap saves the order in
 * selectedContract and then branches on contract.type: types 1 and 2 ask for a signing URL and
 * open it in SSQSignUrlActivity, and type 3 fetches an authorization PDF URL. The type 3 flow sets
 * authorized, pdfPath and pdfName and downloads the file on a worker thread. A later successful
 * PdfDownloadEvent then opens SignEmpowerActivity with that file and the saved order id.
 */
package com.obbetia.user.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.SignUrlBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.SSQSignUrlActivity;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.my.adpter.MyContractOrderAdapter;
import com.obbetia.user.ui.my.bean.MyContractBean;
import com.obbetia.user.ui.project_company.SignEmpowerActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityNavigator;
import unnamed.AccountEvent;
import com.obbetia.user.http.util.StringHttp;
import unnamed.FileDownloader;
import unnamed.LoadingDialog2;
import unnamed.PdfDownloadEvent;
import unnamed.PermissionHelper;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;

/**
 * 我的合同
 */

public class MyContractActivity extends BaseActivity {
    /**
     * Set true only when loadAuthorizationPdf receives a URL; openSignEmpower, a contract tap and
     * onDestroy reset it.
     * While it is false, a successful download event does not open the authorization signing
     * screen.
     */
    public boolean authorized = false;//是否生成了授权书
    /**
     * URL of the PDF last chosen for preview or download; both the item tap and
     * loadAuthorizationPdf overwrite it, and downloadContract refuses to run while it is empty.
     */
    public String pdfPath;
    /**
     * Suffix of the downloaded file name and the title passed to the preview; it starts empty, so
     * a download before any tap uses the bare user name.
     */
    public String pdfName = "";
    public BaseDialog baseDialog;
    public LoadingDialog2 waitDialog = null;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;

    /**
     * The adapter is always given this same list instance, so loadContracts clears and refills it
     * rather than replacing it.
     */
    public MyContractOrderAdapter orderAdapter;
    public List<MyContractBean> contracts = new ArrayList<>();
    /**
     * Order whose re-sign button was tapped last; openSignEmpower reads its orderGuid, so it must
     * be set before any authorization download completes.
     */
    public MyContractBean selectedContract;

    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_contract;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的合同");
        // The shared title bar's save button has no use on this screen.
        tvSave.setVisibility(View.GONE);
        baseDialog = new BaseDialog(this);
        waitDialog = new LoadingDialog2(this);
        orderAdapter = new MyContractOrderAdapter(this);
        recyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClick(new MyContractOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyContractBean bean, MyContractBean.ContractList contract) {
                authorized = false;
                pdfPath = contract.url;
                pdfName = contract.name;

                // Type 5 orders are only viewable outside the app, so the tap shows a hint dialog
                // and opens nothing.
                if (bean.cooperateCompanyType == 5) {
                    waitDialog.showHint("提示", "请打开微信-->发现-->小程序-->搜索“示例服务平台”，点击“电子签约”查看已签署的合同。", "确定", v -> {//这里单独提示
                        waitDialog.dismiss();
                    });
                    return;
                } else if (bean.cooperateCompanyType == 3) {
                    if (TextUtils.isEmpty(pdfPath)) {
                        ToastUtil.show("暂未获取到示例公司合同文件，请等待15分钟后再次查看合同文件");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(pdfPath)) {
                        return;
                    }

                    // For other types, status 0, 1 or 3 ends the tap silently; for example, status
                    // 2 with a non-empty URL reaches the preview.
                    switch (contract.status) {
                        case 0:
                        case 1:
                        case 3:
                            return;
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("type", "user");
                bundle.putString("pdfPath", pdfPath);
                bundle.putString("pdfName", pdfName);
                // The contract's download flag is passed through so the preview screen can decide
                // whether to offer a download.
                bundle.putInt("download", contract.download);
                ActivityNavigator.startActivity(MyContractActivity.this, PdfPreviewActivity.class, bundle);
            }

            @Override
            public void onReSignClick(MyContractBean bean, MyContractBean.ContractList contract) {
                // It is saved before the type 5 check, so even a tap that only shows the hint
                // replaces the previous selection.
                selectedContract = bean;

                if (bean.cooperateCompanyType == 5) {
                    waitDialog.showHint("提示", "请打开微信-->发现-->小程序-->搜索“示例服务平台”，点击“电子签约”进行签署。", "确定", v -> {//这里单独提示
                        waitDialog.dismiss();
                    });
                    return;
                }

                // Types 1 and 2 call different signing endpoints once the permission callback
                // runs; any other type value does nothing.
                if (contract.type == 1) {
                    PermissionHelper.requestPermission(MyContractActivity.this, () -> MyContractActivity.this.openSignUrlType1(bean.orderGuid));
                } else if (contract.type == 2) {
                    PermissionHelper.requestPermission(MyContractActivity.this, () -> MyContractActivity.this.openSignUrlType2(bean.orderGuid));
                } else if (contract.type == 3) {
                    // No permission is asked here; storage permission is requested later in
                    // checkPermissionThenDownload, once the URL has arrived.
                    MyContractActivity.this.loadAuthorizationPdf(bean.orderGuid);
                }
            }
        });

        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(p1 -> onRefresh(p1));
    }

    @Override
    public void initData() {
        // This only calls loadContracts, which is also how AccountEvent triggers a reload.
        loadContracts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resetting the flag stops a download event that arrives late from opening the signing
        // screen; nulling the dialogs makes the network callbacks' null checks skip dismissal.
        authorized = false;
        if (null != baseDialog) {
            baseDialog.dismiss();
        }
        baseDialog = null;
        if (null != waitDialog) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume.
        loadContracts();
    }

    @Override
    public void onNetReload(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPdf(PdfDownloadEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.status)) {
                if (event.status.equals("true")) {
                    // A successful download of a previewed contract reaches here too, but only the
                    // authorization flow has authorized set.
                    if (authorized) {
                        openSignEmpower(event.filePath);//去签约授权
                    }
                } else {
                    ToastUtil.show("pdf文件下载失败");
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPdf(AccountEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.status)) {
                if (event.status.equals("true")) {
                    initData();
                }
            }
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is stopped at once, before the request finishes, so a failed reload leaves
        // no visible loading state.
        smartRefresh.finishRefresh();
        loadContracts();
    }

    /**
     * The storage permission callback starts the download, so nothing is fetched if permission is
     * refused.
     */
    public final void checkPermissionThenDownload() {
        PermissionHelper.requestStoragePermission(this, () -> {
            downloadContract();
        });
    }

    public final void downloadContract() {
        if (!TextUtils.isEmpty(pdfPath)) {
            // The download runs off the main thread; its result is not returned here.
            new Thread(() -> downloadFile()).start();
        } else {
            ToastUtil.show("协议不能为空");
        }
    }

    private void downloadFile() {
        // The saved file name is the cached user name plus pdfName, for example "u1" + "信息使用授权书"
        // gives "u1信息使用授权书".
        FileDownloader.getInstance(this)
                .download(pdfPath, CWApplication.getCacheStore().getString("user_name") + pdfName);
    }

    /**
     * A non-empty result replaces the whole list. A null or empty result clears the list and shows
     * the empty view.
     */
    public final void loadContracts() {
        StringHttp.getInstance().getInstallationProtocol("")
                .subscribe(new HttpSubscriber<BaseBeans<List<MyContractBean>>>(this) {
                    @Override
                    public void onNext(BaseBeans<List<MyContractBean>> listBaseBeans) {
                        // All three checks must pass; a null body, null data or an empty list all
                        // take the clearing branch.
                        if (listBaseBeans != null && listBaseBeans.getData() != null && listBaseBeans.getData().size() > 0) {
                            contracts.clear();
                            contracts.addAll(listBaseBeans.getData());
                            orderAdapter.setData(contracts);
                            tv_empty.setVisibility(View.GONE);
                        } else {
                            contracts.clear();
                            orderAdapter.setData(contracts);
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request keeps the current list, and the empty view follows
                        // whatever is still shown.
                        if (contracts.size() > 0) {
                            tv_empty.setVisibility(View.GONE);
                        } else {
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    public final void openSignEmpower(String filePath) {
        // An empty path starts the permission check and download again instead of opening the
        // screen, and authorized stays as it was.
        if (TextUtils.isEmpty(filePath)) {
            checkPermissionThenDownload();
            return;
        }

        // Cleared before navigating, so a second success event for the same download does not open
        // the screen twice.
        authorized = false;
        Bundle bundle = new Bundle();
        bundle.putString("pdfPath", filePath);
        // selectedContract must be non-null here; it is set by onReSignClick before
        // loadAuthorizationPdf runs.
        bundle.putString("orderGuid", selectedContract.orderGuid);
        ActivityNavigator.startActivity(this, SignEmpowerActivity.class, bundle);
    }

    public final void openSignUrlType1(String orderGuid) {
        // The isShowing check stops the same loading dialog from being shown twice when taps come
        // quickly.
        if (null != baseDialog && !baseDialog.isShowing()) {
            baseDialog.showLoadingDialog();
        }

        StringHttp.getInstance().toSign(orderGuid)
                .subscribe(new HttpSubscriber<BaseBeans<SignUrlBean>>() {
                    @Override
                    public void onNext(BaseBeans<SignUrlBean> signUrlBeanBaseBeans) {
                        if (ResponseUtil.isSuccess(signUrlBeanBaseBeans) && signUrlBeanBaseBeans.getData() != null) {
                            SignUrlBean signUrlBean = signUrlBeanBaseBeans.getData();
                            String ssqSignUrl = signUrlBean.url;
                            // A success response with an empty URL only closes the dialog, with no
                            // navigation or message.
                            if (!TextUtils.isEmpty(ssqSignUrl)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ssqSignUrl", ssqSignUrl);
                                bundle.putString("orderGuid", orderGuid);
                                ActivityNavigator.startActivity(MyContractActivity.this, SSQSignUrlActivity.class, bundle);
                            }
                            if (baseDialog != null)
                                baseDialog.dismiss();
                        } else {
                            if (baseDialog != null)
                                baseDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (baseDialog != null)
                            baseDialog.dismiss();
                    }
                });
    }

    /**
     * Same as openSignUrlType1 except for the endpoint and the extra signType value added to the
     * bundle.
     */
    public final void openSignUrlType2(String orderGuid) {
        if (null != baseDialog && !baseDialog.isShowing()) {
            baseDialog.showLoadingDialog();
        }

        StringHttp.getInstance().toSignYueXiu(orderGuid)
                .subscribe(new HttpSubscriber<BaseBeans<SignUrlBean>>() {
                    @Override
                    public void onNext(BaseBeans<SignUrlBean> signUrlBeanBaseBeans) {
                        if (ResponseUtil.isSuccess(signUrlBeanBaseBeans) && signUrlBeanBaseBeans.getData() != null) {
                            SignUrlBean signUrlBean = signUrlBeanBaseBeans.getData();
                            String ssqSignUrl = signUrlBean.url;
                            if (!TextUtils.isEmpty(ssqSignUrl)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("ssqSignUrl", ssqSignUrl);
                                bundle.putString("orderGuid", orderGuid);
                                // the service agreement's status is polled on its own path
                                bundle.putInt("signType", 1);
                                ActivityNavigator.startActivity(MyContractActivity.this, SSQSignUrlActivity.class, bundle);
                            }
                            if (baseDialog != null)
                                baseDialog.dismiss();
                        } else {
                            if (baseDialog != null)
                                baseDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (baseDialog != null)
                            baseDialog.dismiss();
                    }
                });
    }

    public final void loadAuthorizationPdf(String orderGuid) {
        // This shares baseDialog with the two signing methods, so it is dismissed on success, on
        // failure and on error.
        if (null != baseDialog && !baseDialog.isShowing()) {
            baseDialog.showLoadingDialog();
        }

        StringHttp.getInstance().getAuthPdfUrl(orderGuid)
                .subscribe(new HttpSubscriber<BaseBeans<SignUrlBean>>() {
                    @Override
                    public void onNext(BaseBeans<SignUrlBean> signUrlBeanBaseBeans) {
                        if (ResponseUtil.isSuccess(signUrlBeanBaseBeans) && signUrlBeanBaseBeans.getData() != null) {
                            SignUrlBean signUrlBean = signUrlBeanBaseBeans.getData();
                            String authorization = signUrlBean.url;
                            if (!TextUtils.isEmpty(authorization)) {
                                // State is set before the download starts, because the download
                                // event handler checks authorized and openSignEmpower uses the
                                // saved order.
                                authorized = true;
                                pdfPath = authorization;
                                pdfName = "信息使用授权书";
                                checkPermissionThenDownload();
                            }
                            // The dialog closes as soon as the download is started; the signing
                            // screen opens later, and only if a successful download event arrives
                            // while authorized is still true.
                            if (baseDialog != null)
                                baseDialog.dismiss();
                        } else {
                            if (baseDialog != null)
                                baseDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (baseDialog != null)
                            baseDialog.dismiss();
                    }
                });
    }
}
