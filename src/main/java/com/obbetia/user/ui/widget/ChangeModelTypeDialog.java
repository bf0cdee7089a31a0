/*
 * Shows a centered, full-screen confirmation dialog with a title, a message and two buttons, all
 * supplied by the caller in one showDialog call. The buttons do only what the given listeners do,
 * so closing the dialog is up to those listeners.
 */
package com.obbetia.user.ui.widget;

import com.obbetia.user.R;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

public class ChangeModelTypeDialog extends Dialog implements LifecycleObserver {
    public Window window;
    public Context context;

    public ChangeModelTypeDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
    }

    private void dismissDialog(View view) {
        this.dismiss();
    }

    /**
     * Sets the window layout first and then the content, so each call rebuilds the views and the
     * dialog can be reused with new text. An empty leftStr or rightStr keeps the layout's own
     * label. The left label and listener go to tv_cancel, the right ones to tv_confirm.
     */
    public void showDialog(String title,String text,String leftStr,String rightStr,View.OnClickListener leftClick,View.OnClickListener rightClick) {
        setFullScreen();
        setContentView(R.layout.dialog_change_model_type);
        TextView titleText = findViewById(R.id.tv_title);
        TextView contentType = findViewById(R.id.tv_info);
        TextView resultBtn = findViewById(R.id.tv_cancel);
        TextView cancelText = findViewById(R.id.tv_confirm);
        if (!TextUtils.isEmpty(leftStr)) {
            resultBtn.setText(leftStr);
        }
        if (!TextUtils.isEmpty(rightStr)) {
            cancelText.setText(rightStr);
        }
        titleText.setText(title);
        contentType.setText(text);
        findViewById(R.id.tv_cancel).setOnClickListener(leftClick);
        findViewById(R.id.tv_confirm).setOnClickListener(rightClick);
        this.show();
    }

    /**
     * Fills the screen and centers the content; touches outside are ignored, while back still
     * cancels.
     */
    public final void setFullScreen() {
        window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }


}
