/*
 * Lets the user pick appliances and quantities for an order, with the total kept under a price cap
 * from the server, and then submit the choice. initView wires the refresh layout and the adapter
 * callbacks, and initData loads the first page and checks whether an order-status dialog is due.
 * Rows from each page build up in goodsList, which the selection callbacks edit in place. After
 * each change, calculateData re-totals the selected rows and trims quantities back under
 * capacityDiff. The confirm view calls submitSelection, which posts the chosen ids and counts and
 * closes the screen on success.
 */
package com.obbetia.user.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.GoodsPagesBean;
import com.obbetia.user.http.modelbean.MyGoodsListBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.MyGoodsListAdapter;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtil;
import com.obbetia.user.http.util.StringHttp;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.LogUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.AccountEvent;
import unnamed.ActivityNavigator;
import unnamed.ResponseUtil;

public class MyGoodsListActivity extends BaseActivity {


    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvSave)
    public TextView tvSave;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;


    /**
     * Running count of units over selected rows; calculateData rebuilds it from zero each time, so
     * it is current only right after that call.
     */
    public int selectedCount = 0;

    //已选中的数量
    @BindView(R.id.tvSelectNum)
    public TextView tvSelectNum;

    //选中后的总价
    @BindView(R.id.tvSelectPrice)
    public TextView tvSelectPrice;

    @BindView(R.id.tv_state)
    public TextView tv_state;

    /**
     * One-based page number for getApplianceList; load-more raises it first and loadGoodsList
     * steps it back on failure, never below 1.
     */
    public int pageIndex = 1;
    /**
     * Holds every page loaded so far, in order; positions from the adapter callbacks are used as
     * indexes into this list.
     */
    public List<MyGoodsListBean> goodsList = new ArrayList<>();
    public List<SelectGoodsBean> selectedGoods = new ArrayList<>();
    @BindView(R.id.smartRefresh)
    public SmartRefreshLayout smartRefresh;

    @BindView(R.id.tv_empty)
    public TextView tv_empty;
    public MyGoodsListAdapter adapter;
    @BindView(R.id.tvBack)
    public TextView tvBack;
    @BindView(R.id.tvSure)
    public TextView tvSure;

    @BindView(R.id.tvTotalPrice)
    public TextView tvTotalPrice;
    public String orderGuid;
    @BindView(R.id.rl_select)
    public RelativeLayout rlSelect;
    public double selectedPrice = 0.0;
    /**
     * Price cap set from the response's totalAmount; it stays 0.0 until a page with an amount
     * arrives, so until then any selection with a positive price is trimmed back to nothing.
     */
    public double capacityDiff;
    /**
     * The one dialog reused for the over-limit, product-type and order-status prompts; it is
     * nulled in onDestroy so late callbacks skip it.
     */
    public BaseDialog dialog7;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_goods_list;
    }

    @Override
    public void initView() {
        tvTitle.setText("选择家电");
        tvSave.setVisibility(View.GONE);
        orderGuid = getIntent().getStringExtra("orderGuid");
        dialog7=new BaseDialog(this);
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });

        smartRefresh.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        adapter = new MyGoodsListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Selection is toggled first and checked afterwards: selecting a row whose count is 0 is
        // undone with a toast, while deselecting always re-totals so the row's units drop out of
        // the summary.
        adapter.setOnSelectGoodsClick((position, goodsChecked) -> {
            goodsChecked.isSelect = !goodsChecked.isSelect;
            if (goodsChecked.isSelect) {
                if (goodsChecked.selectNum == 0) {
                    ToastUtil.show("请先选择家电数量");
                    goodsChecked.isSelect = false;
                } else {
                    adapter.setData(goodsList);
                    calculateData(position);
                }
            } else {
                adapter.setData(goodsList);
                calculateData(position);
            }
        });

        // Plus and minus re-total only for a selected row, so an unselected row's count adds
        // nothing to the total until it is selected.
        adapter.setOnMinusClick((position, goodsChecked) -> {
            if (goodsChecked.isSelect)
                calculateData(position);
        });

        adapter.setOnPlusClick((position, goodsChecked) -> {
            if (goodsChecked.isSelect)
                calculateData(position);
        });

    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // The loading indicator closes at once, before the request returns; the page number is
        // raised first and loadGoodsList undoes that if the page fails.
        smartRefresh.finishLoadMore();
        pageIndex++;
        loadGoodsList();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resets the summary text and empties both the list and the adapter before reloading page
        // 1, so old rows and selections never mix with the new first page.
        smartRefresh.finishRefresh();
        tvSelectNum.setText("已选" + 0 + "件  共计：");
        tvSelectPrice.setText(0.0 + "元");
        pageIndex = 1;
        goodsList.clear();
        adapter.setData(goodsList);
        loadGoodsList();
    }


    @Override
    public void onDestroy() {
        // Dismissing a showing dialog before the window goes away avoids a leaked window, and
        // nulling the field makes the null checks in calculateData and the response callbacks skip
        // it.
        super.onDestroy();
        if (dialog7 != null && dialog7.isShowing()) {
            dialog7.dismiss();
        }
        dialog7 = null;

    }

    /**
     * 数量改变 重新计算已选商品
     */
    public final void calculateData(int position) {
        // Totals restart at zero and are summed over every selected row, so position matters only
        // when the cap is exceeded.
        selectedPrice=0.0;
        selectedCount=0;

        List<MyGoodsListBean> goodsChecked = goodsList;

        if (goodsChecked != null && goodsChecked.size() > 0) {
            for (int i = 0; i < goodsChecked.size(); i++) {

                if (goodsChecked.get(i).isSelect && goodsChecked.get(i).selectNum >= 0) {
                    double everyPrice = goodsChecked.get(i).selectNum * goodsChecked.get(i).price;
                    selectedPrice = selectedPrice + everyPrice;

                    selectedCount = selectedCount + (goodsChecked.get(i).selectNum);
                    LogUtil.log("", "装机容量差价:" + capacityDiff);
                    LogUtil.log("", "第" + (i + 1) + "个商品价格:" + goodsChecked.get(i).price + "  数量:" + goodsChecked.get(i).selectNum+"  单个总价"+everyPrice);
                    LogUtil.log("", "商品总价:" + selectedPrice);
                }
                // The summary text is rewritten on each pass, and the text left after the last row
                // shows the full total.
                tvSelectNum.setText("已选" + selectedCount + "件  共计：");
                tvSelectPrice.setText(selectedPrice + "元");
            }
            // 超出可选总价时提示，并减少已选商品数量直至不超出
            if (selectedPrice > capacityDiff) {

                // The prompt appears before the trimming, so it shows on every change that pushes
                // the total over the cap.
                if (dialog7 != null) {
                    dialog7.showSingleButtonDialog("提示", "所选超出您的装机容量，请选择其它家电", view1 -> {
                        dialog7.dismiss();
                    });
                }


                // The cap is checked once all rows are counted. Units are removed from the
                // clicked row first, then from other selected rows, until the total fits.
                for (int k = -1; k < goodsChecked.size() && selectedPrice > capacityDiff; k++) {
                    // Example with capacityDiff 1000: row 0 at 300 x 2 and row 1 at 250 x 3, both
                    // selected, total 1350. After a click on row 1, k = -1 picks row 1 and removes
                    // units to reach 1100 and then 850. That leaves row 1 at 1 unit and 3 units in
                    // all, and the outer loop stops because 850 fits.
                    MyGoodsListBean item = goodsChecked.get(k < 0 ? position : k);
                    // Units come off one at a time at the row's unit price, so the loop ends the
                    // first time the total fits, and the row keeps its selected flag even at a
                    // count of 0.
                    while (item.isSelect && item.selectNum > 0 && selectedPrice > capacityDiff) {
                        item.selectNum--;
                        selectedPrice = selectedPrice - item.price * 1;
                        selectedCount = selectedCount - 1;
                        LogUtil.log("", "减去之后的商品总价:" + selectedPrice);
                    }
                }


                tvSelectNum.setText("已选" + selectedCount + "件  共计：");
                tvSelectPrice.setText(selectedPrice + "元");
            }

        }
        // The adapter is refreshed on every path, an empty list included, so trimmed counts appear
        // in the rows.
        adapter.setData(goodsList);
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void initData() {
        loadGoodsList();
        checkOrderState();
    }


    public final void submitSelection() {
        List<MyGoodsListBean> goodsChecked = null;
        selectedPrice = 0.0;
        selectedGoods = new ArrayList<>();
        if (adapter==null){
            return;
        }

        goodsChecked = goodsList;
        if (goodsChecked != null && goodsChecked.size() > 0) {
            for (int i = 0; i < goodsChecked.size(); i++) {
                // Only rows that are both selected and above zero are sent, so a selected row
                // trimmed to 0 by calculateData is left out.
                if (goodsChecked.get(i).selectNum > 0 && goodsChecked.get(i).isSelect) {
                    SelectGoodsBean goodsBean = new SelectGoodsBean();
                    goodsBean.num = goodsChecked.get(i).selectNum;
                    goodsBean.aiId = goodsChecked.get(i).id;
                    selectedGoods.add(goodsBean);
                }
            }
        }
        if (selectedGoods.size() > 0) {
            LogUtil.log("1111", new Gson().toJson(selectedGoods));
            StringHttp.getInstance().toSubmit(orderGuid, selectedGoods)
                    .subscribe(new HttpSubscriber<BaseBeans<Object>>(this) {

                        @Override
                        public void onNext(BaseBeans<Object> bean) {
                            // Only the code SYS000000 counts as success: it posts an AccountEvent
                            // with flag "true" on the default EventBus and closes the screen. Any
                            // other code shows the server's message and keeps the selection.
                            if (bean.code.equals("SYS000000")) {
                                ToastUtil.show("提交成功");
                                AccountEvent event = new AccountEvent();
                                event.flag = "true";
                                EventBus.getDefault().post(event);
                                MyGoodsListActivity.this.finish();

                            } else {
                                ToastUtil.show(bean.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
        } else {
            ToastUtil.show("请先选择家电");
        }
    }

    public final void loadGoodsList() {
        StringHttp.getInstance().getApplianceList(pageIndex,orderGuid)
                .subscribe(new HttpSubscriber<BaseBeans<GoodsPagesBean<List<MyGoodsListBean>>>>(this) {
                    @Override
                    public void onNext(BaseBeans<GoodsPagesBean<List<MyGoodsListBean>>> bean) {
                        // A page needs both a success result and non-null data before anything is
                        // applied; otherwise the else branch treats it as a failed page.
                        if (ResponseUtil.isSuccess(bean) && bean.getData() != null) {
                            GoodsPagesBean<List<MyGoodsListBean>> data = bean.getData();
                            // The optional value sets the adapter's mode. A value of 1 shows the
                            // selection summary bar, while any other value hides it and, when
                            // isPvPlus is false, warns with a dialog.
                            int optional = data.optional;
                            getAdapter(MyGoodsListActivity.this).setMode(optional);

                            if (optional==1){
                               rlSelect.setVisibility(View.VISIBLE);
                            }else {
                                rlSelect.setVisibility(View.GONE);
                                if (!data.isPvPlus){
                                    if (getDialog(MyGoodsListActivity.this)!=null){
                                        getDialog(MyGoodsListActivity.this).showSingleButtonDialog("提示", "请您选择电站订单销售产品为光伏+产品时\n再提交所选家电", view -> {
                                            getDialog(MyGoodsListActivity.this).dismiss();
                                        });
                                    }

                                }
                            }
                            if (bean.getData().data != null && bean.getData().data.size() > 0) {
                                // New rows are appended rather than replacing the old ones, so
                                // pages build up; an empty page leaves the list and the empty view
                                // as they were.
                                goodsList.addAll(bean.getData().data);
                                getAdapter(MyGoodsListActivity.this).setData(goodsList);
                                tv_empty.setVisibility(View.GONE);
                            }

                            if (bean.getData().amount != null) {
                                GoodsPagesBean.Amount amount = bean.getData().amount;
                                setCapacityDiff(MyGoodsListActivity.this, amount.totalAmount);
                                tvTotalPrice.setText("您可选总价不超过" + getCapacityDiff(MyGoodsListActivity.this) + "元的商品");
                                //比较装机差价和基础电站原有金额不同  显示不同提示文本
                                if (!(amount.baseAmount == amount.totalAmount)) {
                                    tv_state.setText("请根据装机容量选择；若装机容量发生变更，需重新选；收货地址默认为光伏安装地址；" + "原家电额度：" + amount.baseAmount + "元" + "  变更后家电额度：" + amount.totalAmount + "元");
                                } else {
                                    tv_state.setText("请根据装机容量选择；若装机容量发生变更，需重新选；收货地址默认为光伏安装地址；");
                                }


                            }


                        } else {
                            // Stepping back the page lets the next load-more request the same page
                            // again; the empty view shows only when no rows have been loaded at
                            // all.
                            if (pageIndex > 1) pageIndex--;
                            if (goodsList.size() > 0) {
                                tv_empty.setVisibility(View.GONE);
                            } else {
                                tv_empty.setVisibility(View.VISIBLE);
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (pageIndex > 1) pageIndex--;
                    }
                });
    }

    public final void checkOrderState() {
        StringHttp.getInstance().getNeedShowStatus()
                .subscribe(new HttpSubscriber<BaseBeans<Boolean>>() {

                    @Override
                    public void onNext(BaseBeans<Boolean> response) {

                        if (response != null && !TextUtils.isEmpty(response.code)) {
                            // The dialog appears only for code SYS000000 with data true;
                            // confirming it opens MyOrderListActivity and dismisses the dialog,
                            // and this screen stays open.
                            if (response.code.equals("SYS000000") && response.data) {
                                if (getDialog(MyGoodsListActivity.this) != null) {
                                    getDialog(MyGoodsListActivity.this).showSimpleDialog(view1 -> {
                                        ActivityNavigator.startActivity(MyGoodsListActivity.this, MyOrderListActivity.class);
                                        getDialog(MyGoodsListActivity.this).dismiss();
                                    });

                                }
                            }

                        }

                    }
                });
    }

    @OnClick({R.id.tvBack, R.id.tvSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvSure:
                submitSelection();
                break;
        }
    }

    /**
     * Request item for the submit call, where aiId is the row's id and num its selected count;
     * Gson also turns the list into JSON for the log.
     */
    public static class SelectGoodsBean implements Serializable {
        public String aiId;
        public int num;
    }

    /**
     * These static accessors let the anonymous response callbacks read and write the activity's
     * fields through an explicit instance, and setCapacityDiff returns the value it stored.
     */
    public static BaseDialog getDialog(MyGoodsListActivity activity){
        return activity.dialog7;
    }

    public static MyGoodsListAdapter getAdapter(MyGoodsListActivity activity){
        return activity.adapter;
    }

    public static double  getCapacityDiff(MyGoodsListActivity activity){
        return activity.capacityDiff;
    }
    public static double  setCapacityDiff(MyGoodsListActivity activity ,double diff){
        return activity.capacityDiff=diff;
    }
}
