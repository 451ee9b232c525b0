// Replacement for MPAndroidChart (not served here): bars and lines shown in one chart.
package com.github.mikephil.charting.data;

import java.util.List;

public class CombinedData extends ChartData<DataSet<?>> {
    private LineData lineData;
    private BarData barData;

    public CombinedData() {
        super(List.of());
    }

    public LineData getLineData() {
        return lineData;
    }

    public void setData(LineData data) {
        lineData = data;
        notifyDataChanged();
    }

    public BarData getBarData() {
        return barData;
    }

    public void setData(BarData data) {
        barData = data;
        notifyDataChanged();
    }

    /** Gathers the data sets of the bars and the lines again. */
    public void notifyDataChanged() {
        dataSets.clear();
        if (barData != null) {
            dataSets.addAll(barData.getDataSets());
        }
        if (lineData != null) {
            dataSets.addAll(lineData.getDataSets());
        }
    }
}
