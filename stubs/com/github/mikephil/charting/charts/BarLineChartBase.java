// Replacement for MPAndroidChart (not served here): stand-in for charts with x and y axes: draws each line data set as a polyline and each bar data set
// as bars, scaled to the view; an axis minimum or maximum that the app set bounds the range (x axis, left y axis).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private boolean highlightPerDragEnabled = true;
    private boolean pinchZoom;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Width of a bar in x units. */
    protected float barWidth() {
        return 0.85f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        T data = getData();
        if (data == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = -Float.MAX_VALUE;
        for (DataSet<?> set : data.getDataSets()) {
            for (Entry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (maxY < minY) {
            return;
        }
        minX = bound(getXAxis().getAxisMinimum(), minX);
        maxX = bound(getXAxis().getAxisMaximum(), maxX);
        minY = bound(axisLeft.getAxisMinimum(), minY);
        maxY = bound(axisLeft.getAxisMaximum(), maxY);
        float spanX = Math.max(maxX - minX, 1f);
        float spanY = Math.max(maxY - minY, 1f);
        float sx = getWidth() / (spanX + barWidth());
        float sy = getHeight() / spanY;
        float left = barWidth() / 2 * sx;
        for (DataSet<?> set : data.getDataSets()) {
            paint.setColor(set.getColor());
            if (set instanceof BarDataSet) {
                paint.setStyle(Paint.Style.FILL);
                for (Entry e : set.getValues()) {
                    float cx = left + (e.getX() - minX) * sx;
                    canvas.drawRect(cx - barWidth() / 2 * sx, getHeight() - (e.getY() - minY) * sy,
                            cx + barWidth() / 2 * sx, getHeight() - (0f - minY) * sy, paint);
                }
            } else {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(set instanceof LineDataSet ? ((LineDataSet) set).getLineWidth() : 1f);
                Entry previous = null;
                for (Entry e : set.getValues()) {
                    if (previous != null) {
                        canvas.drawLine(left + (previous.getX() - minX) * sx, getHeight() - (previous.getY() - minY) * sy,
                                left + (e.getX() - minX) * sx, getHeight() - (e.getY() - minY) * sy, paint);
                    }
                    previous = e;
                }
            }
        }
    }

    private static float bound(Float set, float fromData) {
        return set != null ? set : fromData;
    }
}
