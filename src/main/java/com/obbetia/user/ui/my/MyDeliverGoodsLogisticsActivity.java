/*
 * Shows tracking for a single shipment. initView reads the recipient, carrier, tracking number and
 * a JSON array of tracking entries from the launching intent. It parses the array into the list
 * the adapter draws and fills the header texts. The back control closes the screen, and the copy
 * control puts the saved tracking number on the clipboard.
 */
package com.obbetia.user.ui.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.MyDeliverGoodsListBean;
import com.obbetia.user.ui.adapter.LogisticsAdapter;
import com.obbetia.user.ui.base.BaseActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClipboardUtils;

public class MyDeliverGoodsLogisticsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_name_second)
    public TextView tv_userName_second;
    @BindView(R.id.tv_user_address)
    public TextView tvUserAddress;
    @BindView(R.id.tv_logistics)
    public TextView tv_logistics;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public LogisticsAdapter logisticsAdapter;
    public List<MyDeliverGoodsListBean.LogisticsBean> logisticsList = new ArrayList<>();

    /**
     * Saved from the intent because the copy click needs it after initView has returned.
     */
    public String logisticsNum;


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_delivergoods_logistics;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        tvTitle.setText("物流");
        tvSave.setVisibility(View.GONE);

        logisticsAdapter = new LogisticsAdapter(this);
        recyclerView.setAdapter(logisticsAdapter);

        // Any extra absent from the intent comes back as null, which setText shows as empty text.
        String deliveryDetail = getIntent().getStringExtra("deliveryDetail");
        String userName = getIntent().getStringExtra("userName");
        String userAddress = getIntent().getStringExtra("userAddress");
        String userNameSecond = getIntent().getStringExtra("userNameSecond");
        String logisticsCompany = getIntent().getStringExtra("logisticsCompany");
        logisticsNum = getIntent().getStringExtra("logisticsNum");
        // A null or empty detail skips parsing and leaves the adapter without data.
        if (!TextUtils.isEmpty(deliveryDetail)){
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // LogisticsBean objects rather than generic maps.
            Type listType = new TypeToken<List<MyDeliverGoodsListBean.LogisticsBean>>(){}.getType();
            logisticsList = gson.fromJson(deliveryDetail,listType);
            logisticsAdapter.setData(logisticsList);
        }
        tvUserName.setText(userName);
        tvUserAddress.setText(userAddress);
        tv_userName_second.setText(userNameSecond);
        // Concatenation turns a null extra into the text "null": a missing carrier with number 123
        // shows "null：123".
        tv_logistics.setText(logisticsCompany + "：" + logisticsNum);
    }

    @Override
    public void onNetReload(View v) {

    }

    @OnClick({R.id.tv_back, R.id.tv_copy})
    public void onViewClicked(View view) {
        // Both ids arrive here; the branch is chosen by the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_copy:
                ClipboardUtils.copyText(MyDeliverGoodsLogisticsActivity.this, logisticsNum,"复制成功");
                break;
            default:
                break;
        }
    }
}
