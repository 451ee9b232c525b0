/*
 * Hands NumberFormatter a pattern ending in a quoted literal percent sign.
 */
package com.welvotix.sequispro.android.calculator.util;

public final class PercentNumberFormatter extends NumberFormatter {
    public PercentNumberFormatter() {
        super("##'%'");
    }
}
