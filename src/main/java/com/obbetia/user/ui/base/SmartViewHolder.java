package com.obbetia.user.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseRecyclerAdapter. Rows find their views through itemView.
 */
public class SmartViewHolder extends RecyclerView.ViewHolder {

    public SmartViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Sets the text of the TextView with the given id in this row.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) itemView.findViewById(viewId)).setText(text);
    }
}
