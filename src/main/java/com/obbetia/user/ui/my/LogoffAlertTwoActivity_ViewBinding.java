/*
 * Wires LogoffAlertTwoActivity to its layout. The constructor looks up each required view and
 * casts it into the matching public field. Back, the agreement image and next also get a
 * debouncing click listener that forwards to onViewClicked, where a switch on the view id picks
 * the action. These three views are kept here so that unbind can remove their listeners after
 * nulling the activity's fields. unbind must be called only once, because a second call finds
 * target cleared and throws.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.obbetia.user.R;

public class LogoffAlertTwoActivity_ViewBinding implements Unbinder {
  public LogoffAlertTwoActivity target;

  public View tvBackClickView;

  /**
   * Holds the agreement image so its listener can be removed in unbind even after the activity's
   * field has been nulled.
   */
  public View ivSelectClickView;

  public View tvNextClickView;

  @UiThread
  public LogoffAlertTwoActivity_ViewBinding(final LogoffAlertTwoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
    // The agreement image is clickable too, so it gets its own stored view and a listener that
    // goes through the same onViewClicked switch.
    view = Utils.findRequiredView(source, R.id.iv_logoff_select, "field 'ivLogoffSelect' and method 'onViewClicked'");
    target.ivLogoffSelect = Utils.castView(view, R.id.iv_logoff_select, "field 'ivLogoffSelect'", ImageView.class);
    ivSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoffAlertTwoActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails here before
    // touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.pdfview = null;
    target.ivLogoffSelect = null;
    target.tvLogoffProtocol = null;
    target.tvNext = null;

    // Detaching the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    ivSelectClickView.setOnClickListener(null);
    ivSelectClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
