package com.obbetia.view.pullablebottomsheetdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Dialog at the bottom of the screen, showing the data-bound layout getLayoutId(). Pulling it down
 * by more than a third of its height closes it. populateItems() fills it when it first shows.
 */
public abstract class PullableBottomSheetDialog<VB extends ViewDataBinding> extends Dialog {

    public VB binding;

    public PullableBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), getLayoutId(), null, false);
        setUpBottomSheet(this, binding.getRoot());
        populateItems();
    }

    public abstract int getLayoutId();

    public abstract void populateItems();

    /**
     * Shows content as a full-width sheet at the bottom of the dialog's window, closed by a tap
     * outside or by pulling it down.
     */
    @SuppressLint("ClickableViewAccessibility")
    static void setUpBottomSheet(Dialog dialog, View content) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(true);
        final float[] downY = new float[1];
        content.setOnTouchListener((v, event) -> {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY[0] = event.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    v.setTranslationY(Math.max(0f, event.getRawY() - downY[0]));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (v.getTranslationY() > v.getHeight() / 3f) {
                        dialog.dismiss();
                    }
                    v.setTranslationY(0f);
                    return true;
                default:
                    return false;
            }
        });
    }
}
