/*
 * Resolves a layout resource id plus the tag on the inflated root view into the matching binding
 * implementation, and translates root tags back to layout ids and variable ids back to names.
 * Lookups go through two tables: a SparseIntArray from resource id to a small local constant,
 * which selects the switch branch, and a map from tag string to resource id. The view library's
 * common title and settings dialog layouts are bound here as well. A second mapper for the base
 * adapters is declared as a dependency.
 */
package com.obbetia.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-bound layout (the app's and the view library's) to its binding class, as the
 * data binding compiler would. A layout's root carries the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
     * mean a layout this mapper does not know.
     */
    private static final int LAYOUT_ACTIVITYCOCONTRACTOR = 1;
    private static final int LAYOUT_ACTIVITYMODIFYPHONE = 2;
    private static final int LAYOUT_ACTIVITYSELECTTHETYPEOFSTATION = 3;
    private static final int LAYOUT_ITEMSELECTSTATIONTYPEITEM = 4;
    private static final int LAYOUT_ACTIVITYSELECTTHETYPEOFSTATIONITEMITEM = 5;
    private static final int LAYOUT_DIALOGSELECTION = 6;
    private static final int LAYOUT_ITEMBACKLOGINFO = 7;
    private static final int LAYOUT_LAYOUTADDRESSSELECTBOTTOM = 8;
    private static final int LAYOUT_LAYOUTCUSTOMEHORIZONTALPROGRESS = 9;
    private static final int LAYOUT_LAYOUTCOMMONTITLE = 10;
    private static final int LAYOUT_LAYOUTSETTINGSDIALOG = 11;

    /**
     * Sized for the eleven entries added below; adding a layout means a new constant, a put here,
     * a switch case and a tag entry in InnerLayoutIdLookup.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cocontractor, LAYOUT_ACTIVITYCOCONTRACTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_phone, LAYOUT_ACTIVITYMODIFYPHONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_the_type_of_station, LAYOUT_ACTIVITYSELECTTHETYPEOFSTATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_station_type_item, LAYOUT_ITEMSELECTSTATIONTYPEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_the_type_of_station_item_item, LAYOUT_ACTIVITYSELECTTHETYPEOFSTATIONITEMITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_selection, LAYOUT_DIALOGSELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_backlog_info, LAYOUT_ITEMBACKLOGINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_address_select_bottom, LAYOUT_LAYOUTADDRESSSELECTBOTTOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_custome_horizontal_progress, LAYOUT_LAYOUTCUSTOMEHORIZONTALPROGRESS);
        // Ids from com.obbetia.view.R share this table, so those two library layouts are bound by
        // this mapper too.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obbetia.view.R.layout.layout_common_title, LAYOUT_LAYOUTCOMMONTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.obbetia.view.R.layout.layout_settings_dialog, LAYOUT_LAYOUTSETTINGSDIALOG);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.dialog_selection maps to 6, picking the DialogSelection case; an
        // unknown id yields 0 and falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag on the root must equal layout/NAME_0 for the given layout id; a missing tag
            // throws before any comparison.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string; a view inflated from another layout but
            // passed with this layout id throws IllegalArgumentException naming the tag it
            // received.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYCOCONTRACTOR:
                    if ("layout/activity_cocontractor_0".equals(tag)) {
                        return new com.obbetia.user.databinding.ActivityCocontractorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_cocontractor is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYMODIFYPHONE:
                    if ("layout/activity_modify_phone_0".equals(tag)) {
                        return new com.obbetia.user.databinding.ActivityModifyPhoneBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_modify_phone is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSELECTTHETYPEOFSTATION:
                    if ("layout/activity_select_the_type_of_station_0".equals(tag)) {
                        return new com.obbetia.user.databinding.ActivitySelectTheTypeOfStationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_the_type_of_station is invalid. Received: " + tag);
                case LAYOUT_ITEMSELECTSTATIONTYPEITEM:
                    if ("layout/item_select_station_type_item_0".equals(tag)) {
                        // This layout is served by the ActivitySelectTheTypeOfStationItem binding
                        // class, whose name does not follow the layout name as the other cases do.
                        return new com.obbetia.user.databinding.ActivitySelectTheTypeOfStationItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_select_station_type_item is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYSELECTTHETYPEOFSTATIONITEMITEM:
                    if ("layout/activity_select_the_type_of_station_item_item_0".equals(tag)) {
                        return new com.obbetia.user.databinding.ActivitySelectTheTypeOfStationItemItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_select_the_type_of_station_item_item is invalid. Received: " + tag);
                case LAYOUT_DIALOGSELECTION:
                    if ("layout/dialog_selection_0".equals(tag)) {
                        return new com.obbetia.user.databinding.DialogSelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_selection is invalid. Received: " + tag);
                case LAYOUT_ITEMBACKLOGINFO:
                    if ("layout/item_backlog_info_0".equals(tag)) {
                        return new com.obbetia.user.databinding.ItemBacklogInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_backlog_info is invalid. Received: " + tag);
                case LAYOUT_LAYOUTADDRESSSELECTBOTTOM:
                    if ("layout/layout_address_select_bottom_0".equals(tag)) {
                        return new com.obbetia.user.databinding.LayoutAddressSelectBottomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_address_select_bottom is invalid. Received: " + tag);
                case LAYOUT_LAYOUTCUSTOMEHORIZONTALPROGRESS:
                    if ("layout/layout_custome_horizontal_progress_0".equals(tag)) {
                        return new com.obbetia.user.databinding.LayoutCustomeHorizontalProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_custome_horizontal_progress is invalid. Received: " + tag);
                case LAYOUT_LAYOUTCOMMONTITLE:
                    if ("layout/layout_common_title_0".equals(tag)) {
                        // Binding classes for the two library layouts come from
                        // com.obbetia.view.databinding, while the others come from this app's
                        // databinding package.
                        return new com.obbetia.view.databinding.LayoutCommonTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_common_title is invalid. Received: " + tag);
                case LAYOUT_LAYOUTSETTINGSDIALOG:
                    if ("layout/layout_settings_dialog_0".equals(tag)) {
                        return new com.obbetia.view.databinding.LayoutSettingsDialogBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_settings_dialog is invalid. Received: " + tag);
            }
        }
        // Null tells the merged mapper this layout belongs elsewhere, so it can ask the next
        // registered mapper, such as the base adapters one.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Every layout here is bound through a single root view; for a multi-root request this
        // mapper answers null whatever the layout id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A null tag and an unknown tag both give 0, the not-found value; e.g.
        // "layout/item_backlog_info_0" gives R.layout.item_backlog_info.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids absent from InnerBrLookup, such as 1 or 2, so
        // callers can get null for an id that looks valid.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a fresh list on each call holding the base adapters mapper, which the merged
        // mapper adds so that its layouts resolve too.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class whose table is built only when convertBrIdToString first runs; its names must
     * match the BR constants 0, 3 and 4.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(3);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.typeInfo, "typeInfo");
            sKeys.put(BR.stationTypeConfig, "stationTypeConfig");
        }
    }

    /**
     * Holder loaded on the first getLayoutId call; keys must stay identical to the tags compared
     * in getDataBinder, or a tag would resolve here but fail there.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(11);

        static {
            sKeys.put("layout/activity_cocontractor_0", R.layout.activity_cocontractor);
            sKeys.put("layout/activity_modify_phone_0", R.layout.activity_modify_phone);
            sKeys.put("layout/activity_select_the_type_of_station_0", R.layout.activity_select_the_type_of_station);
            sKeys.put("layout/item_select_station_type_item_0", R.layout.item_select_station_type_item);
            sKeys.put("layout/activity_select_the_type_of_station_item_item_0", R.layout.activity_select_the_type_of_station_item_item);
            sKeys.put("layout/dialog_selection_0", R.layout.dialog_selection);
            sKeys.put("layout/item_backlog_info_0", R.layout.item_backlog_info);
            sKeys.put("layout/layout_address_select_bottom_0", R.layout.layout_address_select_bottom);
            sKeys.put("layout/layout_custome_horizontal_progress_0", R.layout.layout_custome_horizontal_progress);
            sKeys.put("layout/layout_common_title_0", com.obbetia.view.R.layout.layout_common_title);
            sKeys.put("layout/layout_settings_dialog_0", com.obbetia.view.R.layout.layout_settings_dialog);
        }
    }
}
