// Replacement for MPAndroidChart (not served here): one slice's value (held as y).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }
}
