// Replacement for MPAndroidChart (not served here): a y axis' settings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private boolean drawTopYLabelEntry = true;
    private float spaceTop = 10f;

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
