/*
 * Connects UserInfoActivity's view fields and its onClick handler to an inflated layout. The
 * constructor looks up each view by id and casts it to the field's type. For the six clickable
 * views it installs a debouncing listener that forwards to target.onClick. It keeps its own
 * references to those six views so unbind can remove their listeners, and unbind may run only
 * once.
 */
package com.obbetia.user.ui.project_company;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound marker: unbind sets it to null, and a second unbind detects this.
   */
  public UserInfoActivity target;

  /**
   * These view references exist only so unbind can clear their listeners. The activity's own
   * fields are nulled separately.
   */
  public View viewIvFront;

  public View viewIvBack;

  public View viewTvTimeStart;

  public View viewTvTimeEnd;

  public View viewTvNext;

  public View viewIvTopLeft;

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view has the wrong type. The
    // description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onClick'");
    target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", ImageView.class);
    viewIvFront = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start the
    // picker or the submit flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHintFront = Utils.findRequiredViewAsType(source, R.id.tv_hint_front, "field 'tvHintFront'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHintBack = Utils.findRequiredViewAsType(source, R.id.tv_hint_back, "field 'tvHintBack'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart' and method 'onClick'");
    target.tvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    viewTvTimeStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd' and method 'onClick'");
    target.tvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    viewTvTimeEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button has no field in the activity. It is reached only through this listener and
    // viewIvTopLeft.
    view = Utils.findRequiredView(source, R.id.iv_top_left, "method 'onClick'");
    viewIvTopLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing the cleared view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.ivFront = null;
    target.tvHintFront = null;
    target.ivBack = null;
    target.tvHintBack = null;
    target.tvName = null;
    target.tvIdCard = null;
    target.etAddress = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.tvNext = null;

    // Each listener holds the activity, so removing them keeps the views from holding the activity
    // after unbinding.
    viewIvFront.setOnClickListener(null);
    viewIvFront = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvTimeStart.setOnClickListener(null);
    viewTvTimeStart = null;
    viewTvTimeEnd.setOnClickListener(null);
    viewTvTimeEnd = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvTopLeft.setOnClickListener(null);
    viewIvTopLeft = null;
  }
}
