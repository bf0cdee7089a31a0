/*
 * Wires LogoffAlertOneActivity to its layout. The constructor finds each required view in the
 * source tree and casts it into the matching public field. Back, next and think also get a
 * debouncing click listener, which ignores rapid repeat taps and forwards the click to
 * onViewClicked. Those three views are kept in this object so that unbind can detach their
 * listeners after clearing the activity's fields. unbind may run only once, because a second call
 * finds target already null and throws.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.obbetia.user.R;

public class LogoffAlertOneActivity_ViewBinding implements Unbinder {
  public LogoffAlertOneActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  public View tvBackClickView;

  public View tvNextClickView;

  public View tvThinkClickView;

  @UiThread
  public LogoffAlertOneActivity_ViewBinding(final LogoffAlertOneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the message names the
    // field and the method so the failure can be traced.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
    target.tvLogoffProtocol = Utils.findRequiredViewAsType(source, R.id.tv_logoff_protocol, "field 'tvLogoffProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_think, "field 'tvThink' and method 'onViewClicked'");
    target.tvThink = Utils.castView(view, R.id.tv_think, "field 'tvThink'", TextView.class);
    tvThinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffAlertOneActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.pdfview = null;
    target.tvLogoffProtocol = null;
    target.tvNext = null;
    target.tvThink = null;

    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
    tvThinkClickView.setOnClickListener(null);
    tvThinkClickView = null;
  }
}
