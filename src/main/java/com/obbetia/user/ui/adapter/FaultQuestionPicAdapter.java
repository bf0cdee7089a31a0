/*
 * Shows uploaded fault pictures in a grid, plus a trailing add tile while there are fewer than
 * four pictures. getItemCount and onBindViewHolder share that rule, so the last position is the
 * add tile exactly when one was counted. Picture rows forward preview, edit, delete and retry
 * events with their bound position to a PicActionListener. The add tile forwards onAddPicClick.
 * setOnItemClick must supply the listener before any tap.
 */
package com.obbetia.user.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.UpdateMorePicBean;
import com.obbetia.user.widget.UploadImageView;

import java.util.ArrayList;

public class FaultQuestionPicAdapter extends RecyclerView.Adapter<FaultQuestionPicAdapter.MyViewHolder> {


    public Context context;
    public ArrayList<UpdateMorePicBean> pics;
    public final ArrayList<UpdateMorePicBean> pendingPics;
    public PicActionListener listener;

    public FaultQuestionPicAdapter(Context context, ArrayList<UpdateMorePicBean> arr) {
        this.context = context;
        this.pics = arr;
        pendingPics = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_upload, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Example: with 2 pictures getItemCount is 3, and position 2 becomes the add tile. With 4
        // pictures the count is 4, so no position is treated as the add tile. A null list gives
        // one row, position 0, which is the add tile.
        if ((pics == null || pics.size()<4) && position == getItemCount() - 1){
            holder.uploadImageview.setVisibility(View.GONE);
            holder.ivAddPic.setVisibility(View.VISIBLE);
        }else {
            holder.uploadImageview.setVisibility(View.VISIBLE);
            holder.ivAddPic.setVisibility(View.GONE);

            // Each callback uses the position captured at this bind. The list index it reports is
            // the one current when the row was last bound.
            holder.uploadImageview.bind(pics.get(position), new UploadImageView.UploadListener() {
                @Override
                public void onImageClick(UpdateMorePicBean bean) {
                    listener.onPicPreview(bean);

                }

                @Override
                public void onUploadClick() {
                    listener.onPicEdit(pics.get(position), position);
                }

                @Override
                public void onDeleteClick() {
                    listener.onPicRemove(position);
                }

                @Override
                public void onRetryClick(UpdateMorePicBean bean) {
                    listener.onPicRetry(position);
                }
            });
        }
        // The click listener is set on every row, but the icon is only visible on the add tile.
        holder.ivAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listener.onAddPicClick();
            }
        });

    }


    public void setPics( ArrayList<UpdateMorePicBean>pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        // At most three pictures leave room for an extra add tile. From four onward the count
        // equals the picture count.
        if (pics !=null) {
            return pics.size()>3 ? pics.size() :pics.size()+1;
        }
        // A null list still shows the add tile alone.
        return 1;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.upload_imageview) public UploadImageView uploadImageview;
        @BindView(R.id.iv_add_pic) public ImageView ivAddPic;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnItemClick(PicActionListener listener) {
        this.listener = listener;
    }



    public interface PicActionListener {

        void onPicPreview(UpdateMorePicBean pic);
        void onPicEdit(UpdateMorePicBean pic, int position);
        void onPicRemove(int position);
        void onPicRetry(int position);
        void onAddPicClick();

    }
}
