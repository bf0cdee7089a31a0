/*
 * Connects CurrentNodeStatusActivity to its layout. The constructor looks up each required view in
 * source by id, casts it to the field's type and assigns it to the target. It also attaches a
 * debounced click listener on tv_back that calls onViewClicked. unbind reverses this by nulling
 * every bound field and removing that listener, and it may run only once.
 */
package com.obbetia.user.ui.power;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class CurrentNodeStatusActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null then marks the bindings as already cleared.
   */
  public CurrentNodeStatusActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  public View tvBackView;

  @UiThread
  public CurrentNodeStatusActivity_ViewBinding(final CurrentNodeStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found in source. The description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener guards against repeated rapid clicks before forwarding to the
    // activity's no-argument handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each lookup both requires the view and checks its class, so a layout whose view has a
    // different type fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.rlTypeContent = Utils.findRequiredViewAsType(source, R.id.rl_type_content, "field 'rlTypeContent'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvNodeType = Utils.findRequiredViewAsType(source, R.id.tv_node_type, "field 'tvNodeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentNodeStatusActivity target = this.target;
    // A second unbind call throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.rlTypeContent = null;
    target.tv1 = null;
    target.recyclerView = null;
    target.tv2 = null;
    target.tvNodeType = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
