/*
 * Empty final class; it declares no members and no behaviour.
 */
package com.welvotix.sequispro.android.calculator;

public final class CalculatorDanaKuliahContractKt {
}
