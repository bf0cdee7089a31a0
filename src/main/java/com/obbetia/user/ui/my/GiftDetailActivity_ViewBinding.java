/*
 * Wires a GiftDetailActivity to its layout. The constructor finds each view by id in source, casts
 * it to its field type and stores it in the activity's public fields. It gives only the back view
 * a click listener, which calls onViewClicked with no arguments; picture taps reach the activity
 * through its banner and adapter listeners instead. unbind may run once: it nulls those fields and
 * removes the listener.
 */
package com.obbetia.user.ui.my;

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

import cn.jpush.client.android.R;

import com.youth.banner.Banner;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind relies on the null value to detect a repeated
   * call.
   */
  public GiftDetailActivity target;

  /**
   * Held so unbind can remove the listener after target.tvBack has been nulled.
   */
  public View tvBackView;

  @UiThread
  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tvBack is missing. The description names both the field and the click method, so
    // the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debounced listener ignores a second tap that lands before the first is handled, so
    // finish is not triggered twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Each remaining view is required. A missing id, or a view of another type, makes
    // findRequiredViewAsType throw and name the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.llTitleView, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.llTitleBar, "field 'llTitleBar'", LinearLayout.class);
    // Has to resolve to a Banner, since the activity calls setAdapter, setOnBannerListener and
    // start on this field.
    target.bannerTitle = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'bannerTitle'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tv_price_tltle = Utils.findRequiredViewAsType(source, R.id.tv_price_tltle, "field 'tv_price_tltle'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tvSpec, "field 'tvSpec'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    // Only the view is bound here. The activity attaches its layout manager and adapter itself.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDetailActivity target = this.target;
    // A second call throws instead of quietly clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.bannerTitle = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tv_price_tltle = null;
    target.tvBrand = null;
    target.tvSize = null;
    target.tvModel = null;
    target.tvSpec = null;
    target.tvDetail = null;
    target.recyclerView = null;

    // tvBackView still refers to the view even though target.tvBack was just cleared, which is
    // what lets its listener be removed.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
