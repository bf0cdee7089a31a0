/*
 * Shows a grid of photo thumbnails from a list of strings, plus a trailing add cell while there
 * are fewer photos than maxCount. Taps on the add cell, the delete icon and a thumbnail go to a
 * PicActionListener; a delete also removes the entry from photos and updates the rows itself.
 * getItemViewType tells the add cell (1) from a photo cell (2) by comparing the position with
 * photos.size(). hideActions turns the grid into a read-only view by hiding the delete icons and
 * the add cell's image.
 */
package com.obbetia.user.ui.insurance.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetia.user.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

public class Pic80Adapter extends RecyclerView.Adapter<Pic80Adapter.ViewHolder> {
    /**
     * Used as the context when inflating each cell.
     */
    public Activity activity;
    // 最大的图片数量
    public int maxCount = 3;
    /**
     * setPhotos stores the caller's list itself, so deletes here also shrink that list.
     */
    public List<String> photos = new ArrayList<>();
    /**
     * When true, photo cells hide the delete icon and the add cell hides its image, but the add
     * cell's tv_add text still shows.
     */
    public boolean hideActions;


    public Pic80Adapter(Activity proContext) {
        this.activity = proContext;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // View type 1 is the add cell at index photos.size().
        if (getItemViewType(position) == 1) {
            //加号
            if (hideActions) {
                holder.ivPhoto.setVisibility(View.GONE);
            } else {
                holder.ivPhoto.setVisibility(View.VISIBLE);
            }
            // Clears any thumbnail left from when this holder showed a photo.
            holder.ivPhoto.setImageResource(0);
            holder.tv_add.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAddClick();
                }
                //点击加号的点击事件
            });
        } else {
            holder.tv_add.setVisibility(View.GONE);
            if (hideActions) {
                holder.ivDelete.setVisibility(View.GONE);
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }
            // The delete handler gets the holder so that it can read its current adapter position
            // at tap time.
            holder.ivDelete.setOnClickListener(v -> {
                onDeleteClick(holder,position,v);
            });
            // Only non-empty strings are loaded, with a corner radius of 8.
            if (!TextUtils.isEmpty(photos.get(position)))
            ImageLoader.displayRounded(holder.itemView.getContext(), holder.ivPhoto,
                    photos.get(position),8);

            holder.ivPhoto.setOnClickListener(v -> {
                onPhotoClick(position,v);
            });
        }
    }

    private void onDeleteClick(ViewHolder holder, int position, View v) {
        // The current adapter position is used because the bound position can be stale after
        // earlier deletions; NO_POSITION means the row is already leaving, so the tap is ignored.
        int adapterPosition = holder.getAdapterPosition();
        if(adapterPosition != RecyclerView.NO_POSITION){
            photos.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
            //检查并通知适配器更改可见视图中项目的内容。
            notifyItemRangeChanged(adapterPosition, photos.size());
            Log.i("delete position:",adapterPosition + "--->remove after:" + photos.size());
            if (listener != null) {
                // The listener receives the position from bind time, which can differ from
                // adapterPosition used for the removal above.
                listener.remove(position);
            }
        }
    }

    private void onPhotoClick(int position, View v) {
        if (listener != null) {
            // Uses the position from bind time to pick both the index and the photo string sent to
            // the listener.
            listener.onPhotoClick(position, photos.get(position));
        }
    }


    @Override
    public int getItemCount() {
        //未达到最大数量时末尾多一个加号
        return (photos.size() < maxCount) ? photos.size() + 1 : photos.size();
    }

    //获取position位置的布局类型
    @Override
    public int getItemViewType(int position) {
        //判断当前位置是加号还是图片
        if (isAddPosition(position)) {
            return 1;
        }
        return 2;
    }

    public final boolean isAddPosition(int position) {
        // When photos.size() has reached maxCount there is no row at that index, so every row is a
        // photo cell.
        return position == photos.size();
    }

    public void setPhotos(List<String> photos) {
        // The whole list is redrawn, because the new list can differ in length and in contents.
        this.photos = photos;
        notifyDataSetChanged();
    }

    public void setMaxCount(int maxCount) {
        // No refresh is triggered here, so the new limit only shows up in the item count at the
        // next notify.
        this.maxCount = maxCount;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        public ImageView ivPhoto;
        @BindView(R.id.iv_delete)
        public ImageView ivDelete;
        @BindView(R.id.tv)
        public TextView tv_add;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // The cell is inflated with no parent, so layout attributes set on the cell's root are not
        // applied by a parent.
        View view = View.inflate(activity, R.layout.pic80_item_bvb, null);

        return new ViewHolder(view);
    }


    public PicActionListener listener;

    public void setOnPicActionListener(PicActionListener listener) {
        this.listener = listener;
    }

    public interface PicActionListener {

        /**
         * Called only from the add cell's image, which is hidden while hideActions is true.
         */
        void onAddClick();

        /**
         * Receives the position from bind time, after the entry has already been removed from
         * photos.
         */
        void remove(int pos);

        /**
         * Receives the index and the photo string from the list.
         */
        void onPhotoClick(int position, String photo);
    }


}
