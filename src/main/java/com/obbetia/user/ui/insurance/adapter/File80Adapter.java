/*
 * Shows attachment URLs as thumbnails, followed by an add tile while the list is shorter than
 * maxCount. Items whose file name ends in pdf show a fixed icon instead of the image. Taps go to
 * AttachmentActionListener with file type 2 for pdf and 1 for anything else. Delete removes the
 * entry from items itself after telling the listener, while adding is left to the listener, which
 * then calls setItems.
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

public class File80Adapter extends RecyclerView.Adapter<File80Adapter.ViewHolder> {

    public Activity activity;
    public AttachmentActionListener listener;
    /**
     * setItems stores the caller's list without copying it, so deletes here remove entries from
     * that same list.
     */
    public List<String> items = new ArrayList<>();
    /**
     * With maxCount 10, nine items give ten rows (nine plus the add tile), and ten items give ten
     * rows with no add tile.
     */
    public int maxCount = 10;
    /**
     * When false, delete icons are hidden and the add tile's image is hidden too.
     */
    public boolean deletable = true;

    public File80Adapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with a null parent, so the layout params of the item's root are not applied.
        View itemView = View.inflate(activity, R.layout.file80_item_bvb, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_VIEW_TYPE_ADD) {//加号
            // When deletable is false, the hidden image is the view that holds the add click
            // listener, so the add tile no longer reacts even though tv_add is still shown.
            if (!deletable) {
                holder.ivPhoto.setVisibility(View.GONE);
            } else {
                holder.ivPhoto.setVisibility(View.VISIBLE);
            }
            holder.tv_add.setVisibility(View.VISIBLE);
            // Resource 0 clears any thumbnail left by a recycled item.
            holder.ivPhoto.setImageResource(0);
            holder.iv_delete_img.setVisibility(View.GONE);
            holder.ivPhoto.setOnClickListener(view -> onAddClicked(position, view));
        } else {
            final String path = items.get(position);
            String nameSuffix = "";
            // The file name is taken between the last "/" before the last "?" and that "?". For example,
            // ".../a/report.PDF?sig=x" gives "report.PDF" and extension "PDF", which matches "pdf"
            // case-insensitively. A path without "?" never gets an extension.
            if (path.contains("/") && path.contains("?")) {
                nameSuffix = path.substring(path.lastIndexOf("/", path.lastIndexOf("?")) + 1, path.lastIndexOf("?"));
            }
            String extension = "";
            // A file name without "." gives an empty extension, so the file is loaded as an image.
            if (!TextUtils.isEmpty(nameSuffix) && nameSuffix.contains(".")) {
                extension = nameSuffix.substring(nameSuffix.lastIndexOf(".") + 1);
            }
            if (!TextUtils.isEmpty(extension) && TextUtils.equals(extension.toLowerCase(), "pdf")) {
                holder.ivPhoto.setImageResource(R.drawable.typeface_64x54_e60511);
            } else {
                ImageLoader.displayRounded(activity, holder.ivPhoto, path, 8);
            }
            holder.tv_add.setVisibility(View.GONE);
            if (!deletable) {
                holder.iv_delete_img.setVisibility(View.GONE);
            } else {
                holder.iv_delete_img.setVisibility(View.VISIBLE);
            }
            holder.iv_delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The live adapter position is used for removal; -1 means the holder is no
                    // longer bound. notifyItemRangeChanged then rebinds the rows that follow, so
                    // their captured position values move down by one.
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition != -1) {
                        if (listener != null) {
                            listener.onPicDeleted(position, path);
                        }
                        items.remove(adapterPosition);//list.size must equals adapter.size
                        notifyItemRemoved(adapterPosition);
                        notifyItemRangeChanged(adapterPosition, items.size());
                        Log.i("delete position:", adapterPosition + "--->remove after:" + items.size());
                    }
                }
            });
            String finalExtension = extension;
            holder.ivPhoto.setOnClickListener(view -> onPicClicked(finalExtension, position, path, view));
        }
    }

    /**
     * The add tile sits just after the last item: with 3 items it is position 3. Once items.size()
     * reaches maxCount, that position is never requested.
     */
    public final boolean isAddPosition(int position) {
        return position == items.size();
    }

    @Override
    public int getItemCount() {
        if (items.size() < maxCount) { //如果当前数量小于maxCount,显示+号
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return ITEM_VIEW_TYPE_ADD;
        } else {
            return ITEM_VIEW_TYPE_NORMAL;
        }
    }

    //    1.+图片
    private static final int ITEM_VIEW_TYPE_ADD = 1;
    //2.普通的图片
    private static final int ITEM_VIEW_TYPE_NORMAL = 2;

    /**
     * Swaps the list reference and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    private void onAddClicked(int position, View view) {
        listener.onAddRequested(position);
    }

    /**
     * fileType is 2 for a pdf extension in any letter case, and 1 for anything else.
     */
    private void onPicClicked(String extension, int position, String url, View view) {
        if (listener != null) {
            if (!TextUtils.isEmpty(extension) && TextUtils.equals(extension.toLowerCase(), "pdf")) {
                listener.onPicOpened(position, url, 2);
            } else {
                listener.onPicOpened(position, url, 1);
            }
        }
    }

    /**
     * Does not refresh the list; the new limit changes getItemCount only when the list is next
     * refreshed.
     */
    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    public void setListener(AttachmentActionListener listener) {
        this.listener = listener;
    }

    public interface AttachmentActionListener {
        void onPicDeleted(int position, String path);

        void onPicOpened(int position, String url, int fileType);

        void onAddRequested(int position);
    }


    /**
     * The three fields are filled through File80Adapter$ViewHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_photo)
        public ImageView ivPhoto;
        @BindView(R.id.iv_delete_img)
        public ImageView iv_delete_img;
        @BindView(R.id.tv_add)
        public TextView tv_add;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
