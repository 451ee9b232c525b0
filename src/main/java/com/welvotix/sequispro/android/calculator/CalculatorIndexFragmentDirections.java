/*
 * Holds one shared companion instance that has no members itself.
 */
package com.welvotix.sequispro.android.calculator;

public final class CalculatorIndexFragmentDirections {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }
}
