/*
 * Wires the views of a MyInviteHistoryActivity layout into that activity's fields and routes
 * clicks on the back, more and detail views to its onViewClicked method. The constructor looks up
 * each view by id in the given source view and casts it to the field's type. It keeps its own
 * references to the three clickable views so that unbind can later detach their listeners. unbind
 * nulls every field it filled and detaches each of those listeners; it may be called only once per
 * binding.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obbetia.user.R;

public class MyInviteHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its being null marks the binding as already
   * released.
   */
  public MyInviteHistoryActivity target;

  /**
   * The three view references below are kept only so that unbind can remove the click listeners
   * set on them.
   */
  public View tvBackView;

  public View ivMoreView;

  public View llDetailView;

  @UiThread
  public MyInviteHistoryActivity_ViewBinding(final MyInviteHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is absent from source or the view has a
    // different type, so each of these views must exist in the layout.
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    // A clickable view is looked up once and then reused, both for the cast into the field and for
    // attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views call the same target.onViewClicked, which must tell them apart
        // by view id.
        target.onViewClicked(v);
      }
    });
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vBarLine = Utils.findRequiredView(source, R.id.v_bar_line, "field 'vBarLine'");
    target.tv_invite_people = Utils.findRequiredViewAsType(source, R.id.tv_invite_people, "field 'tv_invite_people'", TextView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    target.tv_money_total = Utils.findRequiredViewAsType(source, R.id.tv_money_total, "field 'tv_money_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'll_detail' and method 'onViewClicked'");
    target.ll_detail = Utils.castView(view, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteHistoryActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released from this point on.
    this.target = null;

    target.llTitleBar = null;
    target.tvBack = null;
    target.tvSave = null;
    target.iv_more = null;
    target.tvTitle = null;
    target.vBarLine = null;
    target.tv_invite_people = null;
    target.tv_reward = null;
    target.tv_money_total = null;
    target.ll_detail = null;
    target.smartRefresh = null;
    target.recyclerView = null;
    target.tvEmpty = null;

    // Removing the anonymous listeners drops their captured reference to target, so the views no
    // longer keep the activity alive.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llDetailView.setOnClickListener(null);
    llDetailView = null;
  }
}
