/*
 * Binds the views of the ClaimRoutineComponentsActivity layout to that activity's fields and sends
 * taps on tv_add_1, tv_commit and iv_left to its onClick, as a Butter Knife Unbinder. The
 * constructor must run on the UI thread once the layout is in place. It looks up each required id
 * under source, casts it to the field's type and attaches a debounced click listener to the three
 * tappable views. unbind reverses this once: it clears the activity's fields and the three
 * listeners, and a second call throws.
 */
package com.obbetia.user.ui.insurance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;
import com.obbetia.user.widget.CustomHorizontalProgress;

public class ClaimRoutineComponentsActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value marks the bindings as cleared and makes a later unbind
   * throw.
   */
  public ClaimRoutineComponentsActivity target;

  /**
   * Kept so unbind can detach the listener from tv_add_1. viewTvCommit does the same for
   * tv_commit.
   */
  public View viewTvAdd;

  public View viewTvCommit;

  /**
   * iv_left has no field on the activity, so this is the only reference the binding holds for it.
   */
  public View viewIvLeft;

  @UiThread
  public ClaimRoutineComponentsActivity_ViewBinding(final ClaimRoutineComponentsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, when the id is missing under source or
    // the view has a different type. The layout and the field types must therefore match.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvTitleStationView = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitleStationView'", TextView.class);
    target.rvStationView = Utils.findRequiredViewAsType(source, R.id.r_v_2, "field 'rvStationView'", RecyclerView.class);
    // The view is fetched once and used both for the field cast and for the listener, so unbind
    // later unhooks the same instance.
    view = Utils.findRequiredView(source, R.id.tv_add_1, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add_1, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    // The listener is debounced, so rapid repeat taps do not reach target.onClick twice. It passes
    // the tapped view along, and all three listeners call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvDamaged = Utils.findRequiredViewAsType(source, R.id.r_v_1, "field 'rvDamaged'", RecyclerView.class);
    target.cl_remark = Utils.findRequiredViewAsType(source, R.id.cl_remark, "field 'cl_remark'", ConstraintLayout.class);
    target.tv_title_remark = Utils.findRequiredViewAsType(source, R.id.tv_title_remark, "field 'tv_title_remark'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.customHorizontalProgress = Utils.findRequiredViewAsType(source, R.id.customHorizontalProgress, "field 'customHorizontalProgress'", CustomHorizontalProgress.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewIvLeft = view;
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
    ClaimRoutineComponentsActivity target = this.target;
    // The first call sets target to null just below, so this catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.tvTitleStationView = null;
    target.rvStationView = null;
    target.tvAdd = null;
    target.rvDamaged = null;
    target.cl_remark = null;
    target.tv_title_remark = null;
    target.et_remark = null;
    target.tvCommit = null;
    target.customHorizontalProgress = null;

    // Each anonymous listener captures the final target parameter, so removing it keeps the
    // retained views from pointing back into the activity.
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
