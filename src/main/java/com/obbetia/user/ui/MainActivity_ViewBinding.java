/*
 * Binds MainActivity's views from a source view. The constructor looks up each required view by
 * id, stores it in the activity's fields and wires the four tab containers to
 * MainActivity.onViewClicked through debounced click listeners. unbind reverses this once,
 * clearing the fields and the listeners so the views no longer refer to the activity.
 */
package com.obbetia.user.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.obbetia.user.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind is detected through this.
     */
    public MainActivity target;

    /**
     * Kept so unbind can still detach each container's click listener after the activity fields
     * have been cleared.
     */
    public View powerView;
    public View liveView;
    public View messageView;
    public View myView;

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error message.
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);

        target.powerImage = Utils.findRequiredViewAsType(source, R.id.power_image, "field 'powerImage'", ImageView.class);
        target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
        target.viewMessage = Utils.findRequiredView(source, R.id.view_message, "field 'viewMessage'");
        // Looked up as a plain View first so one instance serves as the field, the listener host
        // and the reference stored for unbind.
        view = Utils.findRequiredView(source, R.id.ll_power_view, "field 'llPowerView' and method 'onViewClicked'");
        target.llPowerView = Utils.castView(view, R.id.ll_power_view, "field 'llPowerView'", LinearLayout.class);
        powerView = view;
        // Debouncing drops clicks that arrive in quick succession, so a fast double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.lottieLiveView = Utils.findRequiredViewAsType(source, R.id.lottie_live_view, "field 'lottieLiveView'", LottieAnimationView.class);
        target.tvLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tvLive'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_live_view, "field 'llLiveView' and method 'onViewClicked'");
        target.llLiveView = Utils.castView(view, R.id.ll_live_view, "field 'llLiveView'", LinearLayout.class);
        liveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.messageImage = Utils.findRequiredViewAsType(source, R.id.message_image, "field 'messageImage'", ImageView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_message_view, "field 'llMessageView' and method 'onViewClicked'");
        target.llMessageView = Utils.castView(view, R.id.ll_message_view, "field 'llMessageView'", LinearLayout.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.myImage = Utils.findRequiredViewAsType(source, R.id.my_image, "field 'myImage'", ImageView.class);
        target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_my_view, "field 'llMyView' and method 'onViewClicked'");
        target.llMyView = Utils.castView(view, R.id.ll_my_view, "field 'llMyView'", LinearLayout.class);
        myView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the activity's fields can still be cleared after the member is
        // nulled.
        MainActivity target = this.target;
        if (target == null) {
            // Unbinding twice fails fast instead of touching views already released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.flContent = null;
        target.powerImage = null;
        target.tvPower = null;
        target.viewMessage = null;
        target.llPowerView = null;
        target.lottieLiveView = null;
        target.tvLive = null;
        target.llLiveView = null;
        target.messageImage = null;
        target.tvMessage = null;
        target.llMessageView = null;
        target.myImage = null;
        target.tvMe = null;
        target.llMyView = null;

        // Each listener holds the activity through the captured target, so removing them lets the
        // activity be released even if the views outlive this binding.
        powerView.setOnClickListener(null);
        powerView = null;
        liveView.setOnClickListener(null);
        liveView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        myView.setOnClickListener(null);
        myView = null;

    }
}
