/*
 * Full-screen image viewer. It reads a JSON array of image URLs from the "pci_url_list" extra,
 * parses it with Gson and pages through the images in a Banner. The close button finishes the
 * activity and is wired by PicPreviewActivity_ViewBinding.
 */
package com.obbetia.user.ui.widget;

import com.obbetia.user.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obbetia.user.ui.adapter.BannerBigImgAdapter;
import com.obbetia.user.ui.base.BaseActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

public class PicPreviewActivity extends BaseActivity {

    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.iv_close)
    public ImageView ivClose;
    public List<String> imageUrls;
    public String jsonUrls;

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pic_preview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        jsonUrls = getIntent().getStringExtra("pci_url_list");
        // With a missing or empty extra the banner gets no adapter and imageUrls stays null.
        if (TextUtils.isEmpty(jsonUrls)) {
            return;
        }
        // The TypeToken keeps the generic list type; malformed JSON makes Gson throw
        // JsonSyntaxException.
        imageUrls = new Gson().fromJson(jsonUrls, new TypeToken<ArrayList<String>>() {
        }.getType());
        // Ties the banner to this activity's lifecycle before the adapter is set.
        banner.addBannerLifecycleObserver(this).setAdapter(new BannerBigImgAdapter(this, imageUrls) {
            @Override
            public void onBindView(BannerViewHolder holder, String url, int position, int size) {
                // Each bind also loads the URL into the holder's image view with ImageLoader.
                super.onBindView(holder, url, position, size);
                ImageLoader.load(PicPreviewActivity.this, url, holder.imageView);
            }
        });
        banner.start();
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        this.finish();
    }
}
