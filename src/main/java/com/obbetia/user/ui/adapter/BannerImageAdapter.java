/*
 * Feeds a banner carousel with plain, non-zoomable image pages. The constructor passes the address
 * list to the banner base adapter, and onCreateHolder makes an ImageView that fills its page.
 * onBindView hands each page's string to ImageLoader, using the context stored at construction.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import unnamed.ImageLoader;

public class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.BannerViewHolder> {
    public Context context;

    public BannerImageAdapter(Context context,List<String> data) {
        //设置数据
        super(data);
        this.context=context;
    }

    //创建ViewHolder
    @Override
    public BannerImageAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the whole page and trims the overflowing edges, whereas
        // BannerBigImgAdapter shows the entire picture.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageAdapter.BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageAdapter.BannerViewHolder holder, String data, int position, int size) {
        ImageLoader.load(context,data,holder.imageView);

    }


    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public BannerViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            this.imageView = itemView;
        }
    }
}
