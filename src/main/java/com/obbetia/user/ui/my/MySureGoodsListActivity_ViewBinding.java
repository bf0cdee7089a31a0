/*
 * Binds the views of a MySureGoodsListActivity to its fields by resource id and routes clicks on
 * four views to the activity's onclick method. Those four views are modify person, re-choose,
 * commit and back. The constructor does all lookups and listener setup in one pass. It keeps the
 * four clickable views in its own fields so that unbind can detach their listeners later. unbind
 * clears every bound field and listener, and can run only once per binding: a second call throws.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class MySureGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the bindings are already cleared.
   */
  public MySureGoodsListActivity target;

  /**
   * This field and the three after it are held only so that unbind can remove the click listeners
   * it installed.
   */
  public View viewModifyPerson;

  public View viewReChoose;

  public View viewCommit;

  public View viewBack;

  @UiThread
  public MySureGoodsListActivity_ViewBinding(final MySureGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception Butterknife raises if the id is missing from
    // the layout or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvGoodsList, "field 'recyclerView'", RecyclerView.class);
    target.tv_goods_person = Utils.findRequiredViewAsType(source, R.id.tv_goods_person, "field 'tv_goods_person'", TextView.class);
    target.tv_goods_address = Utils.findRequiredViewAsType(source, R.id.tv_goods_address, "field 'tv_goods_address'", TextView.class);
    // The view is looked up and then cast in two steps, because the same view is both stored in a
    // field and used as a click source.
    view = Utils.findRequiredView(source, R.id.tv_modify_person, "field 'tv_modify_person' and method 'onclick'");
    target.tv_modify_person = Utils.castView(view, R.id.tv_modify_person, "field 'tv_modify_person'", TextView.class);
    viewModifyPerson = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a fast double tap calls onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.et_second_name = Utils.findRequiredViewAsType(source, R.id.et_second_name, "field 'et_second_name'", EditText.class);
    target.et_second_phone = Utils.findRequiredViewAsType(source, R.id.et_second_phone, "field 'et_second_phone'", EditText.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_re_choose, "field 'tvReChoose' and method 'onclick'");
    target.tvReChoose = Utils.castView(view, R.id.tv_re_choose, "field 'tvReChoose'", TextView.class);
    viewReChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onclick'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'scrollView'", NestedScrollView.class);
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    // tv_back has no field on the activity, so viewBack is the only reference to it and is needed
    // to detach its listener.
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
    // this.target is cleared before the fields are, so any later unbind call finds null and fails
    // at the check instead of clearing again.
    MySureGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.recyclerView = null;
    target.tv_goods_person = null;
    target.tv_goods_address = null;
    target.tv_modify_person = null;
    target.et_second_name = null;
    target.et_second_phone = null;
    target.tvTotalPrice = null;
    target.tvReChoose = null;
    target.tv_commit = null;
    target.scrollView = null;
    target.clEmpty = null;

    // The listeners are removed because each one captures target and would keep the activity
    // reachable from the views.
    viewModifyPerson.setOnClickListener(null);
    viewModifyPerson = null;
    viewReChoose.setOnClickListener(null);
    viewReChoose = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
