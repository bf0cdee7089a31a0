/*
 * Shows a list of progress points as rows whose background, colours and icons depend on each
 * point's type code, and sends taps on started points to a listener as the point's id. The points
 * field is assigned from outside and nothing here calls notify, so whoever replaces it must
 * refresh the adapter. While points is null the list shows no rows. MyViewHolder gets its views
 * through ButterKnife and its generated binding class.
 */
package com.obbetia.user.ui.insurance.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetia.user.R;
import com.obbetia.user.http.modelbean.AllPointBean;

import java.util.List;

import unnamed.ToastUtil;

/**
 * 安装进度
 */
public class InstallChildAdapter extends RecyclerView.Adapter<InstallChildAdapter.MyViewHolder> {

    /**
     * Used both to inflate rows and to look up the drawables and colours for each state.
     */
    public Context context;

    /**
     * Public and assigned directly by callers; null stands for an empty list.
     */
    public List<AllPointBean> points;

    public InstallChildAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_install_child, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvTitle.setText(points.get(position).name);
        // A null or empty type is styled like a not-started row below.
        //1是已完成 2是进行中 3是问题点 4未开始
        if ("1".equals(points.get(position).type)) {
            // Type "1" keeps the plain background but uses the done colour, arrow and icon.
            holder.llContent.setBackground(context.getResources().getDrawable(R.drawable.bg_node_normal));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_node_done));
            holder.ivRightArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_node_arrow_done));
            holder.ivType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_node_done));
            // Every styled branch sets the arrow back to visible, because a recycled holder may
            // come from a not-started row where the arrow was hidden.
            holder.ivRightArrow.setVisibility(View.VISIBLE);
        } else if ("2".equals(points.get(position).type)) {
            holder.llContent.setBackground(context.getResources().getDrawable(R.drawable.bg_node_doing));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_node_doing));
            holder.ivRightArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_node_arrow_doing));
            holder.ivType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_node_doing));
            holder.ivRightArrow.setVisibility(View.VISIBLE);
        }
        else if ("3".equals(points.get(position).type)) {
            holder.llContent.setBackground(context.getResources().getDrawable(R.drawable.bg_node_problem));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_fault_pending));
            holder.ivRightArrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_node_arrow_problem));
            holder.ivType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_node_problem));
            holder.ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            // This branch covers "4", null, empty and any other code; it hides the arrow and sets
            // no arrow image.
            holder.llContent.setBackground(context.getResources().getDrawable(R.drawable.bg_node_normal));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_node_todo));
            holder.ivRightArrow.setVisibility(View.GONE);
            holder.ivType.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_node_todo));
        }
        // Only the last row hides ivPic. With 4 points, position 3 hides it and positions 0 to 2
        // show it. Both cases are set explicitly so recycled holders are reset.
        if (position == points.size() - 1) {
            holder.ivPic.setVisibility(View.GONE);
        } else
            holder.ivPic.setVisibility(View.VISIBLE);

        // The handler keeps the position from bind time and reads points again at click time, so
        // the list has to match the bound rows when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are forwarded, when a listener is set, only for a non-empty type other
                // than "4"; anything else shows the not-started toast.
                if (!TextUtils.isEmpty(points.get(position).type) && !points.get(position).type.equals("4")){
                    // With no listener set, a tap on a started point does nothing and shows no
                    // toast.
                    if (itemClickListener != null)
                        itemClickListener.ItemClick(points.get(position).point);
                }else
                    ToastUtil.show("当前节点未开始");
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return points == null ? 0 : points.size();
    }

    /**
     * Replaces any earlier listener; passing null turns off click forwarding.
     */
    public void setOnItemClick(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        /**
         * Receives the point field of the tapped AllPointBean, not its row position.
         */
        void ItemClick(int id);

    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_type)
        public ImageView ivType;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.iv_right_arrow)
        public ImageView ivRightArrow;
        @BindView(R.id.ll_content)
        public LinearLayout llContent;
        @BindView(R.id.iv_pic)
        public ImageView ivPic;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the five @BindView fields through the generated
            // InstallChildAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
