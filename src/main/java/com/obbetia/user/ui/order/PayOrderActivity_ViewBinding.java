/*
 * Binds the views of PayOrderActivity's layout into the activity's fields and sends clicks on
 * seven of them to the activity's single onViewClicked(View) handler. The constructor looks up
 * each view by id under the given root and casts it to the field's type. For each clickable view
 * it also keeps the View in a field of its own, so unbind can later remove that view's listener.
 * unbind undoes both steps and clears target, so it can run only once per binding; a second call
 * throws. Construction is marked for the UI thread.
 */
package com.obbetia.user.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

/**
 * Every lookup here is required. Butter Knife's Utils throws IllegalStateException naming the
 * field when an id is absent from source, and castView throws when the view is not of the
 * requested class. A layout change that removes or retypes one of these ids therefore fails when
 * the binding is built, not later.
 */
public class PayOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity the views are written into. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  public PayOrderActivity target;

  /**
   * Each view* field holds a clickable view only so that unbind can detach its listener. These
   * fields stay set until unbind runs.
   */
  public View viewTvBack;

  public View viewRlPic;

  public View viewSelectAddress;

  public View viewTvChangeFuwushang;

  public View viewTvToPay;

  public View viewIvDelete;

  public View viewAddPic;

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread has
    // handled the current one, so rapid taps call onViewClicked once. Every listener here forwards
    // the tapped view, and the activity has to tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCName = Utils.findRequiredViewAsType(source, R.id.tv_c_name, "field 'tvCName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The shared local variable view is reassigned for each clickable view. Its value must be
    // copied into the matching view* field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.tv_change_fuwushang, "field 'tvChangeFuwushang' and method 'onViewClicked'");
    target.tvChangeFuwushang = Utils.castView(view, R.id.tv_change_fuwushang, "field 'tvChangeFuwushang'", TextView.class);
    viewTvChangeFuwushang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFuwushang = Utils.findRequiredViewAsType(source, R.id.ll_fuwushang, "field 'llFuwushang'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onViewClicked'");
    target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    viewTvToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_address, "field 'selectAddress' and method 'onViewClicked'");
    target.selectAddress = Utils.castView(view, R.id.select_address, "field 'selectAddress'", TextView.class);
    viewSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAllAddress = Utils.findRequiredViewAsType(source, R.id.et_all_address, "field 'etAllAddress'", EditText.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'onViewClicked'");
    target.rlPic = Utils.castView(view, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    viewRlPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_pic, "field 'addPic' and method 'onViewClicked'");
    target.addPic = Utils.castView(view, R.id.add_pic, "field 'addPic'", ImageView.class);
    viewAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addPicTv = Utils.findRequiredViewAsType(source, R.id.add_pic_tv, "field 'addPicTv'", TextView.class);
    target.radioChengzu = Utils.findRequiredViewAsType(source, R.id.radio_chengzu, "field 'radioChengzu'", TextView.class);
    target.radioDanbao = Utils.findRequiredViewAsType(source, R.id.radio_danbao, "field 'radioDanbao'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // target is read and then cleared first, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout that is being torn
    // down.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvCName = null;
    target.tvPhone = null;
    target.tvChangeFuwushang = null;
    target.llFuwushang = null;
    target.tvToPay = null;
    target.selectAddress = null;
    target.etAllAddress = null;
    target.ivPic = null;
    target.ivDelete = null;
    target.rlPic = null;
    target.addPic = null;
    target.addPicTv = null;
    target.radioChengzu = null;
    target.radioDanbao = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable. Each view* field is non-null here because the constructor set all seven
    // before returning.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvChangeFuwushang.setOnClickListener(null);
    viewTvChangeFuwushang = null;
    viewTvToPay.setOnClickListener(null);
    viewTvToPay = null;
    viewSelectAddress.setOnClickListener(null);
    viewSelectAddress = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewRlPic.setOnClickListener(null);
    viewRlPic = null;
    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
  }
}
