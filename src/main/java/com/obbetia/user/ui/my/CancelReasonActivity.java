/*
 * Shows the logoff reasons fetched from the server as a toggle list and passes the selected ones
 * on. initData fills the adapter with getCancelReason's data, and each tap flips that bean's
 * isSelect. tv_next copies every selected bean, in list order, into the LogoffBean list for
 * LogoffAlertTwoActivity. This screen stays open while the next one runs.
 */
package com.obbetia.user.ui.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.CancelReasonBean;
import com.obbetia.user.http.modelbean.LogoffBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.http.util.StringHttp;
import com.obbetia.user.ui.adapter.CancelReasonViewAdapter;
import com.obbetia.user.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ResponseUtil;

/**
 * Logoff step two: the user ticks one or more reasons, which go on to LogoffAlertTwoActivity
 * under "listCode" as LogoffBean{hdId = reason id, detail = reason name}.
 */
public class CancelReasonActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Owns the reason beans; their isSelect flags are the only record of what the user chose.
     */
    public CancelReasonViewAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_reason;
    }

    @Override
    public void initView() {
        tvTitle.setText("注销原因");
        tvSave.setVisibility(View.GONE);
        adapter = new CancelReasonViewAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A tap toggles the reason; the adapter draws the state from isSelect.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // position indexes adapter.getData(), so the bean flipped here is the same object the
            // tv_next loop reads later.
            CancelReasonBean bean = adapter.getData().get(position);
            bean.isSelect = !bean.isSelect;
            adapter.notifyItemChanged(position);
        });
    }

    @Override
    public void initData() {
        StringHttp.getInstance().getCancelReason().subscribe(new HttpSubscriber<BaseBeans<List<CancelReasonBean>>>(this) {
            @Override
            public void onNext(BaseBeans<List<CancelReasonBean>> beans) {
                // On failure or null data the list stays as it was, empty on the first load, and
                // no message is shown.
                if (ResponseUtil.isSuccess(beans) && beans.getData() != null) {
                    adapter.setList(beans.getData());
                }
            }
        });
    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.tv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_next:
                // LogoffAlertTwoActivity refuses an empty list itself.
                ArrayList<LogoffBean> list = new ArrayList<>();
                // Example: with reasons A, B and C where B and C are ticked, the list holds two
                // entries, B then C, each carrying that bean's id and name.
                for (CancelReasonBean bean : adapter.getData()) {
                    if (bean.isSelect) {
                        LogoffBean logoff = new LogoffBean();
                        logoff.hdId = bean.id;
                        logoff.detail = bean.name;
                        list.add(logoff);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("listCode", list);
                // No finish() follows, so going back from the next screen returns here with the
                // ticks still set.
                ActivityNavigator.startActivity(this, LogoffAlertTwoActivity.class, bundle);
                break;
        }
    }
}
