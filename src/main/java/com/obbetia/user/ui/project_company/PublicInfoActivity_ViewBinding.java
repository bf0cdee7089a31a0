/*
 * Connects PublicInfoActivity's annotated fields to views in the layout, sends clicks on six views
 * to its onViewClicked, and undoes both in unbind. The constructor fills each field by ID. For
 * each clickable view it also keeps the view in a field of its own, so unbind can remove the
 * listener later. unbind is meant to run once after construction, and a second call throws.
 */
package com.obbetia.user.ui.project_company;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbetia.user.R;

public class PublicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  public PublicInfoActivity target;

  /**
   * Each view field holds a clicked view only so unbind can detach its listener.
   */
  public View viewTvPublicType;

  public View viewIvDelete;

  public View viewIvBack;

  public View viewRlPic;

  public View viewTvNext;

  public View viewLlAddPic;

  /**
   * Each required lookup throws an error naming the field or method if the ID is absent from
   * source, so the layout must contain every bound view. Views that have both a field and a click
   * handler are found once, cast to the field's type, and then given a listener.
   */
  @UiThread
  public PublicInfoActivity_ViewBinding(final PublicInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_title_phone = Utils.findRequiredViewAsType(source, R.id.tv_title_phone, "field 'tv_title_phone'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_title_public_name = Utils.findRequiredViewAsType(source, R.id.tv_title_public_name, "field 'tv_title_public_name'", TextView.class);
    target.et_public_name = Utils.findRequiredViewAsType(source, R.id.et_public_name, "field 'et_public_name'", EditText.class);
    target.tv_title_public_type = Utils.findRequiredViewAsType(source, R.id.tv_title_public_type, "field 'tv_title_public_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_public_type, "field 'tv_public_type' and method 'onViewClicked'");
    target.tv_public_type = Utils.castView(view, R.id.tv_public_type, "field 'tv_public_type'", TextView.class);
    viewTvPublicType = view;
    // DebouncingOnClickListener drops a click that comes too soon after another one, then passes
    // the view on to onViewClicked, which switches on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_title_public_pic = Utils.findRequiredViewAsType(source, R.id.tv_title_public_pic, "field 'tv_title_public_pic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'onViewClicked'");
    target.rlPic = Utils.castView(view, R.id.rl_pic, "field 'rlPic'", RelativeLayout.class);
    viewRlPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.addPic = Utils.findRequiredViewAsType(source, R.id.addPic, "field 'addPic'", ImageView.class);
    target.addPicTv = Utils.findRequiredViewAsType(source, R.id.addPic_tv, "field 'addPicTv'", TextView.class);
    target.tvTitlePublicCode = Utils.findRequiredViewAsType(source, R.id.tv_title_public_code, "field 'tvTitlePublicCode'", TextView.class);
    target.et_public_num = Utils.findRequiredViewAsType(source, R.id.et_public_num, "field 'et_public_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    viewTvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is a plain View, so no cast is needed; the activity only changes its visibility.
    target.v_bar_line = Utils.findRequiredView(source, R.id.v_bar_line, "field 'v_bar_line'");
    // The back button and ll_add_pic have no field in the activity, so they are looked up only to
    // attach the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_pic, "method 'onViewClicked'");
    viewLlAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls every view field so the activity no longer holds its views, then removes each click
   * listener so the views stop calling back into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublicInfoActivity target = this.target;
    // target was set to null by the first call, so a second unbind fails here before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSave = null;
    target.ivMore = null;
    target.tv_title_name = null;
    target.et_name = null;
    target.tv_title_phone = null;
    target.et_phone = null;
    target.tv_title_public_name = null;
    target.et_public_name = null;
    target.tv_title_public_type = null;
    target.tv_public_type = null;
    target.tv_title_public_pic = null;
    target.rlPic = null;
    target.ivPic = null;
    target.ivDelete = null;
    target.addPic = null;
    target.addPicTv = null;
    target.tvTitlePublicCode = null;
    target.et_public_num = null;
    target.tv_next = null;
    target.v_bar_line = null;

    viewTvPublicType.setOnClickListener(null);
    viewTvPublicType = null;
    viewRlPic.setOnClickListener(null);
    viewRlPic = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlAddPic.setOnClickListener(null);
    viewLlAddPic = null;
  }
}
