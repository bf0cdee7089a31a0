/*
 * Connects the delivery-list screen's layout to the activity. The constructor looks up every
 * required view by id under the source root and stores it in the matching activity field. For the
 * eight tappable views it also attaches a debouncing click listener that forwards to the
 * activity's single onViewClicked(View) handler. Those eight views are kept in this object's own
 * fields so unbind can later detach their listeners. unbind must come after the constructor and
 * only once; it clears the activity's fields and listeners, and a second call throws.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

/**
 * Holds the bound activity until unbind; a null target is how unbind recognises that it has
 * already run.
 */
public class MyDeliverGoodsListActivity_ViewBinding implements Unbinder {
  public MyDeliverGoodsListActivity target;

  /**
   * This and the seven view fields below keep each view that received a click listener, apart from
   * the activity's fields, so unbind can still reach them after it has nulled the activity's
   * references.
   */
  public View viewTvBack;

  public View viewTvSave;

  public View viewTvChangeAddress;

  public View viewTvChangeGoods;

  public View viewTvDownload;

  public View viewLlAlertTitle;

  public View viewLlServiceTitle;

  public View viewLlSetTitle;

  /**
   * Must run on the main thread with source as the root that contains every id used here; an id
   * that is not found, or a view of the wrong class, makes the Utils call throw, with the quoted
   * field and method names in the message.
   */
  @UiThread
  public MyDeliverGoodsListActivity_ViewBinding(final MyDeliverGoodsListActivity target,
      View source) {
    this.target = target;

    View view;
    // Tappable views are fetched untyped first because the same View object is needed three times:
    // cast into the activity field, saved for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every tappable view routes into this same handler with the tapped view, so the activity
        // must tell them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    // Views without a click binding are fetched and type-checked in one call and only stored.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.ll_status = Utils.findRequiredViewAsType(source, R.id.ll_status, "field 'll_status'", LinearLayout.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tv_userName_second = Utils.findRequiredViewAsType(source, R.id.tv_user_name_second, "field 'tv_userName_second'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_address, "field 'tvChangeAddress' and method 'onViewClicked'");
    target.tvChangeAddress = Utils.castView(view, R.id.tv_change_address, "field 'tvChangeAddress'", TextView.class);
    viewTvChangeAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_goods, "field 'tvChangeGoods' and method 'onViewClicked'");
    target.tvChangeGoods = Utils.castView(view, R.id.tv_change_goods, "field 'tvChangeGoods'", TextView.class);
    viewTvChangeGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onViewClicked'");
    target.tv_download = Utils.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alert_title, "field 'll_alert_title' and method 'onViewClicked'");
    target.ll_alert_title = Utils.castView(view, R.id.ll_alert_title, "field 'll_alert_title'", LinearLayout.class);
    viewLlAlertTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_alert_more = Utils.findRequiredViewAsType(source, R.id.tv_alert_more, "field 'tv_alert_more'", TextView.class);
    target.tv_goods_alert = Utils.findRequiredViewAsType(source, R.id.tv_goods_alert, "field 'tv_goods_alert'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service_title, "field 'll_service_title' and method 'onViewClicked'");
    target.ll_service_title = Utils.castView(view, R.id.ll_service_title, "field 'll_service_title'", LinearLayout.class);
    viewLlServiceTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_service_more = Utils.findRequiredViewAsType(source, R.id.tv_service_more, "field 'tv_service_more'", TextView.class);
    target.tvPhoneService = Utils.findRequiredViewAsType(source, R.id.tv_phone_service, "field 'tvPhoneService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_title, "field 'll_set_title' and method 'onViewClicked'");
    target.ll_set_title = Utils.castView(view, R.id.ll_set_title, "field 'll_set_title'", LinearLayout.class);
    viewLlSetTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_set_more = Utils.findRequiredViewAsType(source, R.id.tv_set_more, "field 'tv_set_more'", TextView.class);
    target.tvPhoneSet = Utils.findRequiredViewAsType(source, R.id.tv_phone_set, "field 'tvPhoneSet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDeliverGoodsListActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity is kept in a local so its fields can still be cleared after the shared
    // reference is dropped.
    this.target = null;

    // Each view field bound in the constructor is nulled, so the activity holds no references to
    // the layout after unbind.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.recyclerView = null;
    target.smartRefresh = null;
    target.ll_status = null;
    target.tvAddressTitle = null;
    target.tvUserName = null;
    target.tv_userName_second = null;
    target.tvUserAddress = null;
    target.tvChangeAddress = null;
    target.tvChangeGoods = null;
    target.tv_download = null;
    target.ll_alert_title = null;
    target.tv_alert_more = null;
    target.tv_goods_alert = null;
    target.ll_service_title = null;
    target.tv_service_more = null;
    target.tvPhoneService = null;
    target.ll_set_title = null;
    target.tv_set_more = null;
    target.tvPhoneSet = null;

    // Removing the listeners matters because each anonymous listener captures target, so a view
    // that outlived the activity would otherwise keep it reachable.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvChangeAddress.setOnClickListener(null);
    viewTvChangeAddress = null;
    viewTvChangeGoods.setOnClickListener(null);
    viewTvChangeGoods = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    viewLlAlertTitle.setOnClickListener(null);
    viewLlAlertTitle = null;
    viewLlServiceTitle.setOnClickListener(null);
    viewLlServiceTitle = null;
    viewLlSetTitle.setOnClickListener(null);
    viewLlSetTitle = null;
  }
}
