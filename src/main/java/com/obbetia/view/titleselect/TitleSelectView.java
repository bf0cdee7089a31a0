/*
 * Builds a row of TextViews from a list of strings and highlights one as selected. setChildView
 * creates the views, selects index 0 and wires click handlers that obey the per-index
 * canSelectItem flags, while setChooseItem recolors all views and reports the chosen index and
 * text to the listener. Set the listener before setChildView to receive the initial selection.
 */
package com.obbetia.view.titleselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obbetia.view.R;

import java.util.ArrayList;
import java.util.List;

public class TitleSelectView extends LinearLayout {

    public Context context;
    public OnSelectItemListener listener;

    public List<String> items;
    public List<TextView> textViews;

    /**
     * By default only index 0 can be selected by a click; callers enable 1 to 4 by setting these
     * flags, and views at index 5 or above never respond to clicks.
     */
    public boolean canSelectItem0 =  true;
    public boolean canSelectItem1 = false;
    public boolean canSelectItem2 = false;
    public boolean canSelectItem3 = false;
    public boolean canSelectItem4 = false;

    public TitleSelectView(Context context) {
        this(context, null);
    }

    public TitleSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // A no-op default, so setChooseItem can call the listener without a null check before a
        // real one is set.
        listener = new OnSelectItemListener() {
            @Override
            public void onItemSelected(int i, String item) {

            }
        };
    }

    /**
     * Returns null until setChildView has run with a non-empty list.
     */
    public List<TextView> getTextList() {
        return textViews;
    }

    public void setChildView(List<String> items) {
        // Null or empty input leaves existing views, items and selection untouched.
        if (items == null || items.size() <= 0) {
            return;
        }

        this.items = items;

        // A fresh list replaces the tracked views, while views added by earlier calls stay
        // children of this layout.
        textViews = new ArrayList<>();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < items.size(); i++) {
            TextView textView = new TextView(context);
            textView.setText(items.get(i));
            textView.setTextSize(16);
            textView.setTextColor(context.getResources().getColor(R.color.c262626));
            textView.setPadding(40, 20, 40, 20);
            addView(textView, layoutParams);
            textViews.add(textView);
        }

        // Selecting 0 here fires the listener before any click handler exists.
        setChooseItem(0);

        for (int j = 0; j < textViews.size(); j++) {
            final int index = j;
            textViews.get(j).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (index){
                        case 0:
                            if (canSelectItem0){
                                setChooseItem(index);
                            }
                            break;
                        case 1:
                            if (canSelectItem1){
                                setChooseItem(index);
                            }
                            break;
                        case 2:
                            if (canSelectItem2){
                                setChooseItem(index);
                            }
                            break;
                        case 3:
                            if (canSelectItem3){
                                setChooseItem(index);
                            }
                            break;
                        case 4:
                            if (canSelectItem4){
                                setChooseItem(index);
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Gives the chosen view color c262626 and every other view c8c8c8c, then notifies the listener
     * once. An out-of-range index greys every view and notifies nobody. Example: with three views,
     * index 1 greys views 0 and 2 and reports (1, text of view 1).
     */
    public void setChooseItem(int index) {
        if (textViews != null && textViews.size() > 0) {
            for (int i = 0; i < textViews.size(); i++) {
                if (index == i){
                    textViews.get(i).setTextColor(context.getResources().getColor(R.color.c262626));
                    listener.onItemSelected(index, textViews.get(i).getText().toString());
                }else {
                    textViews.get(i).setTextColor(context.getResources().getColor(R.color.c8c8c8c));

                }
            }
        }
    }

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        this.listener = listener;
    }

    public interface OnSelectItemListener {
        void onItemSelected(int index, String item);
    }
}
