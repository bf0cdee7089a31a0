/*
 * Binds the upload screen's views to the activity's fields by id. The commit, branch and back
 * views all send their clicks to onClick. unbind nulls every field and detaches the three
 * listeners, using the views it holds for that purpose.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class MyBankUploadActivity_ViewBinding implements Unbinder {
  public MyBankUploadActivity target;

  /**
   * These views are held only so unbind can remove their click listeners. Back has no matching
   * field on the activity.
   */
  public View commitView;

  public View bankBranchView;

  public View backView;

  @UiThread
  public MyBankUploadActivity_ViewBinding(final MyBankUploadActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // The commit and branch views are looked up once, cast into their fields, and given debouncing
    // listeners, so quick repeated taps do not submit twice.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_bank_photo = Utils.findRequiredViewAsType(source, R.id.rv_bank_photo, "field 'rv_bank_photo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_zhi_name, "field 'tv_bank_zhi_name' and method 'onClick'");
    target.tv_bank_zhi_name = Utils.castView(view, R.id.tv_bank_zhi_name, "field 'tv_bank_zhi_name'", TextView.class);
    bankBranchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBankUploadActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.tv_commit = null;
    target.rv_bank_photo = null;
    target.tv_bank_zhi_name = null;

    commitView.setOnClickListener(null);
    commitView = null;
    bankBranchView.setOnClickListener(null);
    bankBranchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
