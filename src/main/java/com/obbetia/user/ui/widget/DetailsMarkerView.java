/*
 * Chart marker that labels the highlighted entry, picking title and unit wording by type: 1, 2, or
 * any other value.
 */
package com.obbetia.user.ui.widget;

import com.obbetia.user.R;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import unnamed.LogUtil;

public class DetailsMarkerView extends MarkerView {

    public final TextView titleText, valueText;
    public int type;

    public DetailsMarkerView(Context context, int layoutResource,int type) {
        super(context, layoutResource);
        this.type = type;
        titleText = findViewById(R.id.tv_title);
        valueText = findViewById(R.id.tv_value);
    }

    /**
     * Raises the marker by its full height, so its bottom-left corner sits on the touched point.
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(0, -getHeight());
    }

    /**
     * x is truncated to an int for the title and y is shown as is; for type 1 the entry (14.7,
     * 3.2) gives "14点发电功率" and "3.2千瓦". super comes last because MarkerView measures and lays
     * itself out there, which has to follow the text change.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        LogUtil.log("折线图",e.getX()+"----"+e.getY());
        switch (type){
            case 1:
                titleText.setText((int)e.getX() + "点发电功率");
                valueText.setText(e.getY() + "千瓦");
                break;
            case 2:
                titleText.setText((int) e.getX() + "日发电量");
                valueText.setText(e.getY() + "度");
                break;
            default:
                titleText.setText((int) e.getX() + "月发电量");
                valueText.setText(e.getY() + "度");
                break;
        }


        super.refreshContent(e, highlight);
    }
}
