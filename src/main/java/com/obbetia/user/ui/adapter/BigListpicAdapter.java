/*
 * Lists pictures by address in a RecyclerView. Each row is inflated from item_big_list_pic, and
 * the holder constructor binds its PhotoView through ButterKnife. onBindViewHolder then loads the
 * row's address with ImageLoader. context and picUrls are public fields with no setter here, so
 * callers assign them before the list is shown. A null picUrls shows zero rows.
 */
package com.obbetia.user.ui.adapter;

import com.obbetia.user.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.photoview.PhotoView;

import java.util.List;

import unnamed.ImageLoader;

public class BigListpicAdapter extends RecyclerView.Adapter<BigListpicAdapter.MyViewHolder> {

    public Context context;
    public List<String> picUrls;

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context, so context must be set before the first row is
        // created. Passing attachToRoot as false lets RecyclerView attach the row itself.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_big_list_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        ImageLoader.load(context,picUrls.get(position),holder.ivPic);

    }

    @Override
    public int getItemCount() {
        return picUrls==null ? 0 : picUrls.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photoView)
        public PhotoView ivPic;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
