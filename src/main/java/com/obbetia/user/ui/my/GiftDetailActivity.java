/*
 * Gift detail screen. initView reads the gift id and a price-visibility flag from the intent, sets
 * up the title bar and the picture list, then calls loadGiftDetail. That method fetches the detail
 * through StringHttp. On a success code with data, it fills the text views, builds the top banner
 * from the main pictures and hands the other pictures to the list adapter. Tapping a banner page
 * previews all main pictures, while tapping a list item previews only that picture; both go
 * through openPicPreview, which the URL lists in mainPicUrls and otherPicUrls feed.
 */
package com.obbetia.user.ui.my;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbetia.user.R;

import com.google.gson.Gson;
import com.obbetia.base.string.SpanUtil;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.http.modelbean.GiftDetailBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.adapter.BannerImageAdapter;
import com.obbetia.user.ui.adapter.GiftDetailBottompicAdapter;
import com.obbetia.user.ui.base.BaseActivity;
import com.obbetia.user.ui.widget.PicPreviewActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import com.obbetia.user.http.util.StringHttp;

public class GiftDetailActivity extends BaseActivity implements GiftDetailBottompicAdapter.OnItemClickListener {

    @BindView(R.id.tvBack)
    public TextView tvBack;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvSave)
    public TextView tvSave;
    @BindView(R.id.ivMore)
    public ImageView ivMore;
    @BindView(R.id.llTitleView)
    public RelativeLayout llTitleView;
    @BindView(R.id.llTitleBar)
    public LinearLayout llTitleBar;
    @BindView(R.id.banner_title)
    public Banner bannerTitle;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvPrice)
    public TextView tvPrice;
    @BindView(R.id.tvBrand)
    public TextView tvBrand;
    @BindView(R.id.tvSize)
    public TextView tvSize;
    @BindView(R.id.tvModel)
    public TextView tvModel;
    @BindView(R.id.tvSpec)
    public TextView tvSpec;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_price_tltle)
    public TextView tv_price_tltle;

    public GiftDetailBottompicAdapter adapter;
    /**
     * Defaults to true and is replaced from the "isShowPrice" extra in initView. When it is false,
     * both the price and its label are hidden.
     */
    public boolean showPrice = true;
    /**
     * Read from the "gift_id" extra. loadGiftDetail does nothing while it is null or empty.
     */
    public String giftId;
    /**
     * Gets only non-empty main picture URLs. The banner adapter and the banner click preview share
     * this same list.
     */
    public ArrayList<String> mainPicUrls = new ArrayList<>();//主图
    /**
     * Entries are copied as given, with no emptiness check, before being handed to the adapter.
     */
    public ArrayList<String> otherPicUrls = new ArrayList<>();//详情图

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    public void onNetReload(View v) {

    }

    @Override
    public void initData() {
    }

    /**
     * Needs initView to have created adapter and read giftId first, since the callback calls
     * adapter.setData. initView calls this method last for that reason.
     */
    public final void loadGiftDetail() {
        if (TextUtils.isEmpty(giftId)) {
            return;
        }
        StringHttp.getInstance().getGiftDetail(giftId).subscribe(new HttpSubscriber<BaseBeans<GiftDetailBean>>() {
            @Override
            public void onNext(BaseBeans<GiftDetailBean> resultBean) {
                // All four checks must hold. Otherwise no view is changed and nothing is shown to
                // the user.
                if (resultBean != null && !TextUtils.isEmpty(resultBean.code) && resultBean.code.equals("SYS000000") && resultBean.data != null) {
                    GiftDetailBean bean = resultBean.data;
                    tvName.setText(bean.title);
                    tvPrice.setText("￥" + bean.price);
                    tvPrice.setVisibility(showPrice ? View.VISIBLE : View.GONE);
                    tv_price_tltle.setVisibility(showPrice ? View.VISIBLE : View.GONE);
                    // Brand, model and specification each become a grey "#999999" label followed
                    // by the value, appended through appendWithStyle with style 1. A missing value
                    // leaves just the label.
                    SpanUtil.create().append("品牌：").setColor("品牌：", Color.parseColor("#999999"))
                            .appendWithStyle(TextUtils.isEmpty(bean.brandName) ? "" : bean.brandName, 1)
                            .into(tvBrand);
                    SpanUtil.create().append("型号：").setColor("型号：", Color.parseColor("#999999"))
                            .appendWithStyle(TextUtils.isEmpty(bean.model) ? "" : bean.model, 1)
                            .into(tvModel);
                    SpanUtil.create().append("规格：").setColor("规格：", Color.parseColor("#999999"))
                            .appendWithStyle(TextUtils.isEmpty(bean.specification) ? "" : bean.specification, 1)
                            .into(tvSpec);
                    // The size line is made visible only when length, width and hight are all
                    // present; otherwise its visibility is not touched here. For example, 300, 200
                    // and 100 give "长300(mm) x 宽200(mm) x  高100(mm)", with two spaces before the
                    // last part.
                    if (!TextUtils.isEmpty(bean.length) && !TextUtils.isEmpty(bean.width) && !TextUtils.isEmpty(bean.hight)) {
                        tvSize.setVisibility(View.VISIBLE);
                        String size = "长" + bean.length + "(mm) x " + "宽" + bean.width + "(mm) x " + " 高" + bean.hight + "(mm)";
                        SpanUtil.create().append("尺寸：" + size)
                                .setColor("尺寸：", Color.parseColor("#999999"))
                                .setStyle(size, 1)
                                .into(tvSize);
                    }
                    // A missing description clears the text instead of showing "null".
                    tvDetail.setText(!TextUtils.isEmpty(bean.description) ? bean.description : "");
                    //roll pic
                    if (bean.mainPicList != null && bean.mainPicList.size() > 0) {
                        // Entries with an empty pic are skipped, so banner positions can differ
                        // from indexes in mainPicList.
                        for (int i = 0; i < bean.mainPicList.size(); i++) {
                            if (!TextUtils.isEmpty(bean.mainPicList.get(i).pic)) {
                                mainPicUrls.add(bean.mainPicList.get(i).pic);
                            }
                        }
                        // The banner is set up only if at least one URL survived the filter. With
                        // none, bannerTitle is left untouched.
                        if (mainPicUrls != null && mainPicUrls.size() > 0) {
                            bannerTitle.setAdapter(new BannerImageAdapter(GiftDetailActivity.this, mainPicUrls))
                                    .setIndicator(new CircleIndicator(GiftDetailActivity.this));
                            // Every page click previews the whole main list. The position is not
                            // used, so the preview is not told which page was tapped.
                            bannerTitle.setOnBannerListener(new OnBannerListener() {
                                @Override
                                public void OnBannerClick(Object data, int position) {
                                    openPicPreview(mainPicUrls);
                                }
                            });
                            // start runs only after the adapter, indicator and click listener are
                            // in place.
                            bannerTitle.start();
                        }
                    }
                    //bottom pic
                    if (bean.otherPicList != null && bean.otherPicList.size() > 0) {
                        // Every pic is copied, and the whole list then reaches the adapter in a
                        // single setData call.
                        for (int i = 0; i < bean.otherPicList.size(); i++) {
                            otherPicUrls.add(bean.otherPicList.get(i).pic);
                        }
                        adapter.setData(otherPicUrls);
                    }
                }
            }
        });
    }

    /**
     * Serializes the URL list to a JSON array string with Gson and passes it under the key
     * "pci_url_list". Whatever reads this bundle has to use that exact key.
     */
    public void openPicPreview(List<String> picUrls) {
        Bundle bundle = new Bundle();
        bundle.putString("pci_url_list", new Gson().toJson(picUrls));
        ActivityNavigator.startActivity(GiftDetailActivity.this,
                PicPreviewActivity.class, bundle);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onItemClick(String url) {
        // Wraps the single tapped URL in a one-element list, so the banner and the list share one
        // preview path.
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        openPicPreview(urls);
    }

    @Override
    public void initView() {
        tvTitle.setText("商品详情");
        tvSave.setVisibility(View.GONE);
        // setCompoundDrawables uses the drawable's own bounds, so they are set first. Without that
        // the icon would have no size. The icon goes in the third slot, which places it on the
        // right of tvBack.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_back_black);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvBack.setCompoundDrawables(null, null, drawable, null);
        // The adapter reports item taps back through this activity's onItemClick.
        adapter = new GiftDetailBottompicAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Both extras are read before loadGiftDetail, which depends on them.
        showPrice = getIntent().getBooleanExtra("isShowPrice", true);
        giftId = getIntent().getStringExtra("gift_id");
        loadGiftDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainPicUrls.clear();
        mainPicUrls = null;
        otherPicUrls.clear();
        otherPicUrls = null;
    }

    /**
     * Bound to tvBack by the binding class, which calls this method with no view argument.
     */
    @OnClick(R.id.tvBack)
    public void onViewClicked() {
        finish();
    }
}
