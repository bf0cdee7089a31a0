/*
 * Holds four views as final fields, filled once through the constructor in this order: title
 * layout, progress bar, list, confirm button. A subclass constructor supplies them from its mapped
 * view array.
 */
package com.obbetia.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obbetia.round.GRoundTextView;
import com.obbetia.user.widget.CustomHorizontalProgress;
import com.obbetia.view.title.CommonTitleLayout;

public abstract class ActivitySelectTheTypeOfStationBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleLayout titleLayout;

  @NonNull
  public final CustomHorizontalProgress progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GRoundTextView confirmButton;

  public ActivitySelectTheTypeOfStationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleLayout titleLayout, CustomHorizontalProgress progressBar,
      RecyclerView recyclerView, GRoundTextView confirmButton) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track;
    // ActivitySelectTheTypeOfStationBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.confirmButton = confirmButton;
  }
}
