/*
 * Shows WarrantyListBean entries through the BaseQuickAdapter library. Each row shows its title,
 * and taps on the preview and download views go to whatever child-click listener is set on the
 * adapter.
 */
package com.obbetia.user.ui.adapter;

import com.obbetia.user.R;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obbetia.user.http.modelbean.WarrantyListBean;

//保修信息适配器
public class WarrantyListAdapter extends BaseQuickAdapter<WarrantyListBean, BaseViewHolder> {

    public WarrantyListAdapter(int layoutResId) {
        super(layoutResId);
        // After registration, the library sends taps on these ids to the adapter's child-click
        // listener instead of treating them as row taps.
        addChildClickViewIds(R.id.tv_preview, R.id.tv_download);
    }

    /**
     * A null or empty title is shown as blank text.
     */
    @Override
    public void convert(BaseViewHolder helper, WarrantyListBean item) {
        // title text; the two clickable child views are registered in the constructor
        helper.setText(R.id.tv_title,
                TextUtils.isEmpty(item.title) ? "" : item.title);
    }
}
