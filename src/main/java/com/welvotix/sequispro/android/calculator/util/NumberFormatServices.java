/*
 * Interface exposing only a singleton companion through COMPANION; it declares no methods.
 */
package com.welvotix.sequispro.android.calculator.util;

public interface NumberFormatServices {
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion();
    }
}
