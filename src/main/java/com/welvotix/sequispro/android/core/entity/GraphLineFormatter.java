/*
 * Chart value formatter that turns each plotted value into a short label, dividing it by a power
 * of a thousand and appending the matching suffix.
 */
package com.welvotix.sequispro.android.core.entity;

import com.welvotix.sequispro.android.aep.AepUtil;
import com.welvotix.sequispro.android.core.util.NumberUtil;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class GraphLineFormatter extends ValueFormatter {
    public static final int $stable = 0;

    // Abbreviates large values with the suffixes rb, jt, m and t.
    private final String makePretty(double desimal) {
        // Each range is half-open, so 999999 takes the rb branch while 1000000 takes jt. For
        // example, 2500000 is divided by 1000000 to give 2.5, formatDecimal formats that, and jt
        // is appended. Values below 1000, negatives and values of 10^15 or more fall through to
        // formatDecimal with 0.
        if (desimal >= 1000 && desimal < 1000000) {
            return AepUtil.concatTwo(makePretty$calculateFraction(desimal, 1000L), "rb");
        }
        if (desimal >= 1000000 && desimal < 1000000000) {
            return AepUtil.concatTwo(makePretty$calculateFraction(desimal, 1000000L), "jt");
        }
        if (desimal >= 1000000000 && desimal < 1000000000000L) {
            return AepUtil.concatTwo(makePretty$calculateFraction(desimal, 1000000000L), "m");
        }
        return (desimal >= 1000000000000L && desimal < 1000000000000000L) ? AepUtil.concatTwo(makePretty$calculateFraction(desimal, 1000000000000L), "t") : NumberUtil.INSTANCE.formatDecimal(desimal, 0);
    }

    /**
     * The long divisor is widened to double, so the division keeps the fractional part for
     * formatting.
     */
    private static final String makePretty$calculateFraction(double value, long divisor) {
        return NumberUtil.INSTANCE.formatDecimal(value / divisor, 1);
    }

    /**
     * The float is widened to double, and integers above 16777216 may already be rounded in the
     * float before makePretty sees them.
     */
    @Override
    public String getFormattedValue(float value) {
        return makePretty(value);
    }
}
