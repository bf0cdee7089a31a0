/*
 * Bottom popup with picture, camera and cancel options. A click on the pic view reports 1 and a
 * click on the camera view reports 2 through ItemClickListener, while cancel only closes the
 * popup.
 */
package com.obbetia.user.ui.insurance.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.obbetia.user.R;

public class FileSelectPopup extends BottomPopupView implements View.OnClickListener {

    public FileSelectPopup.ItemClickListener listener;

    public FileSelectPopup(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_file_select;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("选择");

        findViewById(R.id.pic).setOnClickListener(this);
        findViewById(R.id.tv_camera).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The popup is dismissed first for every click, including cancel, which then matches
        // neither branch and sends no callback.
        this.dismiss();
        int viewId = view.getId();
        if (viewId == R.id.tv_camera) {
            if (listener != null) {
                listener.onItemClick(2);
            }
        } else if (viewId == R.id.pic) {
            if (listener != null) {
                listener.onItemClick(1);
            }
        }
    }

    /**
     * This is an overload of View.setOnClickListener with a different parameter type. Passing a
     * View.OnClickListener would set the popup view's own click handler instead of this listener.
     * If the listener is null, clicks only dismiss.
     */
    public void setOnClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
