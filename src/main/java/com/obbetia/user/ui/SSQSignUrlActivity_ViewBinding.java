/*
 * Connects SSQSignUrlActivity's annotated fields to views under a given root and sends clicks on
 * iv_quit, tvSave and tvBack to onViewClicked. The constructor looks up each id with butterknife's
 * required-view helpers, which throw if a view is missing or has the wrong type. unbind clears the
 * fields and listeners and can succeed only once.
 */
package com.obbetia.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obbetia.user.R;

public class SSQSignUrlActivity_ViewBinding implements Unbinder {
  public SSQSignUrlActivity target;

  /**
   * Clicked views are kept here so unbind can remove their listeners. tvBack gets a listener but
   * has no field in the activity.
   */
  public View tvBackView;

  public View ivQuitView;

  public View tvSaveView;

  @UiThread
  public SSQSignUrlActivity_ViewBinding(final SSQSignUrlActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_quit, "field 'iv_quit' and method 'onViewClicked'");
    target.iv_quit = Utils.castView(view, R.id.iv_quit, "field 'iv_quit'", ImageView.class);
    ivQuitView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs again, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onViewClicked'");
    tvBackView = view;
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
    SSQSignUrlActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_quit = null;
    target.tvSave = null;
    target.webView = null;

    ivQuitView.setOnClickListener(null);
    ivQuitView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
