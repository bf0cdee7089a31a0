/*
 * Shows each PDFFileInfo as a row of pdf_adapter_layout with its name, formatted size and time,
 * and passes row taps to one ItemClickListener.
 */
package com.obbetia.user.ui.pdf.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obbetia.base.file.pdf.PDFFileInfo;
import com.obbetia.user.R;

import unnamed.FileUtils;

public class PdfAdapter extends BaseQuickAdapter<PDFFileInfo, BaseViewHolder> {

    public Activity activity;

    public ItemClickListener itemClickListener;

    public PdfAdapter(Activity activity) {
        super(R.layout.pdf_adapter_layout);
        this.activity = activity;
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, PDFFileInfo info) {
        TextView tvFileName = baseViewHolder.itemView.findViewById(R.id.tv_name);
        TextView tvFileSize = baseViewHolder.itemView.findViewById(R.id.tv_size);
        TextView tvTime = baseViewHolder.itemView.findViewById(R.id.tv_time);
        // A null or empty name or time shows as blank text.
        tvFileName.setText(TextUtils.isEmpty(info.fileName) ? "" : info.fileName);
        tvFileSize.setText(FileUtils.formatFileSize(info.fileSize));
        tvTime.setText(!TextUtils.isEmpty(info.time) ? info.time : "");
        // A new listener is set on each bind, so a recycled row reports the item it now shows.
        // itemClickListener is read at tap time, so it can be set after binding, and taps do
        // nothing while it is null.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    itemClickListener.onClick(info);
                }
            }
        });
    }

    public interface ItemClickListener {

        void onClick(PDFFileInfo info);
    }

    public void setmItemOnClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

}
