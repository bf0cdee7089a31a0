/*
 * Binds the views of FaultDeclarationActivity's layout into its public fields and wires four of
 * them to onViewClicked; unbind undoes all of this. Each lookup uses ButterKnife's required-view
 * helpers, which throw if the id is missing or the view has the wrong type, naming the quoted
 * field in the message. The four click targets are also kept in their own fields so that unbind
 * can detach their listeners after the activity's fields are cleared.
 */
package com.obbetia.user.ui.my;

import android.view.View;
import android.widget.EditText;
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

import com.obbetia.user.R;

public class FaultDeclarationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  public FaultDeclarationActivity target;

  /**
   * This and the three view fields below are kept only so that unbind can remove their click
   * listeners.
   */
  public View viewTvBack;

  public View viewTvSave;

  public View viewIvMore;

  public View viewTvSubmit;

  @UiThread
  public FaultDeclarationActivity_ViewBinding(final FaultDeclarationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    // DebouncingOnClickListener drops a click that arrives right after one already handled, so a
    // double tap calls onViewClicked once. The clicked view is passed on so that the switch on its
    // id can tell the four targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click binding are found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llTitleView = Utils.findRequiredViewAsType(source, R.id.ll_title_view, "field 'llTitleView'", RelativeLayout.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.recyclerViewQuestion = Utils.findRequiredViewAsType(source, R.id.recyclerView_question, "field 'recyclerViewQuestion'", RecyclerView.class);
    target.rlErrorInfo = Utils.findRequiredViewAsType(source, R.id.rl_error_info, "field 'rlErrorInfo'", RelativeLayout.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.recyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerViewPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultDeclarationActivity target = this.target;
    // Stops a second unbind from running on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.llTitleView = null;
    target.llTitleBar = null;
    target.tv1 = null;
    target.recyclerViewQuestion = null;
    target.rlErrorInfo = null;
    target.tv2 = null;
    target.etDesc = null;
    target.tv3 = null;
    target.recyclerViewPic = null;
    target.tvSubmit = null;
    target.tvLength = null;

    // Listeners are removed so these views no longer reach the activity through their click
    // callbacks.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
