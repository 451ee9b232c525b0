/*
 * Passes the fixed IDR grouping pattern below to the NumberFormatter base.
 */
package com.welvotix.sequispro.android.calculator.util;

public final class IDRNumberFormatter extends NumberFormatter {
    public IDRNumberFormatter() {
        super("IDR #,###");
    }
}
