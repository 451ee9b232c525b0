/*
 * Checked exception whose only content is the fixed message below.
 */
package com.welvotix.sequispro.android.calculator;

public final class CalculationErrorException extends Exception {
    public CalculationErrorException() {
        super("calculation error");
    }
}
