/*
 * Fills one picture grid for a fault report. The constructor takes the context and the list of
 * picture addresses. Each cell inflates item_fault_list_pic and binds its ImageView through
 * ButterKnife, and onBindViewHolder passes the cell's address to ImageLoader.
 * FaultListChildAdapter creates one instance for each row it binds.
 */
package com.obbetia.user.ui.adapter;

import com.obbetia.user.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import unnamed.ImageLoader;

public class FaultListPicAdapter extends RecyclerView.Adapter<FaultListPicAdapter.MyViewHolder> {

    public Context context;
    public List<String> pictures;
    public PicClickListener listener;

    public interface PicClickListener {

    }

    public FaultListPicAdapter(Context context, List<String> pictures) {
        this.context = context;
        this.pictures = pictures;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fault_list_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Null or empty addresses are skipped, so no load is started for them.
            if(!TextUtils.isEmpty(pictures.get(position))){
                ImageLoader.load(context, pictures.get(position),holder.ivPic);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells instead of failing.
        return pictures==null ? 0 : pictures.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        public ImageView ivPic;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClick(PicClickListener listener) {
        this.listener = listener;
    }

}
