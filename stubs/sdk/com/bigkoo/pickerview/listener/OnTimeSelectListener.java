// Stand-in for Android-PickerView's date listener (com.bigkoo.pickerview), which no registry here
// serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the date confirmed in a TimePickerView; v is the view that confirmed it.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
