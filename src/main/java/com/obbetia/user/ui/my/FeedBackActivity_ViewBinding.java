/*
 * Connects a FeedBackActivity to its layout. The constructor looks up each view by id in source,
 * casts it and stores it in the activity's public fields. It also attaches click listeners to the
 * back, history and submit views, and all three forward to onViewClicked. unbind reverses this
 * once by clearing the fields and listeners, and a second call throws. The three clickable views
 * are also held here so their listeners can still be removed after the activity's fields are
 * nulled.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jpush.client.android.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  public FeedBackActivity target;

  public View tvBackView;

  public View tvSaveView;

  public View tvSubmitView;

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names both
    // the field and the method, so the error points at the failing binding.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Debounced listener: a repeat tap that arrives before the earlier one has been handled is
    // dropped. This keeps a quick double tap on submit from starting two sends in that window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are looked up and cast in one step. A missing id or a view of
    // another type throws and names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.llTitleView, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.llTitleBar, "field 'llTitleBar'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tvLength, "field 'tvLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Guards against a second unbind. The call fails loudly instead of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.tv1 = null;
    target.etDesc = null;
    target.tvSubmit = null;
    target.tvLength = null;

    // Listeners are removed through the held views because the target's fields were nulled above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
