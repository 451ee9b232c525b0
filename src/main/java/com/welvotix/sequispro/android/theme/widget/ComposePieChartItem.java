/*
 * Value object pairing a float amount with a long color, where equality and hashing agree.
 */
package com.welvotix.sequispro.android.theme.widget;

import graphics.Color2;

public final class ComposePieChartItem {
    public final long color;
    public final float number;

    /**
     * Parameters come in (number, color) order, the reverse of the field declarations.
     */
    public ComposePieChartItem(float number, long color) {
        this.color = color;
        this.number = number;
    }

    @Override
    public final int hashCode() {
        int seed = Color2.seed;
        // The result is Float.hashCode(number) plus 31 times Long.hashCode(color), so number 1.0f
        // with color 5 gives 1065353216 + 155.
        return Float.hashCode(number) + ((Long.hashCode(color) * 31));
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ComposePieChartItem)) {
            return false;
        }
        ComposePieChartItem that = (ComposePieChartItem) other;
        long thatColor = that.color;
        if (!Color2.colorEquals(this.color, thatColor)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, the same bit
        // view Float.hashCode uses.
        return Float.compare(this.number, that.number) == 0;
    }

    @Override
    public final String toString() {
        String colorString = Color2.toText(this.color);
        float num = this.number;
        return "ComposePieChartItem(color=" + colorString + ", number=" + num + ")";
    }
}
