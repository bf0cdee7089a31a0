/*
 * A LinearLayout row that inflates its own item layout into itself and exposes one TextView, which
 * bind fills with a title and a click handler.
 */
package com.obbetia.view.settingsdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obbetia.view.R;

public class SettingsItem extends LinearLayout {
    public TextView titleView;

    public SettingsItem(Context context) {
        super(context);
        initView(context);
    }

    public SettingsItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SettingsItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void bind(String title, OnClickListener onClickListener) {
        titleView.setText(title);
        // The handler is attached to the title TextView rather than to this row itself.
        titleView.setOnClickListener(onClickListener);
    }

    /**
     * Final so a subclass cannot override a method the constructors call; every constructor runs
     * it, so titleView is set before bind can be used.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_settings_dialog, this);
        titleView = findViewById(R.id.tv_item_settings_dialog);
    }
}
