// Stand-in for ConvenientBanner's page holder (com.bigkoo.convenientbanner), which no registry
// here serves.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One banner page: {@link #initView} finds its views once, {@link #updateUI} shows one item.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
