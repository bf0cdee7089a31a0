/*
 * Lists live entries, each with a title and a banner holding at most one picture. Tapping a banner
 * that has a picture serialises that entry to JSON with Gson and opens MyJsBridgeWebview with it
 * in the bundle under "detailBean". setData replaces the list and redraws all rows.
 */
package com.obbetia.user.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.GFLiveBean;
import com.obbetia.user.ui.base.MyJsBridgeWebview;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;

public class LiveChildAdapter extends RecyclerView.Adapter<LiveChildAdapter.MyViewHolder> {


    public Context context;

    public List<GFLiveBean.DataBean> liveList;
    public LiveChildAdapter(Context context) {
        this.context = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_live, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {



                holder.tvTitle.setText(liveList.get(position).getTitle());
                // A new list is built on each bind so a recycled holder never keeps the previous
                // row's image.
                ArrayList<String> imgLists = new ArrayList<>();

        // Only rows with a non-empty picture URI get an image, a start call and a click
        // listener; other rows get an empty banner adapter and no click listener.
        if (!TextUtils.isEmpty(liveList.get(position).getPicUri()))
        {
            imgLists.add(liveList.get(position).getPicUri());
            holder.banner.setAdapter(new BannerImageAdapter(context, imgLists));
            holder.banner.start();

            holder.banner.setOnBannerListener((object, index) -> {
                openLiveDetail(position, object, index);
            });
        }
        else
        {
            holder.banner.setAdapter(new BannerImageAdapter(context, imgLists));
            // Clearing the listener stops a recycled holder from still opening the entry it showed
            // before.
            holder.banner.setOnBannerListener(null);
        }
    }


    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a list.
        return liveList ==null ?0:liveList.size();
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.banner) public Banner banner;
        @BindView(R.id.tv_title) public TextView tvTitle;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setData(List<GFLiveBean.DataBean> data) {
        this.liveList = data;
        notifyDataSetChanged();
    }

    private void openLiveDetail(int position, Object object, int index) {
        Bundle bundle = new Bundle();
        // The entry is looked up again by position at tap time, so it reflects liveList as it is
        // then.
        GFLiveBean.DataBean detailBean = liveList.get(position);
        bundle.putString("detailBean", new Gson().toJson(detailBean));

        ActivityNavigator.startActivity(context, MyJsBridgeWebview.class, bundle);

    }

}
