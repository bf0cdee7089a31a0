/*
 * Shows the batching list for one order. initData reads orderGuid from the Intent, attaches a
 * DesignListAdapter to the RecyclerView and then calls loadDesignDetail. That request goes through
 * StringHttp. A "SYS000000" code passes the response's batchingList to the adapter, and any other
 * code shows the server message as a toast. getResources resets the resource configuration to
 * defaults on every call, and onDestroy dismisses dialog15 if it is showing.
 */
package com.obbetia.user.ui.power;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.DesignDetailBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.DesignListAdapter;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.BaseDialog;

import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import unnamed.ToastUtil;

public class DeviceDetailActivity extends BaseActivity {
    @BindView(R.id.iv_more)
    public ImageView ivMore;

    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.ll_title_view)
    public RelativeLayout llTitleView;
    @BindView(R.id.title_line)
    public View titleLine;
    @BindView(R.id.rv_invoice)
    public RecyclerView rvInvoice;
    @BindView(R.id.ll_design)
    public LinearLayout llDesign;
    /**
     * Created in initData before the request is sent, so it exists when onNext delivers data.
     */
    public DesignListAdapter adapter;
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Passed unchanged to getDesignDetail; it is null if the "orderGuid" extra is absent.
     */
    public String orderGuid;
    /**
     * Only onDestroy touches this field here, dismissing it when showing and then clearing it.
     */
    public BaseDialog dialog15;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    public void initData() {
        tvTitle.setText("配货单详情");
        titleLine.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        orderGuid = getIntent().getStringExtra("orderGuid");
        rvInvoice.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DesignListAdapter(this);
        rvInvoice.setAdapter(adapter);
        // Runs last so the layout manager and adapter are attached before any response arrives.
        loadDesignDetail();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onNetReload(View v) {

    }

    public final void loadDesignDetail() {
        // Only onNext is overridden, so errors are handled entirely by HttpSubscriber's own
        // behavior.
        StringHttp.getInstance().getDesignDetail(orderGuid)
                .subscribe(new HttpSubscriber<BaseBeans<DesignDetailBean>>() {
                    @Override
                    public void onNext(BaseBeans<DesignDetailBean> designDetailBeanBaseBeans) {
                        // A null response is ignored without any message.
                        if (designDetailBeanBaseBeans != null) {
                            switch (designDetailBeanBaseBeans.code) {
                                case "SYS000000":
                                    // The batching list goes to the adapter as received, with no
                                    // copy or filtering.
                                    List<DesignDetailBean.BathchingBean> list = designDetailBeanBaseBeans.getData().batchingList;
                                    adapter.setData(list);
                                    break;
                                default:
                                    // Every code other than "SYS000000" shows the server's msg
                                    // text.
                                    ToastUtil.show(designDetailBeanBaseBeans.msg);
                                    break;
                            }
                        }
                    }
                });
    }

    @Override
    public Resources getResources() {
        // Each call applies a default Configuration through updateConfiguration. setToDefaults
        // sets fontScale to 1.0, so a user's larger system font size is replaced by the default
        // scale for this screen.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only when it exists and is showing, and the field is cleared
        // either way.
        if (dialog15 != null && dialog15.isShowing()) {
            dialog15.dismiss();
        }
        dialog15 = null;
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View v) {
        // Dispatches on the view id; tv_back is the only id bound to this handler.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
