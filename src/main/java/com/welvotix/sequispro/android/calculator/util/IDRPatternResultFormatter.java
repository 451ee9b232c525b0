/*
 * Same IDR pattern with a quoted ,00 suffix, given to NumberFormatter.
 */
package com.welvotix.sequispro.android.calculator.util;

public final class IDRPatternResultFormatter extends NumberFormatter {
    public IDRPatternResultFormatter() {
        super("IDR #,###',00'");
    }
}
