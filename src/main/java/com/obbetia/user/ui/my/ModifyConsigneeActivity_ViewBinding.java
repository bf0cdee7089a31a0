/*
 * Butter Knife binder for ModifyConsigneeActivity. The constructor assigns each annotated field
 * from the inflated layout. It routes clicks on the address selector, the commit button and the
 * back button to target.onclick. It keeps those three views so unbind can remove their listeners
 * and null every bound field.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class ModifyConsigneeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  public ModifyConsigneeActivity target;

  /**
   * viewAddressSelect, viewCommit and viewBack hold the clickable views only so unbind can detach
   * their listeners.
   */
  public View viewAddressSelect;

  public View viewCommit;

  public View viewBack;

  @UiThread
  public ModifyConsigneeActivity_ViewBinding(final ModifyConsigneeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or has another view
    // type. The quoted description names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tv_name_old = Utils.findRequiredViewAsType(source, R.id.tv_name_old, "field 'tv_name_old'", TextView.class);
    target.tv_address_old = Utils.findRequiredViewAsType(source, R.id.tv_address_old, "field 'tv_address_old'", TextView.class);
    target.etModifyName = Utils.findRequiredViewAsType(source, R.id.et_modify_name, "field 'etModifyName'", EditText.class);
    target.etModifyPhone = Utils.findRequiredViewAsType(source, R.id.et_modify_phone, "field 'etModifyPhone'", EditText.class);
    // The address selector is both a field and a click target, so it is found once, cast for the
    // field, and given a listener.
    view = Utils.findRequiredView(source, R.id.et_address_select, "field 'etAddressSelect' and method 'onclick'");
    target.etAddressSelect = Utils.castView(view, R.id.et_address_select, "field 'etAddressSelect'", EditText.class);
    viewAddressSelect = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, then passes the view to onclick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.etModifyAddress = Utils.findRequiredViewAsType(source, R.id.et_modify_address, "field 'etModifyAddress'", EditText.class);
    target.ll_second_info = Utils.findRequiredViewAsType(source, R.id.ll_second_info, "field 'll_second_info'", LinearLayout.class);
    target.etModifyNameSecond = Utils.findRequiredViewAsType(source, R.id.et_modify_name_second, "field 'etModifyNameSecond'", EditText.class);
    target.etModifyPhoneSecond = Utils.findRequiredViewAsType(source, R.id.et_modify_phone_second, "field 'etModifyPhoneSecond'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onclick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The back button has no field, so it is only looked up and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onclick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyConsigneeActivity target = this.target;
    // A second call throws instead of failing on the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.tv_name_old = null;
    target.tv_address_old = null;
    target.etModifyName = null;
    target.etModifyPhone = null;
    target.etAddressSelect = null;
    target.etModifyAddress = null;
    target.ll_second_info = null;
    target.etModifyNameSecond = null;
    target.etModifyPhoneSecond = null;
    target.tv_commit = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    viewAddressSelect.setOnClickListener(null);
    viewAddressSelect = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
