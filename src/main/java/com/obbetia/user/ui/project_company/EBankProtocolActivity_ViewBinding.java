/*
 * Connects an EBankProtocolActivity to its inflated layout. The constructor finds each required
 * view under the source root and stores it in the activity's fields, and it routes clicks on
 * tv_next and ll_title_back to the activity's onViewClicked. The binding keeps its own references
 * to those two clickable views, so unbind can detach their listeners after it clears the activity
 * fields. unbind can succeed only once, because a second call finds target null and throws.
 */
package com.obbetia.user.ui.project_company;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obbetia.user.R;

public class EBankProtocolActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and nulled by unbind, so a null value marks a binding that has already
   * been released.
   */
  public EBankProtocolActivity target;

  public View nextView;

  public View titleBackView;

  @UiThread
  public EBankProtocolActivity_ViewBinding(final EBankProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.jsWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'jsWebView'", BridgeWebView.class);
    // tv_next is both a field and a click source, so it is looked up once as a plain View, cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextView = view;
    // The debouncing wrapper collapses rapid repeat taps and passes the clicked view on, so
    // onViewClicked has to tell the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_title_back has no activity field and is bound only as a click source.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EBankProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.tv_num = null;
    target.progressBar = null;
    target.jsWebView = null;
    target.tv_next = null;

    // These references belong to the binding rather than the activity, so they can still be
    // reached after the activity's fields were nulled above.
    nextView.setOnClickListener(null);
    nextView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
