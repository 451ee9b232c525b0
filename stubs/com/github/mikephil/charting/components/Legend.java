// Replacement for MPAndroidChart (not served here): the chart's legend (the stand-in charts draw none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    private boolean wordWrapEnabled;

    /** Whether the entries would wrap onto more lines; kept, as nothing is drawn. */
    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }
}
