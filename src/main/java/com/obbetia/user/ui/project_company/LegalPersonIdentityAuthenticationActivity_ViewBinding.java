/*
 * Wires a LegalPersonIdentityAuthenticationActivity to its layout. Every bound field gets its view
 * from the source root, and four clickable views (both card images, ll_title_back and tv_next)
 * forward debounced clicks to the activity's single onClick, which dispatches by view id. The
 * binding keeps its own references to those four views because two of them have no activity field
 * and unbind needs all four to detach their listeners. unbind clears the fields and listeners
 * once, and calling it again throws.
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

public class LegalPersonIdentityAuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  public LegalPersonIdentityAuthenticationActivity target;

  public View ivFrontView;

  public View ivBackView;

  public View titleBackView;

  public View nextView;

  @UiThread
  public LegalPersonIdentityAuthenticationActivity_ViewBinding(
      final LegalPersonIdentityAuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // For a view that is both a field and a click source, the lookup returns a plain View that is
    // cast for the field and reused for the listener, so each id is located once.
    view = Utils.findRequiredView(source, R.id.ivFront, "field 'ivFront' and method 'onClick'");
    target.ivFront = Utils.castView(view, R.id.ivFront, "field 'ivFront'", ImageView.class);
    ivFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A missing id or a view of another type fails here with the quoted description, so the layout
    // must contain every id listed.
    target.tvHintFront = Utils.findRequiredViewAsType(source, R.id.tv_hint_front, "field 'tvHintFront'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvHintBack = Utils.findRequiredViewAsType(source, R.id.tv_hint_back, "field 'tvHintBack'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tvIdCard'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // ll_title_back and tv_next are bound only as click sources; on next, the activity reads its
    // input from etPhone and its stored paths, not from this view.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalPersonIdentityAuthenticationActivity target = this.target;
    // A second unbind finds target already null and fails instead of touching the cleared
    // activity.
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
    target.etPhone = null;

    // The listener removals mirror the four setOnClickListener calls in the constructor, and they
    // use the binding's own references because the activity fields were nulled above.
    ivFrontView.setOnClickListener(null);
    ivFrontView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
