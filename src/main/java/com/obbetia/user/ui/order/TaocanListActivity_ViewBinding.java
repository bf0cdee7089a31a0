/*
 * Connects a TaocanListActivity to its layout views and releases them again. The constructor finds
 * each required view by id under source, casts it and assigns it to the matching target field. The
 * back view alone also gets a debounced click listener, and it is kept in viewTvBack so that
 * unbind can remove that listener. unbind nulls the target fields and may be called only once.
 */
package com.obbetia.user.ui.order;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

public class TaocanListActivity_ViewBinding implements Unbinder {
  public TaocanListActivity target;

  public View viewTvBack;

  @UiThread
  public TaocanListActivity_ViewBinding(final TaocanListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if tv_back is missing, and the description names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener calls the target's no-argument onViewClicked, so the clicked view is not
        // passed on.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaocanListActivity target = this.target;
    // target is cleared before the views are, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.recyclerView = null;
    target.smartRefresh = null;

    // The listener is removed through the kept view because target.tvBack is already null.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
