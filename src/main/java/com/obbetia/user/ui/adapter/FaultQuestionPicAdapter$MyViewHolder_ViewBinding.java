/*
 * Binds the two views of a picture-grid holder, the upload image widget and the add-picture icon.
 * Both are looked up by id and are required, so a layout missing either makes the constructor
 * throw. unbind clears both fields and the target; calling it again throws because the target is
 * already null.
 */
package com.obbetia.user.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbetia.user.R;
import com.obbetia.user.widget.UploadImageView;

public class FaultQuestionPicAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public FaultQuestionPicAdapter.MyViewHolder target;

  @UiThread
  public FaultQuestionPicAdapter$MyViewHolder_ViewBinding(
      FaultQuestionPicAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.uploadImageview = Utils.findRequiredViewAsType(source, R.id.upload_imageview, "field 'uploadImageview'", UploadImageView.class);
    target.ivAddPic = Utils.findRequiredViewAsType(source, R.id.iv_add_pic, "field 'ivAddPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaultQuestionPicAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadImageview = null;
    target.ivAddPic = null;
  }
}
