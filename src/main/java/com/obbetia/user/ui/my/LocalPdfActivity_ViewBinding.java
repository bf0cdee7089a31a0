/*
 * Binds a LocalPdfActivity to its layout. The constructor looks up the back, title, save and PDF
 * views by id, stores them in the activity's fields, and routes back-button taps to onViewClicked
 * with the tapped view. unbind clears those fields and the listener, and it may run only once.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jpush.client.android.R;

import com.github.barteksc.pdfviewer.PDFView;

public class LocalPdfActivity_ViewBinding implements Unbinder {
  public LocalPdfActivity target;

  /**
   * Held so unbind can detach the listener after the activity's field has been nulled.
   */
  public View tvBackView;

  @UiThread
  public LocalPdfActivity_ViewBinding(final LocalPdfActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Passes the tapped view through so the activity's switch can match it by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    // Throws, naming the field, if pdfview is missing or is not a PDFView.
    target.pdfview = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfview'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPdfActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.pdfview = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
