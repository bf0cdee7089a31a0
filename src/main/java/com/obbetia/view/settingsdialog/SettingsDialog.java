/*
 * Shows a pullable bottom sheet whose container gets one SettingsItem row per SettingsItemData
 * entry, each row taking its title and click handler from that entry.
 */
package com.obbetia.view.settingsdialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obbetia.view.R;
import com.obbetia.view.databinding.LayoutSettingsDialogBinding;
import com.obbetia.view.pullablebottomsheetdialog.PullableBottomSheetDialog;

import java.util.List;

import unnamed.SettingsItemData;

public class SettingsDialog extends PullableBottomSheetDialog<LayoutSettingsDialogBinding> {
    /**
     * The caller's list is kept by reference, so the rows reflect its contents at the time
     * populateItems runs.
     */
    public final List<SettingsItemData> items;

    public SettingsDialog(@NonNull Context context, List<SettingsItemData> items) {
        super(context);
        this.items = items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_settings_dialog;
    }

    @Override
    public void populateItems() {
        for (SettingsItemData item : items) {
            SettingsItem settingsItem = new SettingsItem(getContext());
            settingsItem.bind(item.getTitle(), item.getOnButtonClick());
            // Uses the inherited binding, so it must already be set when populateItems is called.
            binding.container.addView(settingsItem);
        }
    }
}
