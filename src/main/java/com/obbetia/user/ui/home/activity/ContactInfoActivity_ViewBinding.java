/*
 * The constructor copies five views of the activity's layout into its public fields. It wires back
 * and submit to onViewClicked through debounced listeners and keeps both of those views. unbind
 * nulls the five fields, detaches both listeners and clears its own references.
 */
package com.obbetia.user.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

/**
 * Binds the two inputs and the submit button of ContactInfoActivity; back and submit go to
 * onViewClicked.
 */
public class ContactInfoActivity_ViewBinding implements Unbinder {
  public ContactInfoActivity target;

  public View tvBackView;

  public View tvCommitView;

  @UiThread
  public ContactInfoActivity_ViewBinding(final ContactInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // tv_back has no field in the activity; it is looked up only to receive a click listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredView followed by castView lets one lookup serve both the tvCommit field and its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactInfoActivity target = this.target;
    // unbind works only once: target is nulled below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.etName = null;
    target.etPhone = null;
    target.tvCommit = null;

    // Detaching the listeners breaks the link from the views to the activity that they hold
    // through the captured target.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}
