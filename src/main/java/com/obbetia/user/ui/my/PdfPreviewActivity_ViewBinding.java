/*
 * Fills PdfPreviewActivity's view fields from its layout, among them a PDFView and a
 * BridgeWebView. Only tv_back gets a listener: a debounced one that calls the activity's
 * no-argument onViewClicked. The other seven views are plain field assignments. unbind may run
 * only once; it nulls all eight fields and detaches the back listener.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.obbetia.user.R;

/**
 * Binds PdfPreviewActivity's title bar, PDF view and web view; tv_back closes the screen.
 */
public class PdfPreviewActivity_ViewBinding implements Unbinder {
  public PdfPreviewActivity target;

  /**
   * Held only so unbind can remove the back listener.
   */
  public View tvBackView;

  @UiThread
  public PdfPreviewActivity_ViewBinding(final PdfPreviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is dropped because this activity's onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // ll_title_view is cast to RelativeLayout and ll_title_bar to LinearLayout. If the layout
    // declares other types, findRequiredViewAsType fails at bind time.
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'pdfView'", PDFView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfPreviewActivity target = this.target;
    // Throws on a second call, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.pdfView = null;
    target.webView = null;

    // The listener goes before the reference, so a late back tap cannot reach the activity after
    // its fields are nulled.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
