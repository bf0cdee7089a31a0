/*
 * Tile for one image in a multi-image upload. It shows the image and switches its overlays
 * (loading layout with spinner, success layout, add button, delete button) according to the bean's
 * UpdateType. The constructor inflates the tile layout and caches its child views. bind loads the
 * image, picks the overlay state and installs click handlers that report back through
 * UploadListener. Each bind replaces the listener and every handler, and each handler captures the
 * bean from that call, so a reused view reports the most recently bound bean.
 */
package com.obbetia.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.UpdateMorePicBean;
import com.wang.avi.AVLoadingIndicatorView;

import unnamed.ImageLoader;

public class UploadImageView extends LinearLayout {

    public Context context;
    public RelativeLayout container;//最外层容器
    public RelativeLayout loadingLayout;//加载中状态
    public RelativeLayout successLayout;

    public ImageView imageView;//图片
    public ImageView deleteView;//删除按钮
    public ImageView uploadButton;//添加按钮

    public AVLoadingIndicatorView loadingIndicator;//加载动画
    public TextView retryText;//重试按钮

    public UploadListener listener;


    public UploadImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with a null parent means the layout params on the layout's root are not
        // applied; addView gives it the LinearLayout default params instead.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_upload_image_view, null);
        container = view.findViewById(R.id.container);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        successLayout = view.findViewById(R.id.successLayout);
        imageView = view.findViewById(R.id.imageView);
        deleteView = view.findViewById(R.id.deleteView);
        uploadButton = view.findViewById(R.id.uploadButton);
        loadingIndicator = view.findViewById(R.id.loadingIndicator);
        retryText = view.findViewById(R.id.retryText);
        addView(view);
    }

    public UploadImageView(Context context) {
        this(context, null);
    }


    public void bind(UpdateMorePicBean bean, UploadListener uploadListener) {
        this.listener = uploadListener;
        // The image is loaded before the state switch, so it is set whatever the state is.
        ImageLoader.load(context, bean.filepath, imageView);

        // 0 shows the loading layout and spinner; 1 shows only the add button; 2 shows the success
        // layout plus the add button; 3 hides everything. Any other value changes no visibility,
        // so the state from the previous bind stays. Every listed case hides deleteView.
        switch (bean.UpdateType) {
            case 0:
                loadingLayout.setVisibility(VISIBLE);
                loadingIndicator.setVisibility(VISIBLE);
                successLayout.setVisibility(GONE);
                deleteView.setVisibility(GONE);
                uploadButton.setVisibility(GONE);
                break;
            case 1:
                loadingLayout.setVisibility(GONE);
                successLayout.setVisibility(GONE);
                uploadButton.setVisibility(VISIBLE);
                loadingIndicator.setVisibility(GONE);
                deleteView.setVisibility(GONE);
                break;
            case 2:
                loadingLayout.setVisibility(GONE);
                successLayout.setVisibility(VISIBLE);
                uploadButton.setVisibility(VISIBLE);
                loadingIndicator.setVisibility(GONE);
                deleteView.setVisibility(GONE);
                break;
            case 3:
                loadingLayout.setVisibility(GONE);
                successLayout.setVisibility(GONE);
                uploadButton.setVisibility(GONE);
                loadingIndicator.setVisibility(GONE);
                deleteView.setVisibility(GONE);
                break;
        }

        // The handlers call the uploadListener passed to bind, so it must be non-null once these
        // views can be clicked. Retry switches the tile to the loading look locally before
        // notifying, so the feedback appears without waiting for a new bind.
        retryText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.setVisibility(VISIBLE);
                loadingIndicator.setVisibility(VISIBLE);
                successLayout.setVisibility(GONE);
                uploadButton.setVisibility(GONE);
                uploadListener.onRetryClick(bean);
            }
        });

        uploadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This click is the only place deleteView becomes visible; bind hides it in every
                // listed state.
                deleteView.setVisibility(VISIBLE);
                uploadListener.onUploadClick();
            }
        });

        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadListener.onDeleteClick();
            }
        });

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadListener.onImageClick(bean);
            }
        });
    }

    public interface UploadListener {
        void onImageClick(UpdateMorePicBean bean);//图片点击

        void onRetryClick(UpdateMorePicBean bean);//重试点击

        void onUploadClick();//添加点击，此时显示删除按钮

        void onDeleteClick();//删除按钮点击
    }


}
