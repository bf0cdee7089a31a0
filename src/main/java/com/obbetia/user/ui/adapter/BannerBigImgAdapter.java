/*
 * Feeds a banner carousel with zoomable pictures. The constructor hands the list of image address
 * strings to the banner base adapter. onCreateHolder builds one PhotoView per page that fills its
 * parent, and onBindView passes each page's string to ImageLoader. Each load uses the context
 * stored at construction, not the parent view's context.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.photoview.PhotoView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import unnamed.ImageLoader;

public class BannerBigImgAdapter extends BannerAdapter<String, BannerBigImgAdapter.BannerViewHolder> {
    public Context context;

    public BannerBigImgAdapter(Context context,List<String> data) {
        //设置数据
        super(data);
        this.context=context;
    }

    //创建ViewHolder
    @Override
    public BannerBigImgAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        PhotoView imageView = new PhotoView(parent.getContext());
        // Pinch zoom can reach ten times the fitted size. CENTER_INSIDE below keeps the whole
        // picture visible before any zoom is applied.
        imageView.setMaximumScale(10f);//这里设置它的最大缩放倍数
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        return new BannerBigImgAdapter.BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerBigImgAdapter.BannerViewHolder holder, String data, int position, int size) {
        ImageLoader.load(context,data,holder.imageView);

    }


    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        /**
         * The holder takes a PhotoView, so every page it holds can be zoomed, even though the
         * field is typed as a plain ImageView.
         */
        public BannerViewHolder(@NonNull PhotoView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
