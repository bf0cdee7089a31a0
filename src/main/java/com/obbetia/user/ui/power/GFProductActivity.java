/*
 * Lets the user pick a photovoltaic product and switch to it. initView reads fpAttribute,
 * surveyInstalled and designInstalled from the Intent, then sets up pull-to-refresh and a
 * GFProductAdapter seeded with those values. initData fetches the product list, and updateListView
 * preselects a product and switches between the list and the empty view. Item clicks update
 * selectedProduct and the checked flags. On commit, PV+ products need a valid capacity, and after
 * a confirmation dialog submitProduct sends the change; success posts an AccountEvent and
 * finishes. showDiaLog receives AccountEvents on the main thread and may show exit dialogs.
 */
package com.obbetia.user.ui.power;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.GFProductInfoBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.GFProductAdapter;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;
import com.obbetia.user.ui.widget.ChangeModelTypeDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import com.obbetia.user.http.util.StringHttp;
import org.greenrobot.eventbus.EventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.ResponseUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtil;

public class GFProductActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_commit)
    public TextView tv_commit;
    @BindView(R.id.tv_empty)
    public TextView tv_empty;
    @BindView(R.id.tv_hint)
    public TextView tvHint;


    /**
     * On a successful, non-empty response this is replaced by the server's list object rather than
     * filled from it.
     */
    public List<GFProductInfoBean> productList = new ArrayList<>();
    public GFProductAdapter adapter;
    /**
     * From the Intent, default 0. A value of 0 or less disables preselection in updateListView;
     * otherwise it is matched against each product's attribute.
     */
    public int fpAttribute;
    /**
     * Starts from the Intent. On commit it is overwritten by the adapter's quantity for PV+
     * products and set to 0 for all others.
     */
    public int surveyInstalled;
    /**
     * A nonzero value skips both capacity checks on commit.
     */
    public int designInstalled;
    /**
     * Held in a field so both button lambdas can dismiss the same dialog instance.
     */
    public ChangeModelTypeDialog changeModelDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gf_product;
    }

    @Override
    public void initView() {
        tvTitle.setText("光伏产品");
        tvSave.setVisibility(View.GONE);
        fpAttribute = getIntent().getIntExtra("fpAttribute", 0);
        surveyInstalled = getIntent().getIntExtra("surveyInstalled", 0);
        designInstalled = getIntent().getIntExtra("designInstalled", 0);
        // Only pull-to-refresh is enabled; loading more is switched off.
        smartRefresh.setOnRefreshListener(this::onRefresh);
        smartRefresh.setEnableLoadMore(false);
        adapter = new GFProductAdapter(this);
        // The adapter starts with the incoming capacity as its quantity and designInstalled as its
        // checked state.
        adapter.setQuantity(surveyInstalled);
        adapter.setCheckedState(designInstalled);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick(this::onProductSelected);

    }

    @Override
    public void onNetReload(View v) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDiaLog(AccountEvent event) {
        if (event != null && !TextUtils.isEmpty(event.flag1)) {
            BaseDialog dialog = new BaseDialog(this);
            dialog.showSingleButtonDialog("提示", event.message1, (v) -> onExitDialogPositive(dialog, v));
        }
        if (event != null && !TextUtils.isEmpty(event.flag2)) {
            BaseDialog dialog = new BaseDialog(this);
            dialog.showSingleButtonDialog("提示", event.message2, (v) -> onExitDialogNegative(dialog, v));
        }
    }

    /**
     * 刷新
     */
    private void onRefresh(RefreshLayout event) {
        // The refresh indicator is stopped at once, before any reload request returns.
        smartRefresh.finishRefresh();
        // Reloads only while the recycler view is visible.
        if (recyclerView.getVisibility() == View.VISIBLE) {
            initData();
        }
    }

    /**
     * 选中产品
     */
    private void onProductSelected(GFProductInfoBean product) {
        // The hint follows the clicked item's PV+ flag even when the item has no id and is
        // therefore not selected.
        if (product.isPvPlus) {
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
        // Items without an id cannot be selected. Otherwise every item is unchecked, then each
        // item whose id matches is rechecked, so duplicate ids would all end up checked.
        if (!TextUtils.isEmpty(product.id)) {
            selectedProduct = product;
            for (GFProductInfoBean productInfoBean : productList) {
                productInfoBean.isChecked = false;
                if (!TextUtils.isEmpty(productInfoBean.id) && TextUtils.equals(productInfoBean.id, product.id)) {
                    productInfoBean.isChecked = true;
                }
            }
            adapter.setData(productList);
        }
    }


    /**
     * 第一个退出弹框点击
     */
    private void onExitDialogPositive(BaseDialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    /**
     * 第二个退出弹框点击
     */
    private void onExitDialogNegative(BaseDialog dialog, View view) {
        dialog.dismiss();
        finish();
    }


    /**
     * 加载后刷新控件
     */
    public final void updateListView() {
        // Returns early when the activity is finishing, so a late response does not update its
        // views.
        if (isFinishing()) {
            return;
        }
        if (productList != null && productList.size() > 0) {
            // Preselection runs only when fpAttribute is above 0. A single product is selected
            // whatever its attribute; otherwise the first product whose attribute equals
            // fpAttribute is chosen. For example, fpAttribute 2 with attributes [1, 2, 2] selects
            // the second product. If nothing matches, selectedProduct keeps its earlier value.
            if (fpAttribute > 0) {
                if (productList.size() == 1) {
                    for (GFProductInfoBean product : productList) {
                        selectedProduct = product;
                        break;
                    }
                    selectedProduct.isChecked = true;
                } else {
                    for (GFProductInfoBean product : productList) {
                        if (product.attribute > 0 && product.attribute == fpAttribute) {
                            selectedProduct = product;
                            selectedProduct.isChecked = true;
                            break;
                        }
                    }
                }
            }
            adapter.setData(productList);
        }
        // A null or empty list hides the refresh layout and the commit button and shows the empty
        // text instead.
        if (productList != null && productList.size() > 0) {
            smartRefresh.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
            tv_commit.setVisibility(View.VISIBLE);
        } else {
            smartRefresh.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
            tv_commit.setVisibility(View.GONE);
        }
    }


    /**
     * Set by an item click or by preselection in updateListView; it stays null until either
     * happens.
     */
    public GFProductInfoBean selectedProduct;

    @OnClick({R.id.tv_back, R.id.tv_commit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_commit:
                // A product with an id is required. For PV+ products with both designInstalled and
                // surveyInstalled at 0, the adapter's quantity must be nonzero. The quantity is
                // then copied, and unless designInstalled is nonzero it must be at least 1000. For
                // example, 800 is rejected and 1200 passes.
                if (selectedProduct != null && !TextUtils.isEmpty(selectedProduct.id)) {
                    if (selectedProduct.isPvPlus) {
                        if (designInstalled == 0 && surveyInstalled == 0) {
                            if (adapter == null || adapter.getCurrentQuantity() == 0) {
                                ToastUtil.show("请填写预估装机容量");
                                return;
                            }
                        }
                        surveyInstalled = adapter.getCurrentQuantity();
                        if (designInstalled == 0 && surveyInstalled < 1000) {
                            ToastUtil.show("预估容量过小，请重新评估");
                            return;
                        }
                    } else {
                        surveyInstalled = 0;
                    }
                    changeModelDialog = new ChangeModelTypeDialog(this);
                    String content = "切换后无法再切换回融资租赁，确认要切换吗？";
                    // Cancel only closes the dialog. Confirm closes it and submits the selected id
                    // with the surveyInstalled value set just above.
                    changeModelDialog.showDialog("提示", content, "取消", "确认", (v2) -> changeModelDialog.dismiss(), (v2) -> {
                        changeModelDialog.dismiss();
                        submitProduct(selectedProduct.id, surveyInstalled);
                    });
                } else {
                    ToastUtil.show("请先选择光伏产品");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // A successful, non-empty response replaces productList. An empty or failed response keeps
        // the previous list, and updateListView runs in every case, including on error.
        StringHttp.getInstance().getQueryFpAttribute().subscribe(new HttpSubscriber<BaseBeans<List<GFProductInfoBean>>>() {

            @Override
            public void onNext(BaseBeans<List<GFProductInfoBean>> info) {
                if (ResponseUtil.isSuccess(info)) {
                    if (info.getData() != null && info.getData().size() > 0) {
                        // The old list object is emptied before the field switches to the server's
                        // list.
                        productList.clear();
                        productList = info.getData();
                    }
                }
                updateListView();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateListView();
            }
        });
    }

    /**
     * 提交产品参数
     *
     * @param productId       产品id
     * @param surveyInstalled 预估装机容量，非PV+产品为0
     */
    public final void submitProduct(String productId, int surveyInstalled) {
        // On success this shows a toast, posts an AccountEvent with updated set to "true" and
        // finishes the activity. An unsuccessful response code leaves the screen open with no
        // message from this code.
        StringHttp.getInstance().changeModelType(productId, surveyInstalled)
                .subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {
                    @Override
                    public void onNext(BaseBeans<Object> submitInfoBeanBaseBeans) {
                        if (ResponseUtil.isSuccess(submitInfoBeanBaseBeans)) {
                            ToastUtil.show("提交成功");
                            AccountEvent event = new AccountEvent();
                            event.updated = "true";
                            EventBus.getDefault().post(event);
                            GFProductActivity.this.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


}
