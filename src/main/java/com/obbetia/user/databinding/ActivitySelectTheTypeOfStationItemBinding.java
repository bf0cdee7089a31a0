/*
 * Holds seven views of one station-type row plus a @Bindable StationTypeConfig variable whose id
 * is BR.stationTypeConfig.
 */
package com.obbetia.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obbetia.user.ui.order.model.StationTypeConfig;

/**
 * One station-type row (item_select_station_type_item). Field (layout id): rootLayout (root),
 * linearLayout (cl_item), recyclerView (recyclerView), layoutSelectItem (item_line_left), tvType
 * (item_label), tvSelectType (item_card), imgFlaggingListIcon (item_line_right).
 */
public abstract class ActivitySelectTheTypeOfStationItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout linearLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView layoutSelectItem;
    @NonNull
    public final TextView tvType;
    @NonNull
    public final TextView tvSelectType;
    /**
     * imgFlaggingListIcon is typed as plain View, so no ImageView methods are available through
     * it.
     */
    @NonNull
    public final View imgFlaggingListIcon;

    /**
     * Protected with no setter here, so only subclasses write it; convertBrIdToString turns its
     * id, 4, back into the name stationTypeConfig.
     */
    @Bindable
    protected StationTypeConfig mStationTypeConfig;

    /**
     * Views arrive positionally after the three base arguments; the two ConstraintLayouts and
     * three TextViews accept each other's views without a compile error.
     */
    public ActivitySelectTheTypeOfStationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ConstraintLayout linearLayout, RecyclerView recyclerView,
            TextView layoutSelectItem, TextView tvType, TextView tvSelectType, View imgFlaggingListIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.layoutSelectItem = layoutSelectItem;
        this.tvType = tvType;
        this.tvSelectType = tvSelectType;
        this.imgFlaggingListIcon = imgFlaggingListIcon;
    }
}
