// Replacement for MPAndroidChart (not served here): the chart's description label (the stand-in charts draw none).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
