/*
 * Screen for choosing the server base URL stored under CWHttp.BASE_URL_KEY in the app cache store.
 * initData builds one list entry per string in CryptoKeys.UrlConfig.urls and marks the entry equal
 * to the currently stored URL. Tapping an entry, or the OK button with typed text, writes the new
 * URL and closes the screen. FindPwdActivity reads the same key to choose its encryption key, so a
 * change here also changes how passwords are encrypted there.
 */
package com.obbetia.user.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetia.user.CWApplication;
import com.obbetia.user.R;
import com.obbetia.user.http.CWHttp;
import com.obbetia.user.http.modelbean.UrlBean;
import com.obbetia.user.ui.adapter.ChangeUrlAdapter;
import com.obbetia.user.ui.base.BaseActivity;

import java.util.ArrayList;

import unnamed.CryptoKeys;
import unnamed.LogUtil;
import unnamed.ToastUtil;

public class ChangeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.et_url)
    public EditText etUrl;

    @BindView(R.id.tv_ok)
    public TextView tvOk;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {

        ArrayList<UrlBean> list = new ArrayList<UrlBean>();
        // A null or empty urls array leaves the list empty, so only the typed-URL path remains
        // usable.
        if (null != CryptoKeys.UrlConfig.urls && CryptoKeys.UrlConfig.urls.length > 0){
            for (int i = 0; i < CryptoKeys.UrlConfig.urls.length; i++) {
                UrlBean urlBean=new UrlBean();
                urlBean.url=CryptoKeys.UrlConfig.urls[i];
                list.add(urlBean);
            }
        }
        // Despite its name, token holds the stored base URL. When nothing is stored it falls back
        // to DEFAULT_BASE_URL, so on first run the default entry shows as checked.
        String token = CWApplication.getCacheStore().getString(CWHttp.BASE_URL_KEY);
        if (TextUtils.isEmpty(token)) {
            token = CWHttp.DEFAULT_BASE_URL;
        }
        // Every entry equal to the current URL is flagged. If urls contains the same string twice,
        // both entries are checked.
        for (int j=0;j<list.size();j++){
            if(list.get(j).url.equals(token)){
                list.get(j).ischeckd=true;
            }
        }

        ChangeUrlAdapter urlAdapter = new ChangeUrlAdapter(this, list, new ChangeUrlAdapter.UrlSelectListener() {
            @Override
            public void onUrlSelected(String url) {
                // Only the stored value changes here. Code that reads BASE_URL_KEY later sees the
                // new URL.
                CWApplication.getCacheStore().putString(CWHttp.BASE_URL_KEY, url);
                LogUtil.log("rooturl--change",url);
                ChangeActivity.this.finish();
            }
        });
        recyclerView.setAdapter(urlAdapter);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked. Any non-empty text, even one that is not a URL, is
                // stored as typed.
                if (TextUtils.isEmpty(etUrl.getText().toString())){
                    ToastUtil.show("请输入网址");
                }else {
                    CWApplication.getCacheStore().putString(CWHttp.BASE_URL_KEY,etUrl.getText().toString());
                    LogUtil.log("rooturl--change",etUrl.getText().toString());
                    finish();
                }
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void onNetReload(View v) {

    }

}
