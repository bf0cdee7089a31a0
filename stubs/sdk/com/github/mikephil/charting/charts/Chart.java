// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves. A chart
// library is a renderer: this plain stand-in keeps what the app sets and draws it simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart of x/y series: keeps its data and settings and draws the axes, the series (by the
 * subclass) and, after a tap, the marker at the nearest entry. Without data it shows the no-data text.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends ViewGroup {

    protected T data;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private MarkerView marker;
    private Entry highlighted;
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    /** Plot area and value range of the last drawing. */
    protected float left, top, right, bottom, xMin, xMax, yMin, yMax;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Removes the data: the no-data text shows again. */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    /** null removes the description. */
    public void setDescription(Description description) {
        this.description = description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The box shown at the entry the user taps. */
    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    /** Animation is the renderer's: the chart is drawn at once. */
    public void animateX(int durationMillis) {
        // Only redraws. The duration is ignored and nothing is animated, unlike MPAndroidChart,
        // which animates the x values over durationMillis.
        invalidate();
    }

    public void setPinchZoom(boolean enabled) {
        // Stored but never read. This chart has no pinch or scale zoom at all, so this and
        // setScaleEnabled change nothing, unlike MPAndroidChart, where they control touch zooming.
        pinchZoom = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** Extra room on each side of the x range (bars need half a bar). */
    protected float xPadding() {
        return 0f;
    }

    protected float toPixelX(float x) {
        return xMax == xMin ? (left + right) / 2 : left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    protected float toPixelY(float y) {
        return yMax == yMin ? bottom : bottom - (y - yMin) / (yMax - yMin) * (bottom - top);
    }

    protected abstract void drawData(Canvas canvas);

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (IDataSet set : data.getDataSets()) {
            if (set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        if (!hasEntries()) {
            paint.setColor(0xFF999999);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float dataXMin = Float.MAX_VALUE, dataXMax = -Float.MAX_VALUE, dataYMin = Float.MAX_VALUE, dataYMax = -Float.MAX_VALUE;
        for (IDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                dataXMin = Math.min(dataXMin, e.getX());
                dataXMax = Math.max(dataXMax, e.getX());
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        xMin = Math.min(xAxis.getAxisMinimum(dataXMin), dataXMin) - xPadding();
        xMax = Math.max(xAxis.getAxisMaximum(dataXMax), dataXMax) + xPadding();
        yMin = axisLeft.getAxisMinimum(Math.min(0f, dataYMin));
        yMax = axisLeft.getAxisMaximum(dataYMax);
        float margin = 24 * density;
        left = margin;
        right = getWidth() - margin;
        top = margin;
        bottom = getHeight() - margin;

        if (xAxis.isEnabled()) {
            float axisY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            paint.setColor(0xFFCCCCCC);
            canvas.drawLine(left, axisY, right, axisY, paint);
            paint.setColor(0xFF999999);
            paint.setTextSize(10 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            float textY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + 14 * density : top - 4 * density;
            // Only the two end values of the x range are written. MPAndroidChart spreads its
            // labels by labelCount and granularity, which this chart ignores.
            canvas.drawText(format(xMin + xPadding()), toPixelX(xMin + xPadding()), textY, paint);
            canvas.drawText(format(xMax - xPadding()), toPixelX(xMax - xPadding()), textY, paint);
        }
        if (axisLeft.isEnabled()) {
            paint.setColor(0xFF999999);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format(yMax), left - 2 * density, top, paint);
            canvas.drawText(format(yMin), left - 2 * density, bottom, paint);
        }
        // The right axis, the legend and the description are never drawn here, even when enabled.
        // MPAndroidChart draws all three by default.
        drawData(canvas);
        if (marker != null && highlighted != null) {
            marker.draw(canvas, toPixelX(highlighted.getX()), toPixelY(highlighted.getY()));
        }
    }

    private static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    /** A tap marks the entry nearest to it and shows the marker there. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasEntries()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Entry nearest = null;
            float best = Float.MAX_VALUE;
            // Every data set takes part, even one with highlighting turned off. Only x distance
            // decides the nearest entry. MPAndroidChart skips sets whose highlighting is disabled.
            for (IDataSet set : data.getDataSets()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float distance = Math.abs(toPixelX(e.getX()) - event.getX());
                    if (distance < best) {
                        best = distance;
                        nearest = e;
                    }
                }
            }
            highlighted = nearest;
            if (marker != null && nearest != null) {
                marker.refreshContent(nearest, new Highlight(nearest.getX(), nearest.getY()));
            }
            invalidate();
        }
        return true;
    }
}
