/*
 * Shows a list of time strings in a RecyclerView as single-select rows. Each bound row's label is
 * recorded in textViews. Tapping a row restyles every recorded label: the tapped one gets the
 * selected background and black text, and the others get the default background and gray text. The
 * tapped string is then passed to OnTimeSelectedListener. The selection is kept only in these view
 * styles, not in the items list.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetia.user.R;

import java.util.ArrayList;
import java.util.List;

public class YearSeletcTimeAdapter extends RecyclerView.Adapter<YearSeletcTimeAdapter.MyViewHolder> {

    public Context context;
    public List<String> items;
    public OnTimeSelectedListener listener;
    /**
     * Labels seen so far by onBindViewHolder, in first-bind order. The click handler walks this
     * list to restyle every row it knows.
     */
    public List<TextView> textViews;

    public YearSeletcTimeAdapter(Context context, List<String> items, OnTimeSelectedListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        textViews=new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvTime.setText(items.get(position));
        // Each holder's label is added once to the list the click handler walks.
        if (!textViews.contains(holder.tvTime)) {
            textViews.add(holder.tvTime);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中项高亮并回调，其余项恢复默认样式
                for (int i=0;i<textViews.size();i++){
                    // This row's own label gets the selected
                    // style and fires the callback once. Every other stored label gets the
                    // unselected style.
                    if (textViews.get(i)==holder.tvTime){
                        textViews.get(i).setBackground(context.getResources().getDrawable(R.drawable.shape_year_select_time_bg));
                        textViews.get(i).setTextColor(context.getResources().getColor(R.color.black_txt));
                        // This runs only for the matching label, so the listener gets the string
                        // once per click. The string comes from the position this row had when it
                        // was last bound.
                        listener.onTimeSelected(items.get(position));
                    }else {
                        textViews.get(i).setBackground(context.getResources().getDrawable(R.drawable.shape_y_time_line_bg));
                        textViews.get(i).setTextColor(context.getResources().getColor(R.color.gray_txt_10));
                    }
                }

            }
        });
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the layout params from item_year_time apply.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_year_time, parent, false));
    }

    @Override
    public int getItemCount() {
        // A null items list shows no rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        public TextView tvTime;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }

}
