/*
 * Lays out a path of nodes with a fixed shape. Each position decides which connector lines show
 * and whether its label slot sits above or below the logo, while items supplies only the label
 * text. MyViewHolder records each view's inflated visibility once, and onBindViewHolder restores
 * it before turning on the views for that position, so a recycled holder never keeps another
 * position's lines. The item count is the size of the list, but only positions 0 to 11 get any
 * text.
 */
package com.obbetia.user.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obbetia.user.R;
import com.obbetia.user.ui.widget.ViewActivity;

import java.util.ArrayList;

public class NodeChildAdapter extends RecyclerView.Adapter<NodeChildAdapter.MyViewHolder> {

    public Context context;

    /**
     * The list passed in is kept by reference and not copied, so a change the caller makes shows
     * on the next bind or count.
     */
    public ArrayList<ViewActivity.Item> items;

    public NodeChildAdapter(Context context, ArrayList<ViewActivity.Item> what) {
        this.context = context;
        this.items = what;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.left_line)
        public View leftLine;
        @BindView(com.luck.picture.lib.R.id.top_line)
        public View topLine;
        @BindView(R.id.top_tv)
        public TextView topTv;
        @BindView(R.id.iv_logo)
        public ImageView ivLogo;
        @BindView(R.id.bottom_tv)
        public TextView bottomTv;
        @BindView(R.id.right_line)
        public View rightLine;
        @BindView(com.luck.picture.lib.R.id.bottom_line)
        public View bottomLine;

        private final View[] resetViews;
        private final int[] initialVisibility;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The array is built after ButterKnife.bind so that the fields are already set. Its
            // order must match initialVisibility index for index.
            resetViews = new View[]{leftLine, topLine, topTv, ivLogo, bottomTv, rightLine, bottomLine};
            initialVisibility = new int[resetViews.length];
            for (int i = 0; i < resetViews.length; i++) {
                // Reads the visibility each view had in item_node_layout as inflated. This
                // snapshot is the baseline that restoreVisibility returns to.
                initialVisibility[i] = resetViews[i].getVisibility();
            }
        }

        private void restoreVisibility() {
            for (int i = 0; i < resetViews.length; i++) {
                resetViews[i].setVisibility(initialVisibility[i]);
            }
        }
    }

    @NonNull
    @Override
    public NodeChildAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout parameters but does not attach the view, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_node_layout, parent, false);
        return new NodeChildAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NodeChildAdapter.MyViewHolder holder, int position) {
        // Views first return to their inflated visibility, then only the needed ones are made
        // visible. Positions sharing a case
        // share a shape, for example 1, 4, 7 and 10 all use left and right lines with a label
        // below.
        holder.restoreVisibility();
        // The other shapes are these. Positions 0 and 9 show the right line with a label above,
        // and 2 and 8 show the left and bottom lines with a label above. Position 3 shows the
        // right and bottom lines with a label above, 5 and 11 show the top and left lines with a
        // label below, and 6 shows the top and right lines with a label below. Position 12 or
        // higher matches no case and shows only the baseline views, with no text.
        switch (position) {
            case 0:
            case 9:
                holder.rightLine.setVisibility(View.VISIBLE);
                holder.topTv.setVisibility(View.VISIBLE);
                holder.topTv.setText(items.get(position).text);
                break;
            case 1:
            case 4:
            case 7:
            case 10:
                holder.leftLine.setVisibility(View.VISIBLE);
                holder.rightLine.setVisibility(View.VISIBLE);  //右边竖线
                holder.bottomTv.setVisibility(View.VISIBLE);
                holder.bottomTv.setText(items.get(position).text);
                break;
            case 2:
            case 8:
                holder.leftLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.topTv.setVisibility(View.VISIBLE);
                holder.topTv.setText(items.get(position).text);
                break;
            case 3:
                holder.rightLine.setVisibility(View.VISIBLE);
                holder.bottomLine.setVisibility(View.VISIBLE);
                holder.topTv.setVisibility(View.VISIBLE);
                holder.topTv.setText(items.get(position).text);
                break;
            case 5:
            case 11:
                holder.topLine.setVisibility(View.VISIBLE);
                holder.leftLine.setVisibility(View.VISIBLE);
                holder.bottomTv.setVisibility(View.VISIBLE);
                holder.bottomTv.setText(items.get(position).text);
                break;
            case 6:
                holder.topLine.setVisibility(View.VISIBLE);
                holder.rightLine.setVisibility(View.VISIBLE);
                holder.bottomTv.setVisibility(View.VISIBLE);
                holder.bottomTv.setText(items.get(position).text);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
