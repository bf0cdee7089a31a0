/*
 * Holds a bindable TypeInfo plus a root, an icon and a label view for one item, with the views set
 * once by the subclass constructor.
 */
package com.obbetia.user.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obbetia.user.ui.order.model.StationTypeConfig;

public abstract class ActivitySelectTheTypeOfStationItemItemBinding extends ViewDataBinding {
  @Bindable
  public StationTypeConfig.TypeInfo mTypeInfo;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView labelView;

  public ActivitySelectTheTypeOfStationItemItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView iconView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.labelView = labelView;
  }
}
