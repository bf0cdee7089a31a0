/*
 * Shows a fixed list of five steps, each with a type code, for a current node. initView reads a
 * JSON bean and a position from the launching Intent and sets the node label when the position is
 * 0. It then sets up the RecyclerView, which builds the step list and hands it to an
 * InstallChildAdapter. onCreate binds the annotated views with ButterKnife after the superclass
 * call, and the back button closes the screen.
 */
package com.obbetia.user.ui.power;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.AllPointBean;
import com.obbetia.user.http.modelbean.InstallTypeBean;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.insurance.adapter.InstallChildAdapter;

import java.util.ArrayList;

public class CurrentNodeStatusActivity extends BaseActivity {
    @BindView(R.id.iv_more)
    public ImageView ivMore;

    /**
     * Read from the "POSITION" Intent extra. It defaults to 0 when the extra is absent, so a
     * missing extra also shows the completed-deposit label.
     */
    public int position;
    /**
     * Parsed with Gson from the "BEAN" extra's JSON text. It stays null when that extra is
     * missing.
     */
    public InstallTypeBean currentBean;

    @BindView(R.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R.id.ll_title_view)
    public RelativeLayout llTitleView;
    @BindView(R.id.rl_type_content)
    public LinearLayout rlTypeContent;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv2)
    public TextView tv2;

    /**
     * Labels in display order; typeList holds one bean per label at the same index.
     */
    public ArrayList<String> typeNames;
    public ArrayList<AllPointBean> typeList;
    public InstallChildAdapter adapter;


    @BindView(R.id.tv_back)
    public TextView tvBack;
    @BindView(R.id.tv_node_type)
    public TextView tvNodeType;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_title)
    public TextView tvTitle;


    /**
     * Each call replaces both lists with new ones, then builds one AllPointBean per label. Indices
     * 0, 1 and 2 get codes "1", "2" and "3", and every later index gets "4". So the fourth and
     * fifth labels (indices 3 and 4) share code "4".
     */
    public final void initTypeData() {
        typeList = new ArrayList<>();
        typeNames = new ArrayList<>();
        typeNames.add("(您)支付意向金");
        typeNames.add("(您)前往华夏金租APP实名认证");
        typeNames.add("(您)支付设计综合服务费");
        typeNames.add("(您)华夏金租APP签约");
        typeNames.add("(您)下载电e宝APP签约");
        for (int i = 0; i < typeNames.size(); i++) {
            AllPointBean bean = new AllPointBean();
            bean.name = typeNames.get(i);
            if (i == 0) {
                bean.type = "1";
            } else if (i == 1) {
                bean.type = "2";
            } else if (i == 2) {
                bean.type = "3";
            } else {
                bean.type = "4";
            }
            typeList.add(bean);
        }
    }

    /**
     * The layout manager and adapter are attached before the type data is built, which the
     * adapter then shows.
     */
    public final void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InstallChildAdapter(this);
        recyclerView.setAdapter(adapter);
        initTypeData();
        // The list reaches the adapter by direct field assignment after setAdapter, and no notify
        // call follows here.
        adapter.points = typeList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_current_node_status;
    }

    @Override
    public void initView() {
        tvSave.setVisibility(View.GONE);
        tvTitle.setText("当前节点状态");
        // A missing "BEAN" extra skips parsing and leaves currentBean null.
        String strings = getIntent().getStringExtra("BEAN");
        position = getIntent().getIntExtra("POSITION", 0);
        // Only position 0 changes the node label; any other position keeps the layout's text.
        if (position == 0) {
            tvNodeType.setText("已完成意向金支付");
        }
        if (strings != null) {
            Gson gson = new Gson();
            currentBean = gson.fromJson(strings, InstallTypeBean.class);
        }
        initRecyclerView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BindView fields are filled only by this call, so they stay null until super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }


    @Override
    public void onNetReload(View v) {

    }


    /**
     * Takes no View parameter because tv_back is the only view bound to this handler.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
