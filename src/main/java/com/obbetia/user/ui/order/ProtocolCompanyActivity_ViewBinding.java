/*
 * Binds ProtocolCompanyActivity's title, save label, PDF view and two signing controls into its
 * fields. Clicks on those two controls and on tv_back are sent to onViewClicked(View). unbind
 * clears the fields and listeners, and it throws if called a second time.
 */
package com.obbetia.user.ui.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.obbetia.user.R;

public class ProtocolCompanyActivity_ViewBinding implements Unbinder {
  public ProtocolCompanyActivity target;

  public View viewTvSignSelect;

  public View viewTvSign;

  public View viewTvBack;

  @UiThread
  public ProtocolCompanyActivity_ViewBinding(final ProtocolCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_select, "field 'tv_sign_select' and method 'onViewClicked'");
    target.tv_sign_select = Utils.castView(view, R.id.tv_sign_select, "field 'tv_sign_select'", TextView.class);
    viewTvSignSelect = view;
    // The listener is debounced, so rapid repeated taps produce one call. All three listeners
    // forward to the same handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onViewClicked'");
    target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity has no field for tv_back, so only a listener is attached. The view is still
    // kept in viewTvBack so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewTvBack = view;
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
    ProtocolCompanyActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.pdfview = null;
    target.tv_sign_select = null;
    target.tv_sign = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable after unbind.
    viewTvSignSelect.setOnClickListener(null);
    viewTvSignSelect = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
