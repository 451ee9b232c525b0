// Replacement for MPAndroidChart (not served here): the slices of a pie and their colours (taken in turn).
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }
}
