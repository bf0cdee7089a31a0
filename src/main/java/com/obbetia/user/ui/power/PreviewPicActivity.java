/*
 * Shows a swipeable banner of pictures for the order whose GUID comes in the intent. The "type"
 * extra picks the source: "1" loads survey pictures, and any other value loads the design detail
 * pictures. Both paths fill the same ConvenientBanner with ImageHolder pages built from
 * item_preview_pic_banner, start at page 0 and set the same pair of indicator drawables. The
 * single PhotoView iv is always hidden, so only the banner is visible.
 */
package com.obbetia.user.ui.power;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.luck.picture.lib.photoview.PhotoView;
import com.obbetia.network.core.bean.BaseBeans;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.DesignDetailBean;
import com.obbetia.user.http.modelbean.SurveyPicBean;
import com.obbetia.user.http.util.HttpSubscriber;
import com.obbetia.user.ui.base.BaseActivity;

import java.util.List;

import com.obbetia.user.http.util.StringHttp;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import unnamed.ImageLoader;
import unnamed.ResponseUtil;
import unnamed.ToastUtil;

/**
 * 图片预览
 */
public class PreviewPicActivity extends BaseActivity {

    @BindView(R.id.iv)
    public PhotoView iv;
    @BindView(R.id.banner)
    public ConvenientBanner banner;
    @BindView(R.id.root_layout)
    public FrameLayout rootLayout;
    @BindView(R.id.backButton)
    public ImageView backButton;

    /**
     * Read from the intent in initData and sent as the only argument of both picture requests.
     */
    public String orderGuid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_pic;
    }

    @Override
    public void initView() {
        // Back only closes this screen; no result is returned.
        backButton.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        String type = getIntent().getStringExtra("type");
        orderGuid = getIntent().getStringExtra("orderGuid");
        // The standalone PhotoView is hidden for both types; pictures only appear as banner pages.
        iv.setVisibility(View.GONE);
        banner.setVisibility(View.VISIBLE);
        // The type extra must be present, because equals is called on it. For example, "1" leads
        // to loadSurveyPics, while "2" or any other string leads to loadDesignDetail.
        if (type.equals("1")){
            loadSurveyPics();
        }else {
            loadDesignDetail();
        }
    }

    /**
     * Fills the banner from the design detail pics, but only when the code is "SYS000000" and the
     * list is non-empty. Other codes show the server message as a toast. A null response, null
     * data or empty pics leaves the banner without pages and shows no message.
     */
    public final void loadDesignDetail() {
        StringHttp.getInstance().getDesignDetail(orderGuid).subscribe(new HttpSubscriber<BaseBeans<DesignDetailBean>>() {
            @Override
            public void onNext(BaseBeans<DesignDetailBean> response) {
                if (response != null) {
                    if ("SYS000000".equals(response.code)) {
                        if (response.getData() != null){
                            if (response.getData().pics != null && response.getData().pics.size() > 0){
                                List<String> list = response.getData().pics;
                                banner.setPages(new CBViewHolderCreator() {
                                    @Override
                                    public ImageHolder createHolder(View itemView) {
                                        return new ImageHolder(itemView);
                                    }

                                    @Override
                                    public int getLayoutId() {
                                        return R.layout.item_preview_pic_banner;
                                    }
                                },list)
                                        .setCurrentItem(0,true)
                                        .setPageIndicator(new int[]{R.drawable.point_selected_bvb, R.drawable.point_normal_bvb});
                            }
                        }
                    } else {
                        ToastUtil.show(response.msg);
                    }
                }
            }
        });
    }

    /**
     * Fills the banner from overlookPics once ResponseUtil.isSuccess accepts the response. Data is
     * read without a null check, so a success reply is expected to carry data. An empty or null
     * list leaves the banner empty, and this path shows no toast on failure.
     */
    public final void loadSurveyPics() {
        StringHttp.getInstance().getKancePic(orderGuid).subscribe(new HttpSubscriber<BaseBeans<SurveyPicBean>>() {
            @Override
            public void onNext(BaseBeans<SurveyPicBean> response) {
                if (ResponseUtil.isSuccess(response)){
                    SurveyPicBean data = response.getData();
                    final List<String> list = data.overlookPics;
                    if (list != null && list.size() > 0){
                        banner.setPages(new CBViewHolderCreator() {
                            @Override
                            public ImageHolder createHolder(View itemView) {
                                return new ImageHolder(itemView);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.item_preview_pic_banner;
                            }
                        },data.overlookPics)
                                .setCurrentItem(0,true)
                                .setPageIndicator(new int[]{R.drawable.point_selected_bvb, R.drawable.point_normal_bvb});
                    }
                }
            }
        });
    }

    /**
     * Nothing is reloaded from the network-error view on this screen.
     */
    @Override
    public void onNetReload(View v) {

    }

    /**
     * Banner page that shows one picture URL in a zoomable PhotoView; initView finds the page
     * views before updateUI fills them.
     */
    public class ImageHolder extends Holder<String> {
        public PhotoView photoView;
        public TextView titleView;

        public ImageHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void updateUI(String bean) {
            // A null URL leaves the page as it is, with the title not hidden and the zoom not set.
            if (null == bean) {
                return;
            }
            // The page's title view is always hidden; only the picture is shown.
            titleView.setVisibility(View.GONE);
            // Lets the user zoom a picture up to ten times its fitted size.
            photoView.setMaximumScale(10.0F);
            // An empty URL skips loading, so the PhotoView keeps whatever it showed before.
            if (!TextUtils.isEmpty(bean)) {
                ImageLoader.load(PreviewPicActivity.this,bean,photoView);
            }
        }

        @Override
        public void initView(View itemView) {
            // Both ids must exist in item_preview_pic_banner; updateUI dereferences these views
            // without checks.
            photoView = itemView.findViewById(R.id.iv_pic);
            titleView = itemView.findViewById(R.id.tv_title);

        }
    }
}
