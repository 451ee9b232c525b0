// Replacement for MPAndroidChart (not served here): what the app is told when a point is selected (the stand-in charts take no taps, so they call it never).
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
