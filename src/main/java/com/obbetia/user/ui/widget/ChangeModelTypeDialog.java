package com.obbetia.user.ui.widget;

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

/**
 * Two-button prompt; showDialog fills the title, text, button labels and click handlers on each
 * call.
 */
public class ChangeModelTypeDialog extends Dialog implements LifecycleObserver {
    public Window window;
    public Context context;

    public ChangeModelTypeDialog(@NonNull Context context) {
        super(context, 2131821305);
        this.context = context;
    }

    private void dismissDialog(View view) {
        this.dismiss();
    }

    /**
     * The content view is set again on every call, so views and listeners are rebuilt each time.
     * An empty leftStr or rightStr keeps the layout's own button text. The buttons do not dismiss
     * the dialog unless the passed listeners do.
     */
    public void showDialog(String title,String text,String leftStr,String rightStr,View.OnClickListener leftClick,View.OnClickListener rightClick) {
        setFullScreen();
        setContentView(2131427508);
        TextView titleText = findViewById(2131232296);
        TextView contentType = findViewById(2131232082);
        TextView resultBtn = findViewById(2131231959);
        TextView cancelText = findViewById(2131232154);
        if (!TextUtils.isEmpty(leftStr)) {
            resultBtn.setText(leftStr);
        }
        if (!TextUtils.isEmpty(rightStr)) {
            cancelText.setText(rightStr);
        }
        titleText.setText(title);
        contentType.setText(text);
        findViewById(2131231959).setOnClickListener(leftClick);
        findViewById(2131232154).setOnClickListener(rightClick);
        this.show();
    }

    /**
     * The window fills the screen. Outside taps do not cancel it, but back does.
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
