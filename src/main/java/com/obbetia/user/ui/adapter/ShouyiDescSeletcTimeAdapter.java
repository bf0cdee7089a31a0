/*
 * Shows a list of date strings as a single-choice row. A tap highlights the tapped entry, restyles
 * every other entry view seen so far, and passes the tapped date to the listener. timeViews is
 * shared by all click handlers, so one tap can restyle all known rows. Rows that have never been
 * bound are not in the list and keep their layout styling until a tap after their first bind.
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

public class ShouyiDescSeletcTimeAdapter extends RecyclerView.Adapter<ShouyiDescSeletcTimeAdapter.MyViewHolder> {


    public Context context;
    public List<String> dates;
    /**
     * Called from the click handler without a null check, so it must be non-null by the time a row
     * is tapped.
     */
    public OnTimeSelectedListener listener;
    /**
     * One entry per bound holder view, filled in bind order.
     */
    public List<TextView> timeViews;


    public ShouyiDescSeletcTimeAdapter(Context context, List<String> dates, OnTimeSelectedListener listener) {
        this.context = context;
        this.dates = dates;
        this.listener = listener;
        timeViews = new ArrayList<>();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shouyi_desc_time, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The date string is shown as given, with no formatting.
        holder.tvTime.setText(dates.get(position));
        // Added once per holder view and never removed in this class.
        if (!timeViews.contains(holder.tvTime)) {
            timeViews.add(holder.tvTime);
        }
        // Captures this holder and this position; binding again replaces the handler with fresh
        // values.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // highlight the clicked entry, reset all others
                for (int i = 0; i < timeViews.size(); i++) {
                    // Only the clicked holder's view is highlighted.
                    if (timeViews.get(i) == holder.tvTime) {
                        // For example, with three bound views and a tap on the second, the second
                        // gets the green background and white text, while the first and third get
                        // the white2 background and the red text color.
                        timeViews.get(i).setBackground(context.getResources().getDrawable(R.drawable.bg_shadow_green));
                        timeViews.get(i).setTextColor(context.getResources().getColor(R.color.white));
                        // Fires once, when the loop reaches the clicked holder's view.
                        listener.onTimeSelected(dates.get(position));
                    } else {
                        timeViews.get(i).setBackground(context.getResources().getDrawable(R.drawable.bg_shadow_white2));
                        // unselected text color
                        timeViews.get(i).setTextColor(context.getResources().getColor(R.color.red_FF2F4A));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        return dates == null ? 0 : dates.size();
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
        /**
         * time is the exact string from dates at the tapped position.
         */
        void onTimeSelected(String time);
    }
}
