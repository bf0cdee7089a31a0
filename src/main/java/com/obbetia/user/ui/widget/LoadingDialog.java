/*
 * A loading dialog that dismisses itself when the hosting activity is destroyed, through the
 * lifecycle observer added in the constructor.
 */
package com.obbetia.user.ui.widget;

import com.obbetia.user.R;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import unnamed.LogUtil;

public class LoadingDialog extends Dialog implements LifecycleObserver {
    /**
     * context must be a ComponentActivity; any other context fails the cast with a
     * ClassCastException.
     */
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogStyle);
        ((ComponentActivity) context).getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void destroy() {
        LogUtil.log("DEV_USER","销毁");
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, which runs when the dialog is first shown.
        setContentView(R.layout.layout_loading_dialog);

    }


}
