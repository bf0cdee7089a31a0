/*
 * Wires CocontractorActivity's fields and click handling to a layout. The constructor looks up
 * every bound view in source and casts it into the matching activity field. It also gives the four
 * clickable views a debouncing listener that forwards to target.onClick. unbind reverses this: it
 * clears the target, nulls each field and detaches the four listeners, and it may run only once.
 */
package com.obbetia.user.ui.project_company;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class CocontractorActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as cleared.
     */
    public CocontractorActivity target;

    /**
     * These four keep the views that were given click listeners, so unbind can detach them: the
     * first holds ivLeft, the next three hold iv_front, iv_back and tv_submit in that order.
     */
    public View view2131231942;
    public View view2131231228;
    public View view2131231208;
    public View view2131232278;

    @UiThread
    public CocontractorActivity_ViewBinding(final CocontractorActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field when the layout lacks the id
        // or the view has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
        target.tv_title_card_pic = Utils.findRequiredViewAsType(source, R.id.tv_title_card_pic, "field 'tv_title_card_pic'", TextView.class);
        // A clickable view is found once, cast into the activity field, kept in its holder field
        // and only then given its listener.
        view = Utils.findRequiredView(source, R.id.iv_front, "field 'iv_front' and method 'onClick'");
        target.iv_front = Utils.castView(view, R.id.iv_front, "field 'iv_front'", ImageView.class);
        view2131231228 = view;
        // The debouncing listener drops repeat clicks that arrive before the first one has been
        // handled, so a double tap does not start two picks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131231208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_title_pic = Utils.findRequiredViewAsType(source, R.id.tv_title_pic, "field 'tv_title_pic'", TextView.class);
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.tv_title_card = Utils.findRequiredViewAsType(source, R.id.tv_title_card, "field 'tv_title_card'", TextView.class);
        target.et_card = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'et_card'", EditText.class);
        target.tv_title_phone = Utils.findRequiredViewAsType(source, R.id.tv_title_phone, "field 'tv_title_phone'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        view2131232278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ivLeft has no activity field, so it is looked up only for its listener and kept in its
        // holder.
        view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
        view2131231942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CocontractorActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so the holder fields become the only remaining references
        // to the layout until they are nulled below.
        this.target = null;

        target.tvTitle = null;
        target.tvSave = null;
        target.tv_title_card_pic = null;
        target.iv_front = null;
        target.iv_back = null;
        target.tv_title_pic = null;
        target.rv_photo = null;
        target.tv_title_name = null;
        target.et_name = null;
        target.tv_title_card = null;
        target.et_card = null;
        target.tv_title_phone = null;
        target.et_phone = null;
        target.tv_submit = null;

        // Removing the listeners stops the views from referencing the anonymous listeners that
        // capture the activity.
        view2131231228.setOnClickListener(null);
        view2131231228 = null;
        view2131231208.setOnClickListener(null);
        view2131231208 = null;
        view2131232278.setOnClickListener(null);
        view2131232278 = null;
        view2131231942.setOnClickListener(null);
        view2131231942 = null;
    }
}
